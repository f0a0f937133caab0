package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;

public class VolumeComputeActivity extends BaseActivity {

    /**
     * Each bound id must exist in the layout returned by setLayout, otherwise ButterKnife binding
     * fails.
     */
    @BindView(R.id.edt_volume_compute_value1)
    EditText edtValue1;
    @BindView(R.id.edt_volume_compute_value2)
    EditText edtValue2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.edt_volume_compute_value3)
    EditText edtValue3;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.edt_volume_compute_value4)
    EditText edtValue4;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.edt_volume_compute_value5)
    EditText edtValue5;
    @BindView(R.id.rl6)
    RelativeLayout rl6;
    @BindView(R.id.edt_volume_compute_value6)
    EditText edtValue6;

    /**
     * Resets the inputs: fields 1 and 2 always, fields 3 to 6 only while their row is visible, so
     * text in a hidden row is kept.
     */
    private void clearEdt() {
        edtValue1.setText("");
        edtValue2.setText("");
        if (rl3.getVisibility() == View.VISIBLE) {
            edtValue3.setText("");
        }
        if (rl4.getVisibility() == View.VISIBLE) {
            edtValue4.setText("");
        }
        if (rl5.getVisibility() == View.VISIBLE) {
            edtValue5.setText("");
        }
        if (rl6.getVisibility() == View.VISIBLE) {
            edtValue6.setText("");
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_volume_or_area_comput;
    }
}
