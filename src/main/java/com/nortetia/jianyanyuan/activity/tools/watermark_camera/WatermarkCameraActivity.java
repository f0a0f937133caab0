/*
 * Hosts the watermark camera fragment, handing it the "tip" text and the "from" value from its
 * launching intent.
 */
package com.nortetia.jianyanyuan.activity.tools.watermark_camera;

import android.content.Intent;
import android.os.Bundle;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;

public class WatermarkCameraActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_watermark_camera;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tips = "";
        int from = 0;
        Intent intent = getIntent();
        // getStringExtra yields null when "tip" is absent, so tips can be null even past this
        // check; "from" defaults to 0.
        if (intent != null){
            tips = getIntent().getStringExtra("tip");
            from = getIntent().getIntExtra("from",0);
        }
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // only added on first creation.
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_camera, WatermarkCameraFragment.newInstance(tips,from))
                    .commit();
        }
    }
}
