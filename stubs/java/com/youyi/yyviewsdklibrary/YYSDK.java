// Stand-in for the YY view SDK (com.youyi.yyviewsdklibrary), which can't be had here:
// list menus, popups, inputs and confirms are plain AlertDialogs; toasts go to ToastUtil.
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class YYSDK {
    public enum YToastEnum { success, err, warn }

    private static final YYSDK INSTANCE = new YYSDK();
    private Context context;

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context c) {
        context = c.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public static void toast(YToastEnum type, String msg) {
        if (type == YToastEnum.success) ToastUtil.success(msg);
        else if (type == YToastEnum.err) ToastUtil.err(msg);
        else ToastUtil.warning(msg);
    }

    public void showBottomListMenu(Context c, String title, String[] items, OnSelectListener l) {
        new AlertDialog.Builder(c).setTitle(title)
                .setItems(items, (d, i) -> l.onSelect(i, items[i])).show();
    }

    // The anchor and icons are not used: the popup is a plain list dialog.
    public void showPopup(Context c, String[] items, int[] icons, View anchor, OnSelectListener l) {
        showBottomListMenu(c, null, items, l);
    }

    public void showEdit(Context c, String title, String hint, String text, OnInputConfirmListener l) {
        EditText edit = new EditText(c);
        edit.setHint(hint);
        edit.setText(text);
        new AlertDialog.Builder(c).setTitle(title).setView(edit)
                .setPositiveButton("确定", (d, w) -> l.onConfirm(edit.getText().toString()))
                .setNegativeButton("取消", null).show();
    }

    public void showSure(Context c, String title, String content, String cancelText, String sureText,
                         boolean cancelable, boolean cancelOnTouchOutside, OnConfirmListener ok, OnCancelListener no) {
        AlertDialog d = new AlertDialog.Builder(c).setTitle(title).setMessage(content)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, (x, w) -> { if (no != null) no.onCancel(); })
                .setPositiveButton(sureText, (x, w) -> { if (ok != null) ok.onConfirm(); })
                .create();
        d.setCanceledOnTouchOutside(cancelOnTouchOutside);
        d.show();
    }
}
