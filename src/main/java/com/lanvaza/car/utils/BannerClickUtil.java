package com.lanvaza.car.utils;

import android.content.Context;
import android.content.Intent;

import com.lanvaza.car.view.activity.MainActivity;
import com.lanvaza.car.view.activity.WebViewActivity;

/**
 * Where a banner, menu item or coupon leads. type is the main screen's tab as MainActivity reads
 * its "type" extra (1 card, 2 wallet, 3 welfare, 4 evaluate; 0 none): a banner placed for a tab
 * opens that tab. Otherwise jumpType "h5" opens jumpUrl as a web page, and any other jumpType, an
 * in-app target, opens the main screen.
 */
public class BannerClickUtil {

    public static void setClick(Context context, int type, String jumpType, String jumpUrl, String title) {
        if (type == 0 && "h5".equals(jumpType)) {
            WebViewActivity.goIntent(context, title, jumpUrl);
        } else {
            context.startActivity(new Intent(context, MainActivity.class).putExtra("type", type));
        }
    }
}
