/*
 * Lets the user pick a time range on a seek bar limited to 5 to 30, shown at first as 15 to 25,
 * and hands the chosen ends back to the calling screen as "left" and "right" float extras when the
 * back button is tapped. A result is set only once the range listener has reported a change.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

/**
 * 测振界面-设置
 */
public class VibratingSettingActivity extends BaseActivity {

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rsb_time)
    RangeSeekBar rsbTime;  // 时间范围

    /**
     * Both stay 0 until the range listener fires; the listener is attached after setProgress, so
     * the initial 15 to 25 shown on the bar is never copied here.
     */
    float lValue = 0, rValue = 0;

    @Override
    protected void initView() {
        tvToolbarTitle.setText("设置");
        rlToolbarLeftClick.setOnClickListener(view -> {
            // If the user never moves the bar both values are still 0, so the screen finishes
            // without setResult and the caller gets Android's default cancelled result.
            if (lValue > 0 && rValue > 0) {
                Intent subIntent = new Intent();
                subIntent.putExtra("left", lValue);
                subIntent.putExtra("right", rValue);
                setResult(RESULT_OK, subIntent);
            }
            finish();
        });

        //设置范围
        rsbTime.setRange(5f, 30f);
        //设置当前范围
        rsbTime.setProgress(15f, 25f);

        rsbTime.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Every change, whether from the user or not, overwrites both ends, so the last
                // reported range is the one returned.
                lValue = leftValue;
                rValue = rightValue;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_vibrating_setting;
    }
}
