// Stand-in for the JVerification SDK's entry point (not served): one-key sign-in is not available
// here, so callers fall back to SMS login; only a test's setAnswer call makes it answer.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    private static boolean available;
    private static int preLoginCode = 7001;
    private static int loginCode = 6001;
    private static String loginContent = "一键登录在本机不可用";

    /** Test hook: sets availability and what preLogin and loginAuth answer (7000/6000 = success). */
    public static void setAnswer(boolean enable, int preLoginAnswer, int loginAnswer, String content) {
        available = enable;
        preLoginCode = preLoginAnswer;
        loginCode = loginAnswer;
        loginContent = content;
    }

    public static boolean isInitSuccess() {
        return available;
    }

    public static boolean checkVerifyEnable(Context context) {
        return available;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(preLoginCode, preLoginCode == 7000 ? "预取号成功" : "一键登录在本机不可用");
            }
        });
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        // No auth page is drawn here, so its look is not kept.
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(loginCode, loginContent, "");
            }
        });
    }

    public static void clearPreLoginCache() {
    }
}
