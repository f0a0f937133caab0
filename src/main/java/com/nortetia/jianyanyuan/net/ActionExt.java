/*
 * Default callbacks for requests made through Api: success only screens the value, while failure
 * prints the stack trace and shows a toast chosen by exception type. BaseObserver drives these
 * methods, calling onBegin on subscribe, onSuccess per item, and onFailed then onOver on error.
 * Subclasses override what they need and call super to keep the failure toasts.
 */
package com.nortetia.jianyanyuan.net;

import android.app.Activity;

import com.nortetia.jianyanyuan.JianYanApplication;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.exception.HttpException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Response;

/**
 * 方便数据请求成功、失败时，加的一层处理
 *
 * @param <T>
 * @see BaseObserver
 */
public class ActionExt<T> implements IAction<T> {

    private Activity mActivity;

    public ActionExt() {

    }

    public ActionExt(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onSuccess(T t) {
        if (t == null) return;
        if (!(t instanceof Response)) return;
        if (((Response) t).body() == null) return;

    }


    @Override
    public void onFailed(Throwable e, Object... objects) {
        // 打印栈信息，方便在开发中调试
        e.printStackTrace();
        // The error is re-emitted as a one-item Observable that is observed on the Android main
        // thread, so the toast is shown there whichever thread reported the failure.
        Observable.just(e).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<>(new ActionExt<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // Only these four exception types produce a toast, checked in this order; any
                // other Throwable ends after the stack trace with nothing shown to the user.
                if (e instanceof HttpException) {
                    // 找不到服务器
                    ToastUtil.showShort(JianYanApplication.getApplication(), "网络开小差，请稍后再试");
                } else if (e instanceof JsonSyntaxException) {
                    // 数据解析异常
                    ToastUtil.showShort(JianYanApplication.getApplication(), "数据解析异常");
                } else if (e instanceof SocketTimeoutException) {
                    // 连接超时异常
                    ToastUtil.showShort(JianYanApplication.getApplication(), "连接超时，请稍后再试");
                } else if (e instanceof SocketException) {
                    // 与服务器断开连接
                    ToastUtil.showShort(JianYanApplication.getApplication(), "网络开小差，请稍后再试");
                }
            }
        }));
    }

    @Override
    public void onBegin(Disposable d) {

    }

    @Override
    public void onOver() {

    }
}
