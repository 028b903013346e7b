/*
 * Reports a debuggable build by testing the FLAG_DEBUGGABLE bit of the application flags.
 */
package com.brimevio.main.lpr.yuchuang.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {

    /**
     * True for a debuggable build.
     */
    public static boolean isDebugVersion(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            // Any failure counts as not debuggable.
            return false;
        }
    }
}
