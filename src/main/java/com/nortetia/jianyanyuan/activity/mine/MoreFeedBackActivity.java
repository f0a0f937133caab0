/*
 * Shows a two-level list of feedback entries and lets the user like one. initData reads the stored
 * user and starts getData, which fetches all feedback and then, in the same chain, fetches the
 * likes for the user's checker id. Only when both succeed does setData turn each feedback into a
 * title item holding one detail item, with its like flag taken from the like list. The adapter
 * shares the lists field, so setData fills it and hands it back to refresh the view. A like tap
 * sends a signed request through like.
 */
package com.nortetia.jianyanyuan.activity.mine;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.adapter.MoreFeedbackAdapter;
import com.nortetia.jianyanyuan.bean.BaseBean;
import com.nortetia.jianyanyuan.bean.Leave0;
import com.nortetia.jianyanyuan.bean.Leave1;
import com.nortetia.jianyanyuan.bean.LikeList;
import com.nortetia.jianyanyuan.bean.MoreFeedback;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.net.BaseObserver;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.lzy.okgo.model.Response;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreFeedBackActivity extends BaseActivity {


    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_more_feedback)
    RecyclerView rvMoreFeedback;
    MoreFeedbackAdapter adapter;

    /**
     * Filled from the first response inside the flatMap, then read by setData on the main thread.
     */
    List<MoreFeedback.DataBean> feedbackDatas = new ArrayList<>();
    List<LikeList.DataBean> likeDatas = new ArrayList<>();
    User.DataBean user;
    /**
     * Backing list given to the adapter at construction; setData appends Leave0 items to it and
     * never clears it.
     */
    List<MultiItemEntity> lists = new ArrayList<>();


    @Override
    protected int setLayout() {
        return R.layout.activity_more_feedback;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("反馈展示");
        rlToolbarLeftClick.setOnClickListener(v -> finish());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMoreFeedback.setLayoutManager(linearLayoutManager);
        adapter = new MoreFeedbackAdapter(lists);
        // The isLike flag is ignored, so every check event sends a like request for that feedback
        // id.
        adapter.setOnMoreFeedbackLikeCheckListener((isLike,feedId)->{
            like(feedId);
        });
        rvMoreFeedback.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // getData and like both call user.getCheckId(), so they need the object stored under
        // "user" to be non-null.
        user = (User.DataBean) SharedPreferencesUtil.getObject(MoreFeedBackActivity.this,"user");
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("secretKey", "YOUR_SECRET_KEY");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // sign is put last, so SignUtil computes it over secretKey and timestamp only, not over
        // itself.
        map.put("sign", SignUtil.getSignStr(map));


        // flatMap makes the like-list request wait for the feedback response. Both requests run on
        // the io scheduler and the callbacks run on the main thread. setData runs only from the
        // observer's onSuccess, after both responses have arrived.
        Api.getInstance().moreFeedback(map).flatMap((Function<Response<MoreFeedback>, ObservableSource<Response<LikeList>>>) moreFeedbackResponse -> {
            feedbackDatas = moreFeedbackResponse.body().getData();
            Map<String, String> map2 = new HashMap<>();
            map2.put("checkerId", user.getCheckId() + "");
            map2.put("secretKey", "YOUR_SECRET_KEY");
            map2.put("timestamp", String.valueOf(System.currentTimeMillis()));
            map2.put("sign", SignUtil.getSignStr(map2));
            return Api.getInstance().likeList(map2);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(new ActionExt<Response<LikeList>>() {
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
                    public void onSuccess(Response<LikeList> likeListResponse) {
                        super.onSuccess(likeListResponse);
                        likeDatas = likeListResponse.body().getData();
                        setData();
                    }
                }));

    }


    private void setData(){
        // A null or empty feedback list leaves lists and the adapter untouched.
        if (feedbackDatas != null && feedbackDatas.size() > 0) {
            for (int i = 0; i < feedbackDatas.size(); i++) {
                Leave0 leave0 = new Leave0();
                leave0.setTitle(feedbackDatas.get(i).getTitle());
                Leave1 leave1 = new Leave1();
                leave1.setFeedbackId(feedbackDatas.get(i).getId());
                leave1.setContent(feedbackDatas.get(i).getContent());
                leave1.setSuggest(feedbackDatas.get(i).getSuggest());
                leave1.setLikeCount(feedbackDatas.get(i).getResult());
                // A feedback counts as liked when some like record has both the same feedback id
                // and the same user id, and the inner loop stops at the first match. For example,
                // feedback id 7 from user 3 is liked if the like list holds an entry with
                // feedbackId 7 and userId 3.
                if (likeDatas != null && likeDatas.size() > 0) {
                    for (int k = 0; k < likeDatas.size(); k++) {
                        if (feedbackDatas.get(i).getId() == likeDatas.get(k).getFeedbackId() && feedbackDatas.get(i).getUserId() == likeDatas.get(k).getUserId()) {
                            leave1.setLike(true);
                            break;
                        }
                    }
                } else {
                    leave1.setLike(false);
                }
                // Each title item gets exactly one detail item carrying the id, content,
                // suggestion, count and like flag.
                leave0.addSubItem(leave1);

                lists.add(leave0);
            }



            // setNewData receives the same list object the adapter was built with.
            if (adapter != null){
                adapter.setNewData(lists);
            }

        }

    }



    /**
     * Sends checkerId and feedbackId, signed the same way as in getData. Success changes nothing
     * on screen, so the shown like flags stay as they were loaded.
     */
    private void like(int feedbackId) {
        Map<String, String> map = new HashMap<>();
        map.put("checkerId", user.getCheckId() + "");
        map.put("feedbackId", feedbackId + "");
        map.put("secretKey", "YOUR_SECRET_KEY");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("sign", SignUtil.getSignStr(map));
        Api.getInstance().doLike(map, new ActionExt<Response<BaseBean>>() {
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
            public void onSuccess(Response<BaseBean> baseBeanResponse) {
                super.onSuccess(baseBeanResponse);

            }
        });
    }
}
