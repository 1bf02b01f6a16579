// Stand-in for the JVerification SDK's JVerifyUIClickCallback (not served): custom view taps.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
