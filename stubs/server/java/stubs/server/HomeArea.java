// Stand-in server, home area: the home page's template, notice, menu and banner lists.
package stubs.server;

import com.google.gson.JsonObject;
import com.lanvaza.car.constant.CarUrlConfig;

import java.util.HashMap;
import java.util.Map;

class HomeArea {

    private final StandInServer server;

    HomeArea(StandInServer server) {
        this.server = server;
        server.on(CarUrlConfig.HOME_PAGE_DATA, this::homePage);
    }

    private Object homePage(StandInServer.Call call) {
        server.member(call);
        JsonObject home = server.data("home.json").getAsJsonObject();
        Map<String, Object> data = new HashMap<>();
        data.put("templateCode", home.get("templateCode").getAsString());
        data.put("showCarOwner", home.get("showCarOwner").getAsBoolean());
        data.put("carWashH5Url", StandInServer.address(home.get("carWashH5Url").getAsString()));
        data.put("violationQueryH5Url", StandInServer.address(home.get("violationQueryH5Url").getAsString()));
        data.put("noticeVO", home.get("noticeVO"));
        data.put("topMenuCodeList", home.get("topMenuCodeList"));
        data.put("bannerListCarService", server.mainArea.banners("index", "carService", false, 0));
        data.put("bannerListScore", server.mainArea.banners("index", "score", false, 0));
        data.put("bannerListHappyCarCard", server.mainArea.banners("index", "happyCarCard", false, 0));
        data.put("bannerListWelfareBuy", server.mainArea.banners("index", "welfareBuy", false, 0));
        return data;
    }
}
