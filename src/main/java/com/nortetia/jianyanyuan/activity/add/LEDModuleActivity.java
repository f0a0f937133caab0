/*
 * Lists LED display templates in a two-column grid, filtered by a horizontal strip of category
 * tabs, with a toolbar toggle between own templates and the template library. Loading is chained:
 * initData fetches categories, shows the type-0 ones and picks the first. It then starts an auto
 * refresh, whose listener fetches every template. setModuleDatas filters the fetched templates by
 * the chosen categoryId and by the status that matches the current side. Tapping a template opens
 * EditLEDActivity in one of two modes, picked by the int_value extra.
 */
package com.nortetia.jianyanyuan.activity.add;

import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.device.EditLEDActivity;
import com.nortetia.jianyanyuan.bean.CategoryList;
import com.nortetia.jianyanyuan.bean.LEDModule;
import com.nortetia.jianyanyuan.config.Constant;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.UIUtil;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LEDModuleActivity extends BaseActivity {

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_led_module_title)
    RecyclerView rvTitle;
    @BindView(R.id.rv_led_module_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private List<CategoryList.DataBean> categoryList = new ArrayList<>();
    private BaseQuickAdapter<CategoryList.DataBean, BaseViewHolder> categoryAdapter;
    private BaseQuickAdapter<LEDModule.DataBean, BaseViewHolder> moduleAdapter;
    /**
     * Holds the highlighted category by adapter position; every path clears it and then sets a
     * single entry, so at most one tab is coloured.
     */
    private SparseBooleanArray checkArray;
    private int categoryId;
    private List<LEDModule.DataBean> ledModules = new ArrayList<>();
    /**
     * Read from int_value; 1 makes a template tap open the LED edit flow and pass the ele_measure
     * extra along, any other value opens the template edit flow.
     */
    int from;
    @BindView(R.id.tv_toolbar_right_text)
    TextView tvToolbarRightText;
    @BindView(R.id.rl_toolbar_right_click_1)
    RelativeLayout rlToolbarRightClick1;

    @Override
    protected int setLayout() {
        // from is read while the layout id is supplied, so it is set before any template can be
        // tapped.
        from = getIntent().getIntExtra("int_value", 0);
        return R.layout.activity_led_module;
    }

    int index = 0; //0 表示 我的模板   1 表示模板库 列表

    @Override
    protected void initView() {
        tvToolbarTitle.setText("我的模板");
        tvToolbarRightText.setText("模板库");
        rlToolbarRightClick1.setOnClickListener(view -> {
            if (index == 0) {
                tvToolbarTitle.setText("模板库");
                tvToolbarRightText.setText("我的模板");
                index = 1;
            } else {
                tvToolbarTitle.setText("我的模板");
                tvToolbarRightText.setText("模板库");
                index = 0;
            }
            // Categories with type 0 are own templates; all others belong to the library. If the
            // chosen side has no categories, categoryId keeps its previous value. The highlight
            // goes back to position 0, the category chosen below.
            if (categoryList != null && categoryList.size() > 0) {
                List<CategoryList.DataBean> myList = new ArrayList<>();  //自有模板分类列表
                List<CategoryList.DataBean> libraryList = new ArrayList<>();  //模板库列表
                for (CategoryList.DataBean dataBean : categoryList) {
                    if (dataBean.getType() == 0) {
                        myList.add(dataBean);
                    } else {
                        libraryList.add(dataBean);
                    }
                }
                checkArray.clear();
                checkArray.put(0, true);
                if (index == 0) {
                    if (myList.size() > 0) {
                        categoryId = myList.get(0).getId();
                    }
                    categoryAdapter.setNewData(myList);
                } else {
                    if (libraryList.size() > 0) {
                        categoryId = libraryList.get(0).getId();
                    }
                    categoryAdapter.setNewData(libraryList);
                }
                setModuleDatas();
            }
        });
        rlToolbarLeftClick.setOnClickListener(view -> finish());
        // Both pull-to-refresh and the autoRefresh call in getCategory land here, refetching the
        // full template list.
        refresh.setOnRefreshListener(refreshLayout ->
                getData(true));
        refresh.setEnableAutoLoadMore(true);
        // Load-more is switched on but no load-more listener is registered here, so only refresh
        // fetches data.
        refresh.setEnableLoadMoreWhenContentNotFull(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTitle.setLayoutManager(linearLayoutManager);
        checkArray = new SparseBooleanArray();
        checkArray.put(0, true);

        categoryAdapter = new BaseQuickAdapter<CategoryList.DataBean, BaseViewHolder>(R.layout.item_led_module_title, categoryList) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryList.DataBean item) {
                int position = helper.getLayoutPosition();
                TextView tv = helper.getView(R.id.item_module_title);
                helper.setText(R.id.item_module_title, item.getName());
                // Colours by layout position, so the highlight follows the position and not the
                // category; after the list is replaced, position 0 is the one shown as chosen.
                if (checkArray.get(position)) {
                    tv.setTextColor(getResources().getColor(R.color.app_base_color));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_txt_content));
                }

            }
        };
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            checkArray.clear();
            checkArray.put(position, true);
            // Every row is redrawn, not just the two that changed, so the old tab also loses its
            // colour.
            adapter.notifyDataSetChanged();
            categoryId = ((CategoryList.DataBean) adapter.getItem(position)).getId();
            setModuleDatas();
        });
        rvTitle.setAdapter(categoryAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvContent.setLayoutManager(gridLayoutManager);
        //类型 1 显示6个字段 2 显示8个字段 3 显示10个字段
        moduleAdapter = new BaseQuickAdapter<LEDModule.DataBean, BaseViewHolder>(R.layout.item_led_module, ledModules) {
            @Override
            protected void convert(BaseViewHolder helper, LEDModule.DataBean item) {
                helper.setText(R.id.tv_item_led_module_title, item.getTemplateName());
                LinearLayout linearLayout = helper.getView(R.id.ly_item_module_content);
                int num = 0;
                // The template type sets how many field lines the card shows: 1→6, 2→8, 3→10. Any
                // other type leaves num at 0, and the card shows only its title.
                if (item.getType() == 1) {
                    num = 6;
                } else if (item.getType() == 2) {
                    num = 8;
                } else if (item.getType() == 3) {
                    num = 10;
                }
                // Recycled holders still carry the previous card's text views, so they are removed
                // before new ones are added.
                linearLayout.removeAllViews();
                for (int i = 0; i < num; i++) {
                    TextView textView = new TextView(mContext);
                    textView.setTextColor(getResources().getColor(R.color.color_txt_red));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    if (i == 0) {
                        textView.setText(item.getField1());
                    } else if (i == 1) {
                        textView.setText(item.getField2());
                    } else if (i == 2) {
                        textView.setText(item.getField3());
                    } else if (i == 3) {
                        textView.setText(item.getField4());
                    } else if (i == 4) {
                        textView.setText(item.getField5());
                    } else if (i == 5) {
                        textView.setText(item.getField6());
                    } else if (i == 6) {
                        textView.setText(item.getField7());
                    } else if (i == 7) {
                        textView.setText(item.getField8());
                    } else if (i == 8) {
                        textView.setText(item.getField9());
                    } else if (i == 9) {
                        textView.setText(item.getField10());
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    if (i != 0) {
                        if (num == 6) {
                            if (i == 4) {
                                params.topMargin = UIUtil.dp2px(26);
                            } else {
                                params.topMargin = UIUtil.dp2px(6);
                            }
                        } else if (num == 8) {
                            params.topMargin = UIUtil.dp2px(4);
                        }
                    }
                    textView.setLayoutParams(params);
                    linearLayout.addView(textView);
                }
            }
        };
        moduleAdapter.setOnItemClickListener((adapter, view, position) -> {
            LEDModule.DataBean dataBean = (LEDModule.DataBean) adapter.getItem(position);
            if(from == 1){
                // index goes over as the string "0" or "1", telling the editor whether the
                // template is an own one or a library one.
                EditLEDActivity.actionActivity(this,dataBean, index + "",Constant.FROME_EDIT_LED,getIntent().getStringExtra("ele_measure"));
            }else
            EditLEDActivity.actionActivity(this, dataBean, index + "",Constant.FROME_EDIT_MODULE,"");  //flag 0 为我的模板  1 为模板库
        });
        rvContent.setAdapter(moduleAdapter);
    }

    @Override
    protected void initData() {
        getCategory();
    }

    /**
     * Rebuilds the grid from ledModules. A template is kept when its categoryId matches and its
     * status fits the side: status 1 on own templates (index 0), status 0 on the library (index
     * 1). Example: categoryId 5, index 0: {category 5, status 1} is kept, {category 5, status 0}
     * and {category 7, status 1} are dropped.
     */
    private void setModuleDatas() {
        List<LEDModule.DataBean> list = new ArrayList<>();
        list.clear();
        for (LEDModule.DataBean dataBean : ledModules) {
            if (dataBean.getCategoryId() == categoryId) {
                if (index == 1 && dataBean.getStatus() == 0) {
                    list.add(dataBean);
                } else {
                    if (index == 0 && dataBean.getStatus() == 1) {
                        list.add(dataBean);
                    }
                }
            }
        }

        // The empty view is set only when nothing matches; the adapter shows it once its data is
        // empty.
        if (list.size() == 0) {
            moduleAdapter.setEmptyView(getEmptyView((ViewGroup) rvContent.getParent()));
        }
        moduleAdapter.setNewData(list);
    }

    private void getData(boolean showloading) {
        Map<String, String> params = new HashMap<>();
        params.put("secretKey", "YOUR_SECRET_KEY");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The sign is computed over secretKey and timestamp only, since it is added to the map
        // after them.
        params.put("sign", SignUtil.getSignStr(params));
        Api.getInstance().getLEDModulList(params, new ActionExt<Response<LEDModule>>() {
            @Override
            public void onBegin(Disposable d) {
                super.onBegin(d);
            }

            @Override
            public void onOver() {
                super.onOver();
                // Ends the refresh indicator started by a pull or by autoRefresh.
                refresh.finishRefresh();
            }

            @Override
            public void onSuccess(Response<LEDModule> response) {
                super.onSuccess(response);
                // ledModules is replaced wholesale; the adapter is given the filtered subset,
                // never this list itself.
                ledModules = response.body().getData();
                setModuleDatas();
            }
        });
    }

    private void getCategory() {
        Map<String, String> params = new HashMap<>();
        params.put("secretKey", "YOUR_SECRET_KEY");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("sign", SignUtil.getSignStr(params));
        Api.getInstance().getCategoryList(params, new ActionExt<Response<CategoryList>>() {
            @Override
            public void onBegin(Disposable d) {
                super.onBegin(d);

            }

            @Override
            public void onOver() {
                super.onOver();
            }

            @Override
            public void onSuccess(Response<CategoryList> response) {
                super.onSuccess(response);
                // The full list, with both types, is kept so the toolbar toggle can split it again
                // without another request.
                categoryList = response.body().getData();
                if (categoryList != null && categoryList.size() > 0) {
                    List<CategoryList.DataBean> myList = new ArrayList<>();  //自有模板分类列表
                    for (CategoryList.DataBean dataBean : categoryList) {
                        if (dataBean.getType() == 0) {
                            myList.add(dataBean);
                        }
                    }
                    // With no own categories, no category is chosen and autoRefresh is never
                    // called, so templates stay unloaded until the user pulls to refresh.
                    if (myList.size() > 0) {
                        // The adapter is shown only the own-template categories, matching index 0,
                        // which the screen starts on; position 0 is already highlighted from
                        // initView.
                        if (categoryAdapter != null) {
                            categoryAdapter.setNewData(myList);
                        }
                        categoryId = myList.get(0).getId();
                        refresh.autoRefresh();
                    }
                }
            }
        });
    }


}
