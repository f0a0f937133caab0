/*
 * Shows one ArcShape record passed in the launching intent. initData reads the parcelable extra,
 * and initView sets the title, wires the back area to close the screen and copies nine values from
 * the record into nine SuperTextView rows. The rows are filled only when a non-null record has
 * been stored before initView runs.
 */
package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.tools.entry.ArcShape;

public class AreaDetailActivity extends BaseActivity {


    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.stv_area_detail_h)
    SuperTextView stvH;
    @BindView(R.id.stv_area_detail_d)
    SuperTextView stvD;
    @BindView(R.id.stv_area_detail_cl)
    SuperTextView stvCl;
    @BindView(R.id.stv_area_detail_al)
    SuperTextView stvAl;
    @BindView(R.id.stv_area_detail_c)
    SuperTextView stvC;
    @BindView(R.id.stv_area_detail_as)
    SuperTextView stvAs;
    @BindView(R.id.stv_area_detail_s)
    SuperTextView stvS;
    @BindView(R.id.stv_area_detail_r)
    SuperTextView stvR;
    @BindView(R.id.stv_area_detail_a)
    SuperTextView stvA;

    /**
     * Stays null when the intent has no obj_value extra; every row then keeps the text it has in
     * the layout.
     */
    ArcShape arcShape;

    @Override
    protected int setLayout() {
        return R.layout.activity_area_detail;
    }

    @Override
    protected void initData() {
        if(getIntent()!=null){
            // A missing obj_value key gives null here, which initView treats as no record.
            arcShape = getIntent().getParcelableExtra("obj_value");
        }
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("详情");
        rlToolbarLeftClick.setOnClickListener(view -> finish());

        // Each getter's string becomes the right-hand text of one row. The rows do not depend on
        // each other, so their order here does not matter.
        if(arcShape!=null){
            stvR.setRightString(arcShape.getR());
            stvA.setRightString(arcShape.getA());
            stvH.setRightString(arcShape.getH());
            stvD.setRightString(arcShape.getD());
            stvCl.setRightString(arcShape.getCl());
            stvAl.setRightString(arcShape.getAl());
            stvAs.setRightString(arcShape.getAs());
            stvS.setRightString(arcShape.getS());
            stvC.setRightString(arcShape.getC());
        }

    }
}
