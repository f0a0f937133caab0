/*
 * Lets a subclass get an image from the system camera, the gallery or WatermarkCameraActivity,
 * optionally cropped, and receive its file path through getImagePath. takePhoto records the crop
 * flag and request code, asks for camera and storage permissions, then shows ImageSelectDialog.
 * The chosen source is started for result with that request code, and the choice is kept in
 * selectType. onActivityResult reads these fields back to find the path. A crop goes out under
 * CROP before the path is delivered under the original request code. The capture file and URIs are
 * static and shared across instances.
 */
package com.nortetia.jianyanyuan.activity.base;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.nortetia.jianyanyuan.activity.tools.watermark_camera.WatermarkCameraActivity;
import com.nortetia.jianyanyuan.util.FileUtils;
import com.nortetia.jianyanyuan.util.ImageUtils;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.view.popup_window.ImageSelectDialog;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 选择图片的Activity
 * 相机相册拍照带水印
 */
public abstract class ImageSelectActivity extends BaseActivity {


    /**
     * Folder under FileUtils.getRootPath() for captured photos, and the name prefix of the crop
     * temp file.
     */
    public static final String APP_NAME = "jianyan";
    /**
     * Set by createImagePathUri and crop, then read again in onActivityResult and dealCrop.
     */
    private static Uri takePictureUri;
    private static File takePictureFile;
    private static Uri cropPictureTempUri;

    public static final int GET_BY_ALBUM = 17;
    public static final int GET_BY_CAMERA = 18;
    /**
     * Request code for the crop step; onActivityResult tests the caller's request code first, so
     * callers use a code other than this one.
     */
    public static final int CROP = 19;

    /**
     * Hold only the latest takePhoto call's values, which onActivityResult compares against.
     */
    private boolean isCrop;
    private int request, selectType;

    /**
     * tips and from go only to the watermark camera; requestCode is used for whichever source is
     * picked and is the code getImagePath later receives.
     */
    protected void takePhoto(boolean isCrop, int requestCode,String tips,int from) {
        this.isCrop = isCrop;
        this.request = requestCode;

        //request permissions
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                // 10001: 相机, 10002: 相册, 10003: 水印相机
                new ImageSelectDialog(ImageSelectActivity.this).setOnPopItemClickListener(choice -> {

                    // Kept so onActivityResult knows which source produced the result; a choice
                    // other than the three constants is stored but starts nothing.
                    selectType = choice;

                    if (choice == ImageSelectDialog.CAMERA) {
                        getByCamera(requestCode);
                    } else if (choice == ImageSelectDialog.PICTRUE) {
                        getByAlbum(requestCode);
                    }else if(choice==ImageSelectDialog.WATER_CAMERA){
                        Intent intent=new Intent(ImageSelectActivity.this, WatermarkCameraActivity.class);
                        intent.putExtra("tip",tips);
                        intent.putExtra("from",from);
                        startActivityForResult(intent,requestCode);
                    }

                });

            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {


                Toast.makeText(ImageSelectActivity.this, "您拒绝了访问摄像头", Toast.LENGTH_LONG).show();

            }
        },Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * 拍照
     */
    private void getByCamera(int requestCode) {
        // A null URI means no output file could be prepared, so the camera is not started.
        takePictureUri = createImagePathUri();
        if (takePictureUri != null) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePictureUri);
            startActivityForResult(cameraIntent, requestCode);
        } else {
            Toast.makeText(ImageSelectActivity.this, "无法保存到相册", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 相册中获取
     */
    public void getByAlbum(int requestCode) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, requestCode);
    }

    /**
     * Builds a path of the form root/jianyan/images.<millis>.jpg. From API 24 a file URI cannot be
     * handed to another app, so a FileProvider content URI with the authority package name plus
     * .fileProvider is used; older versions get a plain file URI.
     */
    public Uri createImagePathUri() {
        try {
            FileUtils.createOrExistsDir(FileUtils.getRootPath() + File.separator + APP_NAME + "/");
            StringBuffer sb = new StringBuffer();
            sb.append(FileUtils.getRootPath() + File.separator + APP_NAME + "/");
            sb.append("images");
            sb.append(".").append(System.currentTimeMillis());
            sb.append(".jpg");
            String fileName = sb.toString();
            takePictureFile = new File(fileName);
            if (Build.VERSION.SDK_INT >= 24) {
                takePictureUri = FileProvider.getUriForFile(ImageSelectActivity.this,
                        getPackageName() + ".fileProvider", takePictureFile);
            } else {
                takePictureUri = Uri.fromFile(takePictureFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ImageSelectActivity.this, "无法保存到相册", Toast.LENGTH_LONG).show();
        }
        return takePictureUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored.
        if(resultCode==RESULT_OK){
            if (requestCode == request) {
                // 调用系统相机
                if (selectType == ImageSelectDialog.CAMERA) {
                    Uri uri = takePictureUri;
                    // crop gets 0 for both sizes, which falls back to 480 by 480 with a 1:1
                    // aspect.
                    if (isCrop) {
                        // 裁剪
                        startActivityForResult(crop(uri, 0, 0, 1, 1), CROP);
                    } else {
                        // 传递文件路径
                        String path = takePictureFile.getAbsolutePath();
                        getImagePath(request, path);
                    }
                    // 将拍摄的图片同步（加）到图库中
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(takePictureFile)));
                }
                // 调用系统相册
                else if (selectType == ImageSelectDialog.PICTRUE) {
                    // The gallery returns the picked image as a URI in data; ImageUtils converts
                    // it to a file path when no crop is wanted.
                    Uri uri = data.getData();
                    if (isCrop) {
                        // 裁剪
                        startActivityForResult(crop(uri, 0, 0, 1, 1), CROP);
                    } else {
                        // 传递文件路径
                        String path = ImageUtils.getImagePathFromUri(this, uri);
                        getImagePath(request, path);
                    }
                } else if(requestCode==request&&selectType==ImageSelectDialog.WATER_CAMERA){
                    // The watermark camera returns a file path string under the extra bitmap_byte;
                    // an empty one delivers nothing.
                    String filePath=data.getStringExtra("bitmap_byte");
                    if(!StringUtil.isEmpty(filePath)){
                        getImagePath(request,filePath);
                    }
                }
            } else if (requestCode == CROP) {
                //返回的裁剪图片
                dealCrop();
                // The delivered path is the fixed crop temp file, so each crop overwrites the
                // previous one, and getImagePath gets the original request code rather than CROP.
                String path = new File(cropPictureTempUri.getPath()).getAbsolutePath();
                getImagePath(request, path);
            }
        }


    }

    /**
     * 获取图片路径
     */
    protected abstract void getImagePath(int reqCode, String path);


    /**
     * 裁剪
     */
    public Intent crop(Uri uri, int outputX, int outputY, int aspectX, int aspectY) {

        int cropxSize = outputX;
        int cropySize = outputY;
        int cropaspectX = aspectX;
        int cropaspectY = aspectY;
        // A zero in either size resets both to 480; for example, (0, 300) becomes 480 by 480. A
        // zero in either aspect part likewise gives 1:1.
        if (cropxSize == 0 || cropySize == 0) {
            cropxSize = 480;
            cropySize = 480;
        }
        if (cropaspectX == 0 || cropaspectY == 0) {
            cropaspectX = 1;
            cropaspectY = 1;
        }
        // 去裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", cropaspectX);
        intent.putExtra("aspectY", cropaspectY);
        intent.putExtra("outputX", cropxSize);
        intent.putExtra("outputY", cropySize);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // The grant flags let the cropping app read the source URI, which on the camera path may
        // be a FileProvider content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        StringBuffer sb = new StringBuffer();
        sb.append("file:///");
        sb.append(FileUtils.getRootPath()).append(File.separator).append(APP_NAME);
        sb.append(".temp");
        sb.append(".jpg");
        // Stored statically because onActivityResult and dealCrop read it after the crop returns.
        cropPictureTempUri = Uri.parse(sb.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropPictureTempUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // Asks the cropper to write into the output URI instead of returning the image inside the
        // result Intent.
        intent.putExtra("return-data", false);
        return intent;
    }

    /**
     * 处理返回的裁剪图片
     */
    public Bitmap dealCrop() {
        // Returns null when the temp file cannot be opened; BitmapFactory.decodeStream also gives
        // null for data it cannot decode.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropPictureTempUri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
