// Stand-in server, main screen area: the member's information, the banners every screen shows and
// the update check, answered from the server's release record (release.json).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvaza.car.constant.CarUrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MainArea {

    private final StandInServer server;
    /** The latest release: version, notes, file, and update: "needUpdate", "forceUpdate" or "none". */
    final JsonObject release;

    MainArea(StandInServer server) {
        this.server = server;
        release = server.data("release.json").getAsJsonObject();
        server.on(CarUrlConfig.MEMBER_INFO, this::memberInfo);
        server.on(CarUrlConfig.BASE_BANNER, this::banners);
        server.on(CarUrlConfig.APP_UPDATE_CHECK, this::updateCheck);
    }

    private Object updateCheck(StandInServer.Call call) {
        server.member(call);
        String update = release.get("update").getAsString();
        Map<String, String> data = new HashMap<>();
        data.put("isNeedUpdate", "none".equals(update) ? "noUpdate" : "needUpdate");
        data.put("isForceUpdate", "forceUpdate".equals(update) ? "forceUpdate" : "notForceUpdate");
        data.put("lastAppVersion", release.get("version").getAsString());
        data.put("updateContent", release.get("notes").getAsString());
        data.put("downloadUrl", StandInServer.address(release.get("file").getAsString()));
        return data;
    }

    private Object memberInfo(StandInServer.Call call) {
        Member member = server.member(call);
        JsonObject service = server.settings.getAsJsonObject("customerService");
        Map<String, String> data = new HashMap<>();
        data.put("qrCode", StandInServer.address(service.get("qrCode").getAsString()));
        data.put("wechat", service.get("wechat").getAsString());
        data.put("customerServiceContact", service.get("phone").getAsString());
        data.put("userScore", String.valueOf(member.score));
        data.put("isHaveEvaluateCar", member.evaluated ? "haveEvaluate" : "notEvaluate");
        data.put("isCurrentActiveCarLoan", member.loanActive ? "currentActive" : "currentNotActive");
        data.put("isCurrentOpenCarCard", member.cardOpen(server.today()) ? "currentOpen" : "currentNotOpen");
        data.put("phoneSuffix", member.phone.substring(member.phone.length() - 4));
        return data;
    }

    /** The catalogue's banners for the page and position asked, at most limitNum of them when isLimit. */
    List<Map<String, String>> banners(String page, String pos, boolean limit, int limitNum) {
        List<Map<String, String>> found = new ArrayList<>();
        for (JsonElement element : server.data("banners.json").getAsJsonArray()) {
            JsonObject banner = element.getAsJsonObject();
            if (banner.get("page").getAsString().equals(page) && banner.get("pos").getAsString().equals(pos)
                    && (!limit || found.size() < limitNum)) {
                Map<String, String> data = new HashMap<>();
                banner.entrySet().forEach(e -> data.put(e.getKey(), e.getValue().getAsString()));
                data.put("imgUrl", StandInServer.address(data.get("imgUrl")));
                if ("h5".equals(data.get("jumpType"))) {
                    data.put("jumpUrl", StandInServer.address(data.get("jumpUrl")));
                }
                found.add(data);
            }
        }
        return found;
    }

    private Object banners(StandInServer.Call call) {
        server.member(call);
        return banners(call.params.get("page"), call.params.get("pos"),
                Boolean.parseBoolean(call.params.get("isLimit")),
                call.params.containsKey("limitNum") ? (int) Double.parseDouble(call.params.get("limitNum")) : 0);
    }
}
