/*
 * Lists the saved coordinate-area records from the zbmjls table, filters them by title and lets
 * the user pick one to edit or delete. The refresh layout's auto refresh calls getData, which
 * reads and parses every row off the main thread. It then hands the list back on the main thread
 * to replace datas and the adapter contents. Typing in the search box swaps the adapter between
 * datas and a filtered list. Tapping a row opens a bottom popup: edit returns the record to the
 * caller as a result, and delete removes it from the table and from both lists.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.content.Intent;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.tools.entry.ZbmjBean;
import com.nortetia.jianyanyuan.db.SqliteUtil;
import com.nortetia.jianyanyuan.db.ZbmjDB;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.view.popup_window.PopupGPSData;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CoordinatesAreaDataActivity extends BaseActivity{
    @BindView(R.id.rl_toolbar_left_click) RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title) TextView tvToolbarTitle;
    @BindView(R.id.edt_gps_data_search) EditText edtSearch;
    @BindView(R.id.iv_gps_data_clear) ImageView ivClear;
    @BindView(R.id.rv_gps_data) RecyclerView rvData;
    @BindView(R.id.gps_refresh) SmartRefreshLayout gpsRefresh;
    @BindView(R.id.ly_gps_data_root) LinearLayout lyRoot;

    private int xm_id;

    /**
     * Full list of loaded records. getData replaces this reference, and the search filter reads
     * the field afresh on each keystroke, so it filters the latest load.
     */
    List<ZbmjBean> datas = new ArrayList<>();

    BaseQuickAdapter<ZbmjBean, BaseViewHolder> adapter = null;
    /**
     * Handle to the running load, set in onSubscribe so onDestroy can cancel a load that has not
     * finished.
     */
    Disposable disposable = null;

    @Override
    protected int setLayout() {
        return R.layout.activity_gps_data;
    }

    @Override
    protected void initData() {
        if(getIntent() != null){
            xm_id = getIntent().getIntExtra("xm_id", 0);
        }
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("坐标面积数据");

        rlToolbarLeftClick.setOnClickListener(v -> { finish(); });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvData.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<ZbmjBean, BaseViewHolder>(R.layout.item_gps_data, datas) {
            @Override
            protected void convert(BaseViewHolder helper, ZbmjBean bean) {
                // The perimeter is shown with three decimals, so 7.1 appears as "7.100". The area
                // is shown as it is, and the time view is hidden.
                NumberFormat nf = new DecimalFormat("#0.000");
                helper.setText(R.id.item_gps_title, "名称："+ bean.title);
                helper.setText(R.id.item_gps_id, bean.no);
                helper.setGone(R.id.item_gps_time, false);
                helper.setText(R.id.item_gps_area, ""+bean.area);
                helper.setText(R.id.item_gps_perimeter, ""+ nf.format(bean.length));
            }
        };

        adapter.setOnItemClickListener((adapter, view, position) -> {
            showSelect(position);
        });

        rvData.setAdapter(adapter);

        // The listener is set before autoRefresh, so the automatic refresh triggers the first
        // load. Pulling to refresh reloads the same way.
        gpsRefresh.setOnRefreshListener(refreshLayout -> { getData(); });
        gpsRefresh.autoRefresh();
        gpsRefresh.setEnableAutoLoadMore(false);
        gpsRefresh.setEnableLoadMoreWhenContentNotFull(false);

        // One list is reused for every search and cleared before it is refilled.
        List<ZbmjBean> searchData = new ArrayList<>();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String search = s.toString();
                // An empty query restores the full list.
                if(StringUtil.isEmpty(search)){
                    searchData.clear();
                    adapter.setNewData(datas);
                }else {
                    searchData.clear();
                    // Matches are case-sensitive substrings of the title, kept in load order. For
                    // example, searching "A1" keeps "Plot A1" but not "plot a1".
                    for(ZbmjBean bean: datas)
                        if(bean.title.contains(search)) searchData.add(bean);
                    adapter.setNewData(searchData);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Setting empty text goes through onTextChanged, which restores the full list.
        ivClear.setOnClickListener(v -> edtSearch.setText(""));
    }

    private void showSelect(int position){
        // The actions act on the row shown at the clicked position, searched or not.
        ZbmjBean bean = adapter.getItem(position);
        PopupGPSData dialog = new PopupGPSData(this, false);
        dialog.setOnItemClickListener(new PopupGPSData.OnItemClickListener() {
            @Override
            public void putout() {

            }

            @Override
            public void edit() {
                // The selected record goes back to the calling screen under "zbmj" with RESULT_OK,
                // and this list closes.
                Intent intent = new Intent();
                intent.putExtra("zbmj", bean);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void delete() {
                showAlert("确定删除编号"+bean.no, null,
                "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by the row id that getData copied onto the bean, not by its
                        // number.
                        String id = String.valueOf(bean.id);
                        SqliteUtil.delete(ZbmjDB.getDB(CoordinatesAreaDataActivity.this).sDB, "zbmjls", "id=?", new String[]{id});
                        // The row is dropped from the shown list by position and from the full
                        // list by object, so it stays gone after the search text changes.
                        adapter.remove(position);
                        datas.remove(bean);
                        getDialog().dismiss();
                    }
                }
                );
            }
        });
        dialog.showAtLocation(lyRoot, Gravity.BOTTOM, 0,0);
    }

    private void getData(){
        // Load all saved records on a background thread, newest first
        Observable.create((ObservableOnSubscribe<List<ZbmjBean>>) emitter -> {
            // A local list, separate from the field, built on the io thread and handed over only
            // in onNext.
            List<ZbmjBean> datas = new ArrayList<>();
            Cursor cursor = SqliteUtil.query(ZbmjDB.getDB(CoordinatesAreaDataActivity.this).sDB, "select * from zbmjls order by id desc");
            while(cursor.moveToNext()){
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String beans = cursor.getString(cursor.getColumnIndex("beans"));
                Gson gson = new Gson();
                ZbmjBean bean = gson.fromJson(beans, ZbmjBean.class);
                // The row's id and name columns overwrite whatever the JSON held, so id and no
                // match the table row they were read from.
                bean.id = id;
                bean.no = name;
                datas.add(bean);
            }
            cursor.close();
            emitter.onNext(datas);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<ZbmjBean>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(List<ZbmjBean> d) {
                    // A null or empty result leaves the previous list and the adapter contents in
                    // place.
                    if(d != null && d.size()>0){
                        datas = d;
                        adapter.setNewData(datas);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    gpsRefresh.finishRefresh();
                    // The empty view is set only when no records are held after the load finishes.
                    if(datas == null || datas.size() == 0) adapter.setEmptyView(getEmptyView((ViewGroup) rvData.getParent()));
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a load still in flight from delivering onNext and onComplete to the
        // views of a destroyed activity.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
            disposable = null;
        }
    }
}
