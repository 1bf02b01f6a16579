// Stand-in server, loan area (车主贷): the large and small loan products of the catalogue
// (data/loans.json), the credit-line activation by the member's profile, the member's applications
// and feedback.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lanvaza.car.constant.CarUrlConfig;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LoanArea {

    /** The profile INFO_SAVE needs, each picked code with its highest value (the lowest is 1, 公积金's 0). */
    private static final String[] CODES = {"loanAmount", "4", "zhima", "4", "carYear", "2", "carWorth", "3",
            "house", "2", "accumulationFound", "3", "creditCardLimit", "5"};
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final StandInServer server;

    LoanArea(StandInServer server) {
        this.server = server;
        server.on(CarUrlConfig.CZD_STATE, this::state);
        server.on(CarUrlConfig.LARGE_LIST, this::largeList);
        server.on(CarUrlConfig.SMALL_LIST, this::smallList);
        server.on(CarUrlConfig.TO_PRODUCT, this::toProduct);
        server.on(CarUrlConfig.PRODUCT_DETAIL, this::productDetail);
        server.on(CarUrlConfig.PRODUCT_APPLY, call -> apply(call, false));
        server.on(CarUrlConfig.APPLY_ALL, call -> apply(call, true));
        server.on(CarUrlConfig.APPLY_DETAIL, this::applyDetail);
        server.on(CarUrlConfig.INFO_ADDRESS, this::address);
        server.on(CarUrlConfig.INFO_SAVE, this::save);
        server.on(CarUrlConfig.FEED_BACK, this::feedBack);
        server.page(catalogue().get("productPage").getAsString(), this::productPage);
    }

    /** The page of the small loan productId names: its name and terms. */
    private Object productPage(StandInServer.Call call) {
        JsonObject product = find("small", call.params.get("productId"));
        return StandInServer.html(product.get("productName").getAsString(),
                "<p>额度：" + product.get("minLoanAmount").getAsString() + "元起，" + product.get("maxLoanAmount").getAsString() + "</p>"
                        + "<p>利率：" + product.get("rate").getAsString() + "%</p>"
                        + "<p>本产品由平台合作的第三方机构提供，借款申请、审核与放款均由该机构办理。请合理借贷，按时还款，避免逾期。</p>");
    }

    private JsonObject catalogue() {
        return server.data("loans.json").getAsJsonObject();
    }

    private String now() {
        return LocalDateTime.now(server.clock).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A product of the catalogue's list by id; refused when there is none. */
    private JsonObject find(String list, String id) {
        for (JsonElement element : catalogue().getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new StandInServer.Refusal(404, "产品不存在");
    }

    /** A product as the app reads it: its text fields, its pictures as addresses. */
    private static Map<String, String> shown(JsonObject product) {
        Map<String, String> shown = new LinkedHashMap<>();
        product.entrySet().forEach(e -> {
            if (e.getValue().isJsonPrimitive()) {
                shown.put(e.getKey(), e.getValue().getAsString());
            }
        });
        shown.computeIfPresent("logo", (k, v) -> StandInServer.address(v));
        shown.computeIfPresent("image", (k, v) -> StandInServer.address(v));
        return shown;
    }

    private Object state(StandInServer.Call call) {
        Member member = server.member(call);
        Map<String, String> data = new HashMap<>();
        data.put("isCurrentActiveCarLoan", member.loanActive ? "currentActive" : "currentNotActive");
        data.put("activeTime", !member.loanActive ? ""
                : System.currentTimeMillis() - member.loanActiveTime < DAY ? "low24Hour" : "over24Hour");
        return data;
    }

    /** The large loans lent in the city asked (all of them when none is named), paged. */
    private Object largeList(StandInServer.Call call) {
        server.member(call);
        String city = call.params.get("cityName");
        List<Map<String, String>> found = new ArrayList<>();
        for (JsonElement element : catalogue().getAsJsonArray("large")) {
            if (lends(element.getAsJsonObject(), city)) {
                found.add(shown(element.getAsJsonObject()));
            }
        }
        return StandInServer.page(found, call);
    }

    /** Whether the large loan is lent in that city: one with no cities listed is lent everywhere. */
    private static boolean lends(JsonObject plan, String city) {
        return city == null || city.isEmpty() || plan.getAsJsonArray("cities").isEmpty()
                || plan.getAsJsonArray("cities").contains(new JsonPrimitive(city));
    }

    private Object smallList(StandInServer.Call call) {
        server.member(call);
        List<Map<String, String>> records = new ArrayList<>();
        for (JsonElement element : catalogue().getAsJsonArray("small")) {
            records.add(shown(element.getAsJsonObject()));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("records", StandInServer.page(records, call));
        return data;
    }

    /** The page of a small loan; a member-only one needs the happy car card. */
    private Object toProduct(StandInServer.Call call) {
        Member member = server.member(call);
        Map<String, String> product = shown(find("small", call.params.get("productId")));
        if ("vip".equals(product.get("isVip")) && !member.cardOpen(server.today())) {
            throw new StandInServer.Refusal(400, "此产品为会员专属，请先开通乐车卡！");
        }
        member.lastSmallProduct = product.get("id");
        member.lastSmallProductDay = server.today();
        Map<String, String> data = new HashMap<>();
        data.put("url", StandInServer.address(catalogue().get("productPage").getAsString())
                + "?productId=" + product.get("id"));
        return data;
    }

    private Map<String, String> application(Member member, String planId) {
        for (Map<String, String> application : member.loanApplications) {
            if (application.get("planId").equals(planId)) {
                return application;
            }
        }
        return null;
    }

    /** The state of the member's application for the plan, "fail" when there is none. */
    private Object productDetail(StandInServer.Call call) {
        Member member = server.member(call);
        Map<String, String> application = application(member, find("large", call.params.get("planId")).get("id").getAsString());
        Map<String, String> data = new HashMap<>();
        data.put("detail", application == null ? "fail" : application.get("applyStatus"));
        return data;
    }

    /**
     * An application for a large loan, by an activated member. Applied to the lender (PRODUCT_APPLY),
     * it goes through only where the plan is lent in the city of the member's profile, and "fail"
     * otherwise; handed to the platform (APPLY_ALL), it is taken for matching with another lender.
     */
    private Object apply(StandInServer.Call call, boolean toPlatform) {
        Member member = server.member(call);
        JsonObject found = find("large", call.params.get("planId"));
        Map<String, String> plan = shown(found);
        if (!member.loanActive) {
            throw new StandInServer.Refusal(400, "请先激活车主贷额度");
        }
        Map<String, String> application;
        synchronized (member) {
            application = application(member, plan.get("id"));
            if (application == null && (toPlatform || lends(found, member.loanProfile.get("city")))) {
                application = new LinkedHashMap<>();
                application.put("applyNo", member.memberId + "-" + (member.loanApplications.size() + 1));
                application.put("planId", plan.get("id"));
                application.put("dispatchId", plan.get("dispatchId"));
                application.put("productName", plan.get("showName"));
                application.put("applyAmount", plan.get("amount"));
                application.put("applyTime", now());
                application.put("applyStatus", toPlatform ? "平台匹配中" : "审核中");
                member.loanApplications.add(0, application);
            }
        }
        if (toPlatform) {
            return null;
        }
        Map<String, String> data = new HashMap<>();
        data.put("detail", application == null ? "fail" : application.get("applyNo"));
        return data;
    }

    /** The member's newest application as JSON text, empty when there is none. */
    private Object applyDetail(StandInServer.Call call) {
        Member member = server.member(call);
        Map<String, String> data = new HashMap<>();
        synchronized (member) {
            data.put("detail", member.loanApplications.isEmpty() ? "" : new Gson().toJson(member.loanApplications.get(0)));
        }
        return data;
    }

    private Object address(StandInServer.Call call) {
        server.member(call);
        Map<String, Object> data = new HashMap<>();
        data.put("addreess", catalogue().get("addresses"));
        return data;
    }

    /** Stores the member's profile and activates the credit line (the first activation's time stays). */
    private Object save(StandInServer.Call call) {
        Member member = server.member(call);
        Map<String, String> p = call.params;
        if (p.getOrDefault("name", "").trim().isEmpty()) {
            throw new StandInServer.Refusal(400, "请填写您的姓名");
        }
        if (!p.getOrDefault("idCard", "").matches("\\d{17}[\\dXx]")) {
            throw new StandInServer.Refusal(400, "请填写正确的身份证号");
        }
        if (!inCatalogue(p.get("province"), p.get("city"))) {
            throw new StandInServer.Refusal(400, "请选择正确的省份和城市");
        }
        for (int i = 0; i < CODES.length; i += 2) {
            String code = p.getOrDefault(CODES[i], "");
            int lowest = CODES[i].equals("accumulationFound") ? 0 : 1;
            if (!code.matches("\\d") || Integer.parseInt(code) < lowest || Integer.parseInt(code) > Integer.parseInt(CODES[i + 1])) {
                throw new StandInServer.Refusal(400, "资料填写不完整");
            }
        }
        synchronized (member) {
            member.loanProfile.putAll(p);
            if (!member.loanActive) {
                member.loanActiveTime = System.currentTimeMillis();
                member.loanActive = true;
            }
        }
        return null;
    }

    /** Whether the city is one of the province's (or, for a region listed with no cities, the region itself). */
    private boolean inCatalogue(String province, String city) {
        for (JsonElement element : catalogue().getAsJsonArray("addresses")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("provinceName").getAsString().equals(province)) {
                for (JsonElement listed : entry.getAsJsonArray("cityList")) {
                    if (listed.getAsJsonObject().get("cityName").getAsString().equals(city)) {
                        return true;
                    }
                }
                return entry.getAsJsonArray("cityList").isEmpty() && province.equals(city);
            }
        }
        return false;
    }

    private Object feedBack(StandInServer.Call call) {
        Member member = server.member(call);
        String content = call.params.getOrDefault("complaintContent", "").trim();
        if (content.isEmpty()) {
            throw new StandInServer.Refusal(400, "请输入反馈意见");
        }
        if (content.length() > 100) {
            throw new StandInServer.Refusal(400, "反馈意见不能超过100字");
        }
        Map<String, String> feedback = new LinkedHashMap<>();
        feedback.put("prodId", call.params.get("prodId"));
        feedback.put("prodName", call.params.get("prodName"));
        feedback.put("complaintContent", content);
        feedback.put("time", now());
        synchronized (member) {
            member.loanFeedback.add(feedback);
        }
        return null;
    }
}
