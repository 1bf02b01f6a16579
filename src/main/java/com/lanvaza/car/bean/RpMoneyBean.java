/*
 * Here data is a bare JSON value, not an object, so getData returns it as text.
 */
package com.lanvaza.car.bean;

/** Reply of MY_RP_MONEY. */
public class RpMoneyBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public String getData() { return data; }
}
