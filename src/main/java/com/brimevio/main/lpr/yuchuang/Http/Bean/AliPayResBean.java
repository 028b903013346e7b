package com.brimevio.main.lpr.yuchuang.Http.Bean;

/**
 * Server answer to an order: data is the signed order string handed to Alipay.
 */
public class AliPayResBean {
    /**
     * Gson fills these fields by name, and there are no setters.
     */
    private int errcode;
    private String errmsg;
    private String data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getData() {
        return data;
    }
}
