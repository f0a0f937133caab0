package com.nortetia.jianyanyuan;

import android.app.Application;

import com.lzy.okgo.OkGo;

import org.litepal.LitePal;

/**
 * 全局Application：保存实例供没有Context的地方使用，并初始化网络(OkGo)和数据库(LitePal)。
 */
public class JianYanApplication extends Application {

    private static JianYanApplication application;

    /**
     * The running Application, set in onCreate. Used as the Context for toasts, BluetoothKit,
     * the Baidu map SDK and UIUtil.
     */
    public static JianYanApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        OkGo.getInstance().init(this);
        LitePal.initialize(this);
    }
}
