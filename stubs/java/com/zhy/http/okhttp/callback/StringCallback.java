// Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp), which can't be had here.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Answer of a request as text, on the main thread.
 */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
