/*
 * Hosts three measurement fragments in one container and switches between them from a picker
 * opened by tapping the title. types and fragments are parallel lists, and selected indexes both
 * of them. Every switch goes on the back stack, and a back-stack listener keeps selected and the
 * title matched to the fragment on screen. The more menu uses selected to call showData on the
 * fragment in view. Location permission is requested at start, and the page closes if it is
 * denied.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.baidu.mapapi.SDKInitializer;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nortetia.jianyanyuan.JianYanApplication;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图测量页面
 */
public class GPSMeasureActivity extends BaseActivity {
    @BindView(R.id.rl_left_click)
    RelativeLayout rlLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_toolbar_right_img)
    ImageView ivRightImg;
    @BindView(R.id.rl_toolbar_right_click)
    RelativeLayout rlRightClick;
    @BindView(R.id.fl_gps_content)
    FrameLayout flContent;

    /**
     * Picker labels; entry i is the title for fragments entry i.
     */
    List<String> types = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the fragment on screen, 0 at start.
     */
    int selected = 0;

    @Override
    protected int setLayout() {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(JianYanApplication.getApplication());
        return R.layout.activity_gps_measure;
    }

    @Override
    protected void initView() {
        tvTitle.setText("地图测量");

        // Needs fragments already filled, because get(0) on an empty list throws. Every later
        // replace is added to the back stack, so Back undoes fragment switches before the activity
        // closes; this first one is not, so Back on it closes the page.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_gps_content, fragments.get(0))
                .commit();
        // After a switch or a Back, selected and the title follow the fragment shown.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // findFragmentById returns the fragment now in the container, and its index in
            // fragments becomes selected. For example, after picking GPS面积 and pressing Back, the
            // map fragment returns and selected goes back to 0.
            selected = fragments.indexOf(getSupportFragmentManager().findFragmentById(R.id.fl_gps_content));
            tvTitle.setText(types.get(selected));
        });

       tvTitle.setOnClickListener(v -> {
           showPicker();
       });

       rlLeftClick.setOnClickListener(v -> finish());
       // The right toolbar button opens the more menu anchored to itself.
       rlRightClick.setOnClickListener(v -> showMenu(v));
    }

    @Override
    protected void initData() {
        // The insertion order fixes the indexes: 0 is the map, 1 is GPS area and 2 is coordinate
        // area, in both lists.
        types.add("地图测量");
        types.add("GPS面积");
        types.add("坐标面积");
        fragments.add(new GPSMapMeasureFragment());
        fragments.add(new GPSAreaFragment());
        fragments.add(new CoordinatesAreaFragment());

        // Asks for fine and coarse location. Denial shows a toast and closes the page, while a
        // grant needs no further action.
        PermissionsUtil.requestPermission(this,new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {

            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                ToastUtil.showShort(GPSMeasureActivity.this,"已拒绝获取GPS定位权限");
                finish();
            }
        },Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 显示测量方式选择
     */
    private void showPicker() {
        // options1 is the picked row in types. For example, picking the third row sets selected to
        // 2, titles the page 坐标面积 and shows CoordinatesAreaFragment on the back stack.
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            selected = options1;
            tvTitle.setText(types.get(selected));
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_gps_content, fragments.get(selected))
                    .addToBackStack(null)
                    .commit();
        }).setBgColor(getResources().getColor(R.color.color_base_white))
                .setTitleText("请选择")
                .setTitleColor(getResources().getColor(R.color.color_base_black))
                .setTitleSize(16)
                .setSubCalSize(16)
                .setContentTextSize(14)
                .setDividerColor(getResources().getColor(R.color.app_base_divider))
                .setTextColorCenter(getResources().getColor(R.color.app_base_color))
                .setTextColorOut(getResources().getColor(R.color.color_base_hint))
                .setLineSpacingMultiplier(2f)
                .build();
        // A single-level list, so option2 and options3 in the callback carry nothing used here.
        pvCustomOptions.setPicker(types);
        pvCustomOptions.show();
    }

    /**
     * 图标点击，更多操作
     */
    private void showMenu(View v) {
        PopupMenu menu = new PopupMenu(this,v);
        getMenuInflater().inflate(R.menu.gps_measure_more_menu,menu.getMenu());
        menu.setOnMenuItemClickListener(item -> {
            // Only menu_show_data triggers an action. Every item closes the menu and returns true
            // to mark the click handled.
            if(item.getItemId() == R.id.menu_show_data){
                // Each index holds a known fragment class, so the cast is chosen by selected; a
                // new fragment needs its own branch here.
                if (selected == 0){
                    ((GPSMapMeasureFragment) fragments.get(selected)).showData();
                }else if (selected == 1){
                    ((GPSAreaFragment) fragments.get(selected)).showData();
                }else if (selected == 2){
                    ((CoordinatesAreaFragment) fragments.get(selected)).showData();
                }
            }
            menu.dismiss();
            return true;
        });
        menu.show();
    }
}
