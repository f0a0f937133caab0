/*
 * Collects one acceptance record (project, unit and branch, subitem, check time, LED template
 * data, electrical readings, photos and a GPS position), then either submits it or opens a
 * preview. initData asks for location permission and loads the project, unit and branch lists that
 * the two pickers filter. Each photo taken comes back through getImagePath, is shown in the grid
 * and uploaded, and its URL is kept in imgUrl. Results from the LED and measurement screens arrive
 * through onNewIntent. verifyData gates both add and goPreview, and add stores the chosen ids so
 * that initView can restore them next time.
 */
package com.nortetia.jianyanyuan.activity.add;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.GlideApp;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.ImageSelectActivity;
import com.nortetia.jianyanyuan.activity.device.ELEMeasureActivity;
import com.nortetia.jianyanyuan.activity.device.LEDConnectActivity;
import com.nortetia.jianyanyuan.activity.work.AcceptanceActivity;
import com.nortetia.jianyanyuan.bean.BaseBean;
import com.nortetia.jianyanyuan.bean.BranchList;
import com.nortetia.jianyanyuan.bean.CheckList;
import com.nortetia.jianyanyuan.bean.ProjectList;
import com.nortetia.jianyanyuan.bean.UnitList;
import com.nortetia.jianyanyuan.bean.UploadBean;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.net.BaseObserver;
import com.nortetia.jianyanyuan.util.ImageUtils;
import com.nortetia.jianyanyuan.util.LogUtil;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.model.Response;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Overrides setLayout, initView, initData and getImagePath from ImageSelectActivity, and relies on
 * its takePhoto, showLoading, disLoading and goActivity helpers.
 */
public class AddAcceptanceActivity extends ImageSelectActivity {

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.stv_add_project)
    SuperTextView stvProject;
    @BindView(R.id.stv_add_branch)
    SuperTextView stvBranch;
    @BindView(R.id.stv_add_subitem)
    SuperTextView stvSubitem;
    @BindView(R.id.stv_add_time)
    SuperTextView stvTime;
    @BindView(R.id.rv_add_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_add_preview)
    TextView tvPreview;
    @BindView(R.id.btn_add_submit)
    Button btnSubmit;
    @BindView(R.id.stv_add_led)
    SuperTextView stvLed;
    @BindView(R.id.stv_add_ele_measure_data)
    SuperTextView stvELEData;

    /**
     * projects, units and branches are replaced by getProjectData. The pickers read them, and each
     * starts empty, so before any data arrives the pickers show "暂无数据".
     */
    private List<ProjectList.Projects> projects = new ArrayList<>();
    private List<UnitList.DataBean> units = new ArrayList<>();
    private List<BranchList.DataBean> branches = new ArrayList<>();
    /**
     * The ids start from the values add last saved, with 0 meaning nothing chosen.
     * showSelectBranch refuses while projectId is 0, and the subitem click refuses while branchId
     * is 0.
     */
    private int projectId;
    private int unitId;
    private int branchId;
    private int subitemId;
    /**
     * Holds one {"src": url} object per successful upload, in upload order. It is sent as
     * imageList, and verifyData needs at least one entry.
     */
    private List<JSONObject> imgUrl = new ArrayList<>();
    // the uploaded URL of each photo path in picList, so a deleted photo leaves imgUrl too
    private Map<String, JSONObject> picUrls = new HashMap<>();
    BaseQuickAdapter<Object, BaseViewHolder> picAdapter;
    /**
     * Mixes String photo paths with the Integer resource id of the "add picture" tile. The adapter
     * and getImagePath tell them apart by type.
     */
    private List<Object> picList = new ArrayList<>();
    /**
     * Set from the LED screen's result. Its type and field1 to field10 go into the submission, and
     * goPreview writes the other screen fields onto it.
     */
    private CheckList.DataBean checkData;

    @Override
    protected int setLayout() {
        return R.layout.activity_add_aceptance;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String action = intent.getStringExtra("from");
            switch (action) {
                case "led_data":
                    CheckList.DataBean data = (CheckList.DataBean) intent.getSerializableExtra("data");
                    if (data != null) {
                        stvLed.setRightString(data.getModuleName());
                        if (checkData != null) {
                            checkData = (CheckList.DataBean) combineObj(data, checkData);
                        } else {
                            checkData = data;
                        }
                    }
                    break;
                case "pic_data":

                    break;
                case "ele_data":
                    eleMeasureValues = intent.getIntArrayExtra("ele_measure_data");
                    eleMac = intent.getStringExtra("device_mac");
                    if (eleMeasureValues != null) {
                        // Summing into a double makes the division floating-point. For example,
                        // readings [3, 4, 4] give 11 / 3 = 3.666…, which rounds HALF_UP at two
                        // places to "平均：3.67".
                        double sum = 0;
                        for (double d : eleMeasureValues) {
                            sum += d;
                        }
                        stvELEData.setRightString("平均：" + new BigDecimal(sum / eleMeasureValues.length).setScale(2, RoundingMode.HALF_UP).toString());
                    }
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("添加验收项");
        // The "submit_id" key holds the subitem id, written under that name by add.
        projectId = (int) SharedPreferencesUtil.get(this, "project_id", 0);
        branchId = (int) SharedPreferencesUtil.get(this, "branch_id", 0);
        unitId = (int) SharedPreferencesUtil.get(this, "unit_id", 0);
        subitemId = (int) SharedPreferencesUtil.get(this, "submit_id", 0);
        // The subitem list depends on the chosen branch. The picked subitem comes back in
        // onActivityResult under request code 100.
        stvSubitem.setOnSuperTextViewClickListener(v -> {
            if (branchId == 0) {
                ToastUtil.showShort(this, "请先选择项目分部");
                return;
            }
            Intent intent = new Intent(this, SubItemActivity.class);
            intent.putExtra("branch_id", branchId);
            startActivityForResult(intent, 100);
        });
        // Arrays.sort sorts eleMeasureValues in place, so after this click the array later sent by
        // add as dataList is in ascending order. For example, [5, 2, 8] becomes [2, 5, 8] and
        // gives "最大：8.0,最小：2.0,平均：5.0". Unlike onNewIntent, this average is not rounded.
        stvLed.setOnSuperTextViewClickListener(v -> {
            Intent intent = new Intent(this, LEDConnectActivity.class);
            intent.putExtra("int_value", 1);
            if (eleMeasureValues != null && eleMeasureValues.length > 0) {
                Arrays.sort(eleMeasureValues);
                double sum = 0;
                for (double d : eleMeasureValues) {
                    sum += d;
                }
                double max = eleMeasureValues[eleMeasureValues.length - 1];
                double min = eleMeasureValues[0];
                double avg = sum / eleMeasureValues.length;
                intent.putExtra("ele_measure", "最大：" + max + ",最小：" + min + ",平均：" + avg);
            }
            startActivity(intent);
        });
        tvPreview.setOnClickListener(v -> goPreview());
        stvELEData.setOnSuperTextViewClickListener(v -> {
            goActivity(ELEMeasureActivity.class,1);
        });

        stvProject.setOnSuperTextViewClickListener(v -> showSelectProject());
        stvBranch.setOnSuperTextViewClickListener(v -> showSelectBranch());
        stvTime.setOnSuperTextViewClickListener(v -> showSelectTime());
        // The grid starts with only the "add picture" tile, in a three-column layout.
        picList.add(R.mipmap.ic_add_pic);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvPic.setLayoutManager(manager);
        picAdapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_add_pic, picList) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                ImageView ivPic = helper.getView(R.id.iv_add_pic);
                ImageView ivDelete = helper.getView(R.id.iv_add_delete);
                // A photo tile shows its delete icon and cannot be tapped. The placeholder tile
                // has no delete icon, and tapping it takes a photo.
                if (item instanceof String) {
                    ivDelete.setVisibility(View.VISIBLE);
                    ivPic.setEnabled(false);
                } else {
                    ivDelete.setVisibility(View.GONE);
                    ivPic.setEnabled(true);
                }
                // Glide loads either a file path or a drawable resource id, matching the two item
                // types in picList.
                GlideApp.with(AddAcceptanceActivity.this).load(item).into(ivPic);
                // Request type 101 is the one getImagePath accepts. The text passed is the branch
                // label and the subitem label joined by a comma.
                ivPic.setOnClickListener(v -> takePhoto(false, 101, stvBranch.getRightString() + "," + stvSubitem.getRightString(), 1));
                ivDelete.setOnClickListener(v -> {
                    // The fifth slot (index 4) can only hold a photo when the grid is full,
                    // because the placeholder is added back only while there are fewer than five
                    // entries. Deleting it puts the placeholder back in that slot, so the list
                    // stays at five entries. Any other slot is removed outright. position is
                    // read when the delete is tapped.
                    int position = helper.getLayoutPosition();
                    // picUrls.remove returns the uploaded object for this path, and imgUrl.remove
                    // drops that same object. If the upload never succeeded there is no entry, so
                    // imgUrl is left unchanged.
                    imgUrl.remove(picUrls.remove(item));
                    if (position == 4) {
                        picList.set(position, R.mipmap.ic_add_pic);
                        picAdapter.setNewData(picList);
                        ivDelete.setVisibility(View.GONE);
                    } else {
                        picAdapter.remove(position);
                        picList.remove(item);
                    }
                });
            }
        };
        rvPic.setAdapter(picAdapter);

        rlToolbarLeftClick.setOnClickListener(v -> finish());
        // Submission goes through add, which validates first.
        btnSubmit.setOnClickListener(v -> add());
    }

    @Override
    protected void initData() {
        // The manager is fetched before the permission request because both the grant callback and
        // onDestroy use it.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                // verifyData refuses to submit or preview until this flag is true. The flag is set
                // even when GPS is switched off, in which case no location is requested and
                // address stays "".
                isGpsPermission = true;
                // Only the GPS provider is checked and used, and the network provider is never
                // tried.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    goLocation();
                } else {
                    ToastUtil.showShort(AddAcceptanceActivity.this, "请打开GPS");
                }
            }

            @Override
            public void permissionDenied(String[] permission) {
                isGpsPermission = false;
            }
        }, GPS_PERMISSIONS);
        // The signed-in user saved in preferences supplies the checker id. Without it no lists are
        // loaded.
        User.DataBean data = (User.DataBean) SharedPreferencesUtil.getObject(this, "user");
        if (data != null) {
            getProjectData(data.getCheckId() + "");
        }
    }

    /**
     * Both the coarse and the fine location permission are requested together.
     */
    private static final String[] GPS_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    LocationManager locationManager;
    /**
     * Each fix overwrites address, so the latest position wins until onDestroy removes the
     * listener. Values are rounded HALF_UP to six decimals; for example, 31.23041678 becomes
     * 31.230417.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                double latitude = new BigDecimal(location.getLatitude()).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
                double longitude = new BigDecimal(location.getLongitude()).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
                // The address string puts latitude before longitude, separated by a comma, for
                // example "31.230417,121.473701".
                address = latitude + "," + longitude;
                LogUtil.d("经度：" + longitude + ",纬度：" + latitude);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    /**
     * Stays "" until a fix arrives. It is sent as checkAddress and passed to the preview.
     */
    String address = "";
    /**
     * Set only by the permission callbacks, and checked last in verifyData.
     */
    boolean isGpsPermission = false;

    /**
     * A cached GPS fix is used at once. Otherwise updates are requested, and address is filled
     * later by locationListener.
     */
    private void goLocation() {
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            double latitude = new BigDecimal(location.getLatitude()).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            double longitude = new BigDecimal(location.getLongitude()).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            address = latitude + "," + longitude;
            LogUtil.d("经度：" + longitude + ",纬度：" + latitude);
        } else {
            //监视地理位置变化，第二个和第三个参数分别为更新的最短时间minTime和最短距离minDistace
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates goLocation may have requested.
        locationManager.removeUpdates(locationListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            String item = data.getStringExtra("sub_item");
            subitemId = data.getIntExtra("sub_id", 0);
            stvSubitem.setRightString(item);
        }
    }

    @Override
    protected void getImagePath(int type, String imgPath) {
        if (type == 101) {
            // drop the "add picture" placeholder before appending the new photo
            Iterator<Object> iterator = picList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof Integer) {
                    iterator.remove();
                }
            }
            // The original path stays in picList and becomes the key in picUrls, while the
            // compressed copy is what gets uploaded.
            picList.add(imgPath);
            File file = new File(ImageUtils.compressImageUpload(imgPath));
            // Five entries is the limit. With four photos, removing the placeholder and adding a
            // fifth photo leaves five entries, so no placeholder returns and the grid is full.
            if (picList.size() < 5) {
                picList.add(R.mipmap.ic_add_pic);
            }
            picAdapter.setNewData(picList);
            // The photo shows in the grid before its upload finishes, so a failed upload leaves a
            // tile that has no URL in imgUrl.
            upload(file, type, imgPath);
        }
    }

    /**
     * A loading dialog covers the request from onBegin to onOver. On code 200, only the first URL
     * in the response data is used.
     */
    private void upload(File file, int type, String imgPath) {
        Api.getInstance().upload(file, new ActionExt<Response<UploadBean>>() {
            @Override
            public void onBegin(Disposable d) {
                super.onBegin(d);
                showLoading("上传中...");
            }

            @Override
            public void onOver() {
                super.onOver();
                disLoading();
            }

            @Override
            public void onSuccess(Response<UploadBean> response) {
                super.onSuccess(response);
                if (response.body().getCode() == 200) {
                    String url = response.body().getData().get(0);
                    if (!StringUtil.isEmpty(url)) {
                        JSONObject obj = new JSONObject();
                        obj.put("src", url);
                        // Type 102 keeps a single URL at index 1 once two entries exist. Any
                        // other case, type 101 included, appends.
                        if (imgUrl.size() >= 2 && type == 102) {
                            imgUrl.set(1, obj);
                        } else {
                            imgUrl.add(obj);
                        }
                        // The key is the unmodified picList path, so the grid's delete handler can
                        // find the URL for that tile.
                        picUrls.put(imgPath, obj);
                        ImageUtils.deleteCacheFile();
                    }
                } else {
                    // On any other code, the server's reason is shown and no URL is recorded.
                    ToastUtil.showShort(AddAcceptanceActivity.this, response.body().getReason());
                }
            }
        });
    }

    /**
     * Does nothing unless verifyData passes. It then builds a flat string map, signs it and posts
     * it.
     */
    private void add() {
        if (verifyData()) {
            User.DataBean data = (User.DataBean) SharedPreferencesUtil.getObject(this, "user");
            Map<String, String> map = new HashMap<>();
            map.put("projectId", projectId + "");
            map.put("unitId", unitId + "");
            map.put("branchId", branchId + "");
            map.put("subitemId", subitemId + "");
            // The checker id comes from the stored user, as in initData.
            map.put("checkerId", data.getCheckId() + "");
            // The picker gives "yyyy-MM-dd HH:mm", so adding ":00" yields "yyyy-MM-dd HH:mm:ss"
            // with zero seconds.
            map.put("checkTime", stvTime.getRightString() + ":00");
            // Serialises the upload objects as a JSON array of {"src": ...} entries.
            map.put("imageList", JSON.toJSONString(imgUrl));
            map.put("checkAddress", address);
            // The type and the ten fields are sent only once LED data has been received.
            if (checkData != null) {
                map.put("type", checkData.getType() + "");
                map.put("field1", checkData.getField1());
                map.put("field2", checkData.getField2());
                map.put("field3", checkData.getField3());
                map.put("field4", checkData.getField4());
                map.put("field5", checkData.getField5());
                map.put("field6", checkData.getField6());
                map.put("field7", checkData.getField7());
                map.put("field8", checkData.getField8());
                map.put("field9", checkData.getField9());
                map.put("field10", checkData.getField10());
            }
            if (eleMeasureValues != null) {
                // dataList is the readings array as JSON, and dataNum is the current time in whole
                // seconds.
                map.put("dataList", JSON.toJSONString(eleMeasureValues));
                map.put("dataNum", System.currentTimeMillis() / 1000 + "");
                map.put("mac", eleMac);
            }

            map.put("secretKey", "YOUR_SECRET_KEY");
            map.put("timestamp", String.valueOf(System.currentTimeMillis()));
            // The signature is computed over every entry already in the map, so it has to be added
            // last. Any entry put after it would be outside the signature.
            map.put("sign", SignUtil.getSignStr(map));
            // Selections are saved before the request is sent, so they are kept even if it fails.
            // initView reads back the four ids.
            SharedPreferencesUtil.put(AddAcceptanceActivity.this, "project_name", stvProject.getRightString());
            SharedPreferencesUtil.put(AddAcceptanceActivity.this, "branch_name", stvBranch.getRightString());
            SharedPreferencesUtil.put(AddAcceptanceActivity.this, "submit_name", stvSubitem.getRightString());
            SharedPreferencesUtil.put(AddAcceptanceActivity.this, "project_id", projectId);
            SharedPreferencesUtil.put(AddAcceptanceActivity.this, "branch_id", branchId);
            SharedPreferencesUtil.put(AddAcceptanceActivity.this, "unit_id", unitId);
            SharedPreferencesUtil.put(AddAcceptanceActivity.this, "submit_id", subitemId);
            Api.getInstance().addAcceptance(map, new ActionExt<Response<BaseBean>>() {
                @Override
                public void onBegin(Disposable d) {
                    super.onBegin(d);
                    showLoading("保存中...");
                }

                @Override
                public void onOver() {
                    super.onOver();
                    disLoading();
                }

                @Override
                public void onSuccess(Response<BaseBean> response) {
                    super.onSuccess(response);
                    // Only code 200 moves on to SubmitActivity, but the server's reason is shown
                    // as a toast in every case.
                    if (response.body().getCode() == 200) {
                        goActivity(SubmitActivity.class);
                    }
                    ToastUtil.showShort(AddAcceptanceActivity.this, response.body().getReason());
                }
            });
        }
    }

    /**
     * All three requests use the same map, signed once with the checker id.
     */
    private void getProjectData(String checkerId) {
        Map<String, String> map = new HashMap<>();
        map.put("checkId", checkerId);
        map.put("secretKey", "YOUR_SECRET_KEY");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("sign", SignUtil.getSignStr(map));
        // The three lists are fetched one after another with the same signed map. Only the branch
        // response reaches the observer. projects and units are assigned inside flatMap on the io
        // thread, and branches on the main thread.
        Api.getInstance().getProjectList(map)
                .flatMap((Function<Response<ProjectList>, ObservableSource<Response<UnitList>>>) response -> {
                    // These assignments run on the io thread, since they happen inside flatMap
                    // after subscribeOn.
                    projects = response.body().getData();
                    return Api.getInstance().getUnitList(map);
                }).flatMap((Function<Response<UnitList>, ObservableSource<Response<BranchList>>>) response -> {
            units = response.body().getData();
            return Api.getInstance().getBranchList(map);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<>(new ActionExt<Response<BranchList>>() {
                    @Override
                    public void onBegin(Disposable d) {
                        super.onBegin(d);
                        showLoading();
                    }

                    @Override
                    public void onOver() {
                        super.onOver();
                        disLoading();
                    }

                    @Override
                    public void onSuccess(Response<BranchList> response) {
                        super.onSuccess(response);
                        // Only the branch list is handled here on the main thread, after the other
                        // two lists have been stored.
                        branches = response.body().getData();
                    }
                }));
    }

    /**
     * When checkData exists, the screen values are written onto that same held object. Otherwise a
     * fresh object is filled and handed to the preview without being kept.
     */
    private void goPreview() {
        if (verifyData()) {
            CheckList.DataBean checkData = this.checkData;
            if (checkData == null) {
                checkData = new CheckList.DataBean();
            }
            checkData.setProjectName(stvProject.getRightString());
            checkData.setProjectId(projectId);
            String unitBranchName = stvBranch.getRightString();
            if (!StringUtil.isEmpty(unitBranchName)) {
                // The label has the form unit-branch built by showSelectBranch. For example,
                // "Unit1-BranchA" gives unit "Unit1" and branch "BranchA".
                String[] data = unitBranchName.split("-");
                checkData.setBranchName(data[1]);
                checkData.setUnitName(data[0]);
                checkData.setUnitId(unitId);
                checkData.setBranchId(branchId);
            }

            checkData.setSubitemName(stvSubitem.getRightString());
            checkData.setSubitemId(subitemId);
            CheckList.DataBean.CheckTimeBean timeBean = new CheckList.DataBean.CheckTimeBean();
            // The pattern matches the one showSelectTime writes. If parsing fails, the current
            // time is used instead.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date;
            try {
                date = format.parse(stvTime.getRightString());
            } catch (ParseException e) {
                e.printStackTrace();
                date = new Date();
            }
            // The check time is stored as epoch milliseconds.
            timeBean.setTime(date.getTime());
            checkData.setCheckTime(timeBean);
            if (imgUrl.size() > 0) {
                checkData.setImageList(JSON.toJSONString(imgUrl));
            }
            if (eleMeasureValues != null) {
                // The preview gets Arrays.toString form, such as "[1, 2]", while add() sends
                // the same array as JSON.
                checkData.setDataList(Arrays.toString(eleMeasureValues));
                checkData.setDeviceMac(eleMac);
            }
            // The preview is opened with "from" set to 1, the current address and the filled data
            // object.
            Intent intent = new Intent(this, AcceptanceActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("address", address);
            intent.putExtra("obj_value", checkData);
            startActivity(intent);
        }
    }

    /**
     * Null until an "ele_data" intent arrives. It is read by the LED click, add and goPreview.
     */
    int[] eleMeasureValues;
    String eleMac;

    /**
     * Checks run in a fixed order, and the first one that fails shows its toast and returns false.
     * "请选择" counts as not chosen. The photo check counts uploaded URLs, not tiles, and GPS
     * permission is checked last.
     */
    private boolean verifyData() {
        if (StringUtil.isEmpty(stvProject.getRightString()) || StringUtil.equals(stvProject.getRightString(), "请选择")) {
            ToastUtil.showShort(this, "请选择项目");
            return false;
        } else if (StringUtil.isEmpty(stvBranch.getRightString()) || StringUtil.equals(stvBranch.getRightString(), "请选择")) {
            ToastUtil.showShort(this, "请选择分部");
            return false;
        } else if (StringUtil.isEmpty(stvSubitem.getRightString()) || StringUtil.equals(stvSubitem.getRightString(), "请选择")) {
            ToastUtil.showShort(this, "请选择分项");
            return false;
        } else if (StringUtil.isEmpty(stvTime.getRightString()) || StringUtil.equals(stvTime.getRightString(), "请选择")) {
            ToastUtil.showShort(this, "请选择验收时间");
            return false;
        } else if (StringUtil.equals(stvLed.getRightString(), "请选择")) {
            ToastUtil.showShort(this, "请选择LED模板");
            return false;
        } else if (imgUrl == null || imgUrl.size() == 0) {
            ToastUtil.showShort(this, "请拍摄照片");
            return false;
        } else if (!isGpsPermission) {
            ToastUtil.showShort(this, "请打开GPS权限");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Picker rows are built in the same order as projects, so the selected index picks both the
     * name and the id.
     */
    private void showSelectProject() {
        if (projects != null && projects.size() == 0) {
            ToastUtil.showShort(this, "暂无数据");
            return;
        }
        List<String> items = new ArrayList<>();
        for (ProjectList.Projects data : projects) {
            items.add(data.getProjectName());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            stvProject.setRightString(items.get(options1));
            projectId = projects.get(options1).getId();
        }).setBgColor(getResources().getColor(R.color.color_base_white))
                .setTitleText("请选择项目")
                .setTitleColor(getResources().getColor(R.color.color_base_black))
                .setTitleSize(16)
                .setSubCalSize(16)
                .setContentTextSize(14)
                .setDividerColor(getResources().getColor(R.color.app_base_divider))
                .setTextColorCenter(getResources().getColor(R.color.app_base_color))
                .setTextColorOut(getResources().getColor(R.color.color_base_hint))
                .setLineSpacingMultiplier(2.0f)
                .build();
        pvOptions.setPicker(items);
        pvOptions.show();
    }

    private void showSelectBranch() {
        // && binds tighter than ||, so this reads as (units empty) or (branches empty). A null list
        // does not trigger the toast.
        if (units != null && units.size() == 0 || branches != null && branches.size() == 0) {
            ToastUtil.showShort(this, "暂无数据");
            return;
        }
        if (projectId == 0) {
            ToastUtil.showShort(this, "请先选择项目");
            return;
        }
        // Builds two linked columns: the units of the selected project, and for each unit the
        // names of its branches.
        List<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        // units of the selected project, index-aligned with the picker columns
        List<UnitList.DataBean> projectUnits = new ArrayList<>();
        for (UnitList.DataBean data : units) {
            if (projectId == data.getProjectId()) {
                projectUnits.add(data);
                options1Items.add(data.getName());
                List<String> options2 = new ArrayList<>();
                for (BranchList.DataBean data2 : branches) {
                    if (data.getId() == data2.getUnitId()) {
                        options2.add(data2.getName());
                    }
                }
                options2Items.add(options2);
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                    // a unit without branches has nothing to pick
                    if (options2Items.get(options1).isEmpty()) {
                        ToastUtil.showShort(this, "暂无数据");
                        return;
                    }
                    // option2 indexes the branch names of the chosen unit, in the order they
                    // appear in branches.
                    String branchName = options2Items.get(options1).get(option2);
                    stvBranch.setRightString(options1Items.get(options1) + "-" + branchName);
                    // projectUnits is filled in step with options1Items, so the same index gives
                    // the unit id.
                    unitId = projectUnits.get(options1).getId();
                    // The branch id is found by matching the picked name within the chosen unit.
                    // If two branches of one unit share a name, the first one in branches wins.
                    for (BranchList.DataBean data : branches) {
                        if (unitId == data.getUnitId() && StringUtil.equals(branchName, data.getName())) {
                            branchId = data.getId();
                            break;
                        }
                    }
                }).setBgColor(getResources().getColor(R.color.color_base_white))
                .setTitleText("请选择分部")
                .setTitleColor(getResources().getColor(R.color.color_base_black))
                .setTitleSize(16)
                .setSubCalSize(16)
                .setContentTextSize(14)
                .setDividerColor(getResources().getColor(R.color.app_base_divider))
                .setTextColorCenter(getResources().getColor(R.color.app_base_color))
                .setTextColorOut(getResources().getColor(R.color.color_base_hint))
                .setLineSpacingMultiplier(2.0f)
                .build();
        // Only two columns are used, so the third level is null.
        pvOptions.setPicker(options1Items, options2Items, null);
        pvOptions.show();
    }

    private void showSelectTime() {
        // Shows year, month, day, hour and minute, and hides seconds.
        boolean[] type = new boolean[]{true, true, true, true, true, false};
        TimePickerView pv = new TimePickerBuilder(this, (date, v) -> {
                    // The "yyyy-MM-dd HH:mm" text is parsed back by goPreview and gets ":00" added
                    // by add.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String time = format.format(date);
                    stvTime.setRightString(time);
                })
                .setType(type)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCyclic(true)
                .setBgColor(getResources().getColor(R.color.color_base_white))
                .setTitleText("请选择时间")
                .setTitleColor(getResources().getColor(R.color.color_base_black))
                .setTitleSize(16)
                .setSubCalSize(16)
                .setContentTextSize(14)
                .setDividerColor(getResources().getColor(R.color.app_base_divider))
                .setTextColorCenter(getResources().getColor(R.color.app_base_color))
                .setTextColorOut(getResources().getColor(R.color.color_base_hint))
                .setLineSpacingMultiplier(2.0f)
                .build();
        pv.show();
    }

}
