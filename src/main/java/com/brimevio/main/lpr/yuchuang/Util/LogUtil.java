/*
 * Writes debug log lines only when DebugUtli reports a debug build; in other builds d does
 * nothing.
 */
package com.brimevio.main.lpr.yuchuang.Util;

import android.util.Log;

import com.brimevio.main.lpr.yuchuang.Base.MyApp;

public final class LogUtil {

    public static void d(String tag, String msg) {
        if(DebugUtli.isDebugVersion(MyApp.getContext())) {
            Log.d(tag , msg);
        }
    }
}
