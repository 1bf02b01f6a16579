/*
 * Holds the picture, title and target address of one banner item, which is used as a
 * BaseBannerInfo.
 */
package com.lanvaza.car.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

/** One picture of the shop-detail banners. */
public class BannerBean implements BaseBannerInfo {
    private String imgUrl;
    private String title;
    /**
     * Unlike the other fields, jumpUrl has no setter, so an item built in code keeps it null.
     */
    private String jumpUrl;

    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getJumpUrl() { return jumpUrl; }
}
