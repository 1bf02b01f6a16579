// Stand-in server, home area: the home page's template, notice, menu and banner lists; the nearby
// wash and maintenance stores (data/stores.json, each store's page under data/h5/store); the top
// small-loan product of the loan catalogue (data/loans.json).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvaza.car.constant.CarUrlConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HomeArea {

    private final StandInServer server;

    HomeArea(StandInServer server) {
        this.server = server;
        server.on(CarUrlConfig.HOME_PAGE_DATA, this::homePage);
        server.on(CarUrlConfig.HOME_WASH_CAR, this::stores);
        server.on(CarUrlConfig.SMALL_TOP_ROUTE, this::topProduct);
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

    /** The small loan the member opened last, else the first of the catalogue's small loans. */
    private Object topProduct(StandInServer.Call call) {
        Member member = server.member(call);
        JsonObject top = null;
        for (JsonElement element : server.data("loans.json").getAsJsonObject().getAsJsonArray("small")) {
            if (top == null || element.getAsJsonObject().get("id").getAsString().equals(member.lastSmallProduct)) {
                top = element.getAsJsonObject();
            }
        }
        Map<String, String> data = new HashMap<>();
        for (String key : new String[]{"id", "productName", "maxLoanAmount", "minLoanAmount", "rate", "isVip"}) {
            data.put(key, top.get(key).getAsString());
        }
        data.put("image", StandInServer.address(top.get("image").getAsString()));
        return data;
    }

    /** Great-circle distance in km between two points given in degrees. */
    static double km(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /**
     * The stores that offer serviceCode, in the city named (any city when none is), nearest to
     * cusLongitude/cusLatitude first; page pageNum of pageSize.
     */
    private Object stores(StandInServer.Call call) {
        server.member(call);
        double lng = Double.parseDouble(call.params.get("cusLongitude"));
        double lat = Double.parseDouble(call.params.get("cusLatitude"));
        String city = call.params.get("cityName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.data("stores.json").getAsJsonArray()) {
            JsonObject store = element.getAsJsonObject();
            boolean offers = false;
            for (JsonElement code : store.getAsJsonArray("serviceCodes")) {
                offers |= code.getAsString().equals(call.params.get("serviceCode"));
            }
            if (offers && (city == null || city.isEmpty() || city.startsWith(store.get("city").getAsString()))) {
                store.addProperty("km", km(lng, lat, store.get("longitude").getAsDouble(), store.get("latitude").getAsDouble()));
                found.add(store);
            }
        }
        found.sort(Comparator.comparingDouble(store -> store.get("km").getAsDouble()));
        List<Map<String, String>> page = new ArrayList<>();
        for (JsonObject store : StandInServer.page(found, call)) {
            Map<String, String> data = new HashMap<>();
            data.put("address", store.get("name").getAsString() + " " + store.get("address").getAsString());
            data.put("distance", String.format("%.1fkm", store.get("km").getAsDouble()));
            data.put("score", store.get("score").getAsString());
            data.put("doorPhotoUrl", StandInServer.address(store.get("doorPhotoUrl").getAsString()));
            data.put("detailUrl", StandInServer.address(store.get("page").getAsString()));
            page.add(data);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("carWashStoreList", page);
        return data;
    }
}
