/*
 * Lets the user measure an area or a path on a Baidu map. Each long press adds a point to the
 * current project's `BdclBean`, and `huaxian` redraws all dots and lines and recomputes length,
 * perimeter and area from that bean's `baidu_lat_lon` list. A tap near existing points shows
 * markers and the arrow buttons. The arrows then nudge the selected point by 0.00001 degree, and
 * tapping a marker deletes that point. `xm_id` picks the row of the SQLite table `point` to work
 * on. The menu saves the result into that row or starts a new row, and `showData` hands the id to
 * `GPSDataActivity`, which can return a different one.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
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
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseFragment;
import com.nortetia.jianyanyuan.activity.tools.entry.BdclBean;
import com.nortetia.jianyanyuan.activity.tools.entry.Point;
import com.nortetia.jianyanyuan.db.BdclDB;
import com.nortetia.jianyanyuan.db.SqliteUtil;
import com.nortetia.jianyanyuan.util.DateUtils;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.nortetia.jianyanyuan.util.UIUtil;
import com.nortetia.jianyanyuan.view.popup_window.PopupGravity;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class GPSMapMeasureFragment extends BaseFragment implements IShowDataFromFragment {

    /**
     * Request code for `GPSDataActivity`; `onActivityResult` only acts on results carrying this
     * code.
     */
    private static final int REQUEST_CODE_sj = 1001;

    @BindView(R.id.view_map)
    TextureMapView viewMap;
    @BindView(R.id.iv_map_magnify)
    ImageView ivMagnify;
    @BindView(R.id.iv_map_shrink)
    ImageView ivShrink;
    @BindView(R.id.iv_map_up)
    ImageView ivUp;
    @BindView(R.id.iv_map_down)
    ImageView ivDown;
    @BindView(R.id.iv_map_left)
    ImageView ivLeft;
    @BindView(R.id.iv_map_right)
    ImageView ivRight;
    @BindView(R.id.iv_map_local)
    ImageView ivLocal;
    @BindView(R.id.rg_gps_measure_type)
    RadioGroup rgGpsMeasureType;
    @BindView(R.id.rb_type_area)
    RadioButton rbTypeArea;
    @BindView(R.id.rb_type_path)
    RadioButton rbTypePath;
    @BindView(R.id.iv_map_more)
    ImageView ivMore;
    @BindView(R.id.tv_map_number)
    TextView tvNumber;
    @BindView(R.id.tv_map_area)
    TextView tvArea;
    @BindView(R.id.tv_map_perimeter)
    TextView tvPerimeter;
    @BindView(R.id.edt_map_title)
    EditText edtTitle;

    /**
     * Obtained from `viewMap` in `initMap`; set to null in `onDestroy`, so nothing may touch it
     * after that.
     */
    BaiduMap baiduMap = null;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;

    MyOrientationListener myOrientationListener;
    private float maxZoomLevel;
    private float minZoomLevel;

    /**
     * Cleared on the first location fix, so the camera is centred on the user once and not on
     * every update.
     */
    boolean isFirstLoc = true;
    LocationClient mLocClient;
    float mCurrentAccracy;
    double mCurrentLantitude;
    double mCurrentLongitude;
    /**
     * Heading in degrees from the orientation sensor, used for the arrow of the my-location icon;
     * it stays 100 until the first sensor callback.
     */
    int mXDirection = 100;
    /**
     * Both are reset at the start of every `huaxian` call and rebuilt from the point list, so they
     * never carry over between redraws.
     */
    private double distance = 0, area = 0;// 记录测量的结果

    /**
     * "#0" rounds to whole units, e.g. 1234.567 m prints as "1235"; "#0.00" keeps two decimals,
     * e.g. 1000 m² / 666.667 prints as "1.50".
     */
    NumberFormat mWholeFormatter = new DecimalFormat("#0");
    NumberFormat mTwoDecimalFormatter = new DecimalFormat("#0.00");
    // 判断点选中的标号
    int cont;
    /**
     * One row per point near the last map tap; only written by the tap handler.
     */
    int[][] mMarkerno;
    /**
     * Indexed by position in `baidu_lat_lon`, reallocated to the list size on each tap near
     * points; entries for points that were not near stay null.
     */
    private Marker[] mMarker;
    /**
     * Icon used for the selection markers, loaded once in `initView`.
     */
    BitmapDescriptor bd;
    /**
     * Both hold the list index of the first point found near the last tap: `marcont` indexes the
     * point list and `marcontk` the marker array, and the tap handler always sets them to the same
     * value.
     */
    int marcont = 0, marcontk = 0;
    /**
     * False until the tap handler records its first near point, so only that first match becomes
     * the selection.
     */
    boolean markerSelected = false;// 判断是否是第一个点选中

    /**
     * Primary key of the `point` row whose `BdclBean` is being edited; every `BdclBean.get` call
     * in this class uses it.
     */
    private int xm_id;

    @Override
    protected int setLayout() {
        return R.layout.fragment_gps_map_measure;
    }

    @Override
    protected void initData() {
        // Uses the row with the newest `date`. When the table is empty, a row holding an empty
        // `BdclBean` as JSON is created first and then found again by highest id, so `xm_id`
        // always names an existing row after this method.
        Cursor c = SqliteUtil.query(BdclDB.getDB(mContext).sDB, "point",
                null, null, null, null, null, "date desc");
        if (c.getCount() == 0) {
            c.close();
            ContentValues map = new ContentValues();
            map.put("date", DateUtils.getTime());
            map.put("firstdate", DateUtils.getTime());
            BdclBean projectBean = new BdclBean();
            Gson gson = new Gson();
            String jsons = gson.toJson(projectBean);//将对象转化为json对象
            map.put("beans", jsons);
            SqliteUtil.insert(BdclDB.getDB(mContext).sDB, "point", map);
            c = SqliteUtil.query(BdclDB.getDB(mContext).sDB, "point",
                    null, null, null, null, null, "id desc");
        }
        // Only the first row of the cursor is read; if nothing is returned, `xm_id` keeps its
        // previous value.
        if (c.moveToNext()) {
            xm_id = c.getInt(c.getColumnIndex("id"));
        }
        c.close();
    }

    @Override
    protected void initView() {
        initMap();
        initZoom();

        // The arrow buttons only make sense once a point is selected, so they start hidden and the
        // map-tap handler shows them.
        ivDown.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        ivUp.setVisibility(View.GONE);

        // The location button cycles NORMAL → FOLLOWING → COMPASS → NORMAL, swapping its icon each
        // time. Leaving COMPASS and entering FOLLOWING also reset the map tilt to 0.
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        ivLocal.setOnClickListener(v -> {
            switch (mCurrentMode) {
                case NORMAL:
                    ivLocal.setImageResource(R.mipmap.ic_map_mode_fllowing);
                    mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
                    baiduMap
                            .setMyLocationConfigeration(new MyLocationConfiguration(
                                    mCurrentMode, true, mCurrentMarker));
                    MapStatus.Builder builder1 = new MapStatus.Builder();
                    builder1.overlook(0);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(builder1.build()));
                    break;
                case COMPASS:
                    ivLocal.setImageResource(R.mipmap.ic_map_mode_normal);
                    mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
                    baiduMap
                            .setMyLocationConfigeration(new MyLocationConfiguration(
                                    mCurrentMode, true, mCurrentMarker));
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.overlook(0);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(builder.build()));
                    break;
                case FOLLOWING:
                    ivLocal.setImageResource(R.mipmap.ic_map_mode_compss);
                    mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
                    baiduMap
                            .setMyLocationConfigeration(new MyLocationConfiguration(
                                    mCurrentMode, true, mCurrentMarker));
                    break;
                default:
                    break;
            }
        });
        rgGpsMeasureType.setOnCheckedChangeListener(checkedChangeListener);
        bd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_pop);
        // The four arrow handlers share one pattern. When nothing is selected (`cont` is 0) they
        // show a hint. Otherwise they shift the selected point by 0.00001 degree, about 1.1 m of
        // latitude, in both the marker and the stored list, then redraw.
        ivUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cont == 0) {
                    ToastUtil.showShort(mContext, "请选择点");
                } else {
                    // Moves the on-screen marker at once, before the stored point and the map are
                    // redrawn.
                    LatLng ll = mMarker[marcontk].getPosition();
                    LatLng llx = new LatLng(ll.latitude + 0.00001, ll.longitude);
                    mMarker[marcontk].setPosition(llx);
                    // Latitude is stored in `x` and longitude in `y`, so north/south edits `x`.
                    BdclBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).x += 0.00001;
                    // `huaxian` clears every overlay, including the selection marker, so the
                    // marker has to be added again below at the stored position.
                    huaxian();
                    LatLng latLng = new LatLng(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).x,
                            BdclBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).y);
                    OverlayOptions options = new MarkerOptions().position(latLng)
                            .icon(bd).zIndex(9);
                    mMarker[marcontk] = (Marker) baiduMap.addOverlay(options);
                }
            }
        });
        // Same as the up arrow but subtracts 0.00001 from latitude (`x`).
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cont == 0) {
                    ToastUtil.showShort(mContext, "请选择点");
                } else {
                    LatLng ll = mMarker[marcontk].getPosition();
                    LatLng llx = new LatLng(ll.latitude - 0.00001, ll.longitude);
                    mMarker[marcontk].setPosition(llx);
                    BdclBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).x -= 0.00001;
                    huaxian();
                    LatLng latLng = new LatLng(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).x,
                            BdclBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).y);
                    OverlayOptions options = new MarkerOptions().position(latLng)
                            .icon(bd).zIndex(9);
                    mMarker[marcontk] = (Marker) baiduMap.addOverlay(options);
                }
            }
        });
        // Moves the selected point west by subtracting 0.00001 from longitude (`y`), then redraws
        // and re-adds its marker.
        ivLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (cont == 0) {
                    ToastUtil.showShort(mContext, "请选择点");
                } else {
                    LatLng ll = mMarker[marcontk].getPosition();
                    LatLng llx = new LatLng(ll.latitude, ll.longitude - 0.00001);
                    mMarker[marcontk].setPosition(llx);
                    BdclBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).y -= 0.00001;
                    huaxian();
                    LatLng latLng = new LatLng(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).x,
                            BdclBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).y);
                    OverlayOptions options = new MarkerOptions().position(latLng)
                            .icon(bd).zIndex(9);
                    mMarker[marcontk] = (Marker) baiduMap.addOverlay(options);
                }
            }
        });
        // Moves the selected point east by adding 0.00001 to longitude (`y`), then redraws and
        // re-adds its marker.
        ivRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (cont == 0) {
                    ToastUtil.showShort(mContext, "请选择点");
                } else {
                    LatLng ll = mMarker[marcontk].getPosition();
                    LatLng llx = new LatLng(ll.latitude, ll.longitude + 0.00001);
                    mMarker[marcontk].setPosition(llx);
                    BdclBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).y += 0.00001;
                    huaxian();
                    LatLng latLng = new LatLng(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).x,
                            BdclBean.get(xm_id, mContext).baidu_lat_lon.get(marcont).y);
                    OverlayOptions options = new MarkerOptions().position(latLng)
                            .icon(bd).zIndex(9);
                    mMarker[marcontk] = (Marker) baiduMap.addOverlay(options);
                }
            }
        });
        ivMore.setOnClickListener(v -> showMenu(v));

        // Starts in area mode, which also draws any points already stored in the bean.
        initPointData(R.id.rb_type_area);
    }

    /**
     * Sets up the map, a location client and an orientation listener, and installs the gestures
     * that edit the point list: long press adds a point, tap selects nearby points, marker tap
     * deletes the selected point.
     */
    private void initMap() {
        baiduMap = viewMap.getMap();
        BaiduMapOptions options = new BaiduMapOptions();
        options.scaleControlEnabled(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
        // The listener feeds every fix into the map's my-location layer; see `MyLocationListener`.
        mLocClient = new LocationClient(mContext);
        MyLocationListener myListener = new MyLocationListener();
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for coordinates in Baidu's bd09ll system, the same system the map and stored points
        // use, with an update every 1000 ms.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setNeedDeviceDirect(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Must run before `start()`, because `initOritationListener` is what creates
        // `myOrientationListener`.
        initOritationListener();
        myOrientationListener.start();

        // A long press drops the camera back to NORMAL mode so the map stops following the user.
        // It then appends the pressed position as a new last vertex and redraws.
        baiduMap.setOnMapLongClickListener(lng -> {
            ivLocal.setImageResource(R.mipmap.ic_map_mode_normal);
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.overlook(0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            BdclBean.get(xm_id, mContext).baidu_lat_lon.add(new Point(lng.latitude, lng.longitude));
            huaxian();
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {// 点击地图后选中附近的点

            @Override
            public void onMapClick(LatLng clickLatLng) {
                LatLng nearPoint = null; // 定义标记点
                // With no stored points there is nothing to select, so the tap is ignored.
                if (BdclBean.get(xm_id, mContext).baidu_lat_lon.size() == 0) {
                    return;
                } else {
                    for (Point e : BdclBean.get(xm_id, mContext).baidu_lat_lon) {
                        // Points within 0.005 degrees in both latitude and longitude count as near
                        // the tap, which is about 550 m north to south. nearPoint only records
                        // whether at least one point matched.
                        if (Math.abs(e.x - clickLatLng.latitude) < 0.005
                                && Math.abs(e.y - clickLatLng.longitude) < 0.005) {
                            nearPoint = new LatLng(e.x, e.y);
                        }
                    }
                    // Nothing is selected or shown unless at least one stored point lies inside
                    // the 0.005-degree box around the tap.
                    if (nearPoint != null) {
                        ivLocal.setImageResource(R.mipmap.ic_map_mode_normal);
                        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
                        baiduMap
                                .setMyLocationConfigeration(new MyLocationConfiguration(
                                        mCurrentMode, true, mCurrentMarker));
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.overlook(0);
                        baiduMap.animateMapStatus(MapStatusUpdateFactory
                                .newMapStatus(builder.build()));

                        // Redrawing clears old selection markers before the new ones are added
                        // below, and the camera zooms to level 16 on the tap.
                        huaxian();
                        // 定义地图状态
                        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(clickLatLng, 16);
                        // 改变地图状态
                        baiduMap.animateMapStatus(status);
                        ivDown.setVisibility(View.VISIBLE);
                        ivLeft.setVisibility(View.VISIBLE);
                        ivRight.setVisibility(View.VISIBLE);
                        ivUp.setVisibility(View.VISIBLE);
                        // Selection state is rebuilt from scratch for this tap: fresh arrays sized
                        // to the point count, `cont` at 0, and no point chosen yet.
                        mMarker = null;
                        mMarker = new Marker[BdclBean.get(xm_id, mContext).baidu_lat_lon.size()];
                        mMarkerno = new int[BdclBean.get(xm_id, mContext).baidu_lat_lon.size()][2];
                        markerSelected = false;
                        cont = 0;
                        // Every point inside the box gets a marker, but only the first one, in
                        // list order, becomes the point the arrows and delete act on. `cont` ends
                        // as the number of matches.
                        for (int i = 0; i < BdclBean.get(xm_id, mContext).baidu_lat_lon.size(); i++) {
                            if (Math.abs(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i).x - clickLatLng.latitude) < 0.005
                                    && Math.abs(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i).y - clickLatLng.longitude) < 0.005) {
                                LatLng latLng = new LatLng(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i).x,
                                        BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i).y);
                                OverlayOptions options = new MarkerOptions().position(latLng)
                                        .icon(bd).zIndex(9);
                                // Stored at the point's own list index, which is why the arrow
                                // handlers can use `mMarker[marcontk]`.
                                mMarker[i] = (Marker) baiduMap.addOverlay(options);

                                mMarkerno[cont][0] = i;
                                mMarkerno[cont][1] = i;
                                cont++;
                                if (!markerSelected) {
                                    marcont = i;
                                    marcontk = i;
                                    markerSelected = true;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });

        // Tapping any marker removes the point at `marcont`, whichever marker was tapped, then
        // redraws and clears the selection. Returning true marks the tap as handled.
        baiduMap.setOnMarkerClickListener(marker -> {
            if (cont == 0) {
                Toast toast = Toast.makeText(mContext, "请选择点", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                ivDown.setVisibility(View.GONE);
                ivLeft.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                ivUp.setVisibility(View.GONE);

                BdclBean.get(xm_id, mContext).baidu_lat_lon.remove(marcont);
                huaxian();
                // With `cont` back at 0, the arrow handlers and this handler fall back to the
                // "select a point" hint until a new tap selects points.
                cont = 0;
            }
            return true;
        });
    }

    // 地图缩放控制
    private void initZoom() {
        // Swaps the built-in zoom controls for the custom magnify/shrink buttons, whose enabled
        // state follows the SDK's zoom limits.
        viewMap.showZoomControls(false);
        maxZoomLevel = baiduMap.getMaxZoomLevel();
        minZoomLevel = baiduMap.getMinZoomLevel();
        // Re-checks the zoom buttons on every camera change, so pinch gestures also enable or
        // disable them.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                controlZoomShow();
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
            }
        });
        // 放大、缩小一级
        ivMagnify.setOnClickListener(v -> {
            // Steps the zoom by one level, then updates the buttons right away for the new level.
            MapStatus mapStatus = baiduMap.getMapStatus();
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mapStatus.zoom + 1.0f));
            controlZoomShow();
        });
        ivShrink.setOnClickListener(v -> {
            MapStatus mapStatus = baiduMap.getMapStatus();
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mapStatus.zoom - 1.0f));
            controlZoomShow();
        });
    }

    /**
     * Greys out magnify at or above the maximum zoom and shrink at or below the minimum; both can
     * be enabled at once in between.
     */
    private void controlZoomShow() {
        float zoom = baiduMap.getMapStatus().zoom;
        if (zoom >= maxZoomLevel) {
            ivMagnify.setEnabled(false);
        } else {
            ivMagnify.setEnabled(true);
        }
        if (zoom <= minZoomLevel) {
            ivShrink.setEnabled(false);
        } else {
            ivShrink.setEnabled(true);
        }
    }

    // rg_gps_measure_type
    RadioGroup.OnCheckedChangeListener checkedChangeListener = (group, checkedId) -> initPointData(checkedId);

    /**
     * Maps the checked radio button to the bean's `line_polygon` (1 area, 2 path) and redraws; any
     * other id leaves the mode unchanged but still redraws.
     */
    private void initPointData(int checkedId) {
        if (checkedId == R.id.rb_type_area) {
            BdclBean.get(xm_id, mContext).line_polygon = 1;
        } else if (checkedId == R.id.rb_type_path) {
            BdclBean.get(xm_id, mContext).line_polygon = 2;
        }

        huaxian();
    }

    // 画图
    public void huaxian() {
        // Redraws the current project and recomputes its figures. Labels are reset for the mode,
        // the map is cleared, and each point gets a dot, with lines between neighbours plus a
        // closing line in area mode. Lengths come from `Location.distanceBetween` in metres. The
        // area comes from a fan of triangles sharing point 0. The number label is refilled with
        // the current time in milliseconds on every call.
        distance = 0;
        area = 0;
        if (BdclBean.get(xm_id, mContext).line_polygon == 1) {
            tvArea.setVisibility(View.VISIBLE);
            tvNumber.setText("编号：" + System.currentTimeMillis());
            tvPerimeter.setText("周长：");
            tvArea.setText("面积：");
        } else if (BdclBean.get(xm_id, mContext).line_polygon == 2) {
            tvNumber.setText("编号：" + System.currentTimeMillis());
            tvPerimeter.setText("线段长度：");
            tvArea.setVisibility(View.GONE);
        }
        // Removes all overlays, including selection markers added by the tap handler, so callers
        // that need a marker must re-add it after this call.
        baiduMap.clear();
        if (BdclBean.get(xm_id, mContext).baidu_lat_lon.size() <= 0) {
            return;
        }
        // The first point gets a dot even when it is the only one, so a single point is still
        // visible.
        LatLng latlng0 = new LatLng(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(0).x, BdclBean.get(xm_id, mContext).baidu_lat_lon.get(0).y);
        DotOptions dotOptions = new DotOptions().center(latlng0).radius(18).color(Color.parseColor("#0BDE3D"));
        baiduMap.addOverlay(dotOptions);
        OverlayOptions ooPolyline;
        double latB = BdclBean.get(xm_id, mContext).baidu_lat_lon.get(0).x;
        double lonB = BdclBean.get(xm_id, mContext).baidu_lat_lon.get(0).y;// 记载上一次画线的经纬度
        // `latB`/`lonB` carry the previous point forward, so each pass draws the segment from
        // point i-1 to point i. Three points draw segments 0–1 and 1–2.
        for (int i = 1; i < BdclBean.get(xm_id, mContext).baidu_lat_lon.size(); i++) {
            // A segment is skipped when the previous latitude is exactly 0; the dot for point i is
            // still drawn.
            if (latB != 0) {
                LatLng a = new LatLng(latB, lonB);
                LatLng b = new LatLng(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i).x, BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i).y);
                List<LatLng> points = new ArrayList<>();
                points.add(a);
                points.add(b);
                ooPolyline = new PolylineOptions().width(4)
                        .color(getResources().getColor(R.color.app_base_color)).points(points);// 设置折线的属性
                baiduMap.addOverlay(ooPolyline);// 添加在地图中
            }
            LatLng ll1 = new LatLng(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i).x, BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i).y);
            DotOptions dot1 = new DotOptions().center(ll1).radius(18).color(Color.parseColor("#0BDE3D"));
            baiduMap.addOverlay(dot1);
            latB = BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i).x;
            lonB = BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i).y;
        }
        // Area mode closes the outline from the last point back to the first. With two points this
        // retraces the single segment.
        if (BdclBean.get(xm_id, mContext).line_polygon == 1) {
            LatLng a = new LatLng(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(0).x, BdclBean.get(xm_id, mContext).baidu_lat_lon.get(0).y);
            LatLng b = new LatLng(latB, lonB);
            List<LatLng> points = new ArrayList<>();
            points.add(a);
            points.add(b);
            ooPolyline = new PolylineOptions().width(4)
                    .color(getResources().getColor(R.color.app_base_color)).points(points);// 设置折线的属性
            baiduMap.addOverlay(ooPolyline);// 添加在地图中
        }

        // One point has no length, so only the dots and labels set above remain.
        if (BdclBean.get(xm_id, mContext).baidu_lat_lon.size() < 2) {
            return;
        }

        // `distanceBetween` writes its result into element 0 of this array, which is reused for
        // every measurement below.
        float[] result = new float[1];
        double a0 = BdclBean.get(xm_id, mContext).baidu_lat_lon.get(0).x;
        double b0 = BdclBean.get(xm_id, mContext).baidu_lat_lon.get(0).y;
        double a1 = BdclBean.get(xm_id, mContext).baidu_lat_lon.get(BdclBean.get(xm_id, mContext).baidu_lat_lon.size() - 1).x;
        double b1 = BdclBean.get(xm_id, mContext).baidu_lat_lon.get(BdclBean.get(xm_id, mContext).baidu_lat_lon.size() - 1).y;
        // Sums the edges from the last point back to the first. For points 0, 1 and 2 this adds
        // |2–1| and |1–0|, without the closing edge.
        for (int i = BdclBean.get(xm_id, mContext).baidu_lat_lon.size() - 1; i > 0; i--) {
            Location.distanceBetween(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i).x, BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i).y
                    , BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i - 1).x, BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i - 1).y, result);
            distance += result[0];
        }
        // In path mode the sum is the final figure; area mode adds the closing edge below instead.
        if (BdclBean.get(xm_id, mContext).line_polygon == 2) {
            tvPerimeter.setText("线段长度：" + mWholeFormatter.format(distance) + "米");
        }

        // A closed area needs at least three points; with exactly two in area mode the perimeter
        // and area labels keep their bare prefixes.
        if (BdclBean.get(xm_id, mContext).baidu_lat_lon.size() > 2 && BdclBean.get(xm_id, mContext).line_polygon == 1) {

            Location.distanceBetween(a1, b1, a0, b0, result);
            distance += result[0];
            tvPerimeter.setText("周长：" + mWholeFormatter.format(distance) + "米");

            // 以第一个点为公共顶点把多边形分成三角形，记录各三角形三边长度
            int lenth = BdclBean.get(xm_id, mContext).baidu_lat_lon.size();
            // Column k describes triangle (0, k+1, k+2). Row 0 holds side 0→k+1, row 1 side
            // k+1→k+2, and row 2 side k+2→0. An outline of n points gives n-2 triangles.
            double[][] changdu = new double[3][lenth - 2];
            // The first triangle (0, 1, 2) is measured in full here, because the loop below builds
            // each later one from the one before it.
            Location.distanceBetween(a0, b0, BdclBean.get(xm_id, mContext).baidu_lat_lon.get(1).x,
                    BdclBean.get(xm_id, mContext).baidu_lat_lon.get(1).y, result);
            changdu[0][0] = result[0];
            Location.distanceBetween(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(1).x,
                    BdclBean.get(xm_id, mContext).baidu_lat_lon.get(1).y, BdclBean
                            .get(xm_id, mContext).baidu_lat_lon.get(2).x,
                    BdclBean.get(xm_id, mContext).baidu_lat_lon.get(2).y, result);
            changdu[1][0] = result[0];
            Location.distanceBetween(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(2).x,
                    BdclBean.get(xm_id, mContext).baidu_lat_lon.get(2).y, a0, b0,
                    result);
            changdu[2][0] = result[0];
            // For i = 2 to n-2, triangle i-1 is (0, i, i+1). Its side 0→i is the previous
            // triangle's third side, so only two new distances are measured. With four points this
            // runs once and builds triangle (0, 2, 3).
            for (int i = 2; i <= BdclBean.get(xm_id, mContext).baidu_lat_lon.size() - 2; i++) {
                double a00 = BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i).x;
                double b00 = BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i).y;
                // Reuses the shared diagonal instead of measuring it again.
                changdu[0][i - 1] = changdu[2][i - 2];
                Location.distanceBetween(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i + 1).x, BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i + 1).y, a00, b00, result);
                changdu[1][i - 1] = result[0];
                Location.distanceBetween(BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i + 1).x, BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i + 1).y, a0, b0, result);
                changdu[2][i - 1] = result[0];
            }
            // 海伦公式求各三角形面积之和
            for (int i = 0; i < BdclBean.get(xm_id, mContext).baidu_lat_lon.size() - 2; i++) {
                // Heron's formula: p is half the sum of the three sides and the area is
                // sqrt(p(p-a)(p-b)(p-c)). For sides 3, 4 and 5 m, p = 6 and the area is
                // sqrt(6*3*2*1) = 6 m². A triangle turning the other way round point 0 than the
                // others lies outside a concave outline, so it is taken off instead of added.
                double p = (changdu[0][i] + changdu[1][i] + changdu[2][i]) / 2;
                double mianji = Math.sqrt((p - changdu[0][i]) * p * (p - changdu[1][i]) * (p - changdu[2][i]));
                Point p1 = BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i + 1), p2 = BdclBean.get(xm_id, mContext).baidu_lat_lon.get(i + 2);
                // The sign of the cross product of point 0, p1 and p2 decides whether this
                // triangle's area is added or subtracted.
                area = FaiMath.cross(a0, b0, p1.x, p1.y, p2.x, p2.y) < 0 ? area - mianji : area + mianji;
            }
            // Triangles are summed with a sign that depends on whether the points go clockwise or
            // counter-clockwise, so the absolute value gives the same area for both orders.
            area = Math.abs(area);
            // Shows square metres, mu (666.667 m² each) and hectares (10000 m² each). For example,
            // 6666.67 m² prints as "6667", "10.00" and "0.67".
            tvArea.setText("面积：" + mWholeFormatter.format(area) + "平方米="
                    + mTwoDecimalFormatter.format(area / 666.667) + "亩="
                    + mTwoDecimalFormatter.format(area / 10000.0) + "公顷");
        }

    }

    @Override
    public void showData() {
        // Passes the current project id so `GPSDataActivity` can show it; the project it picks
        // comes back in `onActivityResult`.
        Intent intent = new Intent(mContext, GPSDataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("xm_id", xm_id);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_sj);
    }

    @Override
    public void switchKML() {

    }

    private void initOritationListener() {
        // Each heading change pushes a new my-location update that reuses the last fix's accuracy
        // and position, so the arrow turns between location updates. Before the first fix those
        // values are still 0.
        myOrientationListener = new MyOrientationListener(mContext);
        myOrientationListener
                .setOnOrientationListener(x -> {
                    mXDirection = (int) x;
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(mCurrentAccracy)
                            .direction(mXDirection)
                            .latitude(mCurrentLantitude)
                            .longitude(mCurrentLongitude).build();
                    baiduMap.setMyLocationData(locData);
                });
    }

    /**
     * Shows a small popup under the "more" button, aligned to its end edge, with Save and New
     * actions.
     */
    private void showMenu(View v) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_view_gps_menu, null);
        TextView tvSave = contentView.findViewById(R.id.tv_popup_gps_save);
        TextView tvCreate = contentView.findViewById(R.id.tv_popup_gps_create);
        // 下拉框的视图显示
        PopupWindow popWindow = new PopupWindow(contentView, UIUtil.dp2px(110), UIUtil.dp2px(100), true);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        PopupGravity popupGravity = new PopupGravity(8);
        popupGravity.setHoriGravity(PopupGravity.ALIGN_END);
        popupGravity.setVertGravity(PopupGravity.AFTER);
        int[] offset = popupGravity.getOffset(v, popWindow);

        popWindow.showAsDropDown(v, offset[0], offset[1]);
        // Copies the title (or "新建画布" when empty) and the current label texts into the bean, then
        // persists it via `bcsql`. The stored area and perimeter are the label strings with their
        // prefixes, not numbers.
        tvSave.setOnClickListener(x -> {
            BdclBean projectBean=  BdclBean.get(xm_id, mContext);
            if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                projectBean.title = "新建画布";
            } else {
                projectBean.title = edtTitle.getText().toString();
            }
            projectBean.number = tvNumber.getText().toString();
            projectBean.area = tvArea.getText().toString();
            projectBean.perimeter = tvPerimeter.getText().toString();
            projectBean.bcsql("保存成功");
            popWindow.dismiss();
        });
        tvCreate.setOnClickListener(x -> {
            // After confirmation, the current project is stored as in Save. A new `point` row with
            // an empty `BdclBean` is then inserted, and `xm_id` switches to the highest id, which
            // is taken to be that new row. Selection, labels and arrows are reset, and the map is
            // cleared.
            showAlert("确定重新新建画布吗?","取消","确定",z -> {
                BdclBean projectBean=  BdclBean.get(xm_id, mContext);
                        if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                            projectBean.title = "新建画布";
                        } else {
                            projectBean.title = edtTitle.getText().toString();
                        }
                        projectBean.number = tvNumber.getText().toString();
                        projectBean.area = tvArea.getText().toString();
                        projectBean.perimeter = tvPerimeter.getText().toString();
                        projectBean.bcsql("");
                        distance = 0;
                        area = 0;
                        // 重置选点状态
                        markerSelected = false;
                        // With no selection left, the arrow and marker handlers show the hint
                        // instead of editing the new project.
                        cont = 0;
                        tvArea.setVisibility(View.VISIBLE);
                        tvNumber.setText("编号：" + System.currentTimeMillis());
                        tvPerimeter.setText("周长：");
                        tvArea.setText("面积：");
                        ContentValues map = new ContentValues();
                        map.put("date", DateUtils.getTime());
                        map.put("firstdate", DateUtils.getTime());
                        BdclBean newProjectBean = new BdclBean();
                        Gson gson = new Gson();
                        String jsons = gson.toJson(newProjectBean);//将对象转化为json对象
                        map.put("beans", jsons);
                        SqliteUtil.insert(BdclDB.getDB(mContext).sDB, "point", map);
                        // Ordered by id descending, so the first row read is the one with the
                        // highest id.
                        Cursor c = SqliteUtil.query(BdclDB.getDB(mContext).sDB, "point",
                                null, null, null, null, null, "id desc");
                        if (c.moveToNext()) {
                            xm_id = c.getInt(c.getColumnIndex("id"));
                        }
                        c.close();
                        ivDown.setVisibility(View.GONE);
                        ivLeft.setVisibility(View.GONE);
                        ivRight.setVisibility(View.GONE);
                        ivUp.setVisibility(View.GONE);
                        // `line_polygon` is also set directly below, because checking an
                        // already-checked button does not fire the change listener.
                        rbTypeArea.setChecked(true);
                        BdclBean.get(xm_id, mContext).line_polygon = 1;
                        viewMap.getMap().clear();
                        getDialog().dismiss();
            });
            popWindow.dismiss();
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from `GPSDataActivity` that return OK with data switch the project.
        if (requestCode == REQUEST_CODE_sj && resultCode == Activity.RESULT_OK && data != null) {
            // Loads the returned project, persists it through `bcsql` with an empty message, and
            // redraws it in area mode.
            xm_id = data.getExtras().getInt("xm_id");
            BdclBean.get(xm_id, mContext).bcsql("");
            initPointData(R.id.rb_type_area);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The `TextureMapView` has to follow the fragment's resume and pause so the map rendering
        // pauses and resumes with it.
        viewMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewMap.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turns off the my-location layer before the map view is destroyed, then stops the
        // location and orientation sources that push data into it.
        baiduMap.setMyLocationEnabled(false);
        viewMap.onDestroy();
        mLocClient.stop();
        myOrientationListener.stop();
        // Any later location or orientation callback that reaches `setMyLocationData` would now
        // hit a null map, so the sources above are stopped first.
        baiduMap = null;
    }

    /**
     * Receives a fix every 1000 ms from the location client, shows it with the current compass
     * heading, and caches accuracy and position for the orientation callback.
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Skips empty results and callbacks that arrive when there is no map view.
            if (location == null || viewMap == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(mXDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);

            mCurrentAccracy = location.getRadius();
            mCurrentLantitude = location.getLatitude();
            mCurrentLongitude = location.getLongitude();

            // Only the first fix moves the camera; later fixes just move the my-location icon
            // unless FOLLOWING or COMPASS mode is on.
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(
                        location.getLatitude(), location.getLongitude()));
                baiduMap.animateMapStatus(msu);
            }
        }
    }
}
