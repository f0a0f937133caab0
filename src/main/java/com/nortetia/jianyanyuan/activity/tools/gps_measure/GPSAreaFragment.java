/*
 * Records a walked boundary from GPS locations and works out its perimeter and area, drawing the
 * track on a map and on a half-screen sketch bitmap. The start button runs startMeasure and
 * stopMeasure. While recording, updateLocation waits for steady readings, then appends a point
 * when alarmTick zeroes countTime, or when specialPoint is set by the mark button or by a turn of
 * more than 30°. Each point is one index across the four GpsmjBean lists lat_lon, currentPointXY,
 * special and baidu_lat_lon, and every append here grows all four together. After a stop, the
 * revise arrows, huaxian and optimizing recompute the figures from the points flagged 1. A 500 ms
 * clock loop and a map grid loop run until onDestroy clears threadsRunning.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseFragment;
import com.nortetia.jianyanyuan.activity.tools.entry.Angle;
import com.nortetia.jianyanyuan.activity.tools.entry.GPSAreaSetting;
import com.nortetia.jianyanyuan.activity.tools.entry.GpsmjBean;
import com.nortetia.jianyanyuan.activity.tools.entry.Point;
import com.nortetia.jianyanyuan.db.GpsmjDB;
import com.nortetia.jianyanyuan.db.SqliteUtil;
import com.nortetia.jianyanyuan.util.DateUtils;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * gps面积测量
 */
public class GPSAreaFragment extends BaseFragment implements IShowDataFromFragment {

    /**
     * ButterKnife fills these fields from the ids in the fragment layout, so any code that touches
     * them has to run after the layout is bound.
     */
    @BindView(R.id.iv_gps_area_start)
    ImageView ivStart;

    @BindView(R.id.iv_gps_area_local)
    ImageView ivLocal;

    @BindView(R.id.iv_gps_area_magnify)
    ImageView ivMagnify;

    @BindView(R.id.iv_gps_area_shrink)
    ImageView ivShrink;

    @BindView(R.id.iv_no_map)
    ImageView ivNoMap;

    @BindView(R.id.iv_map_up)
    ImageView ivMapUp;

    @BindView(R.id.iv_map_right)
    ImageView ivMapRight;

    @BindView(R.id.iv_map_down)
    ImageView ivMapDown;

    @BindView(R.id.iv_map_left)
    ImageView ivMapLeft;

    @BindView(R.id.baidu_map)
    TextureMapView baiduMapView;

    @BindView(R.id.ly_map)
    RelativeLayout lyMap;

    @BindView(R.id.ly_no_map)
    RelativeLayout lyNoMap;

    @BindView(R.id.ly_gps_area_scale)
    LinearLayout lyScale;

    @BindView(R.id.tv_gps_area_number)
    TextView tvNumber;

    @BindView(R.id.tv_gps_area_time)
    TextView tvTime;

    @BindView(R.id.tv_gps_area_mark)
    TextView tvMark;

    @BindView(R.id.tv_gps_area_start)
    TextView tvStart;

    @BindView(R.id.tv_gps_area_revise)
    TextView tvRevise;

    @BindView(R.id.tv_gps_area_count)
    TextView tvCount;

    @BindView(R.id.tv_gps_area_perimeter)
    TextView tvPerimeter;

    @BindView(R.id.tv_gps_area)
    TextView tvArea;

    @BindView(R.id.tv_gps_area_measure_status)
    TextView tvMeasureStatus;

    @BindView(R.id.tv_gps_area_gps_status)
    TextView tvGpsStatus;

    @BindView(R.id.tv_gps_area_lat)
    TextView tvLat;

    @BindView(R.id.tv_gps_area_lon)
    TextView tvLon;

    /**
     * The text typed here is copied into the record's title by startMeasure, before it opens a new
     * record, and by onPause.
     */
    @BindView(R.id.edt_gps_area_title)
    EditText edtTitle;

    @BindView(R.id.tv_gps_area_optimizing)
    TextView tvOptimizing;

    @BindView(R.id.tv_gps_area_setting)
    TextView tvSetting;

    /**
     * Row id in the gpsmjls table whose GpsmjBean every handler reads and changes through
     * GpsmjBean.get(xm_id, mContext). initData sets it to the newest row, and startMeasure moves
     * it to a freshly inserted row when the current record already holds points.
     */
    int xm_id;
    boolean sjbj = false;//计时标记
    /**
     * Used during revise mode so that only the first point found near a map tap starts out
     * selected.
     */
    boolean markerSelected = false;
    // 定位相关
    private LocationClient mLocClient;
    /**
     * Listener for the map SDK's location client. It feeds the on-map position overlay and the
     * mCurrent* fields.
     */
    private MyLocationListenner myListenerbaidu = new MyLocationListenner();
    // 定位相关
    private LocationMode mCurrentMode;
    /**
     * Passed to each MyLocationConfiguration. It is never assigned here, so it stays null.
     */
    BitmapDescriptor mCurrentMarker;
    private BaiduMap baiduMap;
    /**
     * Latest accuracy radius, latitude and longitude reported by the map SDK's location client, in
     * the coordinate type set in initBaiduMap. Every point copies the two coordinates into
     * baidu_lat_lon so that overlays line up with the map. Distances use the raw Android GPS
     * values kept in lat_lon instead.
     */
    float mCurrentAccracy;
    double mCurrentLantitude;
    double mCurrentLongitude;
    /**
     * Makes the first location from the map client centre the map. Later locations only move the
     * position overlay.
     */
    boolean isFirstLoc = true;
    MyOrientationListener myOrientationListener;

    /**
     * 方向传感器X方向的值
     **/
    int mXDirection = 100;

    /**
     * Map coordinates of the latest location that passed the 1.5 m check in updateLocation.
     * Despite the X and Y names they hold latitude and longitude, and stopMeasure draws the end
     * dot here.
     */
    double baidulastPointX = 0, baidulastPointY = 0;
    /**
     * Offscreen sketch shown in ivNoMap. Its canvas draws onto this bitmap, and paint is left red
     * at width 4 between uses so that track lines come out red.
     */
    Bitmap bitmap;
    android.graphics.Canvas canvas;
    Paint paint;
    /**
     * Display width and height in pixels. The sketch is dw wide and dh/2 tall, with its centre at
     * (dw/2, dh/4).
     */
    float dw = 0, dh = 0;
    /**
     * Steady readings still needed before the first point is taken. clear resets it to 2.
     */
    int stableFixesLeft = 2;
    /**
     * distance and area are the running perimeter in metres and the signed area in square metres.
     * lastlat and lastlng hold the last accepted raw GPS location, and 0 for both means none has
     * arrived since clear.
     */
    private double area = 0, distance = 0, lastlat = 0, lastlng = 0;
    /**
     * Sketch pixel position of the last accepted location, used as the origin for placing the next
     * one.
     */
    float lastPointX = 0, lastPointY = 0;
    /**
     * state is 0 while waiting for steady readings and 1 once recording. isstart is 1 between
     * startMeasure and stopMeasure. specialPoint set to 1 makes the next accepted location a
     * flagged point. ratio is sketch pixels per degree and is halved when the track leaves the
     * bitmap. ds is 0 until the first compass reading.
     */
    int state = 0, isstart = 0, specialPoint = 0, ratio = 4000000, ds = 0;
    /**
     * lastdegree is the heading from the previous sensor reading in the 0–360 range. delta is the
     * turn summed since the last flagged point, and at ±30° it sets specialPoint.
     */
    float lastdegree = 0, delta = 0;
    /**
     * Map-coordinate twin of lastlat and lastlng, moved in step with them so that the final point
     * in stopMeasure gets matching map coordinates.
     */
    private double mCurrentlastlat = 0, mCurrentlastlng = 0;
    // 记录点的时间间隔（毫秒）及倒计时
    static int deltaTime = 1000, countTime = deltaTime;
    private SensorManager sm;
    private Sensor aSensor, mSensor;
    private LocationManager locMan;
    /**
     * Count of points found near the tapped spot in revise mode. While it is 0 the arrow buttons
     * refuse to move anything.
     */
    int cont;
    /**
     * Map centre around which the grid was last drawn. The grid loop compares the live centre
     * against it.
     */
    LatLng gridlatLng;
    /**
     * True while revise mode is on. Map taps then select nearby points instead of doing nothing,
     * and clear or optimizing turns it off.
     */
    private boolean jiaozhen;
    /**
     * Exactly one of the five interval flags is set after a settings result. isFour starts true to
     * match the 4000 ms that initView puts into deltaTime.
     */
    private boolean isOne;
    private boolean isTwo;
    private boolean isThree;
    private boolean isDMS = true;
    private boolean isFour = true;
    private boolean isFive;
    /**
     * Chooses between the map layer and the sketch layer. onResume and onActivityResult both read
     * it.
     */
    private boolean isShowMap = true;
    /**
     * Zoom limits read once in initZoom. controlZoomShow uses them to disable the zoom buttons at
     * either end.
     */
    private float maxZoomLevel;
    private float minZoomLevel;

    /**
     * Handler built without a Looper argument, so it runs on the Looper of the thread that creates
     * the fragment. It takes the clock messages of what 0 sent by the timer thread, and alarmTick
     * is posted on it as well.
     */
    Handler xuan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                tvCount.setText(GpsmjBean.get(xm_id, mContext).lat_lon.size() + "");

                // Each message adds 500 ms because the timer thread sends one per 500 ms sleep, so
                // elapsed time is a count of ticks rather than a clock reading. Example: stime 3
                // 723 500 gives h = 1 and m = 2, the remainder 3 500 gives sec = 3, and the text
                // reads 1时2分3秒.
                stime = stime + 500;
                long hh = 3600 * 1000;//一小时
                long mm = 60 * 1000;//一分钟
                int h = (int) (stime / hh);
                int m = (int) ((stime - h * hh) / (mm));
                int sec = (int) ((stime - h * hh - m * mm) / 1000);
                String time = h + "时" + m + "分" + sec + "秒";
                tvTime.setText(time);
            }
        }
    };
    /**
     * Elapsed recording time in milliseconds. startMeasure resets it to 0.
     */
    long stime;
    /**
     * One slot per recorded point in revise mode, sized to lat_lon. Only points near the last map
     * tap get a marker.
     */
    private Marker[] mMarker;
    /**
     * Point indexes of the markers placed by the last map tap. Only the first cont entries are
     * filled.
     */
    int[] mMarkerno;
    /**
     * Index, in the point lists, of the point the arrow buttons move.
     */
    int marcont = 0;
    /**
     * bd is the red icon for unselected candidates. ls is the green icon for the selected one.
     */
    BitmapDescriptor bd;
    BitmapDescriptor ls;

    @Override
    protected int setLayout() {
        return R.layout.fragment_gps_area;
    }

    @Override
    protected void initData() {
        //先查询有无数据，若无添加一个空数据
        Cursor cs = SqliteUtil.query(GpsmjDB.getDB(mContext).sDB, "gpsmjls", null, null, null, null, null, "date desc");
        // The newest row is queried by date. If the table is empty, a row holding an empty
        // GpsmjBean serialised as JSON is inserted and the table is queried again by id, so xm_id
        // names a real row.
        if (cs.getCount() == 0) {
            cs.close();
            ContentValues cv = new ContentValues();
            cv.put("date", DateUtils.getTime());
            cv.put("firstdate", DateUtils.getTime());
            GpsmjBean gpsmj = new GpsmjBean();
            String beansJson = new Gson().toJson(gpsmj);
            cv.put("beans", beansJson);
            SqliteUtil.insert(GpsmjDB.getDB(mContext).sDB, "gpsmjls", cv);
            cs = SqliteUtil.query(GpsmjDB.getDB(mContext).sDB, "gpsmjls", null, null, null, null, null, "id desc");
        }
        // Only the first row is read. An empty cursor leaves xm_id at its default of 0.
        while (cs.moveToNext()) {
            xm_id = cs.getInt(cs.getColumnIndex("id"));
            break;
        }
        cs.close();
    }

    @Override
    protected void initView() {
        // The map layer with its scale and the sketch layer are exclusive. The same switch appears
        // in onActivityResult.
        if (isShowMap) {
            lyMap.setVisibility(View.VISIBLE);
            lyScale.setVisibility(View.VISIBLE);
            lyNoMap.setVisibility(View.GONE);
        } else {
            lyMap.setVisibility(View.GONE);
            lyScale.setVisibility(View.GONE);
            lyNoMap.setVisibility(View.VISIBLE);
        }
        // Sets the default recording interval to 4 s, matching isFour starting true.
        deltaTime = 4000;
        // The current time in milliseconds serves as the displayed measurement number.
        tvNumber.setText(System.currentTimeMillis() + "");
        initBaiduMap();
        initNoMap();
        // The loop ends once onDestroy clears threadsRunning. It only posts ticks while sjbj is
        // true, so pausing stops the clock.
        new Thread() {//计时线程
            public void run() {
                while (threadsRunning) {
                    try {

                        Thread.sleep(500);
                        if (sjbj) {
                            // A new Message is built for each tick and only sent while sjbj is
                            // true, so the clock in the handler stands still while paused.
                            Message msg = new Message();
                            msg.what = 0;
                            xuan.sendMessage(msg);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

        // isPause starts true, so the first tap calls startMeasure. Each resume starts a new
        // measurement from scratch, and each pause runs stopMeasure, which closes the outline and
        // computes its figures.
        ivStart.setOnClickListener(v -> {
            String tvSta = tvMeasureStatus.getText().toString();
            if (isPause) {
                isPause = false;
                sjbj = true;
                ivStart.setImageResource(R.mipmap.ic_map_start);
                startMeasure();
            } else {
                // The measurement state is read back from the status text. These strings must
                // match the initial layout text and the text stopMeasure sets, or the guard stops
                // working.
                if (StringUtil.equals(tvSta, "等待测量") || StringUtil.equals(tvSta, "测量完毕,等待测量")) {
                    ToastUtil.showShort(mContext, "还未开始测量");
                    return;
                }
                isPause = true;
                sjbj = false;
                ivStart.setImageResource(R.mipmap.ic_map_stop);
                stopMeasure();
            }
        });
        // The mark only raises a request. The next location that passes the 1.5 m and 5 m checks
        // in updateLocation becomes a flagged point, and zeroing delta restarts turn detection
        // from there.
        tvMark.setOnClickListener(v -> {
            if (!isPause) {
                specialPoint = 1;
                delta = 0;
            } else {
                ToastUtil.showShort(mContext, "暂停状态，请点击继续，再标记位置");
            }
        });
        locMan = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // 获取传感器管理服务
        sm = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        aSensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensor = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Revise mode opens only after a finished measurement with at least three points. It zooms
        // to level 19 and shows the four arrows, and a map tap then picks the points to move.
        tvRevise.setOnClickListener(v -> {
            String tvSta = tvMeasureStatus.getText().toString();
            if (!tvSta.equals("测量完毕,等待测量")) {
                ToastUtil.showShort(mContext, "请在测量完成后校正");
                return;
            }
            if (GpsmjBean.get(xm_id, mContext).lat_lon.size() < 3) {
                ToastUtil.showShort(mContext, "坐标点少于3个，数据不足");
                return;
            }
            jiaozhen = true;
            MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(19f);
            baiduMap.animateMapStatus(u);
            ivMapUp.setVisibility(View.VISIBLE);
            ivMapRight.setVisibility(View.VISIBLE);
            ivMapDown.setVisibility(View.VISIBLE);
            ivMapLeft.setVisibility(View.VISIBLE);
        });
        // Moves the selected point 0.00001° north in both the raw and the map lists, which is
        // about 1.1 m since one degree of latitude is about 111 km. It also flags the point 1, so
        // that huaxian keeps it among the points it measures.
        ivMapUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cont == 0) {
                    ToastUtil.showShort(mContext, "请选择点");
                    return;
                }
                LatLng ll = mMarker[marcont].getPosition();
                ll = new LatLng(ll.latitude + 0.00001, ll.longitude);
                mMarker[marcont].setPosition(ll);
                GpsmjBean.get(xm_id, mContext).lat_lon.get(marcont).x += 0.00001;
                GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).x += 0.00001;
                GpsmjBean.get(xm_id, mContext).special.set(marcont, 1);
                // huaxian clears every overlay before redrawing, so the selected point's green
                // marker has to be added again afterwards and its new handle stored in mMarker.
                huaxian();
                //构建Marker图标
                LatLng point = new LatLng(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).x, GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).y);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option1 = new MarkerOptions()
                        .position(point)
                        .icon(ls)
                        .zIndex(9);
                //在地图上添加Marker，并显示
                mMarker[marcont] = (Marker) baiduMap.addOverlay(option1);

            }
        });
        // Mirror of the north arrow: subtracts 0.00001° of latitude from the selected point, flags
        // it, redraws and puts the green marker back.
        ivMapDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cont == 0) {
                    ToastUtil.showShort(mContext, "请选择点");
                    return;
                }
                LatLng ll = mMarker[marcont].getPosition();
                ll = new LatLng(ll.latitude - 0.00001, ll.longitude);
                mMarker[marcont].setPosition(ll);
                GpsmjBean.get(xm_id, mContext).lat_lon.get(marcont).x -= 0.00001;

                GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).x -= 0.00001;
                GpsmjBean.get(xm_id, mContext).special.set(marcont, 1);
                huaxian();
                //构建Marker图标
                LatLng point = new LatLng(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).x, GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).y);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option1 = new MarkerOptions()
                        .position(point)
                        .icon(ls)
                        .zIndex(9);
                //在地图上添加Marker，并显示
                mMarker[marcont] = (Marker) baiduMap.addOverlay(option1);

            }
        });
        // Moves the selected point 0.00001° west. A step of longitude covers less ground away from
        // the equator, about 0.85 m at 40° latitude.
        ivMapLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cont == 0) {
                    ToastUtil.showShort(mContext, "请选择点");
                    return;
                }
                LatLng ll = mMarker[marcont].getPosition();
                ll = new LatLng(ll.latitude, ll.longitude - 0.00001);
                mMarker[marcont].setPosition(ll);
                GpsmjBean.get(xm_id, mContext).lat_lon.get(marcont).y -= 0.00001;

                GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).y -= 0.00001;

                GpsmjBean.get(xm_id, mContext).special.set(marcont, 1);
                huaxian();
                //构建Marker图标
                LatLng point = new LatLng(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).x, GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).y);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option1 = new MarkerOptions()
                        .position(point)
                        .icon(ls)
                        .zIndex(9);
                //在地图上添加Marker，并显示
                mMarker[marcont] = (Marker) baiduMap.addOverlay(option1);

            }
        });
        // Moves the selected point 0.00001° east in both lists, flags it, redraws and re-adds the
        // green marker.
        ivMapRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cont == 0) {
                    ToastUtil.showShort(mContext, "请选择点");
                    return;
                }
                LatLng ll = mMarker[marcont].getPosition();
                ll = new LatLng(ll.latitude, ll.longitude + 0.00001);
                mMarker[marcont].setPosition(ll);
                GpsmjBean.get(xm_id, mContext).lat_lon.get(marcont).y += 0.00001;

                GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).y += 0.00001;

                GpsmjBean.get(xm_id, mContext).special.set(marcont, 1);
                huaxian();
                //构建Marker图标
                LatLng point = new LatLng(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).x, GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).y);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option1 = new MarkerOptions()
                        .position(point)
                        .icon(ls)
                        .zIndex(9);
                //在地图上添加Marker，并显示
                mMarker[marcont] = (Marker) baiduMap.addOverlay(option1);

            }
        });


        //优化记录
        tvOptimizing.setOnClickListener(v -> optimizing());

        //设置
        tvSetting.setOnClickListener(v -> {
            // The current choices go into a GPSAreaSetting extra. Request code 200 is the one
            // onActivityResult checks for.
            GPSAreaSetting setting = new GPSAreaSetting();
            setting.setShowDMS(isDMS);
            setting.setTimeOne(isOne);
            setting.setTimeTwo(isTwo);
            setting.setTimeThree(isThree);
            setting.setTimeFour(isFour);
            setting.setTimeFive(isFive);
            setting.setShowMap(isShowMap);
            Intent intent = new Intent(mContext, GPSAreaSettingActivity.class);
            intent.putExtra("default_setting", setting);
            startActivityForResult(intent, 200);
        });

        // initZoom reads zoom limits from baiduMap, so it has to follow initBaiduMap.
        initZoom();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            GPSAreaSetting setting = data.getParcelableExtra("setting");
            if (setting != null) {
                // Converts the coordinates already on screen. Switching to degree-minute-second
                // text parses the current text as a decimal number with FaiMath.getDouble, and
                // switching back parses it with Angle.getStringTodu, then rounds to six places.
                String latStr = tvLat.getText().toString();
                String lonStr = tvLon.getText().toString();
                if (!StringUtil.isEmpty(latStr) && !StringUtil.isEmpty(lonStr)) {
                    if (setting.isShowDMS()) {
                        isDMS = true;
                        tvLat.setText(new Angle(FaiMath.getDouble(latStr)).toStringdfm("2"));
                        tvLon.setText(new Angle(FaiMath.getDouble(lonStr)).toStringdfm("2"));
                    } else {
                        isDMS = false;
                        tvLat.setText(round(Angle.getStringTodu(latStr).angle, 6, BigDecimal.ROUND_HALF_UP) + "");
                        tvLon.setText(round(Angle.getStringTodu(lonStr).angle, 6, BigDecimal.ROUND_HALF_UP) + "");
                    }
                }
                // The first set flag wins and gives an interval of 1000–5000 ms. If no flag is
                // set, the flags and deltaTime stay as they were.
                if (setting.isTimeOne()) {
                    isOne = true;
                    isTwo = false;
                    isThree = false;
                    isFour = false;
                    isFive = false;
                    deltaTime = 1000;
                } else if (setting.isTimeTwo()) {
                    isOne = false;
                    isTwo = true;
                    isThree = false;
                    isFour = false;
                    isFive = false;
                    deltaTime = 2000;
                } else if (setting.isTimeThree()) {
                    isOne = false;
                    isTwo = false;
                    isThree = true;
                    isFour = false;
                    isFive = false;
                    deltaTime = 3000;
                } else if (setting.isTimeFour()) {
                    isOne = false;
                    isTwo = false;
                    isThree = false;
                    isFour = true;
                    isFive = false;
                    deltaTime = 4000;
                } else if (setting.isTimeFive()) {
                    isOne = false;
                    isTwo = false;
                    isThree = false;
                    isFour = false;
                    isFive = true;
                    deltaTime = 5000;
                }
                // While recording, the tick chain is cancelled and posted again so the new
                // interval applies from now rather than after the old delay runs out.
                if (state == 1) {
                    alarmManager(false);
                    alarmManager(true);
                }
                isShowMap = setting.isShowMap();
                if (isShowMap) {
                    lyMap.setVisibility(View.VISIBLE);
                    lyScale.setVisibility(View.VISIBLE);
                    lyNoMap.setVisibility(View.GONE);
                } else {
                    lyMap.setVisibility(View.GONE);
                    lyScale.setVisibility(View.GONE);
                    lyNoMap.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sets up the map: marker icons, the location-mode button, the map SDK's location client, the
     * orientation listener, the grid loop and the tap listeners used by revise mode.
     */
    private void initBaiduMap() {

        bd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_marker_red);
        ls = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_marker_green);

        baiduMap = baiduMapView.getMap();
        baiduMapView.showZoomControls(false);
        //普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mCurrentMode = LocationMode.NORMAL;
        //图标点击事件
        ivLocal.setOnClickListener((View v) -> {
            // The button cycles NORMAL → FOLLOWING → COMPASS → NORMAL. Overlook 0 flattens any
            // tilt when entering the following mode and when returning to normal.
            switch (mCurrentMode) {
                case NORMAL:
                    ivLocal.setImageResource(R.mipmap.ic_map_mode_fllowing);
                    mCurrentMode = LocationMode.FOLLOWING;
                    baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                            mCurrentMode, true, mCurrentMarker));
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.overlook(0);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    break;
                case FOLLOWING:
                    ivLocal.setImageResource(R.mipmap.ic_map_mode_compss);
                    mCurrentMode = LocationMode.COMPASS;
                    baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                            mCurrentMode, true, mCurrentMarker));
                    break;
                case COMPASS:
                    ivLocal.setImageResource(R.mipmap.ic_map_mode_normal);
                    mCurrentMode = LocationMode.NORMAL;
                    baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                            mCurrentMode, true, mCurrentMarker));
                    MapStatus.Builder builder1 = new MapStatus.Builder();
                    builder1.overlook(0);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
                    break;
            }
        });
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(myListenerbaidu);
        // Asks the client for a location every 1000 ms in the coordinate type bd09ll, with GPS on
        // and device direction included. Results arrive in MyLocationListenner.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.setNeedDeviceDirect(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
        initOritationListener();
        // 开启方向传感器
        myOrientationListener.start();
        // Starting from the current centre means no grid is drawn until the map has moved more
        // than 0.005° from where it opened.
        gridlatLng = baiduMap.getMapStatus().target;

        // 地图中心移动超出范围时重新绘制网格线
        new Thread(() -> {
            // Every 500 ms the live centre is compared with gridlatLng rounded to three decimals.
            // Example: a grid centre latitude of 39.91234 rounds to 39.912, so a redraw happens
            // once the target latitude passes 39.917 or falls below 39.907. Locale.US keeps '.' as
            // the decimal mark, because Double.parseDouble would reject a comma.
            while (threadsRunning) {
                try {
                    //Thread.sleep  毫秒
                    Thread.sleep(500);
                    // The flag is checked again after the sleep so that a loop woken after
                    // onDestroy adds no more overlays.
                    if (!threadsRunning) {
                        continue;
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("#0.000", new DecimalFormatSymbols(Locale.US));
                    LatLng target = baiduMap.getMapStatus().target;
                    if (target.latitude > Double.parseDouble(decimalFormat.format(gridlatLng.latitude)) + 0.005 ||
                            target.latitude < Double.parseDouble(decimalFormat.format(gridlatLng.latitude)) - 0.005 ||
                            target.longitude > Double.parseDouble(decimalFormat.format(gridlatLng.longitude)) + 0.005 ||
                            target.longitude < Double.parseDouble(decimalFormat.format(gridlatLng.longitude)) - 0.005) {
                        gridlatLng = target;
                        // For i from 0 to 10, four grey lines are added: two at latitudes
                        // ±0.0005·i spanning ±0.005° of longitude, and two at longitudes ±0.0005·i
                        // spanning ±0.005° of latitude. That makes a grid of 21 lines each way,
                        // about 55 m apart north–south, with the i = 0 lines drawn twice.
                        for (int i = 0; i < 11; i++) {
                            LatLng p = new LatLng(Double.parseDouble(decimalFormat.format(target.latitude)) + 0.0005 * i,
                                    Double.parseDouble(decimalFormat.format(target.longitude)) - 0.005);
                            LatLng q = new LatLng(
                                    Double.parseDouble(decimalFormat.format(target.latitude)) + 0.0005 * i,
                                    Double.parseDouble(decimalFormat.format(target.longitude)) + 0.005);
                            List<LatLng> points = new ArrayList<>();
                            points.add(p);
                            points.add(q);
                            //构建折线点坐标
                            OverlayOptions ooPolyline = new PolylineOptions().width(1)
                                    .color(Color.GRAY)
                                    .points(points);
                            baiduMap.addOverlay(ooPolyline);
                            points = new ArrayList<>();

                            p = new LatLng(Double.parseDouble(decimalFormat.format(target.latitude)) - 0.0005 * i,
                                    Double.parseDouble(decimalFormat.format(target.longitude)) - 0.005);
                            q = new LatLng(Double.parseDouble(decimalFormat.format(target.latitude)) - 0.0005 * i,
                                    Double.parseDouble(decimalFormat.format(target.longitude)) + 0.005);
                            points.add(p);
                            points.add(q);
                            //构建折线点坐标
                            ooPolyline = new PolylineOptions().width(1)
                                    .color(Color.GRAY)
                                    .points(points);
                            baiduMap.addOverlay(ooPolyline);
                            p =new LatLng(Double.parseDouble(decimalFormat.format(target.latitude)) - 0.005,
                                    Double.parseDouble(decimalFormat.format(target.longitude))+0.0005 * i );
                            q =new LatLng(Double.parseDouble(decimalFormat.format(target.latitude)) + 0.005,
                                    Double.parseDouble(decimalFormat.format(target.longitude))+0.0005 * i );
                            points = new ArrayList<>();
                            points.add(p);
                            points.add(q);
                            //构建折线点坐标
                            ooPolyline = new PolylineOptions().width(1)
                                    .color(Color.GRAY)
                                    .points(points);
                            baiduMap.addOverlay(ooPolyline);

                            p=new LatLng(Double.parseDouble(decimalFormat.format(target.latitude))- 0.005,
                                    Double.parseDouble(decimalFormat.format(target.longitude))-0.0005 * i );
                            q =new LatLng(Double.parseDouble(decimalFormat.format(target.latitude)) + 0.005,
                                    Double.parseDouble(decimalFormat.format(target.longitude))-0.0005 * i );
                            points = new ArrayList<>();
                            points.add(p);
                            points.add(q);
                            //构建折线点坐标
                            ooPolyline = new PolylineOptions().width(1)
                                    .color(Color.GRAY)
                                    .points(points);
                            baiduMap.addOverlay(ooPolyline);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        //设置地图单击事件监听者
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // Taps do nothing outside revise mode. Inside it, the outline is redrawn with
                // huaxian, which removes all markers, and the marker arrays are rebuilt for this
                // tap.
                if (jiaozhen) {
                    if (GpsmjBean.get(xm_id, mContext).lat_lon.size() < 3) {
                        ToastUtil.showShort(mContext, "坐标点少于3个，数据不足");
                        return;
                    }
                    ivLocal.setImageResource(R.mipmap.ic_map_mode_normal);
                    mCurrentMode = LocationMode.NORMAL;
                    baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                            mCurrentMode, true, mCurrentMarker));
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.overlook(0);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    huaxian();
                    mMarker = null;
                    mMarker = new Marker[GpsmjBean.get(xm_id, mContext).lat_lon.size()];
                    mMarkerno = new int[GpsmjBean.get(xm_id, mContext).lat_lon.size()];
                    markerSelected = false;
                    int i;
                    cont = 0;
                    // A point counts as near when both its map latitude and longitude lie within
                    // 0.0005° of the tap. Example: a tap at (30.0000, 120.0000) catches a point at
                    // (30.0003, 120.0004) but not one at (30.0006, 120.0000). The first near point
                    // found becomes the selected green one.
                    for (i = 0; i < GpsmjBean.get(xm_id, mContext).lat_lon.size(); i++) {
                        if (Math.abs(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).x - point.latitude) < 0.0005 &&
                                Math.abs(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).y - point.longitude) < 0.0005) {
                            //构建Marker图标
                            LatLng point1 = new LatLng(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).x, GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).y);
                            //构建MarkerOption，用于在地图上添加Marker
                            OverlayOptions option = new MarkerOptions()
                                    .position(point1)
                                    .icon(bd)
                                    .zIndex(9);
                            //在地图上添加Marker，并显示
                            mMarker[i] = (Marker) baiduMap.addOverlay(option);
                            mMarkerno[cont] = i;
                            cont++;
                            if (!markerSelected) {
                                mMarker[i].setIcon(ls);
                                marcont = i;
                                markerSelected = true;
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        //设置Marker覆盖物的点击事件监听者
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker0) {
                // Among the markers placed by the last tap, the touched one becomes selected and
                // green and the rest turn red. Returning true consumes the click.
                for (int i = 0; i < cont; i++) {
                    if (mMarker[mMarkerno[i]] == marker0) {
                        marcont = mMarkerno[i];
                        mMarker[mMarkerno[i]].setIcon(ls);
                        continue;
                    }
                    mMarker[mMarkerno[i]].setIcon(bd);
                }
                return true;
            }
        });

    }

    /**
     * Draws the empty sketch: a grey bitmap of dw × dh/2 with black crosshairs through its centre,
     * where updateLocation puts the first point. Example: a 1080 × 1920 display gives a 1080 × 960
     * bitmap centred at (540, 480).
     */
    private void initNoMap() {
        ivNoMap.setBackgroundColor(Color.BLACK);
        Display dis = mContext.getWindowManager().getDefaultDisplay();

        dw = dis.getWidth();
        dh = dis.getHeight();
        bitmap = Bitmap.createBitmap((int) dw, (int) dh / 2, Bitmap.Config.ARGB_4444);
        canvas = new android.graphics.Canvas(bitmap);

        canvas.drawColor(Color.GRAY);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(1);
        canvas.drawLine(0, dh / 4, dw, dh / 4, paint);
        canvas.drawLine(dw / 2, 0, dw / 2, dh / 2, paint);

        paint.setColor(Color.RED);
        paint.setStrokeWidth(4);
        ivNoMap.setImageBitmap(bitmap);
    }

    /**
     * 有map界面的方向传感器监听
     */
    private void initOritationListener() {
        // Each orientation value, cast to int, becomes the direction of the position overlay,
        // which is rebuilt from the last location the map client reported.
        myOrientationListener = new MyOrientationListener(mContext);
        myOrientationListener
                .setOnOrientationListener(x -> {
                    mXDirection = (int) x;
                    MyLocationData locData = new MyLocationData.Builder().accuracy(mCurrentAccracy).direction(mXDirection)
                            .latitude(mCurrentLantitude).longitude(mCurrentLongitude).build();
                    baiduMap.setMyLocationData(locData);
                });

    }

    @Override
    public void showData() {
        // Opens the data screen for the record currently being filled, passing its row id under
        // the key "xm_id".
        Intent intent = new Intent(mContext, GPSAreaDataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("xm_id", xm_id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 初始化放大缩小
     */
    private void initZoom() {
        // The status-change listener calls controlZoomShow on every map change, so the buttons
        // also follow pinch zooming and animated zooms.
        baiduMapView.showZoomControls(false);
        maxZoomLevel = baiduMap.getMaxZoomLevel();
        minZoomLevel = baiduMap.getMinZoomLevel();
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                controlZoomShow();
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }
        });
        ivMagnify.setOnClickListener(v -> {
            MapStatus mapStatus = baiduMap.getMapStatus();
            // Each button moves the zoom by one whole level from the current zoom and then
            // refreshes which buttons are enabled.
            MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(mapStatus.zoom + 1f);
            baiduMap.setMapStatus(update);
            controlZoomShow();
        });
        ivShrink.setOnClickListener(v -> {
            MapStatus mapStatus = baiduMap.getMapStatus();
            MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(mapStatus.zoom - 1f);
            baiduMap.setMapStatus(update);
            controlZoomShow();
        });
    }

    /**
     * 控制放大缩小图标是否可用
     */
    private void controlZoomShow() {
        // The magnify button is disabled at or above the maximum zoom, and the shrink button at or
        // below the minimum.
        MapStatus mapStatus = baiduMap.getMapStatus();
        float mapFloatLevel = mapStatus.zoom;
        if (mapFloatLevel >= maxZoomLevel) {
            ivMagnify.setEnabled(false);
        } else {
            ivMagnify.setEnabled(true);
        }
        if (mapFloatLevel <= minZoomLevel) {
            ivShrink.setEnabled(false);
        } else {
            ivShrink.setEnabled(true);
        }
    }

    /**
     * 开始测量
     */
    private void startMeasure() {
        // Without the GPS provider enabled, the start is undone: the paused state and stop icon
        // are restored, so the next tap tries again.
        if (!locMan.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ToastUtil.showShort(mContext, "请打开gps");
            // Nothing started, so the next tap on start tries again.
            isPause = true;
            sjbj = false;
            ivStart.setImageResource(R.mipmap.ic_map_stop);
            return;
        }
        // Map overlays and measurement state are wiped first, so a new measurement never draws on
        // top of the previous outline.
        baiduMapView.getMap().clear();

        clear();
        isstart = 1;
        stime = 0;
        // clear sets sjbj to false, so the clock can only be turned on again after clear has run.
        sjbj = true;

        // A record that already holds points is closed with the displayed title, time, area and
        // perimeter saved through bcsql. A new blank row is then inserted and xm_id moved to it,
        // so each measurement fills its own row.
        if (GpsmjBean.get(xm_id, mContext).lat_lon.size() > 0) {
            GpsmjBean gpsmj = GpsmjBean.get(xm_id, mContext);
            gpsmj.title = edtTitle.getText().toString();
            gpsmj.number = tvTime.getText().toString();
            gpsmj.area = tvArea.getText().toString();
            gpsmj.perimeter = tvPerimeter.getText().toString();
            gpsmj.bcsql("");
            ContentValues cv = new ContentValues();
            cv.put("date", DateUtils.getTime());
            cv.put("firstdate", DateUtils.getTime());
            GpsmjBean gpsmj1 = new GpsmjBean();
            String beansJson = new Gson().toJson(gpsmj1);
            cv.put("beans", beansJson);
            SqliteUtil.insert(GpsmjDB.getDB(mContext).sDB, "gpsmjls", cv);
            // Sorting by id, newest first, makes the first row the one just inserted.
            Cursor cs = SqliteUtil.query(GpsmjDB.getDB(mContext).sDB, "gpsmjls", null, null, null, null, null, "id desc");
            while (cs.moveToNext()) {
                xm_id = cs.getInt(cs.getColumnIndex("id"));
                break;
            }
            cs.close();
        }
        // The figures shown (and saved with the record) start again with the new measurement.
        tvArea.setText("");
        tvPerimeter.setText("");
        // Asks the Android GPS provider for updates at most every 1000 ms, with no minimum
        // distance. The 1.5 m filtering happens in updateLocation.
        locMan.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0,
                locationListener);
        tvMeasureStatus.setText("等待gps数据");
        // Both sensors feed myListener, because calculateOrientation needs accelerometer and
        // magnetic readings together to build a rotation matrix.
        sm.registerListener(myListener, aSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sm.registerListener(myListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Repaints the sketch background and crosshairs the same way initNoMap does, leaving paint
        // red at width 4 for track lines.
        canvas.drawColor(Color.GRAY);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(1);
        canvas.drawLine(0, dh / 4, dw, dh / 4, paint);
        canvas.drawLine(dw / 2, 0, dw / 2, dh / 2, paint);

        paint.setColor(Color.RED);
        paint.setStrokeWidth(4);
    }

    /**
     * 停止测量
     */
    private void stopMeasure() {
        // Stopping is refused unless a measurement is under way, judged by the status text.
        String tvSta = tvMeasureStatus.getText().toString();
        if (tvSta.equals("等待测量") || tvSta.equals("测量完毕,等待测量")) {
            ToastUtil.showShort(mContext, "还未开始测量");
            return;
        }
        sjbj = false;
        tvMeasureStatus.setText("测量完毕,等待测量");
        tvGpsStatus.setText("停止获取gps数据");
        distance = 0;
        area = 0;
        alarmManager(false);
        // lastlat and the other three are all 0 only when no location has passed the checks since
        // clear. Otherwise the last accepted location is appended as a final flagged point, so the
        // outline ends where the walk ended.
        if (lastlat != 0 || lastlng != 0 || mCurrentlastlat != 0 || mCurrentlastlng != 0) {
            GpsmjBean.get(xm_id, mContext).lat_lon.add(new Point(lastlat, lastlng));
            GpsmjBean.get(xm_id, mContext).currentPointXY.add(new Point(lastPointX, lastPointY));
            GpsmjBean.get(xm_id, mContext).special.add(1);
            GpsmjBean.get(xm_id, mContext).baidu_lat_lon.add(new Point(mCurrentlastlat, mCurrentlastlng));
        }
        locMan.removeUpdates(locationListener);
        isstart = 0;
        sm.unregisterListener(myListener);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(8);
        canvas.drawPoint(lastPointX, lastPointY, paint);
        LatLng point = new LatLng(baidulastPointX,
                baidulastPointY);
        //构建圆点Option对象
        OverlayOptions polygonOption = new DotOptions()
                .center(point)
                .radius(18)
                .color(Color.parseColor("#0BDE3D"));

        //在地图上添加圆点
        baiduMap.addOverlay(polygonOption);
        // With fewer than three points there is no outline to measure, so the state is reset and
        // the area is left blank.
        if (GpsmjBean.get(xm_id, mContext).lat_lon.size() < 3) {
            ToastUtil.showShort(mContext, "坐标点少于3个，数据不足");
            clear();
            return;
        }
        // The end values come from the point just appended and the sketch start of the closing
        // line from the one before it. Together they draw the final segment on both the sketch and
        // the map.
        final double endlat = GpsmjBean.get(xm_id, mContext).lat_lon.get(GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1).x,
                endlng = GpsmjBean.get(xm_id, mContext).lat_lon.get(GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1).y;
        float endX = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(GpsmjBean.get(xm_id, mContext).currentPointXY.size() - 1).x, endY = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(GpsmjBean.get(xm_id, mContext).currentPointXY.size() - 1).y;
        final double endBaiDuLat = GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.size() - 1).x,
                endBaiDuLng = GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.size() - 1).y;
        float enddX = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(GpsmjBean.get(xm_id, mContext).currentPointXY.size() - 2).x,
                enddY = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(GpsmjBean.get(xm_id, mContext).currentPointXY.size() - 2).y;
        paint.setColor(Color.RED);
        paint.setStrokeWidth(4);
        canvas.drawLine(endX, endY, enddX, enddY, paint);
        LatLng p1 = new LatLng(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.size() - 2).x,
                GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.size() - 2).y);
        LatLng p4 = new LatLng(endBaiDuLat, endBaiDuLng);
        List<LatLng> points = new ArrayList<>();
        points.add(p1);
        points.add(p4);
        //构建折线点坐标
        OverlayOptions ooPolyline = new PolylineOptions().width(10)
                .color(getResources().getColor(R.color.app_base_color))
                .points(points);
        baiduMap.addOverlay(ooPolyline);
        double startlat = GpsmjBean.get(xm_id, mContext).lat_lon.get(0).x;
        double startlng = GpsmjBean.get(xm_id, mContext).lat_lon.get(0).y;
        float startx = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(0).x, starty = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(0).y;
        canvas.drawLine(endX, endY, startx, starty, paint);
        int i;
        // The open path length is summed from the last point back to the first with
        // Location.distanceBetween, which gives metres on the WGS84 ellipsoid. Example: points A,
        // B, C give d(C,B) + d(B,A).
        for (i = GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1; i > 0; i--) {
            float[] rest = new float[1];
            Location.distanceBetween(GpsmjBean.get(xm_id, mContext).lat_lon.get(i).x,
                    GpsmjBean.get(xm_id, mContext).lat_lon.get(i).y,
                    GpsmjBean.get(xm_id, mContext).lat_lon.get(i - 1).x,
                    GpsmjBean.get(xm_id, mContext).lat_lon.get(i - 1).y,
                    rest);
            distance = distance + rest[0];
        }
        if (GpsmjBean.get(xm_id, mContext).lat_lon.size() == 2) {
            tvPerimeter.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "米");
            clear();
            return;
        } else {
            // tvStart shows the open path length, before the closing edge is added.
            tvStart.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "米");
        }
        //首尾两点距离
        float[] rest1 = new float[1];
        // Adds the closing edge from the last point to the first, which completes the perimeter.
        Location.distanceBetween(endlat, endlng, startlat, startlng, rest1);
        distance = distance + rest1[0];
        //总周长
        tvPerimeter.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "米");
        // 以第一个点为公共顶点，把多边形分成三角形，记录各三角形三边长
        double[][] ju = new double[3][GpsmjBean.get(xm_id, mContext).lat_lon.size() - 2];
        // Column k of ju holds the sides of the fan triangle (P0, Pk+1, Pk+2), in the order
        // P0–Pk+1, Pk+1–Pk+2, Pk+2–P0. Example: five points give three columns, for the triangles
        // P0P1P2, P0P2P3 and P0P3P4.
        double lat = GpsmjBean.get(xm_id, mContext).lat_lon.get(1).x;
        double lng = GpsmjBean.get(xm_id, mContext).lat_lon.get(1).y;
        Location.distanceBetween(startlat, startlng, lat, lng, rest1);
        ju[0][0] = rest1[0];
        Location.distanceBetween(lat, lng, GpsmjBean.get(xm_id, mContext).lat_lon.get(2).x,
                GpsmjBean.get(xm_id, mContext).lat_lon.get(2).y,
                rest1);
        ju[1][0] = rest1[0];
        Location.distanceBetween(GpsmjBean.get(xm_id, mContext).lat_lon.get(2).x,
                GpsmjBean.get(xm_id, mContext).lat_lon.get(2).y,
                startlat, startlng, rest1);
        ju[2][0] = rest1[0];
        // Each later column reuses the previous triangle's closing side as its first side, because
        // both are the distance from P0 to the shared vertex Pi. Only the two new sides are
        // measured.
        for (i = 2; i <= GpsmjBean.get(xm_id, mContext).lat_lon.size() - 2; i++) {
            lat = GpsmjBean.get(xm_id, mContext).lat_lon.get(i).x;
            lng = GpsmjBean.get(xm_id, mContext).lat_lon.get(i).y;
            ju[0][i - 1] = ju[2][i - 2];
            Location.distanceBetween(GpsmjBean.get(xm_id, mContext).lat_lon.get(i + 1).x,
                    GpsmjBean.get(xm_id, mContext).lat_lon.get(i + 1).y,
                    lat, lng, rest1);
            ju[1][i - 1] = rest1[0];
            Location.distanceBetween(GpsmjBean.get(xm_id, mContext).lat_lon.get(i + 1).x,
                    GpsmjBean.get(xm_id, mContext).lat_lon.get(i + 1).y,
                    startlat, startlng, rest1);
            ju[2][i - 1] = rest1[0];
        }
        //海伦公式计算面积
        double lj, pm;
        // Heron's formula on each triangle. The sides pass through float buffers, so a nearly flat
        // triangle can leave a slightly negative product, and its square root is NaN; round and
        // killling then show NaN as killling's error text.
        for (i = 0; i < GpsmjBean.get(xm_id, mContext).lat_lon.size() - 2; i++) {
            lj = ju[0][i] + ju[1][i] + ju[2][i];
            pm = lj / 2;
            pm = Math.sqrt(pm * (pm - ju[0][i]) * (pm - ju[1][i]) * (pm - ju[2][i]));
            // A triangle turning the other way round the first point lies outside a concave
            // outline, so it is taken off instead of added.
            Point pa = GpsmjBean.get(xm_id, mContext).lat_lon.get(i + 1), pb = GpsmjBean.get(xm_id, mContext).lat_lon.get(i + 2);
            area = FaiMath.cross(startlat, startlng, pa.x, pa.y, pb.x, pb.y) < 0 ? area - pm : area + pm;
        }
        // Walking the boundary the other way round flips the sign of every term, so taking the
        // absolute value makes the area independent of direction.
        area = Math.abs(area);
        // Converts at 666.667 m² per mu and 10 000 m² per hectare. Example: 2000 m² gives
        // 2.9999985 mu, which rounds to 3.0 and prints as 3, and 0.2 hectares.
        tvArea.setText(killling(round(area, 4, BigDecimal.ROUND_HALF_UP)) + "平方米=" + killling(round(area / 666.667, 4, BigDecimal.ROUND_HALF_UP)) + "亩=" + killling(round(area / 10000, 4, BigDecimal.ROUND_HALF_UP)) + "公顷");
        clear();
    }

    /**
     * 优化坐标点
     */
    private void optimizing() {
        // Runs only after a finished measurement. It leaves revise mode, redraws the whole outline
        // in green on the sketch and the map, then recomputes perimeter and area from the points
        // flagged 1 alone: the start, marks, turns, revised points and the final point.
        String tvSta = tvMeasureStatus.getText().toString();
        if (!tvSta.equals("测量完毕,等待测量")) {
            ToastUtil.showShort(mContext, "请在测量完成后进行优化");
            return;
        }
        jiaozhen = false;
        distance = 0;
        area = 0;
        // distance and area are already zeroed above, so returning here leaves them at 0 while the
        // texts still show the earlier figures.
        if (GpsmjBean.get(xm_id, mContext).lat_lon.size() < 3) {
            ToastUtil.showShort(mContext, "坐标点少于3个，数据不足");
            return;
        }
        paint.setColor(Color.GREEN);
        float startx = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(0).x, starty = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(0).y;
        double endbx, endby;
        canvas.drawPoint(startx, starty, paint);
        baiduMapView.getMap().clear();

        endbx = GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(0).x;
        endby = GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(0).y;
        LatLng point = new LatLng(endbx, endby);
        //构建圆点Option对象
        OverlayOptions polygonOption = new DotOptions()
                .center(point)
                .radius(18)
                .color(Color.parseColor("#0BDE3D"));
        //在地图上添加圆点
        baiduMap.addOverlay(polygonOption);
        float enddX, enddY;
        // On the sketch, a point flagged 1 gets a full segment from the previous point. An
        // unflagged point only gets a line from the previous point halfway towards it, so timed
        // points show as stubs.
        for (int i = 1; i < GpsmjBean.get(xm_id, mContext).lat_lon.size(); i++) {
            if (GpsmjBean.get(xm_id, mContext).special.get(i) != 1) {
                enddX = (float) ((startx + GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).x) / 2);
                enddY = (float) ((starty + GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).y) / 2);
            } else {
                enddX = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).x;
                enddY = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).y;
            }
            canvas.drawLine(enddX, enddY, startx, starty, paint);
            startx = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).x;
            starty = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).y;
            // A map segment is drawn only when the previous map latitude is not 0. Points appended
            // before the map client reported anything hold 0 there.
            if (endbx != 0) {
                LatLng p1 = new LatLng(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).x, GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).y);
                LatLng p4 = new LatLng(endbx, endby);

                List<LatLng> points = new ArrayList<>();
                points.add(p1);
                points.add(p4);
                //构建折线点坐标
                OverlayOptions ooPolyline = new PolylineOptions().width(6)
                        .color(Color.GREEN)
                        .points(points);
                baiduMap.addOverlay(ooPolyline);
            }

            point = new LatLng(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).x, GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).y);
            polygonOption = new DotOptions()
                    .center(point)
                    .radius(18)
                    .color(Color.parseColor("#0BDE3D"));
            //在地图上添加圆点
            baiduMap.addOverlay(polygonOption);
            endbx = GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).x;
            endby = GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).y;
        }
        enddX = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(0).x;
        enddY = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(0).y;
        canvas.drawLine(startx, starty, enddX, enddY, paint);
        LatLng p1 = new LatLng(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(0).x, GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(0).y);
        LatLng p4 = new LatLng(endbx, endby);
        List<LatLng> points = new ArrayList<>();
        points.add(p1);
        points.add(p4);
        //构建折线点坐标
        OverlayOptions ooPolyline = new PolylineOptions().width(6)
                .color(getResources().getColor(R.color.app_base_color))
                .points(points);
        baiduMap.addOverlay(ooPolyline);
        // 只取特征点计算周长和面积
        List<Point> specialLatLon = new ArrayList<>();
        List<Point> specialXY = new ArrayList<>();
        List<Integer> specialFlags = new ArrayList<>();
        List<Point> specialBaidu = new ArrayList<>();
        for (int i = 0; i < GpsmjBean.get(xm_id, mContext).special.size(); i++) {
            if (GpsmjBean.get(xm_id, mContext).special.get(i) == 1) {
                specialLatLon.add(GpsmjBean.get(xm_id, mContext).lat_lon.get(i));
                specialXY.add(GpsmjBean.get(xm_id, mContext).currentPointXY.get(i));
                specialFlags.add(GpsmjBean.get(xm_id, mContext).special.get(i));
                specialBaidu.add(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i));
            }
        }
        // With fewer than two flagged points nothing more is computed, and the displayed figures
        // stay as they were.
        if (specialLatLon.size() < 2) {
            return;
        }
        final double endlat = specialLatLon.get(0).x, endlng = specialLatLon.get(0).y;
        double spend = specialLatLon.get(specialLatLon.size() - 1).x,
                pend = specialLatLon.get(specialLatLon.size() - 1).y;
        int i;
        for (i = specialLatLon.size() - 1; i > 0; i--) {
            float[] rest = new float[1];
            Location.distanceBetween(specialLatLon.get(i).x, specialLatLon.get(i).y,
                    specialLatLon.get(i - 1).x, specialLatLon.get(i - 1).y, rest);
            distance = distance + rest[0];
        }
        // Exactly two flagged points give a single segment as the perimeter and no area. clear
        // then resets the state.
        if (specialLatLon.size() == 2) {
            tvPerimeter.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "米");
            clear();
            return;
        } else {
            tvStart.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "米");
        }
        //首尾两点距离
        float[] rest1 = new float[1];
        Location.distanceBetween(spend, pend, endlat, endlng, rest1);
        distance = distance + rest1[0];
        //总周长
        tvPerimeter.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "米");
        // Three or more flagged points use the same fan of triangles rooted at the first flagged
        // point, with the same reuse of each triangle's closing side.
        double[][] ju = new double[3][specialLatLon.size() - 2];
        double lat = specialLatLon.get(1).x;
        double lng = specialLatLon.get(1).y;
        Location.distanceBetween(endlat, endlng, lat, lng, rest1);
        ju[0][0] = rest1[0];
        Location.distanceBetween(lat, lng, specialLatLon.get(2).x,
                specialLatLon.get(2).y,
                rest1);
        ju[1][0] = rest1[0];
        Location.distanceBetween(specialLatLon.get(2).x,
                specialLatLon.get(2).y,
                endlat, endlng, rest1);
        ju[2][0] = rest1[0];
        for (i = 2; i <= specialLatLon.size() - 2; i++) {
            lat = specialLatLon.get(i).x;
            lng = specialLatLon.get(i).y;
            ju[0][i - 1] = ju[2][i - 2];
            Location.distanceBetween(specialLatLon.get(i + 1).x,
                    specialLatLon.get(i + 1).y,
                    lat, lng, rest1);
            ju[1][i - 1] = rest1[0];
            Location.distanceBetween(specialLatLon.get(i + 1).x,
                    specialLatLon.get(i + 1).y,
                    endlat, endlng, rest1);
            ju[2][i - 1] = rest1[0];
        }
        //海伦公式计算面积
        double lj, pm;
        for (i = 0; i < specialLatLon.size() - 2; i++) {
            lj = ju[0][i] + ju[1][i] + ju[2][i];
            pm = lj / 2;
            pm = Math.sqrt(pm * (pm - ju[0][i]) * (pm - ju[1][i]) * (pm - ju[2][i]));
            Point pa = specialLatLon.get(i + 1), pb = specialLatLon.get(i + 2);
            area = FaiMath.cross(endlat, endlng, pa.x, pa.y, pb.x, pb.y) < 0 ? area - pm : area + pm;
        }
        area = Math.abs(area);
        tvArea.setText(killling(round(area, 4, BigDecimal.ROUND_HALF_UP)) + "平方米=" + killling(round(area / 666.667, 4, BigDecimal.ROUND_HALF_UP)) + "亩=" + killling(round(area / 10000, 4, BigDecimal.ROUND_HALF_UP)) + "公顷");
        // clear resets the counters, hides the arrows and leaves revise mode before the toast
        // confirms the result.
        clear();
        ToastUtil.showShort(mContext, "已优化");
    }

    /**
     * Same redraw and flagged-point computation as optimizing, but with no status guard, no reset
     * at the end and app-coloured map segments. The revise arrows and map taps call it to refresh
     * the figures after a point moves. Its map clear also removes markers and grid lines.
     */
    public void huaxian() {
        distance = 0;
        area = 0;
        // distance and area are zeroed before this check, so fewer than three points leave both at
        // 0 with nothing redrawn.
        if (GpsmjBean.get(xm_id, mContext).lat_lon.size() < 3) {
            return;
        }
        paint.setColor(Color.GREEN);
        float startx = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(0).x, starty = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(0).y;
        double endbx, endby;

        canvas.drawPoint(startx, starty, paint);
        baiduMapView.getMap().clear();
        endbx = GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(0).x;
        endby = GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(0).y;
        LatLng point = new LatLng(endbx, endby);
        //构建圆点Option对象
        OverlayOptions polygonOption = new DotOptions()
                .center(point)
                .radius(18)
                .color(Color.parseColor("#0BDE3D"));
        //在地图上添加圆点
        baiduMap.addOverlay(polygonOption);
        float enddX, enddY;
        for (int i = 1; i < GpsmjBean.get(xm_id, mContext).lat_lon.size(); i++) {
            if (GpsmjBean.get(xm_id, mContext).special.get(i) != 1) {
                enddX = (float) ((startx + GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).x) / 2);
                enddY = (float) ((starty + GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).y) / 2);
            } else {
                enddX = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).x;
                enddY = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).y;
            }
            canvas.drawLine(enddX, enddY, startx, starty, paint);
            startx = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).x;
            starty = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).y;
            if (endbx != 0) {
                LatLng p1 = new LatLng(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).x, GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).y);
                LatLng p4 = new LatLng(endbx, endby);

                List<LatLng> points = new ArrayList<>();
                points.add(p1);
                points.add(p4);
                //构建折线点坐标
                OverlayOptions ooPolyline = new PolylineOptions().width(6)
                        .color(getResources().getColor(R.color.app_base_color))
                        .points(points);
                baiduMap.addOverlay(ooPolyline);
            }

            point = new LatLng(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).x, GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).y);
            polygonOption = new DotOptions()
                    .center(point)
                    .radius(18)
                    .color(Color.parseColor("#0BDE3D"));
            //在地图上添加圆点
            baiduMap.addOverlay(polygonOption);
            endbx = GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).x;
            endby = GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i).y;
        }
        enddX = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(0).x;
        enddY = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(0).y;
        canvas.drawLine(startx, starty, enddX, enddY, paint);
        LatLng p1 = new LatLng(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(0).x, GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(0).y);
        LatLng p4 = new LatLng(endbx, endby);
        List<LatLng> points = new ArrayList<>();
        points.add(p1);
        points.add(p4);
        //构建折线点坐标
        OverlayOptions ooPolyline = new PolylineOptions().width(6)
                .color(getResources().getColor(R.color.app_base_color))
                .points(points);
        baiduMap.addOverlay(ooPolyline);
        // 只取特征点计算周长和面积
        List<Point> specialLatLon = new ArrayList<>();
        List<Point> specialXY = new ArrayList<>();
        List<Integer> specialFlags = new ArrayList<>();
        List<Point> specialBaidu = new ArrayList<>();
        for (int i = 0; i < GpsmjBean.get(xm_id, mContext).special.size(); i++) {
            if (GpsmjBean.get(xm_id, mContext).special.get(i) == 1) {
                specialLatLon.add(GpsmjBean.get(xm_id, mContext).lat_lon.get(i));
                specialXY.add(GpsmjBean.get(xm_id, mContext).currentPointXY.get(i));
                specialFlags.add(GpsmjBean.get(xm_id, mContext).special.get(i));
                specialBaidu.add(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(i));
            }
        }
        if (specialLatLon.size() < 2) {
            return;
        }
        final double endlat = specialLatLon.get(0).x, endlng = specialLatLon.get(0).y;
        double spend = specialLatLon.get(specialLatLon.size() - 1).x,
                pend = specialLatLon.get(specialLatLon.size() - 1).y;
        int i;
        for (i = specialLatLon.size() - 1; i > 0; i--) {
            float[] rest = new float[1];
            Location.distanceBetween(specialLatLon.get(i).x, specialLatLon.get(i).y,
                    specialLatLon.get(i - 1).x, specialLatLon.get(i - 1).y, rest);
            distance = distance + rest[0];
        }
        if (specialLatLon.size() == 2) {
            tvPerimeter.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "米");
            clear();
            return;
        } else {
            tvStart.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "米");
        }
        //首尾两点距离
        float[] rest1 = new float[1];
        Location.distanceBetween(spend, pend, endlat, endlng, rest1);
        distance = distance + rest1[0];
        //总周长
        tvPerimeter.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "米");
        double[][] ju = new double[3][specialLatLon.size() - 2];
        double lat = specialLatLon.get(1).x;
        double lng = specialLatLon.get(1).y;
        Location.distanceBetween(endlat, endlng, lat, lng, rest1);
        ju[0][0] = rest1[0];
        Location.distanceBetween(lat, lng, specialLatLon.get(2).x,
                specialLatLon.get(2).y,
                rest1);
        ju[1][0] = rest1[0];
        Location.distanceBetween(specialLatLon.get(2).x,
                specialLatLon.get(2).y,
                endlat, endlng, rest1);
        ju[2][0] = rest1[0];
        for (i = 2; i <= specialLatLon.size() - 2; i++) {
            lat = specialLatLon.get(i).x;
            lng = specialLatLon.get(i).y;
            ju[0][i - 1] = ju[2][i - 2];
            Location.distanceBetween(specialLatLon.get(i + 1).x,
                    specialLatLon.get(i + 1).y,
                    lat, lng, rest1);
            ju[1][i - 1] = rest1[0];
            Location.distanceBetween(specialLatLon.get(i + 1).x,
                    specialLatLon.get(i + 1).y,
                    endlat, endlng, rest1);
            ju[2][i - 1] = rest1[0];
        }
        //海伦公式计算面积
        double lj, pm;
        for (i = 0; i < specialLatLon.size() - 2; i++) {
            lj = ju[0][i] + ju[1][i] + ju[2][i];
            pm = lj / 2;
            pm = Math.sqrt(pm * (pm - ju[0][i]) * (pm - ju[1][i]) * (pm - ju[2][i]));
            Point pa = specialLatLon.get(i + 1), pb = specialLatLon.get(i + 2);
            area = FaiMath.cross(endlat, endlng, pa.x, pa.y, pb.x, pb.y) < 0 ? area - pm : area + pm;
        }
        area = Math.abs(area);
        tvArea.setText(killling(round(area, 4, BigDecimal.ROUND_HALF_UP)) + "平方米=" + killling(round(area / 666.667, 4, BigDecimal.ROUND_HALF_UP)) + "亩=" + killling(round(area / 10000, 4, BigDecimal.ROUND_HALF_UP)) + "公顷");
    }

    // 定位SDK监听函数
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Keeps the on-map position and the mCurrent* fields current. updateLocation copies those
         * fields into baidu_lat_lon, so a point's map coordinates are the client's latest reading
         * when the GPS location arrived, not a conversion of that GPS location.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || baiduMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(mXDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            mCurrentAccracy = location.getRadius();
            mCurrentLantitude = location.getLatitude();
            mCurrentLongitude = location.getLongitude();

            // Only the first location recenters the map, so later panning by the user is not
            // undone.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());

                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                baiduMap.animateMapStatus(u);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Sets the shared static countTime to 0, the same signal alarmTick gives, which lets the next
     * accepted location become a timed point.
     */
    public static class alarmreceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            countTime = 0;
        }

    }

    /**
     * Android GPS listener. Locations go to updateLocation, and provider status changes only
     * update the GPS status text.
     */
    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            updateLocation(location);

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            switch (status) {
                case LocationProvider.AVAILABLE:
                    tvGpsStatus.setText("卫星信号正常");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    tvGpsStatus.setText("不在服务区");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    tvGpsStatus.setText("停止卫星接收");
                    break;
                default:
                    tvGpsStatus.setText("未知错误");
                    break;
            }

        }

        @Override
        public void onProviderEnabled(String provider) {
            tvGpsStatus.setText("开启");

        }

        @Override
        public void onProviderDisabled(String provider) {
            tvGpsStatus.setText("禁用");
        }

    };
    /**
     * True while no measurement is running. It starts true, so the first tap on start begins one,
     * and updateLocation ignores locations while it is set.
     */
    private boolean isPause=true;

    private void updateLocation(Location location) {
        if (isPause){
            return;
        }
        if (location != null) {
            tvGpsStatus.setText("gps信号正常");
        } else {
            tvGpsStatus.setText("gps异常，无数据返回");
        }
        // After stopMeasure, isstart is 0, so locations still refresh the status text but are not
        // recorded.
        if (isstart == 0) {
            return;
        }
        float[] rest = new float[1];

        // Coordinates are shown through Angle.toStringdfm when isDMS is set, and otherwise as
        // decimal degrees rounded to six places.
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        if (isDMS) {
            tvLat.setText(new Angle(latitude).toStringdfm("2"));
            tvLon.setText(new Angle(longitude).toStringdfm("2"));
        } else {
            tvLat.setText(round(latitude, 6, BigDecimal.ROUND_HALF_UP) + "");
            tvLon.setText(round(longitude, 6, BigDecimal.ROUND_HALF_UP) + "");
        }
        // A measurement only begins after the fix has held still. stableFixesLeft counts down once
        // for each fix within 1.5 m of the one before, and any larger jump resets it to 2. lastlat
        // and lastlng start at 0, so the first fix nearly always resets. The first point is
        // therefore recorded on the fourth fix at the earliest: reset, stable, stable, record.
        if (state == 0) {
            // 连续几次位置稳定后才开始测量
            if (stableFixesLeft != 0) {
                Location.distanceBetween(lastlat, lastlng, latitude, longitude, rest);
                if (rest[0] < 1.5) {
                    stableFixesLeft--;
                    lastlat = latitude;
                    lastlng = longitude;
                    mCurrentlastlat = mCurrentLantitude;
                    mCurrentlastlng = mCurrentLongitude;
                    return;
                } else {
                    lastlat = latitude;
                    lastlng = longitude;
                    mCurrentlastlat = mCurrentLantitude;
                    mCurrentlastlng = mCurrentLongitude;
                    stableFixesLeft = 2;
                    return;
                }
            } else {

                // The first point sits at the sketch centre (dw/2, dh/4) as a blue dot and is
                // flagged 1. Every later sketch point is placed relative to it through ratio.
                tvMeasureStatus.setText("检测到gps,开始测量");
                paint.setColor(Color.BLUE);
                paint.setStrokeWidth(8);
                canvas.drawPoint((int) dw / 2, (int) dh / 4, paint);
                paint.setColor(Color.RED);
                paint.setStrokeWidth(4);
                lastPointX = dw / 2;
                lastPointY = dh / 4;
                GpsmjBean.get(xm_id, mContext).lat_lon.add(new Point(latitude, longitude));
                GpsmjBean.get(xm_id, mContext).currentPointXY.add(new Point(dw / 2, dh / 4));
                GpsmjBean.get(xm_id, mContext).special.add(1);
                GpsmjBean.get(xm_id, mContext).baidu_lat_lon.add(new Point(mCurrentLantitude, mCurrentLongitude));

                state = 1;
                delta = 0;
                //在地图此添加点
                lastlat = latitude;
                lastlng = longitude;
                LatLng point = new LatLng(mCurrentLantitude,
                        mCurrentLongitude);
                //构建圆点Option对象
                OverlayOptions polygonOption = new DotOptions()
                        .center(point)
                        .radius(18)
                        .color(Color.parseColor("#0BDE3D"));
                //在地图上添加圆点
                baiduMap.addOverlay(polygonOption);
                mCurrentlastlat = mCurrentLantitude;
                mCurrentlastlng = mCurrentLongitude;
                // countTime was set to deltaTime by clear, so no timed point is taken until the
                // first tick arrives deltaTime ms after this call.
                alarmManager(true);
                return;
            }
        }

        // Once recording, a location less than 1.5 m from the last accepted one is dropped without
        // moving the reference, so slow movement adds up until it passes 1.5 m.
        Location.distanceBetween(lastlat, lastlng, latitude, longitude, rest);

        if (rest[0] < 1.5) {
            tvGpsStatus.setText("等待位置更新数据");
            return;
        }
        // Sketch projection at ratio pixels per degree: east moves right and north moves up,
        // because y falls as latitude rises. Example: at the starting 4 000 000, a move of
        // 0.00002° east shifts x by 80 px.
        float enddX = lastPointX - (float) (lastlng - longitude) * ratio, enddY = lastPointY + (float) (lastlat - latitude) * ratio;
        // When the new point falls off the bitmap, the scale is halved and the existing drawing
        // shrinks to half size around the centre. Every stored sketch point is remapped to x/2 +
        // dw/4 and y/2 + dh/8. Example: with dw 1080 and dh 1920, (1000, 100) becomes (770, 290),
        // while the centre (540, 480) stays put.
        if (enddX < 0 || enddX > dw || enddY < 0 || enddY > dh / 2) {
            ratio /= 2;
            //缩小
            Bitmap bitmap = Bitmap.createBitmap((int) dw, (int) dh / 2,
                    Bitmap.Config.ARGB_4444);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(1);
            canvas.drawColor(Color.GRAY);
            canvas.drawLine(dw / 2, 0, dw / 2, dh / 2, paint);
            canvas.drawLine(0, dh / 4, dw, dh / 4, paint);
            //创建操作图片用的矩阵对象
            Matrix matrix = new Matrix();
            //执行图片的缩放
            matrix.setScale(0.5f, 0.5f);
            //创建缩放后的图片
            Bitmap scaled = Bitmap.createBitmap(this.bitmap, 0, 0, (int) dw, (int) dh / 2, matrix, true);
            canvas.drawBitmap(scaled, dw / 4, dh / 8, this.paint);
            this.canvas.drawBitmap(bitmap, 0, 0, this.paint);
            for (int i = 0; i < GpsmjBean.get(xm_id, mContext).currentPointXY.size(); i++) {
                GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).x = GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).x / 2 + dw / 4;
                GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).y = GpsmjBean.get(xm_id, mContext).currentPointXY.get(i).y / 2 + dh / 8;
            }
            enddX = enddX / 2 + dw / 4;
            enddY = enddY / 2 + dh / 8;
        }
        // The sketch position and the map end point move on before the 5 m check, so they follow
        // the walker even when no point is recorded.
        lastPointX = enddX;
        lastPointY = enddY;
        baidulastPointX = mCurrentLantitude;
        baidulastPointY = mCurrentLongitude;
        Location.distanceBetween(lastlat, lastlng, latitude, longitude, rest);

        // A step over 5 m moves the reference but records nothing. Only steps between 1.5 m and 5
        // m from the last accepted location can become points. Example: a 3 m step may be
        // recorded, while a 7 m jump only resets the reference.
        if (rest[0] > 5) {
            lastlat = latitude;
            lastlng = longitude;
            mCurrentlastlat = mCurrentLantitude;
            mCurrentlastlng = mCurrentLongitude;
            return;
        }
        lastlat = latitude;
        lastlng = longitude;
        mCurrentlastlat = mCurrentLantitude;
        mCurrentlastlng = mCurrentLongitude;
        tvGpsStatus.setText("gps信号正常");

        // A pending mark takes priority over a due tick. Setting countTime back to deltaTime skips
        // the timed branch so the flagged branch records this location, and one location never
        // yields two points.
        if (specialPoint == 1 && countTime == 0) {
            countTime = deltaTime;
        }
        if (countTime == 0) {
            // With only the start point stored, the first segment is added to the perimeter and no
            // triangle exists yet.
            if (GpsmjBean.get(xm_id, mContext).lat_lon.size() == 1) {
                float[] rst2 = new float[1];
                Location.distanceBetween(GpsmjBean.get(xm_id, mContext).lat_lon.get(GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1).x,
                        GpsmjBean.get(xm_id, mContext).lat_lon.get(GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1).y,
                        latitude, longitude, rst2);
                distance = distance + rst2[0];
                tvPerimeter.setText(distance + "");
                tvStart.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "米");
            }
            // Adds one fan triangle per point: the first point, the previous last point and the
            // new fix. Its sides are LL[0], LL[1] and LL[2], and Heron's formula gives its area.
            // Example: sides 3, 4 and 5 m give a half-perimeter of 6 and sqrt(6*3*2*1) = 6 m². A
            // triangle turning the other way round the first point is taken off, so the running
            // sum is signed and its absolute value is shown.
            if (GpsmjBean.get(xm_id, mContext).lat_lon.size() >= 2) {
                //计算周长
                float[] rst2 = new float[1];
                Location.distanceBetween(GpsmjBean.get(xm_id, mContext).lat_lon.get(GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1).x,
                        GpsmjBean.get(xm_id, mContext).lat_lon.get(GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1).y,
                        latitude, longitude, rst2);
                distance = distance + rst2[0];
                tvPerimeter.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "米");
                tvStart.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "米");
                //计算面积
                float[] LL = new float[3];
                double spend = GpsmjBean.get(xm_id, mContext).lat_lon.get(GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1).x,
                        pend = GpsmjBean.get(xm_id, mContext).lat_lon.get(GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1).y;
                LL[0] = rst2[0];
                Location.distanceBetween(latitude, longitude, GpsmjBean.get(xm_id, mContext).lat_lon.get(0).x,
                        GpsmjBean.get(xm_id, mContext).lat_lon.get(0).y,
                        rst2);
                LL[1] = rst2[0];
                Location.distanceBetween(GpsmjBean.get(xm_id, mContext).lat_lon.get(0).x,
                        GpsmjBean.get(xm_id, mContext).lat_lon.get(0).y,
                        spend, pend, rst2);
                LL[2] = rst2[0];
                double lj = (LL[0] + LL[1] + LL[2]) / 2, mj = Math.sqrt(lj * (lj - LL[0]) * (lj - LL[1]) * (lj - LL[2]));
                Point p0 = GpsmjBean.get(xm_id, mContext).lat_lon.get(0);
                area = FaiMath.cross(p0.x, p0.y, spend, pend, latitude, longitude) < 0 ? area - mj : area + mj;
                tvArea.setText(killling(round(Math.abs(area), 4, BigDecimal.ROUND_HALF_UP)) + "平方米" + killling(round(Math.abs(area) / 666.667, 4, BigDecimal.ROUND_HALF_UP)) + "亩" + killling(round(Math.abs(area) / 10000, 4, BigDecimal.ROUND_HALF_UP)) + "公顷");
            }

            // The previous sketch end is read before appending, so the line joins the new point to
            // the one before it. The point is appended to all four lists with flag 0.
            canvas.drawPoint(enddX, enddY, paint);
            float enddeX = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(GpsmjBean.get(xm_id, mContext).currentPointXY.size() - 1).x, enddeY = (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(GpsmjBean.get(xm_id, mContext).currentPointXY.size() - 1).y;
            GpsmjBean.get(xm_id, mContext).lat_lon.add(new Point(latitude, longitude));
            GpsmjBean.get(xm_id, mContext).currentPointXY.add(new Point(enddX, enddY));
            GpsmjBean.get(xm_id, mContext).special.add(0);
            GpsmjBean.get(xm_id, mContext).baidu_lat_lon.add(new Point(mCurrentLantitude, mCurrentLongitude));
            canvas.drawLine(enddX, enddY, enddeX, enddeY, paint);
            LatLng point = new LatLng(mCurrentLantitude,
                    mCurrentLongitude);
            //构建圆点Option对象
            OverlayOptions polygonOption = new DotOptions()
                    .center(point)
                    .radius(18)
                    .color(Color.parseColor("#0BDE3D"));
            //在地图上添加圆点
            baiduMap.addOverlay(polygonOption);
            // After the append, index size − 2 is the previous point, which gives the map segment
            // ending at the new point.
            LatLng p1 = new LatLng(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.size() - 2).x,
                    GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.size() - 2).y);
            LatLng p4 = new LatLng(mCurrentLantitude, mCurrentLongitude);
            List<LatLng> points = new ArrayList<>();
            points.add(p1);
            points.add(p4);
            //构建折线点坐标
            OverlayOptions ooPolyline = new PolylineOptions().width(10)
                    .color(getResources().getColor(R.color.app_base_color))
                    .points(points);
            baiduMap.addOverlay(ooPolyline);
            // Resetting to the nonzero interval makes the next timed point wait for the next
            // alarmTick.
            countTime = deltaTime;
            return;
        }
        // A flagged point updates perimeter and area the same way as a timed one, is appended with
        // flag 1 and drawn as a blue dot, and clears the request and the turn sum. Resetting
        // countTime makes the next timed point wait a full interval.
        if (specialPoint == 1) {
            if (GpsmjBean.get(xm_id, mContext).lat_lon.size() == 1) {
                float[] rst2 = new float[1];
                Location.distanceBetween(GpsmjBean.get(xm_id, mContext).lat_lon.get(GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1).x,
                        GpsmjBean.get(xm_id, mContext).lat_lon.get(GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1).y,
                        latitude, longitude, rst2);
                distance = distance + rst2[0];
                tvPerimeter.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "");
                tvStart.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "米");
            }
            if (GpsmjBean.get(xm_id, mContext).lat_lon.size() >= 2) {
                //计算周长
                float[] rst2 = new float[1];
                Location.distanceBetween(GpsmjBean.get(xm_id, mContext).lat_lon.get(GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1).x,
                        GpsmjBean.get(xm_id, mContext).lat_lon.get(GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1).y,
                        latitude, longitude, rst2);
                distance = distance + rst2[0];
                tvPerimeter.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "");
                tvStart.setText(killling(round(distance, 4, BigDecimal.ROUND_HALF_UP)) + "米");
                //计算面积
                float[] LL = new float[3];
                double spend = GpsmjBean.get(xm_id, mContext).lat_lon.get(GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1).x,
                        pend = GpsmjBean.get(xm_id, mContext).lat_lon.get(GpsmjBean.get(xm_id, mContext).lat_lon.size() - 1).y;
                LL[0] = rst2[0];
                Location.distanceBetween(latitude, longitude, GpsmjBean.get(xm_id, mContext).lat_lon.get(0).x,
                        GpsmjBean.get(xm_id, mContext).lat_lon.get(0).y,
                        rst2);
                LL[1] = rst2[0];
                Location.distanceBetween(GpsmjBean.get(xm_id, mContext).lat_lon.get(0).x,
                        GpsmjBean.get(xm_id, mContext).lat_lon.get(0).y,
                        spend, pend, rst2);
                LL[2] = rst2[0];
                double lj = (LL[0] + LL[1] + LL[2]) / 2, mj = Math.sqrt(lj * (lj - LL[0]) * (lj - LL[1]) * (lj - LL[2]));
                Point p0 = GpsmjBean.get(xm_id, mContext).lat_lon.get(0);
                area = FaiMath.cross(p0.x, p0.y, spend, pend, latitude, longitude) < 0 ? area - mj : area + mj;
                tvArea.setText(killling(round(Math.abs(area), 4, BigDecimal.ROUND_HALF_UP)) + "平方米" + killling(round(Math.abs(area) / 666.667, 4, BigDecimal.ROUND_HALF_UP)) + "亩" + killling(round(Math.abs(area) / 10000, 4, BigDecimal.ROUND_HALF_UP)) + "公顷");
            }
            GpsmjBean.get(xm_id, mContext).lat_lon.add(new Point(latitude, longitude));
            GpsmjBean.get(xm_id, mContext).currentPointXY.add(new Point(enddX, enddY));
            GpsmjBean.get(xm_id, mContext).special.add(1);
            GpsmjBean.get(xm_id, mContext).baidu_lat_lon.add(new Point(mCurrentLantitude, mCurrentLongitude));
            countTime = deltaTime;
            // The sketch line runs from the previous stored point (size − 2 after the append) to
            // the new one, drawn in the red set for tracks.
            canvas.drawLine((float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(GpsmjBean.get(xm_id, mContext).currentPointXY.size() - 2).x,
                    (float) GpsmjBean.get(xm_id, mContext).currentPointXY.get(GpsmjBean.get(xm_id, mContext).currentPointXY.size() - 2).y,
                    enddX, enddY, paint);
            //画个点
            paint.setColor(Color.BLUE);
            paint.setStrokeWidth(8);
            canvas.drawPoint(enddX, enddY, paint);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(4);
            specialPoint = 0;
            delta = 0;
            //在地图此添加点
            LatLng p1 = new LatLng(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.size() - 2).x,
                    GpsmjBean.get(xm_id, mContext).baidu_lat_lon.get(GpsmjBean.get(xm_id, mContext).baidu_lat_lon.size() - 2).y);
            LatLng p4 = new LatLng(mCurrentLantitude, mCurrentLongitude);
            List<LatLng> points = new ArrayList<>();
            points.add(p1);
            points.add(p4);
            //构建折线点坐标
            OverlayOptions ooPolyline = new PolylineOptions().width(10)
                    .color(getResources().getColor(R.color.app_base_color))
                    .points(points);
            baiduMap.addOverlay(ooPolyline);
            LatLng point = new LatLng(mCurrentLantitude,
                    mCurrentLongitude);
            //构建圆点Option对象
            OverlayOptions polygonOption = new DotOptions()
                    .center(point)
                    .radius(18)
                    .color(Color.parseColor("#0BDE3D"));
            //在地图上添加圆点
            baiduMap.addOverlay(polygonOption);
        }
    }

    /**
     * Turns the two sensor arrays into an azimuth and adds each change in heading to delta. Once
     * the sum exceeds 30° either way, specialPoint asks updateLocation to record the next location
     * as a flagged point.
     */
    private void calculateOrientation() {
        float[] values = new float[3];
        float[] R = new float[9];
        // 第一个参数R是一个空矩阵，后两个则是相应的数组
        SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues);
        // 这里的数组 values 就是最终求出来的值
        SensorManager.getOrientation(R, values);
        // getOrientation gives the azimuth in radians from −π to π. In degrees plus 180 it lies
        // between 0 and 360, which the wrap checks below expect.
        values[0] = (float) Math.toDegrees(values[0]);//x轴方向上的手机与北极的夹角
        values[0] += 180;
        // The first reading after clear only sets the baseline, so a stale lastdegree from an
        // earlier run cannot count as a turn.
        if (ds == 0) {
            lastdegree = values[0];
            ds = 1;
        } else {
            // Crossing 0/360 is unwrapped before taking the difference. Example: last 350 and new
            // 5 make new 365, so delta gains 15 and new is stored back as 5. Last 10 and new 355
            // make last 370, so delta loses 15.
            if (lastdegree > 340 && values[0] < 20) {
                values[0] = values[0] + 360;
            }
            if (lastdegree < 20 && values[0] > 340) {
                lastdegree = lastdegree + 360;
            }
            delta += values[0] - lastdegree;
            if (values[0] > 360) {
                values[0] = values[0] - 360;
            }
            lastdegree = values[0];
            //当前角度改变值
            if (delta > 30 || delta < -30) {
                specialPoint = 1;
                delta = 0;
            }
        }
    }

    float[] accelerometerValues = new float[3], magneticFieldValues = new float[3];

    /**
     * Each event replaces the matching array with a copy, since the framework may reuse an event's
     * values array. The orientation is then recomputed from both arrays.
     */
    SensorEventListener myListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // 判断当前是加速度传感器还是地磁传感器
            // 注意赋值时要调用clone()方法
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magneticFieldValues = event.values.clone();
            }
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                accelerometerValues = event.values.clone();
            }
            calculateOrientation();
        }
    };

    /**
     * Returns the measurement state to before the first location: counters, references, scale,
     * turn tracking and the tick countdown. It leaves the recorded point lists alone. It also
     * hides the arrows, leaves revise mode and stops the clock.
     */
    private void clear() {
        lastlat = 0;
        lastlng = 0;
        distance = 0;
        area = 0;
        lastPointX = 0;
        lastPointY = 0;
        state = 0;
        specialPoint = 0;
        ratio = 4000000;
        ds = 0;
        lastdegree = 0;
        delta = 0;
        countTime = deltaTime;
        stableFixesLeft = 2;
        mCurrentlastlat = 0;
        mCurrentlastlng = 0;
        ivMapLeft.setVisibility(View.GONE);
        ivMapUp.setVisibility(View.GONE);
        ivMapRight.setVisibility(View.GONE);
        ivMapDown.setVisibility(View.GONE);
        marcont = 0;
        jiaozhen=false;
        sjbj=false;
    }

    /**
     * Sets countTime to 0 every deltaTime milliseconds, as alarmreceiver does. A repeating alarm
     * cannot keep a 1 to 5 s interval: the system stretches repeating alarms to at least a minute.
     */
    private final Runnable alarmTick = new Runnable() {
        @Override
        public void run() {
            // Runs on xuan and posts itself again after each run, reading deltaTime each time. The
            // chain goes on until removeCallbacks, and a new interval takes effect from the next
            // post.
            countTime = 0;
            xuan.postDelayed(this, deltaTime);
        }
    };

    /**
     * @param start true开启false关闭
     */
    private void alarmManager(Boolean start) {
        // Removing first means a start never stacks a second tick chain on top of a running one,
        // and a stop cancels any pending tick.
        xuan.removeCallbacks(alarmTick);
        if (start) {
            // First tick after one interval, then repeated every deltaTime milliseconds until
            // cancelled.
            xuan.postDelayed(alarmTick, deltaTime);
        }
    }

    /**
     * Read by the grid and timer threads as their loop condition.
     */
    boolean threadsRunning = true;

    /**
     * 提供了一个简单的四舍五入工具
     *
     * @param d1           数值
     * @param digits       保留的小数位数
     * @param roundingMode 舍入模式
     * @return 舍入后的值
     */
    public static double round(double d1, int digits, int roundingMode) {
        // new BigDecimal throws on NaN, so NaN is returned as it is. The rounding works on the
        // double's exact binary value, so 2.345, stored just below, rounds to 2.34 at two digits
        // with HALF_UP.
        if (Double.isNaN(d1)) {
            return d1;
        }
        BigDecimal b = new BigDecimal(d1);
        BigDecimal result = b.setScale(digits, roundingMode);
        return result.doubleValue();
    }

    /**
     * 去除数字多余的零，处理科学计数法
     *
     * @param num 数值
     * @return 去零后的字符串
     */
    public static String killling(double num) {

        // Within 1e-9 to 1e10 in size, the number goes through BigDecimal and prints in plain form
        // without trailing zeros. Example: 3.0 prints as 3, 12345678.5 as 12345678.5 instead of
        // 1.23456785E7, and 1e7 as 10000000 rather than 1E+7. Outside that range String.valueOf is
        // kept, and whole numbers that fit an int, such as 0, print as integers.
        if (Double.isNaN(num)) {
            return "NaN错误";
        }
        int temp = (int) num;//去除小数点得整数
        String snum = String.valueOf(num);
        if (Math.abs(num) > 1e-09 && Math.abs(num) < 10000000000d) {
            BigDecimal bd;
            if (num == temp) {//整数无小数点
                bd = new BigDecimal(String.valueOf(temp)).stripTrailingZeros();
            } else {
                bd = new BigDecimal(snum).stripTrailingZeros();
            }
            snum = bd.toPlainString();
        } else {//科学计数法
            if (num == temp) {//整数无小数点
                snum = String.valueOf(temp);
            }
        }
        return snum;
    }

    /**
     * The map layer comes back only when enabled. The map view gets the lifecycle call its SDK
     * requires.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isShowMap) {
            lyMap.setVisibility(View.VISIBLE);
        }
        baiduMapView.onResume();
    }

    /**
     * Every pause saves the on-screen title, time, area and perimeter into the current record
     * through bcsql, so a half-finished measurement keeps its figures.
     */
    @Override
    public void onPause() {
        super.onPause();
        baiduMapView.onPause();

        GpsmjBean gpsmj = GpsmjBean.get(xm_id, mContext);
        gpsmj.title = edtTitle.getText().toString();
        gpsmj.number = tvTime.getText().toString();
        gpsmj.area = tvArea.getText().toString();
        gpsmj.perimeter = tvPerimeter.getText().toString();
        gpsmj.bcsql("");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clearing threadsRunning ends the grid and timer loops within one 500 ms sleep.
     */
    @Override
    public void onDestroy() {
        // Stops every source that could still call in: GPS updates, sensors, the tick chain and
        // both loops. Then it shuts the location layer and client and drops baiduMap. The loops
        // see threadsRunning false within one 500 ms sleep.
        baiduMapView.onDestroy();
        super.onDestroy();
        locMan.removeUpdates(locationListener);
        sm.unregisterListener(myListener);
        alarmManager(false);
        threadsRunning = false;
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mLocClient.stop();
        baiduMap = null;
        // 关闭方向传感器
        myOrientationListener.stop();
    }

    @Override
    public void switchKML() {

    }
}
