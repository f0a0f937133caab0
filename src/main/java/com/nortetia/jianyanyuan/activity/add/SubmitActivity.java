/*
 * Result screen shown after a submission. Both the toolbar back arrow and the add button simply
 * close it, returning to the previous screen. The back link instead opens HomeActivity through
 * goActivity, passing 2 as its extra argument. initData has nothing to load.
 */
package com.nortetia.jianyanyuan.activity.add;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.HomeActivity;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;

public class SubmitActivity extends BaseActivity {
    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.btn_submit_add)
    Button btnSubmitAdd;
    @BindView(R.id.tv_submit_back)
    TextView tvSubmitBack;

    @Override
    protected int setLayout() {
        return R.layout.activity_submit;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("提交结果");
        rlToolbarLeftClick.setOnClickListener(view -> finish());
        btnSubmitAdd.setOnClickListener(view -> finish());
        tvSubmitBack.setOnClickListener(view -> goActivity(HomeActivity.class, 2));
    }

    @Override
    protected void initData() {

    }
}
