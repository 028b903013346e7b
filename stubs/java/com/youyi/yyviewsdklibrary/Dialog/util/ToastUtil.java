// Stand-in for the YY view SDK (com.youyi.yyviewsdklibrary), which can't be had here:
// plain Toasts with the context kept by YYSDK.init, posted to the main thread.
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.YYSDK;

public class ToastUtil {
    public static void success(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        Context c = YYSDK.getInstance().getContext();
        if (c != null) {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(c, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
