/*
 * Manages the user's own template categories against the server: initData loads the list, and the
 * toolbar button and row taps open one name dialog that either adds or renames. A long press
 * confirms a delete. Each request signs a map of parameters with SignUtil and shows a loading
 * dialog from onBegin until onOver. Adds, renames and deletes never edit the list locally; after a
 * code-200 reply they call getCategory again, so the rows come from the server's latest reply.
 */
package com.nortetia.jianyanyuan.activity.mine;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.bean.BaseBean;
import com.nortetia.jianyanyuan.bean.CategoryList;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.nortetia.jianyanyuan.util.UIUtil;
import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own template categories (type 0), as MineModuleActivity shows them as tabs. The
 * toolbar's right text adds one, tapping a row renames it and a long press offers to delete it.
 * Every change reloads the list from the server.
 */
public class CategoryActivity extends BaseActivity {
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_text)
    TextView tvToolbarRightText;
    @BindView(R.id.rl_toolbar_right_click1)
    RelativeLayout rlToolbarRightClick1;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;

    /**
     * Adapter over categoryList; getCategory swaps in a fresh list with setNewData rather than
     * editing the old one.
     */
    private BaseQuickAdapter<CategoryList.DataBean, BaseViewHolder> adapter;
    private List<CategoryList.DataBean> categoryList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_category;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("类目管理");
        tvToolbarRightText.setText("添加");
        rlToolbarLeftClick.setOnClickListener(v -> finish());
        // Passing null makes the dialog add a new category instead of renaming one.
        rlToolbarRightClick1.setOnClickListener(v -> showNameDialog(null));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvCategory.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<CategoryList.DataBean, BaseViewHolder>(R.layout.item_category, categoryList) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryList.DataBean item) {
                helper.setText(R.id.tv_item_category_name, item.getName());
            }
        };
        // A tap renames: the row's bean is handed to the dialog so its id and name are reused.
        adapter.setOnItemClickListener((adapter, view, position) ->
                showNameDialog((CategoryList.DataBean) adapter.getItem(position)));
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            CategoryList.DataBean bean = (CategoryList.DataBean) adapter.getItem(position);
            // The bean is captured when the long press happens, so the delete sends that row's id
            // even if the list reloads before the user confirms.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定删除该类目吗？")
                    .setPositiveButton("确定", (dialog, which) -> deleteCategory(bean.getId() + ""))
                    .setNegativeButton("取消", null)
                    .show();
            // Returning true marks the long press as handled.
            return true;
        });
        rvCategory.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getCategory();
    }

    /**
     * Asks for a category name. With a category given, the field starts with its name and the
     * result renames it; without one, a new category is added.
     */
    private void showNameDialog(CategoryList.DataBean category) {
        // The field is built in code and used as the dialog's whole content view; its padding is
        // converted from dp so it scales with screen density.
        EditText edt = new EditText(this);
        edt.setTextColor(getResources().getColor(R.color.color_base_black));
        edt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        edt.setHint("输入类目名称");
        edt.setSingleLine();
        edt.setPadding(UIUtil.dp2px(12), UIUtil.dp2px(12), UIUtil.dp2px(12), UIUtil.dp2px(12));
        if (category != null) {
            edt.setText(category.getName());
            // The cursor goes to the end of the existing name, ready for editing.
            edt.setSelection(edt.getText().length());
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(category == null ? "添加类目" : "修改类目")
                .setView(edt)
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    String name = edt.getText().toString().trim();
                    // A blank name (spaces only, after trim) is refused with a toast; the dialog
                    // still closes, since its buttons dismiss it, and nothing is sent.
                    if (StringUtil.isEmpty(name)) {
                        ToastUtil.showShort(this, "请输入类目名称");
                        return;
                    }
                    addOrEditCategory(category, name);
                })
                .setNegativeButton("取消", null)
                .create();
        // A touch outside the dialog does not close it and lose the typed text.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void getCategory() {
        Map<String, String> map = new HashMap<>();
        map.put("secretKey", SECRET_KEY);
        map.put("timestamp", System.currentTimeMillis() + "");
        // The sign is put after secretKey and timestamp so it is computed over both; it is the
        // last entry added.
        map.put("sign", SignUtil.getSignStr(map));
        Api.getInstance().getCategoryList(map, new ActionExt<Response<CategoryList>>() {
            @Override
            public void onBegin(Disposable d) {
                super.onBegin(d);
                showLoading();
            }

            @Override
            public void onOver() {
                super.onOver();
                disLoading();
            }

            @Override
            public void onSuccess(Response<CategoryList> response) {
                super.onSuccess(response);
                List<CategoryList.DataBean> own = new ArrayList<>();
                // A missing body or data list counts as no categories, which leaves the screen
                // with the empty view.
                List<CategoryList.DataBean> data = response.body() == null ? null : response.body().getData();
                if (data != null) {
                    for (CategoryList.DataBean bean : data) {
                        // Only type 0 is the user's own; the other types are the shared library.
                        if (bean.getType() == 0) {
                            own.add(bean);
                        }
                    }
                }
                // The field now points at the filtered list, which setNewData also hands to the
                // adapter. Example: a reply with types 0, 1 and 0 gives two rows.
                categoryList = own;
                if (own.size() == 0) {
                    // The empty view is attached only when no own category came back; it is built
                    // for the RecyclerView's parent container.
                    adapter.setEmptyView(getEmptyView((ViewGroup) rvCategory.getParent()));
                }
                adapter.setNewData(categoryList);
            }
        });
    }

    /**
     * Sends name and type 0 (own category); the id is added only when renaming.
     */
    private void addOrEditCategory(CategoryList.DataBean category, String name) {
        Map<String, String> map = new HashMap<>();
        if (category != null) {
            map.put("id", category.getId() + "");
        }
        map.put("name", name);
        // Type is always "0", so an added or renamed category stays among the ones getCategory
        // keeps.
        map.put("type", "0");
        map.put("secretKey", SECRET_KEY);
        map.put("timestamp", System.currentTimeMillis() + "");
        // Signed after every other parameter, including the optional id, so the sign covers
        // whichever set is sent.
        map.put("sign", SignUtil.getSignStr(map));
        Api.getInstance().addOrEditCategory(map, new ActionExt<Response<BaseBean>>() {
            @Override
            public void onBegin(Disposable d) {
                super.onBegin(d);
                showLoading("保存中...");
            }

            @Override
            public void onOver() {
                super.onOver();
                disLoading();
            }

            @Override
            public void onSuccess(Response<BaseBean> response) {
                super.onSuccess(response);
                if (isOk(response)) {
                    ToastUtil.showShort(CategoryActivity.this, "保存成功");
                    // After a successful save the list is reloaded from the server instead of
                    // being patched, so a new category shows with the id the server gave it.
                    getCategory();
                }
            }
        });
    }

    /**
     * The id arrives already turned into text from the bean's id.
     */
    private void deleteCategory(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("secretKey", SECRET_KEY);
        map.put("timestamp", System.currentTimeMillis() + "");
        map.put("sign", SignUtil.getSignStr(map));
        Api.getInstance().deleteCategory(map, new ActionExt<Response<BaseBean>>() {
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
                if (isOk(response)) {
                    ToastUtil.showShort(CategoryActivity.this, "删除成功");
                    // A successful delete also reloads; a failed one leaves the rows as they were,
                    // and isOk has already shown the reason.
                    getCategory();
                }
            }
        });
    }

    /**
     * True for code 200; otherwise the server's reason (or a general message) is toasted.
     */
    private boolean isOk(Response<BaseBean> response) {
        BaseBean body = response.body();
        // Example: code 200 returns true with no toast; any other code with a reason text toasts
        // that text; a null body or an empty reason toasts "操作失败".
        if (body != null && body.getCode() == 200) {
            return true;
        }
        ToastUtil.showShort(this, body != null && !StringUtil.isEmpty(body.getReason()) ? body.getReason() : "操作失败");
        return false;
    }
}
