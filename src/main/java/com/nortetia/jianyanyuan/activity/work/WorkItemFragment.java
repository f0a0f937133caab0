/*
 * Shows one project's check records in a refreshable list, split by tab: index 0 keeps records
 * checked today and any other index keeps earlier ones. The arguments set by newInstance are read
 * in setLayout, and initView wires the list, adapter and pull-to-refresh. A refresh runs getData,
 * which posts a signed request. On success the result is stored in checkList, and setData filters
 * it into the adapter and switches between the list and the empty view.
 */
package com.nortetia.jianyanyuan.activity.work;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.GlideApp;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseFragment;
import com.nortetia.jianyanyuan.bean.CheckList;
import com.nortetia.jianyanyuan.bean.LEDModule;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.net.NetWorkConfig;
import com.nortetia.jianyanyuan.util.DateUtils;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkItemFragment extends BaseFragment {
    @BindView(R.id.rv_work_item)
    RecyclerView rvList;
    @BindView(R.id.refresh_work_item)
    SmartRefreshLayout refresh;
    @BindView(R.id.empty_view)
    ConstraintLayout emptyView;
    BaseQuickAdapter<CheckList.DataBean, BaseViewHolder> adapter;
    private int index = 0;
    private String projectName;
    private int projectId = 0;

    List<CheckList.DataBean> checkList = new ArrayList<>();
    List<LEDModule> datas = new ArrayList<>();

    public static WorkItemFragment newInstance(int index, String projectName, int projectId) {
        WorkItemFragment fragment = new WorkItemFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("project_name", projectName);
        args.putInt("project_id", projectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        // getArguments is null unless the fragment came from newInstance, so this method needs
        // that factory to have been used.
        index = getArguments().getInt("index");
        projectName = getArguments().getString("project_name");
        projectId = getArguments().getInt("project_id");
        return R.layout.fragment_work_item;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(linearLayoutManager);
        // Each pull, and the autoRefresh call below, sends a fresh request that replaces the whole
        // list.
        refresh.setOnRefreshListener(refreshLayout -> {
            datas.clear();
            getData(true);
        });
        // Both a non-empty project name and a non-zero id are needed to load on open; otherwise
        // the list stays empty until the user pulls.
        if (!StringUtil.isEmpty(projectName) && projectId != 0){
            refresh.autoRefresh();
        }

        //关闭上拉加载更多
        refresh.setEnableLoadMore(false);
        //打开自动加载
        refresh.setEnableAutoLoadMore(true);
        //关闭不满一页时触发加载事件
        refresh.setEnableLoadMoreWhenContentNotFull(false);

        adapter = new BaseQuickAdapter<CheckList.DataBean, BaseViewHolder>(R.layout.item_home_work) {
            @Override
            protected void convert(BaseViewHolder helper, CheckList.DataBean item) {
                // A row reads like "unit>branch" on top, with the subitem name below it.
                helper.setText(R.id.tv_item_work_content, item.getUnitName() + ">" + item.getBranchName());
                helper.setText(R.id.tv_item_work_branch, item.getSubitemName());
                // Formats with the default time zone and locale, so the same checkTime can print
                // differently on other devices.
                helper.setText(R.id.tv_item_work_time, "时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getCheckTime().getTime())));
                ImageView iv = helper.getView(R.id.iv_item_work_title);
                // imageList is a JSON array whose first element is itself a JSON object, and its
                // "src" value is appended to the download base URL. With no images the row's
                // earlier load is cleared and the placeholder shown, as a recycled row may hold
                // another record's image.
                List<String> images = JSON.parseArray(item.getImageList(), String.class);
                if (images != null && !images.isEmpty()){
                    String image = JSON.parseObject(images.get(0)).getString("src");
                    GlideApp.with(mContext).load(NetWorkConfig.DOWNLOAD_IMAGE + image)
                            .placeholder(R.mipmap.ic_placeholder)
                            .into(iv);
                } else {
                    GlideApp.with(mContext).clear(iv);
                    iv.setImageResource(R.mipmap.ic_placeholder);
                }

            }
        };
        // The record passed on already carries projectName, because setData set it before the list
        // was filled.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            goActivity(AcceptanceActivity.class,(CheckList.DataBean)adapter1.getItem(position));
        });
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the request body, calls the check-list API and, on success, stores the records and
     * redraws the list.
     */
    private void getData(boolean isRefresh) {
        Map<String, String> body = new HashMap<>();
        body.put("secretKey", "YOUR_SECRET_KEY");
        body.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The sign is computed while the map holds only secretKey and timestamp, so it covers
        // those two entries and not itself.
        body.put("sign", SignUtil.getSignStr(body));

        Api.getInstance().getCheckList(body, new ActionExt<Response<CheckList>>() {
            @Override
            public void onBegin(Disposable disposable) {
                super.onBegin(disposable);
            }

            @Override
            public void onOver() {
                super.onOver();
                // Ends the refresh animation started by the user's pull or by autoRefresh.
                refresh.finishRefresh();
            }

            @Override
            public void onSuccess(Response<CheckList> response) {
                super.onSuccess(response);
                // The stored list may be null; setData then shows the empty view.
                checkList = response.body().getData();
                if(isRefresh){
                    setData();
                }
            }
        });
    }
    /**
     * Filters checkList for this tab and project. Example with projectId 5: a record checked today
     * for project 5 goes to tab 0, one from an earlier day goes to tab 1, and a record for project
     * 7 appears in neither.
     */
    private void setData(){
        List<CheckList.DataBean> chList = new ArrayList<>();
        if (checkList != null){
            chList.clear();
            for (CheckList.DataBean record : checkList){
                // Set on every record before any filtering, so each record that ends up in the
                // list carries the name.
                record.setProjectName(projectName);
                // Records without a usable check time are dropped from both tabs, and the isToday
                // calls below and convert would dereference a null time.
                if (record.getCheckTime() == null || record.getCheckTime().getTime() == 0){
                    continue;
                }
                if (index == 0){
                    if (DateUtils.isToday(record.getCheckTime().getTime()) && record.getProjectId() == projectId){
                        chList.add(record);
                    }
                }else {
                    if (!DateUtils.isToday(record.getCheckTime().getTime()) && record.getProjectId() == projectId){
                        chList.add(record);
                    }
                }
            }
        }
        // An empty result, including one from a null response list, hides the list and shows the
        // empty view.
        if (chList.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
        // setNewData replaces the adapter's list outright, so a refresh never appends to earlier
        // results.
        adapter.setNewData(chList);
    }
}
