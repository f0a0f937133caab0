/*
 * Small stand-in for OkGo 3's Response (com.lzy.okgo.model), written for this project with only the
 * members the app calls.
 */
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final okhttp3.Response rawResponse;

    public Response(T body, okhttp3.Response rawResponse) {
        this.body = body;
        this.rawResponse = rawResponse;
    }

    /**
     * What the converter returned; may be null.
     */
    public T body() {
        return body;
    }

    /**
     * HTTP status code.
     */
    public int code() {
        return rawResponse.code();
    }
}
