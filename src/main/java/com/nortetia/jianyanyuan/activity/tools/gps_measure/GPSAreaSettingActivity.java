/*
 * Lets the user edit a GPSAreaSetting and hands it back to the screen that opened this one.
 * initData reads the incoming setting from the intent. initView copies it into the private flags
 * and checkboxes, and only then attaches the listeners. onCheckedChanged keeps the flags in step
 * with the boxes, keeps DMS and decimal display mutually exclusive, and treats the five time boxes
 * as a single choice. Tapping the toolbar's left area writes the flags into a setting and finishes
 * with RESULT_OK.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.tools.entry.GPSAreaSetting;

public class GPSAreaSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * The setting received from the caller under "default_setting". It is null when the caller
     * passed none; in that case a new one is created on exit.
     */
    GPSAreaSetting setting = null;

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ck_setting_show_DMS)
    CheckBox ckDMS;
    @BindView(R.id.ck_setting_show_decimals)
    CheckBox ckDecimals;
    @BindView(R.id.ck_setting_time_one)
    CheckBox ckOne;
    @BindView(R.id.ck_setting_time_two)
    CheckBox ckTwo;
    @BindView(R.id.ck_setting_time_three)
    CheckBox ckThree;
    @BindView(R.id.ck_setting_time_four)
    CheckBox ckFour;
    @BindView(R.id.ck_setting_time_five)
    CheckBox ckFive;
    @BindView(R.id.ck_setting_show_map)
    CheckBox ckMap;
    @BindView(R.id.stv_gps_setting_error)
    SuperTextView stvError;

    /**
     * These flags, not the checkboxes, are what gets written back on exit. Their starting values
     * (DMS shown, the fourth time option, map shown) are returned when no setting was passed and
     * the user changes nothing.
     */
    private boolean isDMS = true;
    private boolean isOne;
    private boolean isTwo;
    private boolean isThree;
    private boolean isFour = true;
    private boolean isFive;
    private boolean isShowMap = true;

    @Override
    protected void initData() {
        // getParcelableExtra returns null when the extra is absent, and both initView and the exit
        // handler check for that.
        setting = getIntent().getParcelableExtra("default_setting");
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("设置");
        // Tapping the error row opens GPSAreaErrorActivity; nothing from that screen is read back
        // here.
        stvError.setOnSuperTextViewClickListener(view -> goActivity(GPSAreaErrorActivity.class));

        // Flags and boxes are both loaded from the setting, and ckDecimals is always set to the
        // inverse of ckDMS. Only the first true time flag, checked in order one to five, is
        // applied. If none is true, the time boxes keep their layout state and the flags keep
        // their defaults.
        if (setting != null) {
            isDMS = setting.isShowDMS();
            isShowMap = setting.isShowMap();
            ckMap.setChecked(setting.isShowMap());
            ckDMS.setChecked(setting.isShowDMS());
            ckDecimals.setChecked(!setting.isShowDMS());
            if (setting.isTimeOne()) {
                isOne = true; isTwo = false; isThree = false; isFour = false; isFive = false;
                ckOne.setChecked(true); ckTwo.setChecked(false); ckThree.setChecked(false); ckFour.setChecked(false); ckFive.setChecked(false);
            } else if (setting.isTimeTwo()) {
                isOne = false; isTwo = true; isThree = false; isFour = false; isFive = false;
                ckOne.setChecked(false); ckTwo.setChecked(true); ckThree.setChecked(false); ckFour.setChecked(false); ckFive.setChecked(false);
            } else if (setting.isTimeThree()) {
                isOne = false; isTwo = false; isThree = true; isFour = false; isFive = false;
                ckOne.setChecked(false); ckTwo.setChecked(false); ckThree.setChecked(true); ckFour.setChecked(false); ckFive.setChecked(false);
            } else if (setting.isTimeFour()) {
                isOne = false; isTwo = false; isThree = false; isFour = true; isFive = false;
                ckOne.setChecked(false); ckTwo.setChecked(false); ckThree.setChecked(false); ckFour.setChecked(true); ckFive.setChecked(false);
            } else if (setting.isTimeFive()) {
                isOne = false; isTwo = false; isThree = false; isFour = false; isFive = true;
                ckOne.setChecked(false); ckTwo.setChecked(false); ckThree.setChecked(false); ckFour.setChecked(false); ckFive.setChecked(true);
            }
        }

        // Listeners are attached only after the initial setChecked calls. Because of that, loading
        // the setting does not run onCheckedChanged or cascade through the other boxes.
        ckDMS.setOnCheckedChangeListener(this);
        ckDecimals.setOnCheckedChangeListener(this);
        ckOne.setOnCheckedChangeListener(this);
        ckTwo.setOnCheckedChangeListener(this);
        ckThree.setOnCheckedChangeListener(this);
        ckFour.setOnCheckedChangeListener(this);
        ckFive.setOnCheckedChangeListener(this);
        ckMap.setOnCheckedChangeListener(this);

        rlToolbarLeftClick.setOnClickListener(view -> {
            // The received object is updated in place when there is one; otherwise a fresh one is
            // built from the flags.
            if (setting == null) setting = new GPSAreaSetting();
            setting.setShowDMS(isDMS); setting.setTimeOne(isOne); setting.setTimeTwo(isTwo);
            setting.setTimeThree(isThree); setting.setTimeFour(isFour); setting.setTimeFive(isFive);
            setting.setShowMap(isShowMap);
            // The caller reads the result from the intent under the "setting" key.
            Intent intent = new Intent(); intent.putExtra("setting", setting); setResult(RESULT_OK, intent); finish();
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        switch (checkBox.getId()) {
            case R.id.ck_setting_show_DMS:
                // Example: checking ckDMS sets isDMS to true and unchecks ckDecimals. That
                // re-enters at the decimals case with false, which sets isDMS to true again and
                // calls ckDMS.setChecked(true). ckDMS is already checked, so that call does
                // nothing.
                isDMS = isChecked; ckDecimals.setChecked(!isChecked); break;
            case R.id.ck_setting_show_map:
                isShowMap = isChecked; break;
            case R.id.ck_setting_show_decimals:
                isDMS = !isChecked; ckDMS.setChecked(!isChecked); break;
            case R.id.ck_setting_time_one:
                // Example: with ckFour checked, checking ckThree sets only isThree and unchecks
                // ckFour. The re-entry for ckFour sees ckThree checked and leaves it alone.
                // Unchecking ckOne when it is the only one checked re-checks it, which re-enters
                // with true and sets isOne again.
                if (isChecked) {
                    isOne = true; isTwo = false; isThree = false; isFour = false; isFive = false;
                    ckTwo.setChecked(false); ckThree.setChecked(false); ckFour.setChecked(false); ckFive.setChecked(false);
                } else if (!ckTwo.isChecked() && !ckThree.isChecked() && !ckFour.isChecked() && !ckFive.isChecked()) {
                    ckOne.setChecked(true);
                }
                break;
            case R.id.ck_setting_time_two:
                if (isChecked) {
                    isOne = false; isTwo = true; isThree = false; isFour = false; isFive = false;
                    ckOne.setChecked(false); ckThree.setChecked(false); ckFour.setChecked(false); ckFive.setChecked(false);
                } else if (!ckOne.isChecked() && !ckThree.isChecked() && !ckFour.isChecked() && !ckFive.isChecked()) {
                    ckTwo.setChecked(true);
                }
                break;
            case R.id.ck_setting_time_three:
                if (isChecked) {
                    isOne = false; isTwo = false; isThree = true; isFour = false; isFive = false;
                    ckOne.setChecked(false); ckTwo.setChecked(false); ckFour.setChecked(false); ckFive.setChecked(false);
                } else if (!ckOne.isChecked() && !ckTwo.isChecked() && !ckFour.isChecked() && !ckFive.isChecked()) {
                    ckThree.setChecked(true);
                }
                break;
            case R.id.ck_setting_time_four:
                if (isChecked) {
                    isOne = false; isTwo = false; isThree = false; isFour = true; isFive = false;
                    ckOne.setChecked(false); ckTwo.setChecked(false); ckThree.setChecked(false); ckFive.setChecked(false);
                } else if (!ckOne.isChecked() && !ckThree.isChecked() && !ckTwo.isChecked() && !ckFive.isChecked()) {
                    ckFour.setChecked(true);
                }
                break;
            case R.id.ck_setting_time_five:
                if (isChecked) {
                    isOne = false; isTwo = false; isThree = false; isFour = false; isFive = true;
                    ckOne.setChecked(false); ckTwo.setChecked(false); ckThree.setChecked(false); ckFour.setChecked(false);
                } else if (!ckOne.isChecked() && !ckThree.isChecked() && !ckFour.isChecked() && !ckTwo.isChecked()) {
                    ckFive.setChecked(true);
                }
                break;
        }
    }

    @Override
    protected int setLayout() {
        // This layout resource is returned to BaseActivity through the override.
        return R.layout.activity_gps_area_setting;
    }
}
