// Stand-in for XBanner's banner-info type (the XBanner library is not served): a bean that an
// XBanner shows implements it, and XBanner.setBannerData takes a list of them.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
}
