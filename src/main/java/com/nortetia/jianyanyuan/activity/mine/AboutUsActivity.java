/*
 * Sets up the about screen: a titled toolbar whose back area finishes the activity, the app name
 * from string resources and the installed version from the package manager.
 */
package com.nortetia.jianyanyuan.activity.mine;

import android.content.pm.PackageManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;

/**
 * About screen: the app's name and installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_about_us_name)
    TextView tvName;
    @BindView(R.id.tv_about_us_version)
    TextView tvVersion;

    @Override
    protected int setLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("关于我们");
        rlToolbarLeftClick.setOnClickListener(v -> finish());
        tvName.setText(getString(R.string.app_name));
        try {
            // Looks up this app's own package with flags 0; if that fails, the exception is only
            // printed and the version text keeps what the layout gave it.
            tvVersion.setText("版本号：V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }
}
