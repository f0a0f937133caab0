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
        // Malformed JSON throws JsonSyntaxException, and so does an empty body (for which Gson
        // returns null), so both end in onFailed instead of a null success.
        T t = new Gson().fromJson(responseStr, cls);
        if (t == null) {
            throw new JsonSyntaxException("empty body");
        }
        return t;
    }
}
