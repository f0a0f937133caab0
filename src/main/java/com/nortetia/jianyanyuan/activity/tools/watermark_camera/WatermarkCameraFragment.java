/*
 * Runs a camera screen that stamps date, time, a note and a location onto a photo and saves it.
 * newInstance stores the tip text and a "from" code in arguments. initView fills the overlay,
 * wires the buttons, builds the camera helper, loads the latest gallery thumbnail and starts
 * locating. The shutter takes two presses: the first captures, and the helper's callbacks flag
 * success and hand over the Image; the second draws the overlay layout onto that image on a
 * background thread. The first location fix supplies the address and nearby places, which the
 * address view can open in NearPoiActivity to choose from.
 */
package com.nortetia.jianyanyuan.activity.tools.watermark_camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Image;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseFragment;
import com.nortetia.jianyanyuan.util.DateUtils;
import com.nortetia.jianyanyuan.util.FileUtils;
import com.nortetia.jianyanyuan.util.ImageUtils;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WatermarkCameraFragment extends BaseFragment {
    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_right_img1)
    ImageView ivToolbarRightImg1;
    @BindView(R.id.rl_toolbar_right_click1)
    RelativeLayout rlToolbarRightClick1;
    @BindView(R.id.texture)
    AutoFitTextureView texture;
    @BindView(R.id.tv_camera_data)
    TextView tvData;
    @BindView(R.id.tv_camera_time)
    TextView tvTime;
    @BindView(R.id.edt_camera_content)
    EditText edtContent;
    @BindView(R.id.edt_camera_address)
    TextView edtAddress;
    @BindView(R.id.camera_image_list)
    ImageView ivImageList;
    @BindView(R.id.camera_take_picture)
    ImageView ivTakePicture;
    @BindView(R.id.camera_switch)
    ImageView ivSwitch;
    @BindView(R.id.ly_mark)
    LinearLayout lyMark;
    CameraHelper cameraHelper;
    /**
     * Flash icon state cycled by the toolbar button: 1 is auto, 2 is on, 0 is off.
     */
    private int mflashMode = 1;

    private String tips;

    /**
     * True between a finished capture and the next shutter press, which then saves instead of
     * capturing again.
     */
    boolean success = false;

    File mFile = null;
    /**
     * Last image handed over by the helper's saveImage callback; markBitmap draws the overlay onto
     * it.
     */
    Image mImage = null;
    private String address;
    private int from;

    LocationClient mLocClient;
    /**
     * Cleared by the first fix, so later updates from the polling client change nothing here.
     */
    boolean isFirstLoc = true;
    double mCurrentLantitude;
    double mCurrentLongitude;

    /**
     * Names of nearby places from the first fix; the address view only opens the picker when this
     * is non-empty.
     */
    List<String> poiNames = new ArrayList<>();

    public static WatermarkCameraFragment newInstance(String tips, int from) {
        WatermarkCameraFragment fragment = new WatermarkCameraFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tip",tips);
        bundle.putInt("from",from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        // Reads back what newInstance stored; getArguments is null for a fragment that was never
        // given arguments.
        tips = getArguments().getString("tip");
        from = getArguments().getInt("from");
        return R.layout.fragment_watermark_camera;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("水印相机");
        if (!StringUtil.isEmpty(tips)){
            edtContent.setText(tips);
        }
        rlToolbarLeftClick.setOnClickListener(view -> {
            mContext.finish();
        });
        ivToolbarRightImg1.setImageResource(R.mipmap.ic_camera_flash_auto);
        // Example: from 1 (auto) a press gives 2 (on), then 0 (off), then 1 again. The helper is
        // called to switch on every press without being passed this value.
        rlToolbarRightClick1.setOnClickListener(view -> {
            if (mflashMode==1){
                mflashMode = 2;
                ivToolbarRightImg1.setImageResource(R.mipmap.ic_camera_flash_on);
            }else if (mflashMode == 2){
                mflashMode = 0;
                ivToolbarRightImg1.setImageResource(R.mipmap.ic_camera_flash_off);
            }else {
                mflashMode = 1;
                ivToolbarRightImg1.setImageResource(R.mipmap.ic_camera_flash_auto);
            }
            cameraHelper.switchFlashMode();
        });
        // The pattern puts one space between date and clock time, so the split gives the date in
        // times[0] and the time in times[1].
        String time = DateUtils.getDataTime("yyyy.MM.dd HH:mm:ss");
        if (time != null) {
            String[] times = time.split(" ");
            tvData.setText(setBlank(times[0]));
            tvTime.setText(times[1]);
        }
        ivTakePicture.setOnClickListener(view -> {
            // The first press captures; once takePictureSuccess sets success, the next press
            // resets the icon, unlocks focus and saves the marked picture.
            if (!success){
                cameraHelper.takePic();
            }else {
                success = false;
                ivTakePicture.setImageResource(R.mipmap.ic_camera_take_photo);
                cameraHelper.unlockFocus();
                markBitmap();
            }
        });
        ivSwitch.setOnClickListener(view -> {
            cameraHelper.exchangeCamera();
        });
        ivImageList.setOnClickListener(view -> {
            ImageUtils.goToGallery(mContext);
        });
        cameraHelper = new CameraHelper(mContext,texture);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void takePictureSuccess() {
                success = true;
                // Posts the icon change to the UI thread, since views may only be touched there.
                mContext.runOnUiThread(() -> {
                    ivTakePicture.setImageResource(R.mipmap.ic_tack_pic_success);
                });
            }

            @Override
            public void saveImage(Image image) {
                mImage = image;
            }
        });
        edtAddress.setOnClickListener(view -> {
            if (poiNames != null && poiNames.size() > 0) {
                Intent intent = new Intent(mContext, NearPoiActivity.class);
                intent.putExtra("address",address);
                // The cast needs poiNames to be an ArrayList, which holds because the field is
                // created as one.
                intent.putStringArrayListExtra("poi", (ArrayList<String>) poiNames);
                // Request code 111 is the one onActivityResult checks to read the chosen
                // "poi_name".
                startActivityForResult(intent, 111);
            }
        });
        setImage();
        getLocation();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the helper only if it is still null; otherwise the one made in initView is
        // reopened.
        if(cameraHelper == null) {
            cameraHelper = new CameraHelper(mContext, texture);
        }
        cameraHelper.openCamera();
    }

    @Override
    public void onPause() {
        // Releases the camera whenever the fragment leaves the foreground; onResume opens it
        // again.
        cameraHelper.closeCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The location client started in getLocation keeps polling until stopped.
        mLocClient.stop();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            // Backing out of the picker delivers no data, so the address text is kept.
            if (data != null) {
                edtAddress.setText(data.getStringExtra("poi_name"));
            }
        }
    }

    private void getLocation() {
        mLocClient = new LocationClient(mContext);
        LocationListener locationListener = new LocationListener();
        mLocClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for Baidu bd09ll coordinates, a fix about every 1000 ms once started, and the
        // street address and nearby place list with each fix.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        option.setNeedDeviceDirect(false);
        mLocClient.setLocOption(option);
        // The device tab opens this screen without asking for location, so it is asked here.
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                mLocClient.start();
            }

            @Override
            public void permissionDenied(String[] permission) {
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void setImage() {
        // getThumb runs on an io thread and the result is shown on the main thread; a missing
        // thumbnail becomes an error, which leaves the gallery button unclickable.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            Bitmap thumb = ImageUtils.getThumb(mContext);
            if (thumb != null) {
                emitter.onNext(thumb);
            } else {
                emitter.onError(new Throwable("获取相册为空"));
            }
            // After onError the stream has already ended, so this onComplete has no effect in that
            // case.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (bitmap != null) {
                            ivImageList.setClickable(true);
                            ivImageList.setImageBitmap(bitmap);
                        } else {
                            ivImageList.setClickable(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ivImageList.setClickable(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void markBitmap() {
        // Each save gets a new file in this folder named by the current milliseconds; if the
        // folder cannot be made, nothing is saved and a toast asks to check permissions.
        String path = FileUtils.getRootPath() + "/jianyan/mark_camera/";
        if (FileUtils.createOrExistsDir(path)) {
            mFile = new File(path, System.currentTimeMillis() + ".jpg");
        } else {
            ToastUtil.showShort(mContext, "文件创建失败,请检查权限");
            return;
        }
        Observable.create((ObservableOnSubscribe<Uri>) emitter -> {
            // markImage receives the target file, the captured image and the overlay layout, and
            // returns the saved picture's Uri; null becomes an error, which shows the failure
            // toast.
            Uri saved = ImageUtils.markImage(mContext, mFile, mImage, lyMark);
            if (saved != null) {
                emitter.onNext(saved);
            } else {
                emitter.onError(new Throwable("图片保存失败"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    if (uri != null) {
                        // Decodes the saved picture from its Uri to show as the new gallery
                        // thumbnail.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
                        ivImageList.setClickable(true);
                        ivImageList.setImageBitmap(bitmap);
                        // A from of 0 keeps the camera open for more shots; any other value sends
                        // the image's file path back under "bitmap_byte" and closes the activity.
                        if (from != 0) {
                            Intent intent = new Intent();
                            intent.putExtra("bitmap_byte",ImageUtils.getImagePathFromUri(mContext,uri));
                            mContext.setResult(Activity.RESULT_OK, intent);
                            mContext.finish();
                        }
                    }
                }, throwable -> ToastUtil.showShort(mContext, "图片保存失败"));
    }

    /**
     * Puts a non-breaking space between each pair of characters, so "abc" becomes a, space, b,
     * space, c: three characters give five. Input that StringUtil.isEmpty rejects returns an empty
     * string.
     */
    private String setBlank(String data) {
        String strData = "";
        if (!StringUtil.isEmpty(data)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < data.length(); i++) {
                builder.append("" + data.charAt(i));
                if (i + 1 < data.length()) {
                    builder.append("\u00A0");
                }
            }
            strData = builder.toString();
        }
        return strData;
    }

    /**
     * Receives fixes from the location client; only the first non-null fix is used.
     */
    class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            if (isFirstLoc) {
                isFirstLoc = false;
                mCurrentLantitude = location.getLatitude();
                mCurrentLongitude = location.getLongitude();
                address = location.getAddrStr();
                edtAddress.setText(address);
                List<Poi> poilist = location.getPoiList();
                // The null check in the loop condition makes a fix without a place list add
                // nothing.
                for (int i = 0; poilist != null && i < poilist.size(); i++) {
                    Poi poi = poilist.get(i);
                    poiNames.add(poi.getName());
                }
            }
        }
    }
}
