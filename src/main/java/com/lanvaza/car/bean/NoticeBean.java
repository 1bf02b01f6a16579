package com.lanvaza.car.bean;

/** A row of the notice list. */
public class NoticeBean {
    private String title;

    public void setTitle(String title) { this.title = title; }
}
