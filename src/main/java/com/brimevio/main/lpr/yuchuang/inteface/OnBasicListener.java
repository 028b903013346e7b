/*
 * Callback that reports whether an operation succeeded, plus an accompanying message.
 */
package com.brimevio.main.lpr.yuchuang.inteface;

public interface OnBasicListener {
    /**
     * 结果回调接口
     */
    void result(boolean success, String message);
}
