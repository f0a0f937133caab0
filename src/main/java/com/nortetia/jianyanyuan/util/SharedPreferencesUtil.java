package com.nortetia.jianyanyuan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地保存：所有值都存在同一个SharedPreferences文件中
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "jianyan_data";

    private SharedPreferencesUtil() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String or an Integer under key. Any other value is stored as its toString().
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Reads key with the type of defaultValue: an Integer default gives an Integer, anything else
     * a String. Returns defaultValue when the key is absent.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * Saves a Serializable object: Java serialisation, then Base64 text under key. A null object
     * removes the key.
     */
    public static void saveObject(Context context, String key, Serializable object) {
        if (object == null) {
            remove(context, key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            sp(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            LogUtil.e("saveObject " + key, e);
        }
    }

    /**
     * Reads an object saved by saveObject. Returns null when the key is absent or the data cannot
     * be read back (for example after the class changed).
     */
    public static Object getObject(Context context, String key) {
        String str = sp(context).getString(key, null);
        if (str == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            LogUtil.e("getObject " + key, e);
            return null;
        }
    }
}
