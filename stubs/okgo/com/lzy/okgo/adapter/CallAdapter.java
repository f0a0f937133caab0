/*
 * Small stand-in for OkGo 3's CallAdapter (com.lzy.okgo.adapter), written for this project: turns a
 * built request into what PostRequest.adapt returns.
 */
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.PostRequest;

public interface CallAdapter<T, R> {

    R adapt(PostRequest<T> request);
}
