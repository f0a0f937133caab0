/*
 * Small stand-in for OkGo 3's Converter (com.lzy.okgo.convert), written for this project with only
 * the members the app calls.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {

    /**
     * Turns the raw OkHttp response into the body object. Runs on the thread doing the request.
     */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
