/*
 * Provides helpers for local files. The path helpers create missing directories or files and
 * report whether the target ended up as the right kind of entry. openFile and sendFile wrap a file
 * in a Uri from getUri, tag it with the MIME type from getMimeType, and hand it to another app
 * through a system chooser.
 */
package com.nortetia.jianyanyuan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 文件工具：目录/文件创建，以及用其他应用打开或分享文件
 */
public class FileUtils {

    /**
     * Throwing here blocks even reflective instantiation, since every member is static.
     */
    private FileUtils() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /**
     * 外部存储根目录（不带结尾的"/"）
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Creates the directory and its parents if needed. True when it exists as a directory
     * afterwards.
     */
    public static boolean createOrExistsDir(String dirPath) {
        if (StringUtil.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        // An existing path counts only when it is a directory, so a plain file at dirPath gives
        // false. Otherwise mkdirs creates every missing parent and reports whether it succeeded.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /**
     * Creates the file (and its parent directories) if needed. True when it exists as a file
     * afterwards.
     */
    public static boolean createFile(String filePath) {
        if (StringUtil.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists()) {
            // A directory already at filePath gives false rather than being replaced.
            return file.isFile();
        }
        File parent = file.getParentFile();
        // A bare name such as "a.txt" has no parent, so directory creation is skipped and the file
        // is created relative to the working directory.
        if (parent != null && !createOrExistsDir(parent.getAbsolutePath())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            LogUtil.e("createFile " + filePath, e);
            return false;
        }
    }

    /**
     * 用其他应用打开文件
     */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(context, file), getMimeType(file));
        // Read permission lets the receiving app open a content Uri, and NEW_TASK allows the call
        // from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "打开文件"));
    }

    /**
     * 分享文件
     */
    public static void sendFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, getUri(context, file));
        intent.setType(getMimeType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "分享文件"));
    }

    /**
     * A content:// Uri from the app's FileProvider (activity/base/XmlFileProvider, authority
     * "<package>.fileProvider") on API 24+, a file:// Uri before that.
     */
    private static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }
}
