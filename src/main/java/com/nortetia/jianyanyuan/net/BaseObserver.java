/*
 * Adapts an RxJava Observer to an IAction. Each emitted item goes to onSuccess, and onOver runs
 * once when the stream ends: after onFailed on error, or alone on completion.
 */
package com.nortetia.jianyanyuan.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 此类负责订阅事件
 *
 * @param <T>
 */

public class BaseObserver<T> implements Observer<T> {
    private IAction<T> iAction;

    public BaseObserver(IAction<T> iAction) {
        this.iAction = iAction;
    }

    @Override
    public void onSubscribe(Disposable d) {
        iAction.onBegin(d);
    }

    @Override
    public void onNext(T t) {
        iAction.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        iAction.onFailed(e);
        iAction.onOver();
    }

    @Override
    public void onComplete() {
        iAction.onOver();
    }
}
