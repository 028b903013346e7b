// Stand-in for the YY permission library (com.youyi.yypermissionlibrary), which can't be had here:
// answers from the real permission state; missing permissions are requested from an Activity and
// the answer is false (the user tries again after granting).
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class YYPerUtils {
    private static Context context;

    public static void initContext(Context c) {
        context = c.getApplicationContext();
    }

    public static void sd(OnPerListener l) {
        sd(context, "需要存储权限", l);
    }

    public static void sd(Context c, String reason, OnPerListener l) {
        check(c, reason, l, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void call(Context c, String reason, OnPerListener l) {
        check(c, reason, l, Manifest.permission.CALL_PHONE);
    }

    private static void check(Context c, String reason, OnPerListener l, String... perms) {
        List<String> missing = new ArrayList<>();
        for (String p : perms) {
            if (c.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            l.result(true, "");
            return;
        }
        if (c instanceof Activity) ((Activity) c).requestPermissions(missing.toArray(new String[0]), 1);
        l.result(false, reason);
    }
}
