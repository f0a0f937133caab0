/*
 * Small stand-in for okrx2's ObservableResponse (com.lzy.okrx2.adapter), written for this project
 * with only the members the app calls. The request runs on the subscribing thread each time the
 * Observable is subscribed; disposing cancels it.
 */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Observable;
import okhttp3.Call;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(PostRequest<T> request) {
        return Observable.create(emitter -> {
            Response<T> response;
            try {
                Call call = request.newCall();
                emitter.setCancellable(call::cancel);
                response = request.execute(call);
            } catch (Throwable t) {
                // Network, HTTP and converter errors all end in onError.
                emitter.tryOnError(t);
                return;
            }
            emitter.onNext(response);
            emitter.onComplete();
        });
    }
}
