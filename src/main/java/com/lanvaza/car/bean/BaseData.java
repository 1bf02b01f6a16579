package com.lanvaza.car.bean;

/** Plain reply whose data is text (several addresses). */
public class BaseData {
    private int code;
    private String msg;
    private String data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public String getData() { return data; }
}
