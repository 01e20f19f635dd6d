// Stand-in for the OkGo HTTP library (called members only): a form or multipart POST.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private boolean multipart;
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public PostRequest<T> params(HttpParams httpParams) {
        params.putAll(httpParams.urlParamsMap);
        return this;
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        multipart = isMultipart;
        return this;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    private RequestBody body() {
        if (!multipart && files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File f = e.getValue();
            body.addFormDataPart(e.getKey(), f.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), f));
        }
        return body.build();
    }

    /** Posts, then calls back on the main thread: onSuccess for a 2xx answer, else onError. */
    public void execute(final StringCallback callback) {
        Request request = new Request.Builder().url(url).tag(tag).post(body()).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call gives onError a response whose body is null and which holds no
                // exception. OkGo's error response carries the exception instead.
                deliver(callback, new Response<String>(null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String text = response.body().string();
                deliver(callback, new Response<>(text), response.isSuccessful());
            }
        });
    }

    private static void deliver(final StringCallback callback, final Response<String> response, final boolean ok) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (ok) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }
}
