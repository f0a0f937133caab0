/*
 * Lists the user's LED templates by category: a horizontal row of category tabs over a two-column
 * grid of previews, with pull-to-refresh, edit on tap and delete on long press. Each onResume
 * fetches categories and keeps type 0. If no category is chosen yet it picks the first one, then
 * starts an auto refresh whose listener fetches every template into ledModules. setModuleDatas
 * filters that cache by status 1 and categoryId for the grid, so switching tabs sends no request.
 * Each request map is signed over secretKey and timestamp, plus id for a delete.
 */
package com.nortetia.jianyanyuan.activity.mine;

import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.device.EditLEDActivity;
import com.nortetia.jianyanyuan.bean.BaseBean;
import com.nortetia.jianyanyuan.bean.CategoryList;
import com.nortetia.jianyanyuan.bean.LEDModule;
import com.nortetia.jianyanyuan.config.Constant;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.nortetia.jianyanyuan.util.UIUtil;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineModuleActivity extends BaseActivity {
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_toolbar_right_click_1)
    RelativeLayout rlToolbarRightClick1;
    @BindView(R.id.rv_module_title)
    RecyclerView rvTitle;
    @BindView(R.id.rv_module_content)
    RecyclerView rvContent;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.ly_mine_module_add)
    LinearLayout lyAdd;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private BaseQuickAdapter<CategoryList.DataBean, BaseViewHolder> categoryAdapter;
    private BaseQuickAdapter<LEDModule.DataBean, BaseViewHolder> moduleAdapter;
    /**
     * Backing list of the tab adapter; getCategory refills this same instance, so the adapter
     * keeps referring to it.
     */
    private List<CategoryList.DataBean> categoryList = new ArrayList<>();
    /**
     * Full template cache from the last getData; the grid shows only a filtered copy, so each tab
     * switch filters this list.
     */
    private List<LEDModule.DataBean> ledModules = new ArrayList<>();
    // Marks the selected category tab
    private SparseBooleanArray checkArray;
    /**
     * Id of the selected tab's category. 0 means none has been chosen, and getCategory then
     * replaces it with the first category.
     */
    private int categoryId;

    @Override
    protected int setLayout() {
        return R.layout.activity_mine_module;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("我的模板");
        rlToolbarLeftClick.setOnClickListener(view -> finish());
        ivToolbarRight.setImageResource(R.mipmap.ic_module_edit);
        rlToolbarRightClick1.setOnClickListener(view -> goActivity(CategoryActivity.class));
        lyAdd.setOnClickListener(view -> EditLEDActivity.actionActivity(this,null,"1",Constant.FROME_ADD_MODULE,""));
        // Pull-to-refresh reloads all templates; the categories are not fetched again here.
        refresh.setOnRefreshListener(refreshLayout -> {
            getData(true);
        });
        refresh.setEnableAutoLoadMore(true);
        refresh.setEnableLoadMoreWhenContentNotFull(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTitle.setLayoutManager(linearLayoutManager);
        // Position 0 starts out highlighted, which matches getCategory choosing the first category
        // by default.
        checkArray = new SparseBooleanArray();
        checkArray.put(0, true);
        categoryAdapter = new BaseQuickAdapter<CategoryList.DataBean, BaseViewHolder>(R.layout.item_led_module_title, categoryList) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryList.DataBean item) {
                // The highlight is keyed by adapter position, not by category id.
                int position = helper.getLayoutPosition();
                TextView textView = helper.getView(R.id.item_module_title);
                helper.setText(R.id.item_module_title, item.getName());
                if (checkArray.get(position)){
                    textView.setTextColor(getResources().getColor(R.color.app_base_color));
                }else {
                    textView.setTextColor(getResources().getColor(R.color.color_txt_content));
                }
            }
        };
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clearing first keeps exactly one tab marked, and the full redraw recolours every
            // tab.
            checkArray.clear();
            checkArray.put(position, true);
            adapter.notifyDataSetChanged();
            // A tab switch only filters the cached templates again; no request is sent.
            categoryId = ((CategoryList.DataBean) adapter.getItem(position)).getId();
            setModuleDatas();
        });
        rvTitle.setAdapter(categoryAdapter);

        // Two template previews per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvContent.setLayoutManager(gridLayoutManager);
        moduleAdapter = new BaseQuickAdapter<LEDModule.DataBean, BaseViewHolder>(R.layout.item_led_module,ledModules){

            @Override
            protected void convert(BaseViewHolder helper, LEDModule.DataBean item) {
                helper.setText(R.id.tv_item_led_module_title,item.getTemplateName());
                LinearLayout lyContent = helper.getView(R.id.ly_item_module_content);
                // Number of text lines shown depends on the template type
                int count = 0;
                // Type 1 gives 6 lines, type 2 gives 8 and type 3 gives 10. Any other type gives
                // 0, so the preview stays empty.
                if (item.getType() == 1) {
                    count = 6;
                }else if (item.getType() == 2) {
                    count = 8;
                }else if (item.getType() == 3) {
                    count = 10;
                }
                // Cells are reused, so old lines are removed first; otherwise a reused cell would
                // still show the previous template's lines.
                lyContent.removeAllViews();
                for (int j = 0; j < count; j++) {
                    TextView textView = new TextView(MineModuleActivity.this);
                    textView.setTextColor(getResources().getColor(R.color.color_txt_red));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    // Line j shows field j+1; a type-1 template, for example, shows field1 to
                    // field6.
                    if (j == 0) {
                        textView.setText(item.getField1());
                    }else if (j == 1){
                        textView.setText(item.getField2());
                    }else if (j == 2){
                        textView.setText(item.getField3());
                    }else if (j == 3){
                        textView.setText(item.getField4());
                    }else if (j == 4){
                        textView.setText(item.getField5());
                    }else if (j == 5){
                        textView.setText(item.getField6());
                    }else if (j == 6){
                        textView.setText(item.getField7());
                    }else if (j == 7){
                        textView.setText(item.getField8());
                    }else if (j == 8){
                        textView.setText(item.getField9());
                    }else if (j == 9){
                        textView.setText(item.getField10());
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The first line never gets a top margin. In 6-line previews the fifth line (j
                    // == 4) gets 26dp and the others 6dp, which splits the lines into a group of
                    // four and a group of two. 8-line previews use 4dp, and 10-line previews no
                    // margin.
                    if (j != 0) {
                        if (count == 6) {
                            if (j == 4) {
                                params.topMargin = UIUtil.dp2px(26);
                            }else {
                                params.topMargin = UIUtil.dp2px(6);
                            }
                        }else {
                            if (count == 8) {
                                params.topMargin = UIUtil.dp2px(4);
                            }
                        }
                    }
                    textView.setLayoutParams(params);
                    lyContent.addView(textView);
                }
            }
        };
        moduleAdapter.setOnItemClickListener((adapter, view, position) -> {
            LEDModule.DataBean bean = (LEDModule.DataBean) adapter.getItem(position);
            // Opens the editor with the tapped template.
            EditLEDActivity.actionActivity(this,bean,"1",Constant.FROME_EDIT_MODULE,"");
        });
        moduleAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            LEDModule.DataBean bean = (LEDModule.DataBean) adapter.getItem(position);
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定删除该模板吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        // The id is sent as a string; position is the long-pressed cell's, used to
                        // remove it locally once the delete succeeds.
                        deleteModule(bean.getId() + "",position);
                    })
                    .setNegativeButton("取消",null)
                    .show();
            // Returning true reports the long press as handled.
            return true;
        });
        rvContent.setAdapter(moduleAdapter);
    }

    @Override
    protected void onResume() {
        // Categories are fetched again on every resume; the autoRefresh this ends in also reloads
        // the templates, so edits made on other screens show up.
        super.onResume();
        getCategory();
    }

    /**
     * Builds a new list instead of filtering ledModules in place, so the cache keeps every
     * category's templates. Example: with categoryId 5, a template of category 5 and status 1 is
     * shown, while one of category 5 and status 0 is left out.
     */
    private void setModuleDatas() {
        List<LEDModule.DataBean> modules = new ArrayList<>();
        for (LEDModule.DataBean ledModule : ledModules) {
            if (ledModule.getStatus() == 1 && ledModule.getCategoryId() == categoryId) {
                modules.add(ledModule);
            }
        }
        // The empty view is attached only when no template matches the current tab.
        if (modules.size() == 0) {
            moduleAdapter.setEmptyView(getEmptyView((ViewGroup) rvContent.getParent()));
        }
        moduleAdapter.setNewData(modules);
    }

    @Override
    protected void initData() {

    }

    Thread t = null;
    /**
     * The server is asked first; the local lists change only in onSuccess, so a failed request
     * leaves the grid as it was.
     */
    private void deleteModule(String id,int position){
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        map.put("secretKey", SECRET_KEY);
        map.put("timestamp", System.currentTimeMillis() + "");
        // The sign is computed before it is put in, so it covers id, secretKey and timestamp but
        // not itself.
        map.put("sign", SignUtil.getSignStr(map));
        Api.getInstance().deleteModule(map, new ActionExt<Response<BaseBean>>() {
            @Override
            public void onBegin(Disposable d) {
                super.onBegin(d);
                showLoading("删除中...");
            }

            @Override
            public void onOver() {
                super.onOver();
                disLoading();
            }

            @Override
            public void onSuccess(Response<BaseBean> response) {
                super.onSuccess(response);
                // The item is taken from the adapter before adapter.remove drops it. It is also
                // removed from ledModules, so a later tab switch does not bring it back.
                ledModules.remove(moduleAdapter.getItem(position));
                moduleAdapter.remove(position);
                ToastUtil.showShort(MineModuleActivity.this,"删除成功");
            }
        });
    }

    /**
     * Fetches all templates in one request; filtering by category happens afterwards in
     * setModuleDatas.
     */
    private void getData(boolean type) {
        Map<String, String> map = new HashMap<>();
        map.put("secretKey", SECRET_KEY);
        map.put("timestamp", System.currentTimeMillis() + "");
        map.put("sign", SignUtil.getSignStr(map));
        Api.getInstance().getLEDModulList(map, new ActionExt<Response<LEDModule>>() {
            @Override
            public void onBegin(Disposable d) {
                super.onBegin(d);
            }

            @Override
            public void onOver() {
                super.onOver();
                // Stops the pull-to-refresh indicator started by autoRefresh or by the user.
                refresh.finishRefresh();
            }

            @Override
            public void onSuccess(Response<LEDModule> response) {
                super.onSuccess(response);
                // Replaces the cache with the response's list, then filters it for the current
                // tab.
                ledModules = response.body().getData();
                setModuleDatas();
            }
        });
    }

    /**
     * Runs on each resume; only categories of type 0 become tabs.
     */
    private void getCategory() {
        Map<String, String> map = new HashMap<>();
        map.put("secretKey", SECRET_KEY);
        map.put("timestamp", System.currentTimeMillis() + "");
        map.put("sign", SignUtil.getSignStr(map));
        Api.getInstance().getCategoryList(map, new ActionExt<Response<CategoryList>>() {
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
                // Cleared in place so the tab adapter, which holds this same list, sees the new
                // contents.
                categoryList.clear();
                List<CategoryList.DataBean> data = response.body().getData();
                if (data != null && data.size() > 0) {
                    for (CategoryList.DataBean categoryBean : data) {
                        if (categoryBean.getType() == 0) {
                            categoryList.add(categoryBean);
                        }
                    }
                }
                // With no type-0 categories the empty tab row is redrawn and the method returns,
                // so no template refresh starts and the grid keeps what it showed before.
                if (categoryList == null || categoryList.size() <= 0) {
                    categoryAdapter.notifyDataSetChanged();
                    return;
                }
                if (categoryAdapter != null) {
                    categoryAdapter.setNewData(categoryList);
                }
                // Keeps the tab chosen before a resume. Example: after choosing category 7 and
                // coming back from the editor, categoryId stays 7.
                if (categoryId == 0) {
                    categoryId = categoryList.get(0).getId();
                }

                // Fires the refresh listener, so the templates load only after categoryId is known
                // and can be filtered by it.
                refresh.autoRefresh();
            }
        });
    }
}
