package com.brimevio.main.lpr.yuchuang.Http.Bean;

/**
 * Common server answer: errcode 1 is success, data is the payload.
 */
public class BasicResBean {
    private int errcode;
    private String errmsg;
    /**
     * data stays an untyped Object; callers must convert it to the bean they expect.
     */
    private Object data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Object getData() {
        return data;
    }
}
