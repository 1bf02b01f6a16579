package com.lanvaza.car.bean;

/** A row of the notice list. */
public class aa {
    private String title;

    public void setTitle(String title) { this.title = title; }
}
