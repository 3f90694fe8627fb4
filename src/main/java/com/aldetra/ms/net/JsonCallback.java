/*
 * Subclasses pass the response type to a constructor and implement onSuccess; convertResponse
 * builds the parsed object that onSuccess receives. Exactly one of type and clazz is set,
 * depending on the constructor used.
 */
package com.aldetra.ms.net;

import com.aldetra.ms.util.currency.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Parses the whole response body with Gson into T, the full {ReturnCode, ReturnMsg, Result}
 * envelope. Return codes are left to the presenters. An empty or unparsable body throws, so it
 * ends in onError and never reaches onSuccess.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private Type type;
    private Class<T> clazz;

    /**
     * For generic envelopes such as BaseResponse<X>, whose type a class literal would lose.
     */
    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IllegalStateException("empty response body");
        }
        // Type wins when present; Gson matches fields by name or @SerializedName and ignores keys
        // the class lacks.
        T data = new Gson().fromJson(body.charStream(), type != null ? type : clazz);
        // Gson returns null when the stream holds no JSON value at all.
        if (data == null) {
            throw new IllegalStateException("empty response body");
        }
        return data;
    }

    /**
     * Network or parse failure: tells the user and touches no view. Overrides call super first,
     * then let their view stop its indicators.
     */
    @Override
    public void onError(Response<T> response) {
        // The base handling runs before the toast, and subclasses add their view cleanup after it.
        super.onError(response);
        ToastUtils.showShortToast("网络请求失败，请检查网络后重试");
    }
}
