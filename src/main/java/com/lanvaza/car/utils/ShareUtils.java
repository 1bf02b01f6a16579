/*
 * Sharing and image helpers. shareWeb posts a web link card through the Umeng share SDK and
 * reports the outcome with toasts on the UI thread. bmpToByteArray encodes a bitmap as PNG bytes.
 * returnBitMap downloads and decodes an image from a URL and blocks until it is done. It passes
 * the result from its worker thread back to the caller through the static bitmap field, so calls
 * must not overlap.
 */
package com.lanvaza.car.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvaza.car.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareUtils {
    /**
     * The download thread writes this field and the caller reads it after join, which makes the
     * write visible to the caller. Every returnBitMap call resets it first.
     */
    static Bitmap bitmap;

    public static void shareWeb(final Activity activity, String url, String title, String content, String imgurl, int resImg, SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(content);//描述
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the bundled
        // thumbnail resource.
        if (TextUtils.isEmpty(imgurl)) {
            web.setThumb(new UMImage(activity, R.mipmap.large_loans_apply));  //本地缩略图
        } else {
            web.setThumb(new UMImage(activity, imgurl));
        }
        new ShareAction(activity).setPlatform(share_media)
                .withMedia(web)
                .setCallback(new UMShareListener() {//回调监听器
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(final SHARE_MEDIA share_media) {
                        // Each toast is posted through runOnUiThread, so it shows on the UI thread
                        // whichever thread calls the listener.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Favorites get their own message. Successes on WEIXIN and
                                // WEIXIN_CIRCLE show no toast at all, and every other platform
                                // shows the generic success text.
                                if (share_media.name().equals("WEIXIN_FAVORITE")) {
                                    Toast.makeText(activity, share_media + " 收藏成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (!share_media.name().equals("WEIXIN") && !share_media.name().equals("WEIXIN_CIRCLE")) {
                                        Toast.makeText(activity, share_media + " 分享成功", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }
                        });

                    }

                    @Override
                    public void onError(final SHARE_MEDIA share_media, final Throwable throwable) {
                        // The throwable is neither shown nor logged; only the platform name
                        // reaches the user.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, share_media + " 分享失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onCancel(final SHARE_MEDIA share_media) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, share_media + " 分享取消", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                })
                .share();
    }



    /**
     * 将Bitmap转换成字节数组
     *
     * @param bitmap      要转换的Bitmap
     * @param needRecycle 是否需要回收
     * @return PNG格式的字节数组
     */
    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored. Recycling must wait until after
        // this call, because compress reads the pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so the bytes already copied into
            // result stay valid.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Bitmap returnBitMap(final String url) {
        // The download runs off the main thread because Android throws
        // NetworkOnMainThreadException for network I/O there; the caller waits for it, as it
        // uses the picture at once. A failed download gives null, not an earlier call's picture.
        bitmap = null;
        Thread download = new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    myFileUrl = null;
                }
                if (myFileUrl == null) {
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode as an image, so a
                    // reachable URL can still give null.
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        download.start();
        try {
            // Blocks the calling thread for the whole download. If that thread is interrupted,
            // this returns at once with whatever bitmap holds, which may still be null, while the
            // download keeps running and may write the field later.
            download.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bitmap;

    }

}
