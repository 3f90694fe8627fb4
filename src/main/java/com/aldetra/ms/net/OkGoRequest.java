/*
 * Wraps the OkGo request builder in four static helpers: GET and POST, each with one overload
 * taking a caller-chosen cache key and mode and one forcing CacheMode.NO_CACHE. Each helper builds
 * the request, attaches the tag and passes the caller's callback to execute. OkGo runs the request
 * asynchronously, so results arrive only through that callback. The class holds no state and is
 * only used through its static methods.
 */
package com.aldetra.ms.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

/**
 * 网络请求框架OKGO使用
 */
public abstract class OkGoRequest {
    /**
     * @param url               请求的url
     * @param tag               请求的tag, 主要用于取消对应的请求
     * @param cacheKey          用于缓存的key
     * @param cacheMode         缓存模式
     * @param callback          请求的回调
     * @param <T>               请求成功回调的数据是T的实例
     */
    public static <T> void get(String url, Object tag, String cacheKey, CacheMode cacheMode, AbsCallback<T> callback){
        // The explicit type argument ties the request to the callback's T, so a callback of
        // another type does not compile.
        OkGo.<T>get(url)
                .tag(tag)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode)
                .execute(callback);
    }

    /**
     * @param url               请求的url
     * @param tag               请求的tag, 主要用于取消对应的请求
     * @param callback          请求的回调
     * @param <T>               请求成功回调的数据是T的实例
     */
    public static <T> void get(String url, Object tag, AbsCallback<T> callback){
        // No cacheKey is set because NO_CACHE neither reads nor writes the cache.
        OkGo.<T>get(url)
                .tag(tag)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * @param url               请求的url
     * @param tag               请求的tag, 主要用于取消对应的请求
     * @param cacheKey          用于缓存的key
     * @param cacheMode         缓存模式
     * @param httpParams        请求参数
     * @param callback          请求的回调
     * @param <T>               请求成功回调的数据是T的实例
     */
    public static <T> void post(String url, Object tag, String cacheKey, CacheMode cacheMode, HttpParams httpParams,AbsCallback<T> callback){
        OkGo.<T>post(url)
                .tag(tag)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode)
                .params(httpParams)
                .execute(callback);
    }

    /**
     * @param url               请求的url
     * @param tag               请求的tag, 主要用于取消对应的请求
     * @param httpParams        请求参数
     * @param callback          请求的回调
     * @param <T>               请求成功回调的数据是T的实例
     */
    public static <T> void post(String url, Object tag, HttpParams httpParams,AbsCallback<T> callback){
        // Every builder step, including params, must come before execute, which starts the
        // request.
        OkGo.<T>post(url)
                .tag(tag)
                .cacheMode(CacheMode.NO_CACHE)
                .params(httpParams)
                .execute(callback);
    }
}
