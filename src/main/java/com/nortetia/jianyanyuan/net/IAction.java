package com.nortetia.jianyanyuan.net;

import io.reactivex.disposables.Disposable;

/**
 *
 * 此处方便，减少多次重写Observer, 增加了多次处理步骤（可自定义）
 * @param <T>
 * @see ActionExt
 * @see BaseObserver
 */

public interface IAction<T> {
    void onSuccess(T t);

    void onFailed(Throwable e, Object... objects);

    void onBegin(Disposable d);

    /**
     * Runs last, after onFailed or after completion.
     */
    void onOver();
}
