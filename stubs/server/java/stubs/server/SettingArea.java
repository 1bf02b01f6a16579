// Stand-in server, settings area: the about-us text (data/about.json) and account cancellation.
package stubs.server;

import com.lanvaza.car.constant.CarUrlConfig;

import java.util.HashMap;
import java.util.Map;

class SettingArea {

    private final StandInServer server;

    SettingArea(StandInServer server) {
        this.server = server;
        server.on(CarUrlConfig.ABOUT_US, this::aboutUs);
        server.on(CarUrlConfig.LOGOFF_APPLY, this::logoff);
    }

    private Object aboutUs(StandInServer.Call call) {
        server.member(call);
        Map<String, String> data = new HashMap<>();
        data.put("content", server.data("about.json").getAsJsonObject().get("content").getAsString());
        return data;
    }

    /** Cancels the member's account, for the reason given if any: every later request is refused with 6001. */
    private Object logoff(StandInServer.Call call) {
        Member member = server.member(call);
        member.cancelled = true;
        server.log("member " + member.memberId + " cancelled: " + call.params.get("reason"));
        return "";
    }
}
