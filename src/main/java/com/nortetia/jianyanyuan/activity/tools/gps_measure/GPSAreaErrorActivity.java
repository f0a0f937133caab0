/*
 * Estimates GPS drift while the device stays still. Between Start and Stop it receives GPS fixes
 * about once per second. For each fix after the first, it turns the change in the seconds part of
 * latitude and longitude into a value scaled by 30.9 and appends it to two text boxes. Start
 * checks that the GPS provider is on, clears the outputs and registers locationListener through
 * wc_currentLocation; Stop unregisters it and resets the accumulators and previous readings.
 * initButton keeps exactly one of the two buttons enabled, and round with killling turn each
 * difference into a four-decimal string without trailing zeros.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.util.ToastUtil;

import java.math.BigDecimal;

/**
 * @des GPS面积测绘数据误差计算
 */
public class GPSAreaErrorActivity extends BaseActivity {
    @BindView(R.id.rl_toolbar_back)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.tv_gps_area_error_status)
    TextView tvStatus;
    @BindView(R.id.tv_error_lng)
    EditText tvLng;
    @BindView(R.id.tv_gps_error_lat)
    EditText tvLat;
    @BindView(R.id.btn_gps_error_stop)
    Button btnStop;
    @BindView(R.id.btn_gps_error_start)
    Button btnStart;

    private LocationManager locationManager;

    /**
     * Accumulated comma-separated readings, for example "0.309m,-0.0309m,". jdwc is built from the
     * longitude seconds and shown in tvLng. wdwc is built from the latitude seconds and shown in
     * tvLat.
     */
    String jdwc = "";
    String wdwc = "";
    /**
     * Seconds part of the previous longitude reading (wc_jdold) and latitude reading (wc_wdold);
     * 1000 marks no previous reading, since a seconds value from Location.convert is below 60.
     */
    double wc_jdold = 1000;
    double wc_wdold = 1000;

    @Override
    protected int setLayout() {
        return R.layout.activity_gps_area_error;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("误差计算");
        rlToolbarLeftClick.setOnClickListener(view -> {
            finish();
        });

        initButton(true);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        btnStart.setOnClickListener(view -> {
            if (locationManager == null) {
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            }
            // Only the GPS provider is used, so Start does nothing beyond a toast while it is off.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                ToastUtil.showShort(this, "开始经纬度误差计算，请保持原地不动");
                tvStatus.setText("等待GPS数据，请稍后");
                tvLat.setText("");
                tvLng.setText("");
                initButton(false);
                wc_currentLocation();
            } else {
                ToastUtil.showShort(this, "请打开GPS");
            }

        });

        btnStop.setOnClickListener(view -> {
            // Resetting the old readings to 1000 makes the next Start treat its first fix as a new
            // baseline.
            locationManager.removeUpdates(locationListener);
            jdwc = "";
            wdwc = "";
            wc_jdold = 1000;
            wc_wdold = 1000;
            tvStatus.setText("计算误差结束");
            initButton(true);
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
            locationManager = null;
        }
    }

    /**
     * true enables Start and greys out Stop; false does the reverse, so exactly one button is
     * active.
     */
    private void initButton(boolean first) {
        if (first) {
            btnStart.setEnabled(true);
            btnStart.setBackgroundResource(R.drawable.bg_shape_base_button);
            btnStop.setEnabled(false);
            btnStop.setBackgroundResource(R.drawable.bg_shape_gray_button);
        } else {
            btnStop.setEnabled(true);
            btnStop.setBackgroundResource(R.drawable.bg_shape_base_button);
            btnStart.setEnabled(false);
            btnStart.setBackgroundResource(R.drawable.bg_shape_gray_button);
        }

    }

    /**
     * Starts updates and returns the last known GPS fix, or null; the Start handler ignores the
     * return value, and readings arrive through locationListener.
     */
    public Location wc_currentLocation() {
        Location location = null;
        try {
            if (locationManager == null) {
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            }
            // Asks for a fix every 1000 ms with a minimum distance of 0, so fixes keep arriving
            // while the device does not move.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * Initialized when the activity is constructed, so removeUpdates always receives the same
     * non-null listener that was registered.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateWithNewLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            switch (status) {
                case LocationProvider.AVAILABLE:
                    tvStatus.setText("GPS信号正常");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    tvStatus.setText("GPS信号异常：不在服务区");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    tvStatus.setText("GPS停止接收");
                    break;
                default:
                    tvStatus.setText("未知错误");
                    break;
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            tvStatus.setText("GPS开启，计算误差请稍后");
        }

        @Override
        public void onProviderDisabled(String provider) {
            tvStatus.setText("GPS禁用，计算误差暂停");
        }
    };

    private void updateWithNewLocation(Location location) {
        if (location != null) {
            tvStatus.setText("GPS信号正常");

            //当前定位的纬度
            double latitude = location.getLatitude();
            //当前定位的经度
            double longitude = location.getLongitude();
            // FORMAT_SECONDS gives "DDD:MM:SS.SSSSS". Splitting on ':' gives three parts, and the
            // third holds the seconds.
            String latitude2 = Location.convert(latitude, Location.FORMAT_SECONDS);
            String longitude2 = Location.convert(longitude, Location.FORMAT_SECONDS);

            String[] split1 = latitude2.split(":");
            // If the split does not give three parts, the previous reading is kept and nothing is
            // appended.
            if (split1.length == 3) {
                double asDouble = Double.parseDouble(split1[2]);
                // Both old values must be set. On the first fix latitude stores its baseline,
                // longitude skips its difference because wc_jdold is still 1000 and then stores
                // its own baseline; from the second fix on, both produce a value.
                if (wc_jdold != 1000 && wc_wdold != 1000) {
                    // Example: seconds 12.34567 then 12.35567 differ by 0.01, times 30.9 gives
                    // 0.309, rounded to 4 places and trimmed to "0.309", then appended as
                    // "0.309m,".
                    split1[2] = killling(round((asDouble - wc_wdold) * 30.9, 4, BigDecimal.ROUND_HALF_UP));
                    wdwc = wdwc + split1[2] + "m,";
                    tvStatus.setText("检测到GPS,开始计算误差");
                }
                wc_wdold = asDouble;
            }
            String[] split2 = longitude2.split(":");
            if (split2.length == 3) {
                double asDouble = Double.parseDouble(split2[2]);
                if (wc_jdold != 1000 && wc_wdold != 1000) {
                    // A second of longitude shrinks with cos(latitude): at 60° a change of 0.01
                    // seconds gives 0.01 * 30.9 * 0.5 = 0.1545, appended as "0.1545m,".
                    split2[2] = killling(round((asDouble - wc_jdold) * 30.9 * Math.cos(Math.toRadians(latitude)), 4, BigDecimal.ROUND_HALF_UP));
                    jdwc = jdwc + split2[2] + "m,";
                }
                wc_jdold = asDouble;
            }

            tvLng.setText(jdwc);
            // Moving the cursor to the end keeps the newest value visible.
            tvLng.setSelection(tvLng.getText().length());

            tvLat.setText(wdwc);
            tvLat.setSelection(tvLat.getText().length());

        } else {
            tvStatus.setText("GPS异常，无数据返回");
        }
    }

    @Override
    protected void initData() {

    }

    //按指定精度和舍入模式保留小数位
    public static double round(double value, int scale, int roundingMode) {
        if (Double.isNaN(value)) {
            return value;

        }
        BigDecimal bd = new BigDecimal(value);

        bd = bd.setScale(scale, roundingMode);

        return bd.doubleValue();
    }

    /**
     * Turns a double into plain decimal text without trailing zeros: 2.0 gives "2", 0.30900 gives
     * "0.309" and -0.0309 gives "-0.0309". NaN gives a fixed error text instead of a number.
     */
    public static String killling(double num) {

        if (Double.isNaN(num)) {
            return "NaN错误";
        }
        // The cast truncates toward zero and saturates at the int range, so num == num1 holds only
        // for whole values that fit in an int.
        int num1 = (int) num;
        if (Math.abs(num) > 0.000000001 && Math.abs(num) < 10000000000d) { //trim掉末尾的0
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(num));
            BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(num1));
            if (num == num1) {
                bigDecimal = bigDecimal1.stripTrailingZeros();
            } else {
                bigDecimal = bigDecimal.stripTrailingZeros();
            }
            return bigDecimal.toPlainString();
        } else { //超出范围时直接转为字符串
            // Magnitudes at or below 1e-9 or at or above 1e10 land here: 0.0 gives "0", and other
            // values use String.valueOf, which may produce E notation.
            return num == num1 ? String.valueOf(num1) : String.valueOf(num);
        }
    }
}
