// Stand-in for the YY view SDK (com.youyi.yyviewsdklibrary), which can't be had here: a ProgressDialog.
package com.youyi.yyviewsdklibrary;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    public enum DialogType { CENTER }

    private static ProgressDialog dialog;

    public static void show(Context c, DialogType type, boolean cancelable, String msg) {
        hidden();
        dialog = new ProgressDialog(c);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void hidden() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
