/*
 * Small stand-in for OkGo 3's PostRequest (com.lzy.okgo.request), written for this project with only
 * the members the app calls. Sends a form (or multipart, when files are added) POST through OkHttp.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<File>> fileParams = new LinkedHashMap<>();
    private Converter<T> converter;

    public PostRequest(String url) {
        this.url = url;
    }

    /**
     * Entries with a null key or value are dropped.
     */
    public PostRequest<T> params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    params.put(e.getKey(), e.getValue());
                }
            }
        }
        return this;
    }

    /**
     * One file under key, replacing earlier files of that key.
     */
    public PostRequest<T> params(String key, File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        fileParams.put(key, files);
        return this;
    }

    /**
     * Adds every file under the same key.
     */
    public PostRequest<T> addFileParams(String key, List<File> files) {
        List<File> list = fileParams.get(key);
        if (list == null) {
            list = new ArrayList<>();
            fileParams.put(key, list);
        }
        list.addAll(files);
        return this;
    }

    /**
     * Accepted and ignored: the body is multipart exactly when files were added.
     */
    public PostRequest<T> isMultipart(boolean isMultipart) {
        return this;
    }

    public PostRequest<T> converter(Converter<T> converter) {
        this.converter = converter;
        return this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /**
     * A new OkHttp call on the shared client.
     */
    public Call newCall() {
        Request request = new Request.Builder().url(url).post(buildBody()).build();
        return OkGo.getInstance().getOkHttpClient().newCall(request);
    }

    /**
     * Runs the call; a non-2xx answer throws HttpException, otherwise the converter makes the body.
     */
    public Response<T> execute(Call call) throws Throwable {
        try (okhttp3.Response raw = call.execute()) {
            if (!raw.isSuccessful()) {
                throw new HttpException("HTTP " + raw.code() + " " + raw.message());
            }
            return new Response<>(converter.convertResponse(raw), raw);
        }
    }

    private RequestBody buildBody() {
        boolean hasFiles = false;
        for (List<File> files : fileParams.values()) {
            if (!files.isEmpty()) hasFiles = true;
        }
        if (hasFiles) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
                for (File f : e.getValue()) {
                    String type = URLConnection.getFileNameMap().getContentTypeFor(f.getName());
                    if (type == null) type = "application/octet-stream";
                    builder.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.parse(type), f));
                }
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        return builder.build();
    }
}
