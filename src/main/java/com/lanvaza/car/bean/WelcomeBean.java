package com.lanvaza.car.bean;

/** Reply of PAGE_AD_IS_SHOW; data is "true" or "false". */
public class WelcomeBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public String getData() { return data; }
}
