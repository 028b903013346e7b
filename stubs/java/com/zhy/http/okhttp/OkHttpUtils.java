// Stand-in for okhttputils (com.zhy.http.okhttp), which can't be had here: the calls the app
// makes, handed on to OkHttp, with the answer delivered on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends each request through one shared OkHttpClient and posts the answer or error to the main
 * thread. A postString call without a mediaType sends its body with no content type in this stub,
 * unlike okhttputils, which falls back to plain text.
 */
public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static RequestCall postString() {
        return new RequestCall(true);
    }

    public static RequestCall get() {
        return new RequestCall(false);
    }

    public static class RequestCall {
        private final boolean post;
        private String url;
        private String content = "";
        private MediaType mediaType;

        RequestCall(boolean post) {
            this.post = post;
        }

        public RequestCall url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall content(String content) {
            this.content = content;
            return this;
        }

        public RequestCall mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public RequestCall build() {
            return this;
        }

        public void execute(final StringCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            Request.Builder builder = new Request.Builder().url(url);
            if (post) {
                builder.post(RequestBody.create(mediaType, content));
            }
            client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(() -> callback.onError(call, e));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        final String body = response.body().string();
                        main.post(() -> callback.onResponse(body));
                    } catch (IOException e) {
                        onFailure(call, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
