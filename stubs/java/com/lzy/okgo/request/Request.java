// Replacement for OkGo's request base (not served): builds an OkHttp call and answers on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    Request(String url) {
        this.url = url;
    }

    /** A null value is left out, as OkGo does. */
    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    /** The request body, or null for a GET. */
    protected abstract RequestBody body();

    public void execute(final Callback<T> callback) {
        RequestBody body = body();
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        // Params go into the query only when there is no body, so a POST sends none of its params;
        // OkGo sends a POST's params as a form body when no JSON is set.
        if (body == null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (body != null) {
            builder.post(body);
        }
        OkGo.getClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (response.isSuccessful()) {
                        deliver(callback, callback.convertResponse(response), true);
                    } else {
                        deliver(callback, null, false);
                    }
                } catch (Throwable e) {
                    deliver(callback, null, false);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * The Response handed to the callback holds only the body, null on failure, while OkGo's also
     * carries the status and any exception.
     */
    private void deliver(final Callback<T> callback, T body, final boolean success) {
        final Response<T> response = new Response<>(body);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
