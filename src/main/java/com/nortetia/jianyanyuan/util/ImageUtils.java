package com.nortetia.jianyanyuan.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.Image;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;
import android.view.View;
import android.widget.LinearLayout;

import com.nortetia.jianyanyuan.JianYanApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * 图片工具：Uri转路径、压缩上传、相册缩略图、水印
 */
public class ImageUtils {

    /**
     * Longest side, in px, of the copies made for upload.
     */
    private static final int UPLOAD_MAX_SIZE = 1280;

    private ImageUtils() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /**
     * A sub-directory of the app's cache dir, created if needed.
     */
    private static File cacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        FileUtils.createOrExistsDir(dir.getAbsolutePath());
        return dir;
    }

    /**
     * The file path behind an image Uri: file:// Uris give their path; content:// Uris give their
     * MediaStore "_data" path. When there is no readable path (scoped storage, documents) the
     * image is copied into the cache dir "pick" and that copy's path is returned. Null when the
     * image cannot be read.
     */
    public static String getImagePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = queryData(context, uri, null, null);
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            LogUtil.e("queryData " + uri, e);
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        File out = new File(cacheDir(context, "pick"), System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            LogUtil.e("copyToCache " + uri, e);
            return null;
        }
    }

    /**
     * Makes the copy that is uploaded: the image at path is scaled down by powers of two until its
     * longest side is at most 1280px, and written as a JPEG (quality 80) into the cache dir
     * "compress". Returns the copy's path, or path itself if the image cannot be decoded or
     * written. deleteCacheFile removes the copies.
     */
    public static String compressImageUpload(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int longest = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longest / sample > UPLOAD_MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(cacheDir(JianYanApplication.getApplication(), "compress"),
                System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e("compressImageUpload " + path, e);
            return path;
        }
    }

    /**
     * Deletes the upload copies made by compressImageUpload.
     */
    public static void deleteCacheFile() {
        File[] files = cacheDir(JianYanApplication.getApplication(), "compress").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * 打开系统相册
     */
    public static void goToGallery(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(context, "没有找到相册");
        }
    }

    /**
     * Thumbnail of the newest image in the system gallery, or null when there is none. Does I/O:
     * call it off the main thread.
     */
    public static Bitmap getThumb(Context context) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            long id = cursor.getLong(0);
            if (Build.VERSION.SDK_INT >= 29) {
                return context.getContentResolver().loadThumbnail(ContentUris.withAppendedId(images, id),
                        new Size(256, 256), null);
            }
            return MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id,
                    MediaStore.Images.Thumbnails.MINI_KIND, null);
        } catch (IOException | RuntimeException e) {
            LogUtil.e("getThumb", e);
            return null;
        }
    }

    /**
     * Watermarks a camera shot. The JPEG bytes of image are decoded, lyMark (the on-screen
     * watermark panel) is rendered to a bitmap, scaled by photo width / screen width so it keeps
     * its on-screen proportion, and drawn on the photo's bottom-left corner. The result is written
     * to file as a JPEG (quality 90) and handed to the media scanner so the gallery lists it.
     * Returns the file's Uri, or null when image or file is missing or the photo cannot be
     * decoded or written. Runs off the main thread: it only reads lyMark.
     */
    public static Uri markImage(Context context, File file, Image image, LinearLayout lyMark) {
        if (file == null || image == null) {
            return null;
        }
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        buffer.rewind();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        Bitmap photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (photo == null) {
            return null;
        }
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        if (lyMark != null && lyMark.getWidth() > 0 && lyMark.getHeight() > 0
                && lyMark.getVisibility() == View.VISIBLE) {
            Bitmap mark = Bitmap.createBitmap(lyMark.getWidth(), lyMark.getHeight(), Bitmap.Config.ARGB_8888);
            lyMark.draw(new Canvas(mark));
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            float scale = (float) result.getWidth() / screenWidth;
            float margin = 16 * context.getResources().getDisplayMetrics().density * scale;
            canvas.save();
            canvas.translate(margin, result.getHeight() - mark.getHeight() * scale - margin);
            canvas.scale(scale, scale);
            canvas.drawBitmap(mark, 0, 0, null);
            canvas.restore();
            mark.recycle();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            LogUtil.e("markImage " + file, e);
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return Uri.fromFile(file);
    }
}
