/*
 * Offers sharing a link card to WeChat chats or the timeline. buildFriendDialog opens the bottom
 * share sheet from carShareDialog and closes itself. The sheet's two share rows each log a click
 * and call shareWX with "lt" or "pyq". shareWX fills one reused message object with the bean's
 * link, title, subtitle and a 150 by 150 thumbnail, picks the scene from the type, and sends the
 * request through the app-wide CarApp.api.
 */
package com.lanvaza.car.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvaza.base.utils.ToastUtil;
import com.lanvaza.car.CarApp;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.ShareBean;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.ShareUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class ShareDialog {

    //微信分享
    private static WXWebpageObject webpage;
    /**
     * webpage and msg are created on the first share and then reused. msg keeps pointing at the
     * same webpage object, so each share only overwrites their fields.
     */
    private static WXMediaMessage msg;

    //分享朋友弹窗
    public static void buildFriendDialog(Context context, ShareBean.DataBean dataBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_friend, null);
        ImageView confirm = view.findViewById(R.id.dialog_friend_confirm);
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carShareDialog(context, dataBean);
                mTipDialog.dismiss();
            }
        });
    }

    //乐车卡分享弹窗
    public static void carShareDialog(Context context, ShareBean.DataBean dataBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        RelativeLayout close = view.findViewById(R.id.dialog_share_close);
        LinearLayout friend = view.findViewById(R.id.dialog_share_friend);
        LinearLayout cicle = view.findViewById(R.id.dialog_share_cicle);
        // Uses the bottom animation style and fromBottom, at full screen width.
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(context, R.style.dialog_from_bottom_anim)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
        //微信好友
        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AliLogUtil.setLog(context, "点击微信好友", "乐车卡分享页", "关闭", "");
                // The sheet stays open after a share; only the close row dismisses it.
                shareWX(context, dataBean, "lt");
            }
        });
        //朋友圈
        cicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AliLogUtil.setLog(context, "点击朋友圈", "乐车卡分享页", "微信好友", "");
                shareWX(context, dataBean, "pyq");
            }
        });
        //关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AliLogUtil.setLog(context, "点击关闭", "乐车卡分享页", "朋友圈", "");
                mTipDialog.dismiss();
            }
        });
    }

    //生成请求的唯一标识
    private static String buildTransaction(final String type) {
        // A null type yields just the current millisecond count. Here it is called with "webpage",
        // giving "webpage" followed by that count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    //分享到微信好友或朋友圈
    private static void shareWX(final Context context, ShareBean.DataBean dataBean, final String type) {
        if (webpage == null) {
            webpage = new WXWebpageObject();
        }
        // Overwritten on every call because the object is shared between shares.
        webpage.webpageUrl = dataBean.getLinkUrl();
        if (msg == null) {
            msg = new WXMediaMessage(webpage);
        }
        msg.title = dataBean.getTitle();
        msg.description = dataBean.getSubtitle();
        Bitmap bmp = ShareUtils.returnBitMap(dataBean.getPic());
        // A picture that could not be fetched (null) leaves the share without a thumbnail.
        msg.thumbData = null;
        if (bmp != null) {
            // The fetched picture is scaled to 150 by 150 with filtering and then recycled; only
            // the scaled copy is encoded as thumbnail bytes.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            bmp.recycle();
            msg.thumbData = ShareUtils.bmpToByteArray(thumbBmp, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Any type other than "lt" or "pyq" leaves req.scene as the request constructor set it,
        // and the request is still sent.
        if (type.equals("lt")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (type.equals("pyq")) {
            // The timeline scene is chosen only when the installed app reports an API level above
            // this threshold. Otherwise a toast is shown and nothing is sent.
            if (CarApp.api.getWXAppSupportAPI() > Build.TIMELINE_SUPPORTED_SDK_INT) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                ToastUtil.showToast(context, "当前版本微信不支持分享到朋友圈");
                return;
            }
        }
        // Reached for "lt", for "pyq" on a supporting app, and for any other type; the unsupported
        // timeline case has already returned above.
        CarApp.api.sendReq(req);
    }
}
