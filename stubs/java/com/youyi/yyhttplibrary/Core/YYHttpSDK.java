// Stand-in for the YY http library (com.youyi.yyhttplibrary), which can't be had here:
// init only keeps its values; there is no network.
package com.youyi.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK INSTANCE = new YYHttpSDK();
    private Context context;
    private String version;
    private String devId;

    public static YYHttpSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context c, String version, String devId) {
        context = c;
        this.version = version;
        this.devId = devId;
    }
}
