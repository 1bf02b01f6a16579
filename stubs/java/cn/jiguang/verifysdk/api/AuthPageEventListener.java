// Stand-in for the JVerification SDK's AuthPageEventListener (not served): auth page events.
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
