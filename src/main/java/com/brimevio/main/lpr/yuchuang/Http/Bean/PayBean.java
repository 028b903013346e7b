/*
 * Carries one payment order as thirteen text fields. They are filled all at once through the
 * constructor and can then be read or replaced one by one through the getters and setters. Every
 * value, the money amount and the order time included, is kept as a String exactly as passed in,
 * so any parsing, formatting or check is left to the code that builds or reads the bean. Nothing
 * here validates input, and null is stored like any other value.
 */
package com.brimevio.main.lpr.yuchuang.Http.Bean;

public class PayBean {
    private String order_id;
    private String order_name;
    private String order_detail;
    private String order_type;
    private String app_dev_id;
    private String app_name;
    private String app_pack_name;
    /**
     * Held as text rather than a number, so a value such as "9.90" keeps its written form; any
     * arithmetic on it needs parsing first, which this class does not do.
     */
    private String app_pay_money;
    private String app_pay_level;
    private String app_pay_msg;
    /**
     * No date format is enforced; whatever String the caller supplies is stored and returned
     * unchanged.
     */
    private String order_time;
    private String company;
    private String app_id;

    /**
     * Parameters run in the same order as the field declarations, from order_id down to app_id.
     * All thirteen are Strings, so swapping two arguments still compiles and quietly puts a value
     * in the wrong field; callers must keep this order.
     */
    public PayBean(String order_id, String order_name, String order_detail, String order_type, String app_dev_id, String app_name, String app_pack_name, String app_pay_money, String app_pay_level, String app_pay_msg, String order_time, String company, String app_id) {
        this.order_id = order_id;
        this.order_name = order_name;
        this.order_detail = order_detail;
        this.order_type = order_type;
        this.app_dev_id = app_dev_id;
        this.app_name = app_name;
        this.app_pack_name = app_pack_name;
        this.app_pay_money = app_pay_money;
        this.app_pay_level = app_pay_level;
        this.app_pay_msg = app_pay_msg;
        this.order_time = order_time;
        this.company = company;
        this.app_id = app_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(String order_detail) {
        this.order_detail = order_detail;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getApp_dev_id() {
        return app_dev_id;
    }

    public void setApp_dev_id(String app_dev_id) {
        this.app_dev_id = app_dev_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_pack_name() {
        return app_pack_name;
    }

    public void setApp_pack_name(String app_pack_name) {
        this.app_pack_name = app_pack_name;
    }

    public String getApp_pay_money() {
        return app_pay_money;
    }

    public void setApp_pay_money(String app_pay_money) {
        this.app_pay_money = app_pay_money;
    }

    public String getApp_pay_level() {
        return app_pay_level;
    }

    public void setApp_pay_level(String app_pay_level) {
        this.app_pay_level = app_pay_level;
    }

    public String getApp_pay_msg() {
        return app_pay_msg;
    }

    public void setApp_pay_msg(String app_pay_msg) {
        this.app_pay_msg = app_pay_msg;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
