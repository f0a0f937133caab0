/*
 * Shows a read-only profile page built from the user object saved in SharedPreferences under
 * "user". initView sets the toolbar title and the back action. It then copies account, name, sex,
 * job and email into the right-hand text of five rows. No request is sent, and initData is empty.
 */
package com.nortetia.jianyanyuan.activity.mine;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;

public class MineInfoActivity extends BaseActivity {
    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.stv_mine_account)
    SuperTextView stvAccount;
    @BindView(R.id.stv_mine_name)
    SuperTextView stvName;
    @BindView(R.id.stv_mine_sex)
    SuperTextView stvSex;
    @BindView(R.id.stv_mine_job)
    SuperTextView stvJob;
    @BindView(R.id.stv_mine_email)
    SuperTextView stvEmail;

    @Override
    protected int setLayout() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("个人资料");
        rlToolbarLeftClick.setOnClickListener(view -> finish());
        // Expects a saved user under this key; the result is used with no null check.
        User.DataBean user = (User.DataBean) SharedPreferencesUtil.getObject(MineInfoActivity.this,"user");
        stvAccount.setRightString(user.getUserName());
        stvName.setRightString(user.getName());
        // A sex value of 0 shows 女; every other value, including unexpected ones, shows 男.
        if (user.getSex() == 0) {
            stvSex.setRightString("女");
        }else {
            stvSex.setRightString("男");
        }
        stvJob.setRightString(user.getJob());
        stvEmail.setRightString(user.getEmail());
    }

    @Override
    protected void initData() {

    }
}
