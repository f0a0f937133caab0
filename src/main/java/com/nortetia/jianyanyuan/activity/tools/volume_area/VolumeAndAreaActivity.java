/*
 * Shows a three-column grid of volume or area shapes, lets the user switch between the two lists
 * with a radio group, and opens a calculator screen for the tapped shape. initData loads the
 * volume list into datas, and initView builds the adapter over that list. The radio listener later
 * swaps datas and the toolbar title, while type records which list is showing. start reads type to
 * pick the destination, so type and the adapter's list must always change together.
 */
package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.tools.entry.ConstantData;
import com.nortetia.jianyanyuan.bean.DeviceAndToolsRes;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.UIUtil;
import com.nortetia.jianyanyuan.view.GridDividerDecoration;

import java.util.List;

public class VolumeAndAreaActivity extends BaseActivity {
    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_volume_area_list)
    RecyclerView rvVolumeAreaList;
    @BindView(R.id.rb_type_volume)
    RadioButton rbVolume;
    @BindView(R.id.rb_type_area)
    RadioButton rbArea;
    @BindView(R.id.rg_type_volume_or_area)
    RadioGroup rgType;
    /**
     * Puts each item's title and image resource into item_volume_and_area; its backing list is
     * replaced on every radio switch.
     */
    BaseQuickAdapter<DeviceAndToolsRes, BaseViewHolder> adapter;

    int type = 0;//0 体积计算  1  面积计算
    /**
     * The list the adapter currently shows; it stays null until initData runs.
     */
    List<DeviceAndToolsRes> datas = null;

    @Override
    protected int setLayout() {
        return R.layout.activity_main_volume_area;
    }

    @Override
    protected void initData() {
        // initView hands this list to the adapter, so it has to be set before the adapter is
        // built.
        datas = ConstantData.getVolumeList();
    }

    @Override
    protected void initView() {

        tvToolbarTitle.setText("体积计算");
        rlToolbarLeftClick.setOnClickListener(view -> finish());
        // This runs before the change listener is attached, so it does not trigger a reload; it
        // matches type 0 and the volume list already loaded.
        rbVolume.setChecked(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvVolumeAreaList.setLayoutManager(gridLayoutManager);
        int color = getResources().getColor(R.color.app_base_divider);
        // Passes the app divider colour and two 1 dp sizes to the grid decoration.
        rvVolumeAreaList.addItemDecoration(new GridDividerDecoration(color,
                UIUtil.dp2px(1), UIUtil.dp2px(1)));
        adapter = new BaseQuickAdapter<DeviceAndToolsRes, BaseViewHolder>(R.layout.item_volume_and_area, datas) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceAndToolsRes item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setImageResource(R.id.iv_res, item.getImgRes());
            }
        };
        // The listener's adapter parameter is untyped, so the item is cast back to
        // DeviceAndToolsRes before routing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            start((DeviceAndToolsRes) adapter.getItem(position));
        });
        rvVolumeAreaList.setAdapter(adapter);
        // RadioGroup only reports a real change, so re-tapping the checked button does not reload.
        // Each branch sets type, then the title, then empties the old list and fetches the new one
        // before calling setNewData.
        rgType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_type_volume:
                    type = 0;
                    tvToolbarTitle.setText("体积计算");
                    // The list held so far is emptied, then datas is pointed at a freshly fetched
                    // list, which the adapter takes as its new data.
                    if (datas != null) {
                        datas.clear();
                    }
                    datas = ConstantData.getVolumeList();
                    adapter.setNewData(datas);
                    break;
                case R.id.rb_type_area:
                    type = 1;
                    tvToolbarTitle.setText("面积计算");
                    if (datas != null) {
                        datas.clear();
                    }
                    datas = ConstantData.getAreaList();
                    adapter.setNewData(datas);
                    break;
            }
        });
    }

    /**
     * Volume shapes always open VolumeComputeActivity with the item. Area shapes open
     * AreaComputeActivity with the item, except the one titled 弧扇形, which opens ArcShapeActivity
     * with no item. Any type other than 0 is treated as area.
     */
    private void start(DeviceAndToolsRes item) {
        if (type == 0) {
            goActivity(VolumeComputeActivity.class, item);
        } else {
            if (StringUtil.equals(item.getTitle(), "弧扇形")) {
                goActivity(ArcShapeActivity.class);
            } else {
                goActivity(AreaComputeActivity.class, item);
            }
        }
    }

}
