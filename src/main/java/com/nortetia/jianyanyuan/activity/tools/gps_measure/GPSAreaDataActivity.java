/*
 * Lists saved GPS area measurements from the gpsmjls SQLite table and lets the user filter,
 * export, view or delete them. A pull-to-refresh, started automatically in initView, runs getData
 * on an io thread. getData parses each row's beans JSON, fills id and times from columns, and
 * hands the list to the main thread, where it replaces datas and the adapter contents. The search
 * box filters datas by title into a separate list, and a row click opens PopupGPSData, whose
 * actions export a record to a text file, show its text or delete it. The disposable field is
 * shared by both background streams, so onDestroy disposes only the one subscribed last.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.tools.entry.GpsmjBean;
import com.nortetia.jianyanyuan.db.GpsmjDB;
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
 * @des GPS面积数据
 */
public class GPSAreaDataActivity extends BaseActivity {
    @BindView(R.id.rl_toolbar_back)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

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

    /**
     * Full, unfiltered list from the last non-empty load; searches read from it and delete removes
     * from it, while the adapter may be showing a filtered list instead.
     */
    List<GpsmjBean> datas = new ArrayList<>();
    BaseQuickAdapter<GpsmjBean, BaseViewHolder> adapter = null;
    /**
     * Holds the subscription of whichever of getData or putoutToTxt subscribed most recently;
     * onDestroy disposes only that one.
     */
    Disposable disposable = null;
    /**
     * Id read from the launching intent, 0 when the extra is absent; a row whose xm_id equals it
     * cannot be deleted.
     */
    private int xm_id;

    @Override
    protected int setLayout() {
        return R.layout.activity_gps_data;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("GPS面积数据");
        rlToolbarLeftClick.setOnClickListener(view -> {
            finish();
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(llm);
        adapter = new BaseQuickAdapter<GpsmjBean, BaseViewHolder>(R.layout.item_gps_data, datas) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, GpsmjBean item) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // lasttime comes from the date column in getData and is read as epoch
                // milliseconds.
                Date date = new Date(item.lasttime);
                holder.setText(R.id.item_gps_title, "画布名称：" + item.title);
                holder.setText(R.id.item_gps_time, "测量时间：" + sdf.format(date));
                holder.setText(R.id.item_gps_id, "编号：" + item.number);
                holder.setText(R.id.item_gps_area, "面积：" + item.area);
                holder.setText(R.id.item_gps_perimeter, "周长：" + item.perimeter);
            }
        };

        // position indexes the adapter's current list, which is the filtered list while a search
        // is active.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            showSelect(position);
        });

        rvData.setAdapter(adapter);
        // autoRefresh on the next line fires this listener, so the first load happens without the
        // user pulling.
        gpsRefresh.setOnRefreshListener(refreshLayout -> getData());
        gpsRefresh.autoRefresh();
        //不自动加载更多,不开启加载更多
        gpsRefresh.setEnableAutoLoadMore(false);
        gpsRefresh.setEnableLoadMoreWhenContentNotFull(false);

        //搜索数据
        List<GpsmjBean> searchData = new ArrayList<>();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-sensitive substring match on title against datas; an empty query puts datas
                // itself back. searchData is one list reused across keystrokes and cleared before
                // each pass.
                String search = s.toString();
                if (StringUtil.isEmpty(search)) {
                    searchData.clear();
                    adapter.setNewData(datas);
                } else {
                    searchData.clear();
                    for (GpsmjBean data : datas) {
                        if (data.title.contains(search)) {
                            searchData.add(data);
                        }
                    }
                    adapter.setNewData(searchData);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivClear.setOnClickListener(view -> {
            // Setting empty text fires onTextChanged, which restores the full list.
            edtSearch.setText("");
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            xm_id = getIntent().getIntExtra("xm_id", 0);
        }
    }

    private void showSelect(int position) {
        // The actions act on the row shown at the clicked position, searched or not.
        GpsmjBean bean = adapter.getItem(position);
        PopupGPSData popupGPSData = new PopupGPSData(this);
        popupGPSData.setOnItemClickListener(new PopupGPSData.OnItemClickListener() {
            @Override
            public void putout() {
                putoutToTxt(bean);
            }

            @Override
            public void edit() {
                // Shows the same text that putoutToTxt writes to the file.
                new AlertDialog.Builder(GPSAreaDataActivity.this).setMessage(bean.getString(-1)).create().show();
            }

            @Override
            public void delete() {
                // Blocks deletion of the record whose id was passed in the intent.
                if (bean.xm_id == xm_id) {
                    ToastUtil.showShort(GPSAreaDataActivity.this, "编号" + bean.number + "的文件正在编辑，无法删除");
                } else {
                    SQLiteDatabase sqLiteDatabase = GpsmjDB.getDB(GPSAreaDataActivity.this).sDB;
                    // Deletes by the id column, which getData copied into xm_id.
                    SqliteUtil.delete(sqLiteDatabase, "gpsmjls", "id = ?", new String[]{String.valueOf(bean.xm_id)});
                    // remove(position) drops the row from whichever list the adapter shows;
                    // datas.remove(bean) matches by equals and changes nothing if the bean is no
                    // longer in datas.
                    adapter.remove(position);
                    datas.remove(bean);
                }
            }
        });

        // The popup is anchored to the bottom of the root layout.
        popupGPSData.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    private void putoutToTxt(GpsmjBean bean) {
        Observable.create((ObservableOnSubscribe<File>) emitter -> {
            // The directory is created if missing; if it cannot be created the stream errors and
            // the toast shows the error's message.
            String fileUrl = FileUtils.getRootPath() + File.separator + "jianyan/gps_area_data/";
            boolean exists = FileUtils.createOrExistsDir(fileUrl);

            String filePath;
            if (exists) {
                // Name is title followed by lasttime in milliseconds, for example title "A" with
                // lasttime 1000 gives "A1000.txt".
                filePath = new StringBuffer().append(FileUtils.getRootPath() + File.separator + "jianyan/gps_area_data/").append(bean.title + bean.lasttime).append(".txt").toString();
                File file = new File(filePath);
                RandomAccessFile randomFile = new RandomAccessFile(file, "rw");
                // Seeking to the current length makes every export append, so exporting the same
                // record twice leaves two copies of its text in one file.
                randomFile.seek(file.length());
                // getBytes() encodes with the platform default charset.
                randomFile.write(bean.getString(-1).getBytes());
                randomFile.close();
                emitter.onNext(file);
            } else {
                emitter.onError(new Throwable("不存在或创建失败"));
            }
            // After onError this call is ignored, because an RxJava stream ends at its first
            // terminal event.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                showLoading("导出中...");
            }

            @Override
            public void onNext(File file) {
                // The loading indicator is dismissed by onComplete, which follows this onNext;
                // each button also closes the alert.
                showAlert("导出成功", "打开", "分享", v1 -> {
                    FileUtils.openFile(GPSAreaDataActivity.this, file);
                    getDialog().dismiss();
                }, v2 -> {
                    FileUtils.sendFile(GPSAreaDataActivity.this, file);
                    getDialog().dismiss();
                });

            }

            @Override
            public void onError(Throwable e) {
                // Covers the path where onComplete never arrives.
                disLoading();
                ToastUtil.showShort(GPSAreaDataActivity.this, e.getMessage());
            }

            @Override
            public void onComplete() {
                disLoading();
            }
        });
    }

    private void getData() {
        Observable.create((ObservableOnSubscribe<List<GpsmjBean>>) emitter -> {
            List<GpsmjBean> beanList = new ArrayList<>();
            SQLiteDatabase sqLiteDatabase = GpsmjDB.getDB(GPSAreaDataActivity.this).sDB;
            // Reads every row, newest date first.
            Cursor query = SqliteUtil.query(sqLiteDatabase, "gpsmjls", null, null, null, null, null, "date desc");
            while (query.moveToNext()) {
                // The stored beans JSON supplies the record's fields; the id, firstdate and date
                // columns then set xm_id, firsttime and lasttime.
                GpsmjBean bean = new Gson().fromJson(query.getString(query.getColumnIndex("beans")), GpsmjBean.class);
                bean.xm_id = query.getInt(query.getColumnIndex("id"));
                bean.firsttime = query.getLong(query.getColumnIndex("firstdate"));
                bean.lasttime = query.getLong(query.getColumnIndex("date"));
                beanList.add(bean);
            }
            query.close();
            emitter.onNext(beanList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<GpsmjBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(List<GpsmjBean> datas) {
                // An empty result leaves datas and the adapter as they were.
                if (datas != null && datas.size() > 0) {
                    GPSAreaDataActivity.this.datas = datas;
                    adapter.setNewData(GPSAreaDataActivity.this.datas);
                }
            }

            @Override
            public void onComplete() {
                gpsRefresh.finishRefresh();
                // datas here is the activity field, not the onNext argument; the empty view is set
                // only when the field is still empty after the load.
                if (datas == null || datas.size() == 0) {
                    adapter.setEmptyView(getEmptyView((ViewGroup) rvData.getParent()));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops delivery of a pending result to this destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }
}
