// Stand-in server, wallet area: the member's cars (added as the catalogue names them, kept as CAR_LIST
// answers them, deleted) and red packets (coupons): granted once by an activity of the catalogue in
// data/coupons.json, listed by use status and page, summed.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvaza.car.constant.CarUrlConfig;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WalletArea {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The activity whose coupons adding a car grants, as CarRpAddSuccessActivity asks for them. */
    static final String ADD_CAR_ACTIVITY = "1";

    private final StandInServer server;
    private int lastId;

    WalletArea(StandInServer server) {
        this.server = server;
        server.on(CarUrlConfig.CAR_LIST, call -> server.member(call).cars);
        server.on(CarUrlConfig.IS_ADD_CAR, this::isAddCar);
        server.on(CarUrlConfig.ADD_CAR, this::addCar);
        server.on(CarUrlConfig.DELETE_CAR, this::deleteCar);
        server.on(CarUrlConfig.CAR_RP_BANNER, call -> {
            server.member(call);
            return server.mainArea.banners(call.params.get("page"), call.params.get("pos"),
                    Boolean.parseBoolean(call.params.get("isLimit")), Integer.parseInt(call.params.get("limitNum")));
        });
        server.on(CarUrlConfig.MY_RP_DETAIL, this::coupons);
        server.on(CarUrlConfig.MY_RP_MONEY, call -> sum(server.member(call), "notUsed", null).toPlainString());
        server.on(CarUrlConfig.CAR_RP_SUC_LIST, this::activityCoupons);
    }

    synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    /** "notAdd" while the member has no car, else "haveAdd". */
    private Object isAddCar(StandInServer.Call call) {
        return server.member(call).cars.isEmpty() ? "notAdd" : "haveAdd";
    }

    /** Stores the car, named from the catalogue, and grants the add-car coupons the first time. */
    private Object addCar(StandInServer.Call call) {
        Member member = server.member(call);
        JsonObject model = server.carArea.model(call.params.get("thirdDetailId"));
        String city = server.carArea.cityName(call.params.get("thirdCityId"));
        if (model == null || city == null || call.params.get("regMonth") == null || call.params.get("miles") == null) {
            throw new StandInServer.Refusal(400, "车辆信息不完整");
        }
        Map<String, Object> car = new HashMap<>(call.params);
        car.put("id", nextId());
        car.put("carName", model.get("detailName").getAsString());
        car.put("carImgUrl", model.get("carImgUrl").getAsString());
        car.put("address", city);
        car.put("kilometers", call.params.get("miles"));
        synchronized (member) {
            member.cars.add(car);
            grant(member, ADD_CAR_ACTIVITY);
        }
        return "";
    }

    private Object deleteCar(StandInServer.Call call) {
        Member member = server.member(call);
        String id = call.path.substring(call.path.lastIndexOf('/') + 1);
        if (!member.cars.removeIf(car -> id.equals(car.get("id")))) {
            throw new StandInServer.Refusal(400, "车辆不存在");
        }
        return "";
    }

    /** A coupon's status now: a coupon not used by its end time has expired. */
    static String status(Map<String, Object> coupon) {
        boolean over = LocalDateTime.parse((String) coupon.get("couponUseEndTime"), TIME).isBefore(LocalDateTime.now());
        return "notUsed".equals(coupon.get("couponStatus")) && over ? "haveExpired" : (String) coupon.get("couponStatus");
    }

    /** The member's coupons of that status (and that activity, unless null), as the app reads them. */
    private static List<Map<String, Object>> coupons(Member member, String useStatus, String activityType) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> coupon : member.coupons) {
            if (status(coupon).equals(useStatus) && (activityType == null || activityType.equals(coupon.get("activityType")))) {
                Map<String, Object> shown = new HashMap<>(coupon);
                shown.put("couponStatus", useStatus);
                found.add(shown);
            }
        }
        return found;
    }

    private static BigDecimal sum(Member member, String useStatus, String activityType) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> coupon : coupons(member, useStatus, activityType)) {
            sum = sum.add(new BigDecimal((String) coupon.get("couponAmount")));
        }
        return sum.stripTrailingZeros();
    }

    /** One page of the member's coupons of a use status, with how many there are in all. */
    private Object coupons(StandInServer.Call call) {
        List<Map<String, Object>> found = coupons(server.member(call), call.params.get("useStatus"), null);
        Map<String, Object> data = new HashMap<>();
        data.put("total", String.valueOf(found.size()));
        data.put("list", StandInServer.page(found, call));
        return data;
    }

    /** The unused coupons an activity granted the member, and their sum. */
    private Object activityCoupons(StandInServer.Call call) {
        Member member = server.member(call);
        String activityType = call.params.get("activityType");
        List<Map<String, Object>> list = coupons(member, "notUsed", activityType);
        list.forEach(coupon -> coupon.put("couponUseExpireTime", coupon.get("couponUseEndTime")));
        Map<String, Object> data = new HashMap<>();
        data.put("klActivityCouponVoList", list);
        data.put("amountSum", sum(member, "notUsed", activityType).toPlainString());
        return data;
    }

    /** Grants the member the coupons of an activity of the catalogue, once a member. */
    void grant(Member member, String activityType) {
        for (Map<String, Object> coupon : member.coupons) {
            if (activityType.equals(coupon.get("activityType"))) {
                return;
            }
        }
        for (JsonElement element : server.data("coupons.json").getAsJsonArray()) {
            JsonObject template = element.getAsJsonObject();
            if (template.get("activityType").getAsString().equals(activityType)) {
                Map<String, Object> coupon = new HashMap<>();
                coupon.put("id", nextId());
                coupon.put("activityType", activityType);
                coupon.put("couponName", template.get("couponName").getAsString());
                coupon.put("couponAmount", template.get("couponAmount").getAsString());
                coupon.put("couponUrl", StandInServer.address(template.get("couponUrl").getAsString()));
                coupon.put("couponStatus", "notUsed");
                coupon.put("couponUseEndTime", LocalDateTime.now().plusDays(template.get("validDays").getAsInt())
                        .withNano(0).format(TIME));
                member.coupons.add(coupon);
            }
        }
    }
}
