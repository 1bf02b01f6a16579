package com.lanvaza.car.bean;

/** The order of OPEN_CARD, carried as text in BaseData.data. */
public class AlipayBean {
    private String form;

    public String getForm() { return form; }
}
