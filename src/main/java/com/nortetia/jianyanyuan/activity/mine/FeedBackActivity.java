package com.nortetia.jianyanyuan.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.ImageSelectActivity;
import com.nortetia.jianyanyuan.bean.BaseBean;
import com.nortetia.jianyanyuan.bean.UploadBean;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.util.ImageUtils;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feedback form: title, problem description and suggestion, the sender's contact details and up
 * to three photos. Each photo is uploaded as soon as it is picked; submit sends the form with the
 * uploaded paths to saveFeedback. The toolbar's right text opens the feedback wall.
 */
public class FeedBackActivity extends ImageSelectActivity {

    /**
     * Request code handed to takePhoto for every photo slot.
     */
    private static final int REQUEST_PIC = 301;
    private static final int MAX_PIC = 3;

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_text)
    TextView tvToolbarRightText;
    @BindView(R.id.rl_toolbar_right_click1)
    RelativeLayout rlToolbarRightClick1;
    @BindView(R.id.tv_feedback_pro_name)
    TextView tvProName;
    @BindView(R.id.edt_feedback_name)
    EditText edtName;
    @BindView(R.id.edt_feedback_phone)
    EditText edtPhone;
    @BindView(R.id.edt_feedback_email)
    EditText edEmail;
    @BindView(R.id.edt_feedback_title)
    EditText edtTitle;
    @BindView(R.id.edt_feedback_deficiency)
    EditText edtDeficiency;
    @BindView(R.id.edt_feedback)
    EditText edtFeedback;
    @BindView(R.id.iv_feedback_delete1)
    ImageView ivDelete1;
    @BindView(R.id.iv_feedback_delete2)
    ImageView ivDelete2;
    @BindView(R.id.iv_feedback_delete3)
    ImageView ivDelete3;
    @BindView(R.id.btn_feedback_submit)
    Button btnFeedbackSubmit;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.cl_feedback_1)
    ConstraintLayout cl1;
    @BindView(R.id.cl_feedback_2)
    ConstraintLayout cl2;

    User.DataBean user;
    /**
     * Local paths shown in the slots and the server paths of the same photos, index for index.
     * A photo is added to both only after its upload succeeded.
     */
    private List<String> picPaths = new ArrayList<>();
    private List<String> picUrls = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        user = (User.DataBean) SharedPreferencesUtil.getObject(this, "user");
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("意见反馈");
        tvToolbarRightText.setText("反馈展示");
        rlToolbarLeftClick.setOnClickListener(v -> finish());
        rlToolbarRightClick1.setOnClickListener(v -> goActivity(MoreFeedBackActivity.class));
        tvProName.setText(getString(R.string.app_name));
        // The contact fields start with what the login stored; the user may change them.
        if (user != null) {
            edtName.setText(user.getName());
            edEmail.setText(user.getEmail());
        }

        ImageView[] ivs = {iv1, iv2, iv3};
        ImageView[] deletes = {ivDelete1, ivDelete2, ivDelete3};
        for (int i = 0; i < MAX_PIC; i++) {
            final int index = i;
            // Only the first empty slot (the one showing the add picture) opens the picker.
            ivs[i].setOnClickListener(v -> {
                if (index == picPaths.size()) {
                    takePhoto(false, REQUEST_PIC, "", 1);
                }
            });
            deletes[i].setOnClickListener(v -> {
                if (index < picPaths.size()) {
                    picPaths.remove(index);
                    picUrls.remove(index);
                    showPics();
                }
            });
        }
        showPics();

        btnFeedbackSubmit.setOnClickListener(v -> submit());
    }

    /**
     * Filled slots show their photo and a delete button; the next slot shows the add picture and
     * the rest stay hidden. Slot 2 sits in cl_feedback_1 and slot 3 in cl_feedback_2.
     */
    private void showPics() {
        ImageView[] ivs = {iv1, iv2, iv3};
        ImageView[] deletes = {ivDelete1, ivDelete2, ivDelete3};
        for (int i = 0; i < MAX_PIC; i++) {
            if (i < picPaths.size()) {
                Glide.with(this).load(picPaths.get(i)).into(ivs[i]);
                deletes[i].setVisibility(View.VISIBLE);
            } else {
                Glide.with(this).clear(ivs[i]);
                ivs[i].setImageResource(R.mipmap.ic_add_pic);
                deletes[i].setVisibility(View.GONE);
            }
        }
        cl1.setVisibility(picPaths.size() >= 1 ? View.VISIBLE : View.GONE);
        cl2.setVisibility(picPaths.size() >= 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void getImagePath(int reqCode, String path) {
        if (reqCode != REQUEST_PIC || StringUtil.isEmpty(path)) {
            return;
        }
        // The slot shows the original picture; the compressed copy is what gets uploaded.
        File file = new File(ImageUtils.compressImageUpload(path));
        Api.getInstance().upload(file, new ActionExt<Response<UploadBean>>() {
            @Override
            public void onBegin(Disposable d) {
                super.onBegin(d);
                showLoading("上传中...");
            }

            @Override
            public void onOver() {
                super.onOver();
                disLoading();
            }

            @Override
            public void onSuccess(Response<UploadBean> response) {
                super.onSuccess(response);
                UploadBean body = response.body();
                if (body.getCode() == 200) {
                    String url = body.getData().get(0);
                    if (!StringUtil.isEmpty(url)) {
                        picPaths.add(path);
                        picUrls.add(url);
                        showPics();
                        ImageUtils.deleteCacheFile();
                    }
                } else {
                    ToastUtil.showShort(FeedBackActivity.this, body.getReason());
                }
            }
        });
    }

    private boolean verifyData() {
        if (StringUtil.isEmpty(edtTitle.getText().toString().trim())) {
            ToastUtil.showShort(this, "请输入反馈标题");
            return false;
        }
        if (StringUtil.isEmpty(edtDeficiency.getText().toString().trim())) {
            ToastUtil.showShort(this, "请填写不足之处");
            return false;
        }
        String phone = edtPhone.getText().toString().trim();
        if (!StringUtil.isEmpty(phone) && !StringUtil.isMobileNO(phone)) {
            ToastUtil.showShort(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Sends checkerId, name, phone, email, title, content (the problem), suggest (the suggestion)
     * and imageList, a JSON array of {"src": path} like the acceptance form uses. On code 200 the
     * screen closes.
     */
    private void submit() {
        if (!verifyData()) {
            return;
        }
        List<JSONObject> images = new ArrayList<>();
        for (String url : picUrls) {
            JSONObject obj = new JSONObject();
            obj.put("src", url);
            images.add(obj);
        }
        Map<String, String> map = new HashMap<>();
        if (user != null) {
            map.put("checkerId", user.getCheckId() + "");
        }
        map.put("name", edtName.getText().toString().trim());
        map.put("phone", edtPhone.getText().toString().trim());
        map.put("email", edEmail.getText().toString().trim());
        map.put("title", edtTitle.getText().toString().trim());
        map.put("content", edtDeficiency.getText().toString().trim());
        map.put("suggest", edtFeedback.getText().toString().trim());
        map.put("imageList", JSON.toJSONString(images));
        map.put("secretKey", "YOUR_SECRET_KEY");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Signed last, so every parameter above is covered.
        map.put("sign", SignUtil.getSignStr(map));
        Api.getInstance().feedBack(map, new ActionExt<Response<BaseBean>>() {
            @Override
            public void onBegin(Disposable d) {
                super.onBegin(d);
                showLoading("提交中...");
            }

            @Override
            public void onOver() {
                super.onOver();
                disLoading();
            }

            @Override
            public void onSuccess(Response<BaseBean> response) {
                super.onSuccess(response);
                BaseBean body = response.body();
                if (body != null && body.getCode() == 200) {
                    ToastUtil.showShort(FeedBackActivity.this, "提交成功，感谢您的反馈");
                    finish();
                } else {
                    ToastUtil.showShort(FeedBackActivity.this, body != null && !StringUtil.isEmpty(body.getReason())
                            ? body.getReason() : "提交失败");
                }
            }
        });
    }
}
