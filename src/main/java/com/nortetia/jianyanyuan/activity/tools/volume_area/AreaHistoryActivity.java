/*
 * Lists saved arc-area records and opens a tapped record in AreaDetailActivity. getData queries
 * the tjjsls table on an IO thread, keeps only the rows whose type column is type_arc_area, and
 * parses each row's beans JSON into an ArcShape. The resulting list is delivered on the main
 * thread. The datas list is shared between the adapter built in initView and the observer: the
 * observer swaps in the loaded list, or shows an empty view when nothing matched.
 */
package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.tools.entry.ArcShape;
import com.nortetia.jianyanyuan.db.SqliteUtil;
import com.nortetia.jianyanyuan.db.TijijisuanDB;
import com.nortetia.jianyanyuan.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 面积计算历史记录
 */
public class AreaHistoryActivity extends BaseActivity {


    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_history_data)
    RecyclerView rvData;

    /**
     * Built in initView over datas. Every observer callback checks it for null, so a result that
     * arrives while it is unset is skipped rather than used.
     */
    BaseQuickAdapter<ArcShape, BaseViewHolder> adapter;

    private Disposable disposable;

    /**
     * Starts as the list handed to the adapter's constructor; onNext replaces it with the list
     * that was loaded.
     */
    List<ArcShape> datas = new ArrayList<>();


    @Override
    protected int setLayout() {
        return R.layout.activity_area_history;
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("历史记录");
        rlToolbarLeftClick.setOnClickListener(view -> finish());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(manager);

        adapter = new BaseQuickAdapter<ArcShape, BaseViewHolder>(R.layout.item_area_history, datas) {
            @Override
            protected void convert(BaseViewHolder helper, ArcShape bean) {
                helper.setText(R.id.item_area_history_name,bean.getTitle());
                helper.setText(R.id.item_area_history_data,bean.getDate());
            }
        };
        // Position i indexes the adapter's current data, so the detail screen gets the ArcShape
        // shown in the tapped row.
        adapter.setOnItemClickListener((adapter, view, i) ->
                goActivity(AreaDetailActivity.class, (ArcShape) adapter.getItem(i)));
        rvData.setAdapter(adapter);
    }

    /**
     * 获取数据
     */
    private void getData() {
        Observable.create((ObservableOnSubscribe<List<ArcShape>>) emitter -> {
            List<ArcShape> list = new ArrayList<>();

            // Called before TijijisuanDB.sDB is read on the next statement, because the query uses
            // that static field.
            TijijisuanDB.getDB(AreaHistoryActivity.this);

            Cursor c = SqliteUtil.query(TijijisuanDB.sDB, "tjjsls", null, null, null, null, null, null);

            // Walks every row of the table and skips rows of other types. For example, three arc
            // rows among ten rows give a list of three, in cursor order.
            while (c.moveToNext()){
                String rowType = c.getString(c.getColumnIndex("type"));
                if(StringUtil.equals(rowType, "type_arc_area")){
                    String jsonStr = c.getString(c.getColumnIndex("beans"));
                    list.add(JSONObject.parseObject(jsonStr,ArcShape.class));
                }
            }

            // An empty result ends the stream with an error instead of emitting an empty list.
            // RxJava's create emitter ignores the onComplete that follows an error, so only one
            // terminal event reaches the observer.
            if (list.size() == 0) {
                emitter.onError(new Throwable("data is null"));
            } else {
                emitter.onNext(list);
            }

            emitter.onComplete();

        }).subscribeOn(Schedulers.io()) // 被观察者 新分配 子线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者 转为 主线程
                .subscribe(new Observer<List<ArcShape>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the handle to the running query subscription.
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<ArcShape> arcShapes) {
                        // Clearing empties the list the adapter was constructed with. datas then
                        // points at the loaded list, and setNewData hands that list to the
                        // adapter, so three records give three rows.
                        datas.clear();
                        datas = arcShapes;
                        if (datas != null && datas.size() > 0&& adapter != null) {
                            adapter.setNewData(datas);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 没有记录时以错误结束，同样显示空布局
                        if ((datas == null || datas.size() == 0)&& adapter!=null) {
                            // getEmptyView is given the RecyclerView's parent as its ViewGroup.
                            // This branch is reached when no arc rows were found, because that
                            // case ends the stream with an error.
                            adapter.setEmptyView(getEmptyView((ViewGroup) rvData.getParent()));
                        }
                    }

                    @Override
                    public void onComplete() {

                        // 获取不到 显示空布局
                        if ((datas == null || datas.size() == 0)&& adapter!=null) {
                            adapter.setEmptyView(getEmptyView((ViewGroup) rvData.getParent()));
                        }
                    }

                });
    }
}
