// Stand-in for the YY view SDK (com.youyi.yyviewsdklibrary), which can't be had here: dialog callback.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
