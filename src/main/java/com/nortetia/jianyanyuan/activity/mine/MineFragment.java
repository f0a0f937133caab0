/*
 * Shows the signed-in user's name and round avatar, and makes four menu rows open other screens.
 * initView reads the user object saved in SharedPreferences under "user" and fills the header from
 * it. It then gives each row a listener that calls goActivity with one activity class. The bound
 * view fields must already be set when initView runs, because it uses them without checks.
 * initData does nothing.
 */
package com.nortetia.jianyanyuan.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.GlideApp;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseFragment;
import com.nortetia.jianyanyuan.activity.login.ResetPasswordActivity;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;

public class MineFragment extends BaseFragment {
    @BindView(R.id.stv_home_mine)
    SuperTextView stvMine;
    @BindView(R.id.stv_home_mine_reset_password)
    SuperTextView stvResetPassword;
    @BindView(R.id.stv_home_mine_module)
    SuperTextView stvModule;
    @BindView(R.id.stv_home_mine_setting)
    SuperTextView stvSetting;
    @BindView(R.id.iv_home_mine_header)
    ImageView ivHeader;
    @BindView(R.id.tv_home_mine_name)
    TextView tvName;
    /**
     * Cached copy of the stored user, filled once per initView.
     */
    User.DataBean user;

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Expects a user to have been saved under this key; the result is cast to User.DataBean
        // and used on the next line with no null check.
        user = (User.DataBean) SharedPreferencesUtil.getObject(mContext,"user");
        tvName.setText(user.getUserName());
        // The placeholder shows while the image loads, and circleCrop trims the avatar to a circle
        // before it goes into ivHeader.
        GlideApp.with(mContext).load(user.getImage())
                .placeholder(R.mipmap.ic_placeholder)
                .circleCrop()
                .into(ivHeader);
        // The four listeners differ only in the activity class they pass to goActivity.
        stvResetPassword.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                goActivity(ResetPasswordActivity.class);
            }
        });
        stvModule.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                goActivity(MineModuleActivity.class);
            }
        });
        stvMine.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                goActivity(MineInfoActivity.class);
            }
        });
        stvSetting.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                goActivity(SettingActivity.class);
            }
        });
    }

    /**
     * Nothing to fetch here; all content comes from the stored user in initView.
     */
    @Override
    protected void initData() {

    }
}
