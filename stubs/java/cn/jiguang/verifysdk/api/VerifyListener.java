// Stand-in for the JVerification SDK's VerifyListener (not served): answer of loginAuth.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
