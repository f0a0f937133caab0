/*
 * Small stand-in for OkGo 3's HttpException (com.lzy.okgo.exception), written for this project with
 * only the members the app calls. Raised for HTTP responses that are not 2xx.
 */
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }
}
