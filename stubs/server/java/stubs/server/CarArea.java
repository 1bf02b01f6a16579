// Stand-in server, car area: the car catalogue (brand, series, model; data/cars.json), the city
// lists (data/cities.json), the valuation of a car and the member's saved evaluation.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvaza.car.constant.CarUrlConfig;

import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CarArea {

    private final StandInServer server;

    CarArea(StandInServer server) {
        this.server = server;
        server.on(CarUrlConfig.CAR_HOT_LIST, this::hotBrands);
        server.on(CarUrlConfig.CAR_BRAND, this::brands);
        server.on(CarUrlConfig.CAR_SERIES, this::series);
        server.on(CarUrlConfig.CAR_MODEL, this::models);
        server.on(CarUrlConfig.HOT_CITY_LIST, this::hotCities);
        server.on(CarUrlConfig.PROVINCE_LIST, this::provinces);
        server.on(CarUrlConfig.CITY_LIST, this::cities);
        server.on(CarUrlConfig.EVALUATE_PRICE, this::evaluatePrice);
        server.on(CarUrlConfig.EXIT_EVALUATE_PRICE, this::evaluateSavedCar);
        server.on(CarUrlConfig.EVALUATE_INFO, this::evaluateInfo);
    }

    private Iterable<JsonElement> brandList() {
        return server.data("cars.json").getAsJsonArray();
    }

    private static Map<String, Object> brand(JsonObject brand) {
        Map<String, Object> data = new HashMap<>();
        data.put("thirdBrandId", brand.get("thirdBrandId").getAsInt());
        data.put("brandName", brand.get("brandName").getAsString());
        data.put("brandLogUrl", StandInServer.address(brand.get("brandLogUrl").getAsString()));
        return data;
    }

    private Object hotBrands(StandInServer.Call call) {
        server.member(call);
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonElement element : brandList()) {
            if (element.getAsJsonObject().get("hot").getAsBoolean()) {
                found.add(brand(element.getAsJsonObject()));
            }
        }
        return found;
    }

    /** All brands, grouped by their first letter in the catalogue's order. */
    private Object brands(StandInServer.Call call) {
        server.member(call);
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (JsonElement element : brandList()) {
            JsonObject brand = element.getAsJsonObject();
            groups.computeIfAbsent(brand.get("groupLetter").getAsString(), k -> new ArrayList<>()).add(brand(brand));
        }
        List<Map<String, Object>> data = new ArrayList<>();
        groups.forEach((letter, list) -> {
            Map<String, Object> group = new HashMap<>();
            group.put("groupLetter", letter);
            group.put("brandVOList", list);
            data.add(group);
        });
        return data;
    }

    /** The series of the brand that thirdBrandId names. */
    private Object series(StandInServer.Call call) {
        server.member(call);
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonElement element : brandList()) {
            JsonObject brand = element.getAsJsonObject();
            if (brand.get("thirdBrandId").getAsString().equals(call.params.get("thirdBrandId"))) {
                for (JsonElement series : brand.getAsJsonArray("series")) {
                    JsonObject s = series.getAsJsonObject();
                    Map<String, Object> data = new HashMap<>();
                    data.put("thirdSeriesId", s.get("thirdSeriesId").getAsInt());
                    data.put("seriesName", s.get("seriesName").getAsString());
                    data.put("brandName", brand.get("brandName").getAsString());
                    data.put("seriesImgUrl", StandInServer.address(s.get("seriesImgUrl").getAsString()));
                    found.add(data);
                }
            }
        }
        return found;
    }

    /** The models of the series that thirdSeriesId names, grouped by model year. */
    private Object models(StandInServer.Call call) {
        server.member(call);
        Map<String, List<Map<String, Object>>> years = new LinkedHashMap<>();
        for (JsonElement brand : brandList()) {
            for (JsonElement series : brand.getAsJsonObject().getAsJsonArray("series")) {
                if (series.getAsJsonObject().get("thirdSeriesId").getAsString().equals(call.params.get("thirdSeriesId"))) {
                    for (JsonElement model : series.getAsJsonObject().getAsJsonArray("models")) {
                        JsonObject m = model.getAsJsonObject();
                        Map<String, Object> data = new HashMap<>();
                        data.put("thirdDetailId", m.get("thirdDetailId").getAsInt());
                        data.put("detailName", m.get("detailName").getAsString());
                        years.computeIfAbsent(m.get("groupYear").getAsString(), k -> new ArrayList<>()).add(data);
                    }
                }
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        years.forEach((year, list) -> {
            Map<String, Object> group = new HashMap<>();
            group.put("groupYear", year);
            group.put("detailVOList", list);
            data.add(group);
        });
        return data;
    }

    /** The model with that id: its name, price (in 10,000 yuan) and its series' picture; or null. */
    JsonObject model(String thirdDetailId) {
        for (JsonElement brand : brandList()) {
            for (JsonElement series : brand.getAsJsonObject().getAsJsonArray("series")) {
                for (JsonElement model : series.getAsJsonObject().getAsJsonArray("models")) {
                    if (model.getAsJsonObject().get("thirdDetailId").getAsString().equals(thirdDetailId)) {
                        JsonObject found = model.getAsJsonObject().deepCopy();
                        found.addProperty("carImgUrl", StandInServer.address(
                                series.getAsJsonObject().get("seriesImgUrl").getAsString()));
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, Object> city(JsonObject city) {
        Map<String, Object> data = new HashMap<>();
        data.put("thirdCityId", city.get("thirdCityId").getAsInt());
        data.put("cityName", city.get("cityName").getAsString());
        return data;
    }

    private Object hotCities(StandInServer.Call call) {
        server.member(call);
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonElement province : server.data("cities.json").getAsJsonArray()) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cities")) {
                if (city.getAsJsonObject().get("hot").getAsBoolean()) {
                    found.add(city(city.getAsJsonObject()));
                }
            }
        }
        return found;
    }

    private Object provinces(StandInServer.Call call) {
        server.member(call);
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonElement element : server.data("cities.json").getAsJsonArray()) {
            JsonObject province = element.getAsJsonObject();
            Map<String, Object> data = new HashMap<>();
            data.put("thirdProvinceId", province.get("thirdProvinceId").getAsInt());
            data.put("provinceName", province.get("provinceName").getAsString());
            found.add(data);
        }
        return found;
    }

    /** The cities of the province that thirdProvinceId names. */
    private Object cities(StandInServer.Call call) {
        server.member(call);
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonElement province : server.data("cities.json").getAsJsonArray()) {
            if (province.getAsJsonObject().get("thirdProvinceId").getAsString().equals(call.params.get("thirdProvinceId"))) {
                for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cities")) {
                    found.add(city(city.getAsJsonObject()));
                }
            }
        }
        return found;
    }

    /** The name of the city with that id, or null. */
    String cityName(String thirdCityId) {
        for (JsonElement province : server.data("cities.json").getAsJsonArray()) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cities")) {
                if (city.getAsJsonObject().get("thirdCityId").getAsString().equals(thirdCityId)) {
                    return city.getAsJsonObject().get("cityName").getAsString();
                }
            }
        }
        return null;
    }

    /**
     * The three prices (in 10,000 yuan: poor, normal and good condition) of a car bought new at
     * newPrice: a tenth is lost when it leaves the shop, then 15% a year, and the mileage takes a
     * further 1% each 5,000 km, to at most half; never below 5% of the new price.
     */
    static String[] prices(double newPrice, long months, double km) {
        double normal = newPrice * 0.9 * Math.pow(0.85, months / 12.0) * Math.max(0.5, 1 - km / 500000);
        normal = Math.max(normal, newPrice * 0.05);
        return new String[]{String.format("%.2f", normal * 0.92), String.format("%.2f", normal),
                String.format("%.2f", normal * 1.08)};
    }

    /**
     * Values the car that the model and city ids, the registration month (yyyy-MM) and the
     * kilometres describe, for the member named; refused with the message that names what is wrong.
     */
    Map<String, String> evaluate(String thirdDetailId, String thirdCityId, String regMonth, String miles,
                                        String memberName) {
        JsonObject model = model(thirdDetailId);
        if (model == null) {
            throw new StandInServer.Refusal(400, "请选择品牌车型");
        }
        String cityName = cityName(thirdCityId);
        if (cityName == null) {
            throw new StandInServer.Refusal(400, "请选择车辆所在地");
        }
        double km;
        try {
            km = Double.parseDouble(miles);
        } catch (NullPointerException | NumberFormatException e) {
            throw new StandInServer.Refusal(400, "请选择车辆公里数");
        }
        long months;
        try {
            months = YearMonth.parse(regMonth).until(YearMonth.now(), java.time.temporal.ChronoUnit.MONTHS);
        } catch (NullPointerException | DateTimeParseException e) {
            months = -1;
        }
        if (months < 0 || km < 0) {
            throw new StandInServer.Refusal(400, months < 0 ? "请选择车辆上牌时间" : "请选择车辆公里数");
        }
        if (memberName == null || memberName.trim().isEmpty()) {
            throw new StandInServer.Refusal(400, "用户名不能为空");
        }
        String[] prices = prices(model.get("price").getAsDouble(), months, km);
        Map<String, String> data = new HashMap<>();
        data.put("carName", model.get("detailName").getAsString());
        data.put("carImgUrl", model.get("carImgUrl").getAsString());
        data.put("locationName", cityName);
        data.put("carPriceBad", prices[0]);
        data.put("carPriceNormal", prices[1]);
        data.put("carPriceGood", prices[2]);
        return data;
    }

    /**
     * Values the car the member describes and keeps it as the member's saved evaluation. Where the
     * request picks no model or city (0) and its id names the saved evaluation, that one's are valued.
     */
    private Object evaluatePrice(StandInServer.Call call) {
        Member member = server.member(call);
        Map<String, String> p = new HashMap<>(call.params);
        Map<String, String> before = member.evaluation;
        if (before != null && before.get("id").equals(p.get("id"))) {
            for (String picked : new String[]{"thirdDetailId", "thirdCityId"}) {
                if ("0".equals(p.get(picked))) {
                    p.put(picked, before.get(picked));
                }
            }
        }
        Map<String, String> data = evaluate(p.get("thirdDetailId"), p.get("thirdCityId"), p.get("regMonth"),
                p.get("miles"), p.get("memberName"));
        Map<String, String> saved = new HashMap<>();
        saved.put("id", "E" + member.memberId);
        saved.put("thirdDetailId", p.get("thirdDetailId"));
        saved.put("thirdCityId", p.get("thirdCityId"));
        saved.put("detailName", data.get("carName"));
        saved.put("cityName", data.get("locationName"));
        saved.put("kilometers", p.get("miles"));
        saved.put("licensingDate", p.get("regMonth"));
        saved.put("memberName", p.get("memberName"));
        saved.put("sex", p.get("sex"));
        synchronized (member) {
            member.evaluation = saved;
            member.evaluated = true;
        }
        return data;
    }

    /** Values one of the member's saved cars, named by the id at the end of the address. */
    private Object evaluateSavedCar(StandInServer.Call call) {
        Member member = server.member(call);
        String id = call.path.substring(call.path.lastIndexOf('/') + 1);
        synchronized (member) {
            for (Map<String, Object> car : member.cars) {
                if (id.equals(String.valueOf(car.get("id")))) {
                    Map<String, String> data = evaluate(String.valueOf(car.get("thirdDetailId")),
                            String.valueOf(car.get("thirdCityId")), String.valueOf(car.get("regMonth")),
                            String.valueOf(car.get("kilometers")),
                            car.get("memberName") == null ? null : String.valueOf(car.get("memberName")));
                    member.evaluated = true;
                    return data;
                }
            }
        }
        throw new StandInServer.Refusal(400, "车辆不存在");
    }

    /** The member's saved evaluation; every field empty when the member has none. */
    private Object evaluateInfo(StandInServer.Call call) {
        Member member = server.member(call);
        synchronized (member) {
            if (member.evaluation != null) {
                return member.evaluation;
            }
        }
        Map<String, String> none = new HashMap<>();
        for (String key : new String[]{"id", "thirdDetailId", "thirdCityId", "detailName", "cityName",
                "kilometers", "licensingDate", "memberName", "sex"}) {
            none.put(key, "");
        }
        return none;
    }
}
