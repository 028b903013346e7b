// Stand-in for the YY permission library (com.youyi.yypermissionlibrary), which can't be had here: permission result callback.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean success, String msg);
}
