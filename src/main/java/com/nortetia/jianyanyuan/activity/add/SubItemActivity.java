/*
 * Lets the user pick a sub-item from a server list, limited to the branch passed in, and returns
 * the choice to the caller. initData reads branch_id and requests the list, and onSuccess keeps
 * only entries whose branch matches before showing them. Typing in the search box narrows the
 * shown entries by name. Tapping an entry returns RESULT_OK with its name and id as sub_item and
 * sub_id, then finishes.
 */
package com.nortetia.jianyanyuan.activity.add;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.bean.SubitemList;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubItemActivity extends BaseActivity {

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.edt_subitem_search)
    EditText edtSearch;
    @BindView(R.id.rv_subitem_list)
    RecyclerView rvList;
    /**
     * Shows either the full datas list or a filtered copy built by the search watcher.
     */
    BaseQuickAdapter<SubitemList.DataBean, BaseViewHolder> adapter;
    /**
     * Full branch-matched list; it is never replaced, so clearing the search can restore it.
     */
    List<SubitemList.DataBean> datas = new ArrayList<>();
    /**
     * 0 means no branch was supplied.
     */
    private int branchId;

    @Override
    protected int setLayout() {
        return R.layout.activity_subitem;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("选择分项");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<SubitemList.DataBean, BaseViewHolder>(R.layout.item_subitem, datas) {
            @Override
            protected void convert(BaseViewHolder helper, SubitemList.DataBean item) {
                helper.setText(R.id.tv_item_subitem_name, item.getName());
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem reads from whatever list is currently shown, so a position in a filtered
            // view still maps to the right entry.
            SubitemList.DataBean dataBean = (SubitemList.DataBean) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("sub_item", dataBean.getName());
            intent.putExtra("sub_id", dataBean.getId());
            setResult(RESULT_OK, intent);
            finish();
        });
        rvList.setAdapter(adapter);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query builds a new list of entries whose names contain it as a
                // case-sensitive substring, so "A" keeps "AB" but not "ab"; while datas is still
                // empty the display is left unchanged.
                if (!StringUtil.isEmpty(s.toString())) {
                    if (datas.size() > 0) {
                        List<SubitemList.DataBean> dataBeans = new ArrayList<>();
                        for (SubitemList.DataBean dataBean : datas) {
                            if (dataBean.getName().contains(s)) {
                                dataBeans.add(dataBean);
                            }
                        }
                        adapter.setNewData(dataBeans);
                    }
                } else {
                    // An empty query puts the unfiltered list back.
                    adapter.setNewData(datas);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rlToolbarLeftClick.setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which later leaves the list empty.
        branchId = getIntent().getIntExtra("branch_id", 0);
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The sign is computed before it is put into the map, so it covers only secretKey and the
        // millisecond timestamp.
        map.put("secretKey", "YOUR_SECRET_KEY");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("sign", SignUtil.getSignStr(map));
        Api.getInstance().getSubitemList(map, new ActionExt<Response<SubitemList>>() {
            @Override
            public void onBegin(Disposable disposable) {
                super.onBegin(disposable);
            }

            @Override
            public void onOver() {
                super.onOver();
            }

            @Override
            public void onSuccess(Response<SubitemList> response) {
                super.onSuccess(response);
                List<SubitemList.DataBean> subitems = response.body().getData();
                // Entries are kept only when a branch was supplied and matches it; with branchId 0
                // nothing is added.
                if (branchId != 0) {
                    for (SubitemList.DataBean dataBean : subitems) {
                        if (dataBean.getBranchId() == branchId) datas.add(dataBean);
                    }
                }
                // Shows the branch-matched list.
                if (adapter != null) {
                    adapter.setNewData(datas);
                }
            }
        });
    }
}
