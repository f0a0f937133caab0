/*
 * Settings screen: the back area closes it, two rows open the feedback and about-us screens, and
 * logout deletes the stored "user" entry, opens LoginActivity and finishes this activity.
 */
package com.nortetia.jianyanyuan.activity.mine;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.login.LoginActivity;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlLeftClick;
    @BindView(R.id.stv_setting_feedback)
    SuperTextView stvFeedback;
    @BindView(R.id.stv_setting_about_us)
    SuperTextView stvAboutUs;
    @BindView(R.id.stv_setting_version)
    SuperTextView stvVersion;
    @BindView(R.id.btn_setting_logout)
    Button btnLogout;

    @Override
    protected int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("设置");
        rlLeftClick.setOnClickListener(v -> finish());
        stvFeedback.setOnSuperTextViewClickListener(v -> goActivity(FeedBackActivity.class));
        stvAboutUs.setOnSuperTextViewClickListener(v -> goActivity(AboutUsActivity.class));
        btnLogout.setOnClickListener(v -> {
            // Removing the key first means screens that read "user" from SharedPreferencesUtil,
            // such as MoreFeedBackActivity, no longer find the stored user after logout.
            SharedPreferencesUtil.remove(SettingActivity.this,"user");
            goActivity(LoginActivity.class);
            // finish removes settings from the back stack, so pressing back on the login screen
            // does not return here.
            finish();
        });
    }

    @Override
    protected void initData() {

    }
}
