// Stand-in for OkGo: base request, sent asynchronously with OkHttp; the result is delivered on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Nothing is cached (NO_CACHE is the only mode), so the key is not used. */
    public R cacheKey(String cacheKey) {
        return (R) this;
    }

    /**
     * The mode is ignored in this stub, unlike OkGo, which reads and writes its cache according to
     * it.
     */
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    /** A builder with this request's method and body. */
    protected abstract okhttp3.Request.Builder method();

    public void execute(AbsCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(method().url(url).tag(tag).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(new Response<>(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response;
                try {
                    response = new Response<>(callback.convertResponse(raw), null);
                } catch (Throwable t) {
                    response = new Response<>(null, t);
                } finally {
                    raw.close();
                }
                Response<T> result = response;
                main.post(() -> {
                    if (result.getException() == null) callback.onSuccess(result);
                    else callback.onError(result);
                });
            }
        });
    }
}
