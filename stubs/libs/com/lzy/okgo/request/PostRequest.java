// Stand-in for OkGo: a POST request, form-encoded, or multipart once a file is added.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /** Copies the values now: the caller's map is reused for the next request. A null value is left out. */
    public PostRequest<T> params(Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) if (e.getValue() != null) this.params.put(e.getKey(), e.getValue());
        return this;
    }

    public PostRequest<T> params(HttpParams params) {
        return params(params.urlParamsMap);
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    @Override
    protected okhttp3.Request.Builder method() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) multipart.addFormDataPart(e.getKey(), e.getValue());
            for (Map.Entry<String, File> e : files.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(e.getValue().getName());
                multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), e.getValue()));
            }
            body = multipart.build();
        }
        return new okhttp3.Request.Builder().post(body);
    }
}
