package com.nortetia.jianyanyuan.net;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.convert.Converter;

import okhttp3.Response;

/**
 * 此类负责处理请求返回的信息
 *
 * @param <T>
 */

public class JsonConvert<T> implements Converter<T> {

    private Class<T> cls;

    public JsonConvert(Class<T> cls) {
        this.cls = cls;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // string() consumes the body, so it cannot be read a second time.
        String responseStr = response.body().string();
        if (cls == String.class) {
            return (T) responseStr;
        }
        T t = null;
        // Malformed JSON is logged and yields null instead of an error. Gson also returns null for
        // an empty body.
        try {
            t = new Gson().fromJson(responseStr, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }
}
