/*
 * Shows a measuring screen with a four-column grid of text cells. initView sets up the
 * RecyclerView with an adapter that draws each string of datas into item_measure_txt, and initData
 * appends ten sample labels to that same list.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.util.UIUtil;
import com.nortetia.jianyanyuan.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PictureMeasureActivity extends BaseActivity {

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.btn_picture_measure_analyze)
    Button btnAnalyze;
    @BindView(R.id.rv_picture_measure_data)
    RecyclerView rvData;
    @BindView(R.id.btn_picture_measure_save)
    Button btnSave;

    /**
     * Backs the adapter; initData appends to it after the adapter has been created over it.
     */
    List<String> datas = new ArrayList<>();
    BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Override
    protected void initView() {
        tvToolbarTitle.setText("图像钢筋测量尺");
        rlToolbarLeftClick.setOnClickListener(v -> finish());
        rvData.setNestedScrollingEnabled(false);
        // Four columns, so the ten sample items fill rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvData.setLayoutManager(gridLayoutManager);
        // Adds 12 dp of spacing, converted to pixels, through SpacesItemDecoration.
        rvData.addItemDecoration(new SpacesItemDecoration(UIUtil.dp2px(12), true));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_meause_data, datas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_measure_txt, item);

            }
        };
        rvData.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Adds ten labels with the suffixes 0 through 9.
        for (int i = 0; i < 10; i++) {
            datas.add("样本数据" + i);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_picture_measure;
    }
}
