/*
 * Lists the saved map-measurement records from the point table of BdclDB and lets the user filter,
 * export, edit or delete one of them. A pull-to-refresh, started automatically in initView, runs
 * getData on an io thread. On the main thread, its non-empty result replaces datas and the adapter
 * contents. Typing in the search box swaps the adapter between datas and a filtered list. A row
 * click opens PopupGPSData, whose actions append the record to a text file, hand the record's
 * xm_id back to the caller with RESULT_OK, or delete the row. The xm_id extra names the record
 * being edited, which delete refuses to remove.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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
import com.nortetia.jianyanyuan.activity.tools.entry.BdclBean;
import com.nortetia.jianyanyuan.db.BdclDB;
import com.nortetia.jianyanyuan.db.SqliteUtil;
import com.nortetia.jianyanyuan.util.FileUtils;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.nortetia.jianyanyuan.view.popup_window.PopupGPSData;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *    desc   : 地图测量数据页面
 */
public class GPSDataActivity extends BaseActivity {
    @BindView(R.id.edt_gps_data_search)
    EditText edtSearch;
    @BindView(R.id.iv_gps_data_clear)
    ImageView ivClear;
    @BindView(R.id.rv_gps_data)
    RecyclerView rvData;
    @BindView(R.id.gps_refresh)
    SmartRefreshLayout gpsRefresh;
    @BindView(R.id.ly_gps_data_root)
    LinearLayout lyRoot;
    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    /**
     * Id from the xm_id intent extra, or 0 when the extra is absent. delete compares each row's
     * xm_id against it to protect the record being edited.
     */
    private int xm_id;
    /**
     * Full record list from the last non-empty load. getData replaces the reference, and both the
     * search filter and delete read from it.
     */
    List<BdclBean> datas = new ArrayList<>();
    /**
     * The list this adapter shows is either datas or the search result list, so click positions
     * index whichever one is on screen.
     */
    BaseQuickAdapter<BdclBean, BaseViewHolder> adapter = null;
    /**
     * Holds only the most recent subscription, from getData or putoutToTxt, and that is the one
     * onDestroy disposes.
     */
    Disposable disposable = null;

    @Override
    protected int setLayout() {
        return R.layout.activity_gps_data;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("地图测量数据");
        rlToolbarLeftClick.setOnClickListener(view -> finish());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<BdclBean, BaseViewHolder>(R.layout.item_gps_data, datas) {
            // Only rows with a non-empty title get their fields filled.
            @Override
            protected void convert(BaseViewHolder baseViewHolder, BdclBean bdclBean) {
                if(!StringUtil.isEmpty(bdclBean.title)){
                    // lasttime is read by Date as epoch milliseconds and printed as year-month-day
                    // hour:minute:second in the device's default time zone.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(bdclBean.lasttime);
                    baseViewHolder.setText(R.id.item_gps_title,"画布名称："+bdclBean.title);
                    baseViewHolder.setText(R.id.item_gps_time,"测量时间："+format.format(date));
                    // A line_polygon of 1 marks an area measurement, so the area text is shown.
                    // Any other value is treated as a path and the area view is hidden.
                    int type = bdclBean.line_polygon;
                    TextView tvArea = baseViewHolder.getView(R.id.item_gps_area);
                    if (type == 1){
                        baseViewHolder.setText(R.id.item_gps_id, bdclBean.number+"   类型：算面积");
                        tvArea.setVisibility(View.VISIBLE);
                        tvArea.setText(bdclBean.area);
                    }else {
                        baseViewHolder.setText(R.id.item_gps_id, bdclBean.number+"   类型：算路径");
                        tvArea.setVisibility(View.GONE);
                    }
                    // Perimeter is shown for both kinds of measurement.
                    baseViewHolder.setText(R.id.item_gps_perimeter, bdclBean.perimeter);
                }
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> showSelect(position));
        rvData.setAdapter(adapter);
        // autoRefresh on the next line fires this same listener, so the first load happens without
        // a pull gesture.
        gpsRefresh.setOnRefreshListener(refreshLayout -> getData());
        gpsRefresh.autoRefresh();
        // Load-more is switched off, so pull-to-refresh is the only way to fetch data.
        gpsRefresh.setEnableAutoLoadMore(false);
        gpsRefresh.setEnableLoadMoreWhenContentNotFull(false);

        // One result list is reused for every keystroke. It is cleared before each match pass, so
        // stale hits never mix with new ones.
        List<BdclBean> searchData = new ArrayList<>();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString();
                // An empty key restores the full list.
                if (StringUtil.isEmpty(key)){
                    searchData.clear();
                    adapter.setNewData(datas);
                }else {
                    searchData.clear();
                    for (BdclBean bean : datas){
                        // Case-sensitive substring match on the title; rows never saved have none.
                        if (bean.title != null && bean.title.contains(key)){
                            searchData.add(bean);
                        }
                    }
                    adapter.setNewData(searchData);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting empty text fires onTextChanged with an empty key, which puts datas back into the
        // adapter.
        ivClear.setOnClickListener(view -> edtSearch.setText(""));
    }

    @Override
    protected void initData() {
        if (getIntent() != null){
            xm_id = getIntent().getIntExtra("xm_id",0);
        }
    }

    /**
     * 弹出导出、编辑、删除操作选择
     */
    private void showSelect(int position) {
        // All three actions act on the row shown at the clicked position, searched or not.
        BdclBean bean = adapter.getItem(position);
        // PopupGPSData is shown at the bottom of lyRoot, and its three callbacks map to export,
        // edit and delete.
        PopupGPSData popupGPSData = new PopupGPSData(this);
        popupGPSData.setOnItemClickListener(new PopupGPSData.OnItemClickListener() {
            @Override
            public void putout() {
                //导出文件到本地
                putoutToTxt(bean);
            }

            @Override
            public void edit() {
                //返回项目id进行修改
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller gets the chosen record's xm_id in the result bundle, and this page
                // closes.
                bundle.putInt("xm_id",bean.xm_id);
                intent.putExtras(bundle);
                GPSDataActivity.this.setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void delete() {
                // The record whose id matches the one passed in cannot be deleted; a toast names
                // its number instead.
                if (bean.xm_id == xm_id){
                    ToastUtil.showShort(GPSDataActivity.this,"编号"+bean.number+"的文件正在编辑，无法删除");
                    return;
                }else {
                    //从数据库删除该项目
                    SqliteUtil.delete(BdclDB.getDB(GPSDataActivity.this).sDB,"point","id = ?",new String[]{String.valueOf(bean.xm_id)});
                    adapter.remove(position);
                    datas.remove(bean);
                }

            }
        });
        popupGPSData.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 导出文件到本地文件夹
     */
    private void putoutToTxt(BdclBean bean) {
        // Runs on an io thread. The file is named from title followed by lasttime, so title "A"
        // with lasttime 1500 gives A1500.txt inside jianyan/gps_data/ under the root path.
        Observable.create((ObservableOnSubscribe<File>) emitter -> {
            if(FileUtils.createOrExistsDir(FileUtils.getRootPath()+ File.separator+"jianyan/gps_data/")){
                String path = new StringBuffer().append(FileUtils.getRootPath()+File.separator+"jianyan/gps_data/").append(bean.title+bean.lasttime).append(".txt").toString();
                File file = new File(path);

                // Mode "rw" creates the file if it is missing. Seeking to its current length makes
                // the write append, so exporting the same record twice leaves its text in the file
                // twice.
                RandomAccessFile randomFile = new RandomAccessFile(file, "rw");
                long fileLength = file.length();
                randomFile.seek(fileLength);
                // getBytes encodes with the platform default charset.
                randomFile.write(bean.getString(-1).getBytes());
                randomFile.close();
                emitter.onNext(file);
            }else {
                // After onError the emitter ignores the following onComplete, so onError alone
                // closes the loading dialog. An IOException thrown above also reaches onError
                // through Observable.create.
                emitter.onError(new Throwable("不存在或创建失败"));
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // The loading dialog opens on subscribe and is closed by onComplete or
                        // onError.
                        GPSDataActivity.this.showLoading("导出中...");
                    }

                    @Override
                    public void onNext(File file) {
                        // Both buttons act on the written file and then dismiss the alert, one
                        // opening it and one sending it.
                        GPSDataActivity.this.showAlert("导出成功","打开","分享",view -> {
                            FileUtils.openFile(GPSDataActivity.this,file);
                            getDialog().dismiss();
                        }, view ->{
                            FileUtils.sendFile(GPSDataActivity.this,file);
                            getDialog().dismiss();
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        GPSDataActivity.this.disLoading();
                        ToastUtil.showShort(GPSDataActivity.this,e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        GPSDataActivity.this.disLoading();
                    }
                });
    }


    private void getData() {
        // Reads every point row, newest date first. Each row's beans column is parsed from JSON
        // into a BdclBean, and then the id, firstdate and date columns overwrite xm_id, firsttime
        // and lasttime.
        Observable.create((ObservableOnSubscribe<List<BdclBean>>) emitter -> {
            List<BdclBean> beanList = new ArrayList<>();
            Cursor cursor = SqliteUtil.query(BdclDB.getDB(this).sDB,"point",null,null,null,null,null,"date desc");
            while (cursor.moveToNext()){
                BdclBean bean = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("beans")),BdclBean.class);
                bean.xm_id = cursor.getInt(cursor.getColumnIndex("id"));
                bean.firsttime = cursor.getLong(cursor.getColumnIndex("firstdate"));
                bean.lasttime = cursor.getLong(cursor.getColumnIndex("date"));
                beanList.add(bean);
            }
            cursor.close();
            // The whole list is emitted once after the cursor is closed.
            emitter.onNext(beanList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BdclBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<BdclBean> beans) {
                        // An empty result leaves both datas and the adapter untouched.
                        if (beans != null && beans.size() > 0){
                            datas = beans;
                            adapter.setNewData(datas);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Stops the refresh animation. The empty view is set only when datas is
                        // still empty after the load.
                        gpsRefresh.finishRefresh();
                        if (datas == null || datas.size() == 0){
                            adapter.setEmptyView(getEmptyView((ViewGroup) rvData.getParent()));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the latest subscription is disposed, which stops its callbacks from reaching a
        // destroyed activity.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
            disposable = null;
        }
    }
}
