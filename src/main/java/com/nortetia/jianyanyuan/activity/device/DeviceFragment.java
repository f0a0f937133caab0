/*
 * Builds a screen of two four-column icon grids, one for devices and one for tools, each backed by
 * its own list of image-and-title entries. initView sets up the toolbar and connects each
 * RecyclerView to an adapter that wraps the matching list field, and initData fills those lists. A
 * tap on a grid cell is routed by its position, so the order in which initData adds entries
 * decides which activity a cell opens.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseFragment;
import com.nortetia.jianyanyuan.activity.tools.gps_measure.GPSMeasureActivity;
import com.nortetia.jianyanyuan.activity.tools.volume_area.VolumeAndAreaActivity;
import com.nortetia.jianyanyuan.activity.tools.watermark_camera.WatermarkCameraActivity;
import com.nortetia.jianyanyuan.bean.DeviceAndToolsRes;
import com.nortetia.jianyanyuan.util.UIUtil;
import com.nortetia.jianyanyuan.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DeviceFragment extends BaseFragment {

    @BindView(R.id.iv_toolbar_left_back)
    ImageView ivToolbarLeftBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_right_img1)
    ImageView ivToolbarRightImg1;
    @BindView(R.id.rl_toolbar_right_click1)
    RelativeLayout rlToolbarRightClick1;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.rv_tools)
    RecyclerView rvTools;
    /**
     * Each adapter keeps a reference to the list passed to its constructor, so deviceRes and
     * toolsres must be filled in place, not reassigned, or the grids would no longer see the
     * entries added later.
     */
    BaseQuickAdapter<DeviceAndToolsRes, BaseViewHolder> deviceAdapter;
    List<DeviceAndToolsRes> deviceRes = new ArrayList<>();
    List<DeviceAndToolsRes> toolsres = new ArrayList<>();
    BaseQuickAdapter<DeviceAndToolsRes, BaseViewHolder> toolsAdapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initView() {
        // The back arrow is hidden, leaving only the title and the right-side add icon in the
        // toolbar.
        ivToolbarLeftBack.setVisibility(View.GONE);
        tvToolbarTitle.setText("设备与工具");
        ivToolbarRightImg1.setImageResource(R.mipmap.ic_top_add);
        rlToolbarRightClick1.setOnClickListener(v -> {
        });

        // Four columns, so the four device entries added in initData fill exactly one row.
        GridLayoutManager deviceManager = new GridLayoutManager(mContext, 4);
        // The gap is 8 dp converted to pixels, twice the 4 dp used for the tools grid below.
        rvDevice.addItemDecoration(new SpacesItemDecoration(UIUtil.dp2px(8), true));
        rvDevice.setLayoutManager(deviceManager);
        // convert runs for each bound cell and copies the entry's image resource and title into
        // the item layout; the tools adapter uses the same layout and view ids, so a change to
        // that layout affects both grids.
        deviceAdapter = new BaseQuickAdapter<DeviceAndToolsRes, BaseViewHolder>(R.layout.item_device_and_tools, deviceRes) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceAndToolsRes item) {
                helper.setImageResource(R.id.iv_device_res, item.getImgRes());
                helper.setText(R.id.tv_device_title, item.getTitle());
            }
        };
        // position is the entry's index in deviceRes, so index 0, the first entry added in
        // initData, opens WatermarkCameraActivity, and indexes 1 to 3 open the LED, measuring and
        // vibrating screens; reordering the list changes which activity each cell opens.
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                goActivity(WatermarkCameraActivity.class);
            } else if (position == 1) {
                goActivity(LEDConnectActivity.class);
            } else if (position == 2) {
                goActivity(ELEMeasureActivity.class);
            } else if (position == 3) {
                goActivity(Vibrating02Activity.class);
            }
        });
        rvDevice.setAdapter(deviceAdapter);

        // With the 20 tool entries from initData and four columns, this grid lays out 20 / 4 = 5
        // rows.
        GridLayoutManager toolsManager = new GridLayoutManager(mContext, 4);
        rvTools.setLayoutManager(toolsManager);
        rvTools.addItemDecoration(new SpacesItemDecoration(UIUtil.dp2px(4), true));
        toolsAdapter = new BaseQuickAdapter<DeviceAndToolsRes, BaseViewHolder>(R.layout.item_device_and_tools, toolsres) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceAndToolsRes item) {
                helper.setImageResource(R.id.iv_device_res, item.getImgRes());
                helper.setText(R.id.tv_device_title, item.getTitle());
            }
        };
        // Routing here also goes by index into toolsres; moving or inserting entries ahead of the
        // first two in initData shifts which cells launch GPSMeasureActivity and
        // VolumeAndAreaActivity.
        toolsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                goActivity(GPSMeasureActivity.class);
            } else if (position == 1) {
                goActivity(VolumeAndAreaActivity.class);
            }
        });
        rvTools.setAdapter(toolsAdapter);

    }

    /**
     * Adds the fixed entries that both grids render; the order within each list must stay in step
     * with the position checks in the click listeners set up in initView.
     */
    @Override
    protected void initData() {
        //区分是设备与否，只是使用了不同的适配器显示而已
        deviceRes.add(new DeviceAndToolsRes(R.mipmap.ic_device_camera, "水印相机"));
        deviceRes.add(new DeviceAndToolsRes(R.mipmap.ic_device_led, "LED屏"));
        deviceRes.add(new DeviceAndToolsRes(R.mipmap.ic_device_ele, "钢筋测量尺"));
        deviceRes.add(new DeviceAndToolsRes(R.mipmap.ic_device_vibrating, "振动棒"));

        // This first entry pairs with position 0 in the tools click listener, and the next one
        // with position 1.
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_map_measure, "地图测量"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_safe_eng, "安全工程师"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_supper_safe, "超级安全员"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_supper_material, "超级材料员"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_quota_search, "定额查询"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_associate_constructor, "二级建造师"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_rebar, "钢筋笼计算"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_gps_area, "GPS面积"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_highway_measure, "公路测量计算"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_pro_tester, "工程实验员"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_supper_qc, "超级质检员"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_construction_site_ele, "工地电工"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_engineering_terms, "工程术语"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_engineer_english, "工程英语"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_supervisor_engineer, "监理工程师"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_unit_conversion, "单位换算"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_interphone, "工程对讲机"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_mechanical, "工程机械"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_construction_machinery, "建筑机电"));
        toolsres.add(new DeviceAndToolsRes(R.mipmap.ic_tool_coordinate_area, "坐标面积"));
    }
}
