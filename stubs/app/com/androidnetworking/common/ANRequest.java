// Stand-in for the Fast Android Networking library (not served): a request built by AndroidNetworking and run by
// OkHttp; every callback is delivered on the main looper.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Builder builder;
    private UploadProgressListener uploadProgressListener;

    private ANRequest(Builder builder) { this.builder = builder; }

    public static class Builder {
        private final String method;
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> queryParameters = new LinkedHashMap<>();
        private final Map<String, File> multipartFiles = new LinkedHashMap<>();
        private JSONObject jsonBody;
        private Object tag;

        public Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder addHeaders(String key, String value) { headers.put(key, value); return this; }

        public Builder addQueryParameter(String key, String value) { queryParameters.put(key, value); return this; }

        public Builder addJSONObjectBody(JSONObject body) { jsonBody = body; return this; }

        public Builder addMultipartFile(String key, File file) { multipartFiles.put(key, file); return this; }

        public Builder setTag(Object tag) { this.tag = tag; return this; }

        /**
         * The priority is dropped here, and every request goes straight to OkHttp's shared client,
         * unlike the library, which queues its requests by priority.
         */
        public Builder setPriority(Priority priority) { return this; }

        public ANRequest build() { return new ANRequest(this); }
    }

    public ANRequest setUploadProgressListener(UploadProgressListener listener) {
        uploadProgressListener = listener;
        return this;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        enqueue(new Answer() {
            public void onText(String text) {
                try {
                    listener.onResponse(new JSONObject(text));
                } catch (JSONException e) {
                    listener.onError(new ANError(0, text, "parseError", null, e));
                }
            }

            public void onError(ANError error) { listener.onError(error); }
        });
    }

    public void getAsString(final StringRequestListener listener) {
        enqueue(new Answer() {
            public void onText(String text) { listener.onResponse(text); }

            public void onError(ANError error) { listener.onError(error); }
        });
    }

    private interface Answer {
        void onText(String text);

        void onError(ANError error);
    }

    private void enqueue(final Answer answer) {
        final Request request;
        try {
            request = toOkHttpRequest();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> answer.onError(new ANError(0, null, "connectionError", null, e)));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> answer.onError(new ANError(0, null, "connectionError", null, e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String text;
                try {
                    text = response.body().string();
                } finally {
                    response.close();
                }
                final long uploaded = uploadedBytes();
                MAIN.post(() -> {
                    // Progress is reported once, after the reply has come and only when files were
                    // attached, with uploaded and total both the files' summed sizes. The library
                    // reports as the upload proceeds.
                    if (uploadProgressListener != null && uploaded > 0) {
                        uploadProgressListener.onProgress(uploaded, uploaded);
                    }
                    if (response.isSuccessful()) {
                        answer.onText(text);
                    } else {
                        answer.onError(new ANError(response.code(), text, "responseFromServerError", response, null));
                    }
                });
            }
        });
    }

    private long uploadedBytes() {
        long total = 0;
        for (File file : builder.multipartFiles.values()) total += file.length();
        return total;
    }

    private Request toOkHttpRequest() {
        HttpUrl.Builder url = HttpUrl.get(builder.url).newBuilder();
        for (Map.Entry<String, String> q : builder.queryParameters.entrySet()) {
            url.addQueryParameter(q.getKey(), q.getValue());
        }
        Request.Builder request = new Request.Builder().url(url.build()).tag(builder.tag);
        for (Map.Entry<String, String> h : builder.headers.entrySet()) {
            request.header(h.getKey(), h.getValue());
        }
        RequestBody body = null;
        if (!builder.multipartFiles.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, File> f : builder.multipartFiles.entrySet()) {
                String type = builder.headers.get("Content-Type");
                multipart.addFormDataPart(f.getKey(), f.getValue().getName(),
                        RequestBody.create(f.getValue(), type == null ? null : MediaType.parse(type)));
            }
            body = multipart.build();
        } else if (builder.jsonBody != null) {
            body = RequestBody.create(builder.jsonBody.toString(), MediaType.parse("application/json; charset=utf-8"));
        } else if (!builder.method.equals("GET")) {
            body = RequestBody.create(new byte[0], null);
        }
        return request.method(builder.method, body).build();
    }
}
