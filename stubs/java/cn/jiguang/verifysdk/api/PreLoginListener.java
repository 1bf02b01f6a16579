// Stand-in for the JVerification SDK's PreLoginListener (not served): answer of preLogin.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String message);
}
