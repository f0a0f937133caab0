/*
 * Hosts four tab fragments in one content frame, switches them from a bottom radio group, and adds
 * an "add" button. The int_value extra sets a mode: 0 opens the work tab, any other value opens
 * the device tab, and 1 also locks the screen. In mode 1, choosing another tab or the add button
 * sends the user to login and closes this screen. The fragments are built once in initView and
 * reused on every switch, keyed by radio button id. onNewIntent reads the mode again and shows the
 * work tab once more when it is 2.
 */
package com.nortetia.jianyanyuan.activity;

import android.content.Intent;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.add.AddAcceptanceActivity;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.data.DataFragment;
import com.nortetia.jianyanyuan.activity.device.DeviceFragment;
import com.nortetia.jianyanyuan.activity.login.LoginActivity;
import com.nortetia.jianyanyuan.activity.mine.MineFragment;
import com.nortetia.jianyanyuan.activity.work.WorkFragment;
import com.nortetia.jianyanyuan.util.ToastUtil;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.fl_home_content)
    FrameLayout flHomeContent;
    @BindView(R.id.rb_home_bottom_work)
    RadioButton rbHomeBottomWork;
    @BindView(R.id.rb_home_bottom_data)
    RadioButton rbHomeBottomData;
    @BindView(R.id.rb_home_bottom_device)
    RadioButton rbHomeBottomDevice;
    @BindView(R.id.rb_home_bottom_mine)
    RadioButton rbHomeBottomMine;
    @BindView(R.id.rg_home_bottom)
    RadioGroup rgHomeBottom;
    @BindView(R.id.iv_home_bottom_add)
    ImageView ivHomeBottomAdd;
    private FragmentManager fragmentManager;
    /**
     * Maps each of the four radio button ids to its fragment, so the checked id from the group
     * listener picks the fragment directly; the same instances are reused on every switch.
     */
    SparseArray<Fragment> fragments;
    /**
     * Mode read from the int_value extra: 1 limits the screen to the device tab, 0 opens on the
     * work tab, and 2 makes onNewIntent return to the work tab.
     */
    private int type;


    @Override
    protected void initView() {
        fragments = new SparseArray<>();
        fragments.append(R.id.rb_home_bottom_work, new WorkFragment());
        fragments.append(R.id.rb_home_bottom_data, new DataFragment());
        fragments.append(R.id.rb_home_bottom_device, new DeviceFragment());
        fragments.append(R.id.rb_home_bottom_mine, new MineFragment());

        type = getIntent().getIntExtra("int_value", 0);
        setAddSelected(true);
        fragmentManager = getSupportFragmentManager();
       // The button is checked before the group listener is registered below, so checking it here
       // does not start a second fragment transaction.
       if(type==0){
           rbHomeBottomWork.setChecked(true);
           // Only the work tab goes on the back stack, which keeps it and its pages alive while
           // another tab shows. Other tabs commit without it. Back never pops it (see below).
           fragmentManager.beginTransaction().replace(R.id.fl_home_content, fragments.get(R.id.rb_home_bottom_work)).addToBackStack(null).commit();
       }else {
           rbHomeBottomDevice.setChecked(true);
           fragmentManager.beginTransaction().replace(R.id.fl_home_content, fragments.get(R.id.rb_home_bottom_device)).commitAllowingStateLoss();

       }

        // In mode 1 the add button never opens the acceptance form: it keeps the device tab
        // checked, shows a login prompt, opens the login screen and closes this one.
        ivHomeBottomAdd.setOnClickListener(view -> {
            if (type == 1) {
                rbHomeBottomDevice.setChecked(true);
                ToastUtil.showShort(this, "请先登录在操作");
                goActivity(LoginActivity.class);
                finish();
            } else
                goActivity(AddAcceptanceActivity.class);
        });

        rgHomeBottom.setOnCheckedChangeListener(checkedChangeListener);

        // Added after the fragment manager's own callback, so it runs first: back closes the
        // screen instead of popping a work tab entry and leaving the content empty.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The default here is 2, not the 0 used in initView, so a missing extra counts as the
        // work-tab mode.
        type = getIntent().getIntExtra("int_value", 2);
        if(type==2){
            rbHomeBottomWork.setChecked(true);
            fragmentManager.beginTransaction().replace(R.id.fl_home_content, fragments.get(R.id.rb_home_bottom_work)).addToBackStack(null).commit();
        }
    }

    /**
     * In mode 1 every change is forced back to the device tab. Example: tapping the data tab calls
     * this with the data id. setChecked on the device button re-enters with the device id, which
     * passes the check and does nothing. The outer call then prompts for login and finishes.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = (group, checkedId) -> {
        if (type == 1) {
            rbHomeBottomDevice.setChecked(true);
            if (checkedId != R.id.rb_home_bottom_device) {
                ToastUtil.showShort(this, "请先登录在操作");
                goActivity(LoginActivity.class);
                finish();
            }
        } else if (checkedId == R.id.rb_home_bottom_work) {
            fragmentManager.beginTransaction().replace(R.id.fl_home_content, fragments.get(checkedId)).addToBackStack(null).commit();
        } else {
            // commitAllowingStateLoss lets the switch go through even after the activity's state
            // has been saved, at the cost of this change being lost if that state is restored.
            fragmentManager.beginTransaction().replace(R.id.fl_home_content, fragments.get(checkedId)).commitAllowingStateLoss();
        }
    };

    /**
     * Only ever called with true in this class, so the add icon always shows its pressed image.
     */
    private void setAddSelected(boolean selected) {
        if (selected)
            ivHomeBottomAdd.setImageResource(R.mipmap.home_bottom_add_press);
        else
            ivHomeBottomAdd.setImageResource(R.mipmap.home_bottom_add_unpress);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_home;
    }

}
