// Stand-in server, shop area: the welfare page, the product lists of the catalogue (data/shop.json),
// product details, buying with points and the member's orders.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvaza.car.constant.CarUrlConfig;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

class ShopArea {

    private static final String PRODUCT_PAGE = "h5/product.html";

    private final StandInServer server;
    /** How many orders each product has had, by itemId, over all members. */
    private final Map<String, Integer> sold = new ConcurrentHashMap<>();

    ShopArea(StandInServer server) {
        this.server = server;
        server.on(CarUrlConfig.ZERO_BUY, call -> columnList(call, "0元购"));
        server.on(CarUrlConfig.COLUMN_PROD_LIST, call -> columnList(call, call.params.get("specialColumnName")));
        server.on(CarUrlConfig.PROD_LIST, this::categoryList);
        server.on(CarUrlConfig.BUY_INDEX_PAGE, this::welfarePage);
        server.on(CarUrlConfig.PROD_DETAIL, this::detail);
        server.on(CarUrlConfig.SCORE_AUTH, this::scoreAuth);
        server.on(CarUrlConfig.DETAIL_BUY, this::buy);
        server.on(CarUrlConfig.ORDER_LIST, this::orders);
        server.page(server.data("shop.json").getAsJsonObject().get("orderListH5Url").getAsString(), this::ordersPage);
        server.page(PRODUCT_PAGE, this::productPage);
    }

    /** The member's purchase-record page, whose address names the member by its token. */
    private String ordersAddress(Member member) {
        return StandInServer.address(server.data("shop.json").getAsJsonObject().get("orderListH5Url").getAsString())
                + "?token=" + member.token;
    }

    /** The member's orders, newest first: title, order number, amount and points. */
    private Object ordersPage(StandInServer.Call call) {
        Member member = server.member(call);
        StringBuilder rows = new StringBuilder();
        synchronized (member) {
            for (Map<String, String> order : member.orders) {
                rows.append("<p>").append(order.get("prodTitle")).append("<br>订单号：").append(order.get("orderId"))
                        .append("<br>金额：¥").append(order.get("orderAmount")).append(" 积分：").append(order.get("costScore"))
                        .append("<br>").append(order.get("orderTime")).append("</p>\n");
            }
        }
        return StandInServer.html("我的购买记录", rows.length() == 0 ? "<p>暂无购买记录</p>" : rows.toString());
    }

    /** The product itemId names: its picture, title, price and points with the card and without. */
    private Object productPage(StandInServer.Call call) {
        JsonObject product = product(call);
        return StandInServer.html(product.get("prodTitle").getAsString(),
                "<img src=\"" + StandInServer.address(product.get("imgUrl").getAsString()) + "\">"
                        + "<p>市场价：¥" + product.get("originPrice").getAsString() + "</p>"
                        + "<p>乐车卡会员：¥" + product.get("onhandPrice").getAsString() + " +" + product.get("needScore").getAsString() + "积分</p>"
                        + "<p>非会员：¥" + product.get("notOpenCardSalePrice").getAsString() + " +" + product.get("notOpenCardNeedScore").getAsString() + "积分</p>");
    }

    /** The welfare tab: the member's points, its banner slots and the product categories. */
    private Object welfarePage(StandInServer.Call call) {
        Member member = server.member(call);
        JsonObject shop = server.data("shop.json").getAsJsonObject();
        Map<String, Object> data = new HashMap<>();
        data.put("curUsableScore", String.valueOf(member.score));
        data.put("specialColumnIdProdCategory", shop.getAsJsonObject("categoryColumn").get("specialColumnId").getAsString());
        data.put("appOrderListH5Url", ordersAddress(member));
        data.put("bannerListTop", server.mainArea.banners("welfareBuy", "top", false, 0));
        data.put("bannerListProdCategory", server.mainArea.banners("welfareBuy", "prodCategory", false, 0));
        data.put("bannerListHappyCarCard", server.mainArea.banners("welfareBuy", "happyCarCard", false, 0));
        data.put("bannerListHotRecommend", server.mainArea.banners("welfareBuy", "hotRecommend", false, 0));
        data.put("prodCategoryVOList", shop.get("categories"));
        return data;
    }

    /** Products of one category, a page of them, as the welfare tab's category column lists them. */
    private Object categoryList(StandInServer.Call call) {
        server.member(call);
        JsonObject shop = server.data("shop.json").getAsJsonObject();
        String categoryId = call.params.get("categoryId");
        return list(call, shop, shop.getAsJsonObject("categoryColumn"),
                product -> product.get("categoryId").getAsString().equals(categoryId));
    }

    /** One product's page: its pictures, prices, the points this member needs, its buyers and banners. */
    private Object detail(StandInServer.Call call) {
        Member member = server.member(call);
        JsonObject product = product(call);
        Map<String, Object> data = new HashMap<>();
        String img = StandInServer.address(product.get("imgUrl").getAsString());
        data.put("prodTitle", product.get("prodTitle").getAsString());
        data.put("prodMainPicUrl", img);
        data.put("prodDetailContent", "<h3>" + product.get("prodTitle").getAsString() + "</h3><img src=\"" + img + "\">");
        data.put("originPrice", product.get("originPrice").getAsString());
        data.put("onhandPrice", price(member, product));
        data.put("needScore", String.valueOf(points(member, product)));
        data.put("haveBuyPersonNum", String.valueOf(sold.getOrDefault(product.get("itemId").getAsString(), 0)));
        data.put("isOpenCardMemberOnly", flag(product, "isOpenCardMemberOnly", "notOnly"));
        data.put("isOpenHappyCarCard", flag(product, "isOpenHappyCarCard", "currentNotOpen"));
        data.put("bannerVOOpenZeroBuy", first(server.mainArea.banners("prodDetail", "openZeroBuy", true, 1)));
        data.put("bannerVOFloatWindow", first(server.mainArea.banners("prodDetail", "floatWindow", true, 1)));
        return data;
    }

    /** Whether the member has the points the product needs and has authorised Taobao, before buying. */
    private Object scoreAuth(StandInServer.Call call) {
        Member member = server.member(call);
        JsonObject product = product(call);
        int points = points(member, product);
        Map<String, String> data = new HashMap<>();
        data.put("isScoreEnough", member.score >= points ? "enough" : "notEnough");
        data.put("isHaveAuth", member.taobaoAuth ? "haveAuth" : "notAuth");
        data.put("isNeedScoreConfirmPopWindow", points > 0 ? "need" : "notNeed");
        data.put("currentScore", String.valueOf(member.score));
        data.put("needScore", String.valueOf(points));
        data.put("taoBaoAuthUrl", StandInServer.address(server.data("shop.json").getAsJsonObject().get("taoBaoAuthUrl").getAsString()));
        return data;
    }

    /** Buys the product with points: takes them from the member and records the order; answers the purchase-record page. */
    private Object buy(StandInServer.Call call) {
        Member member = server.member(call);
        JsonObject product = product(call);
        if ("only".equals(flag(product, "isOpenCardMemberOnly", "notOnly")) && !member.cardOpen(server.today())) {
            throw new StandInServer.Refusal(400, "该商品仅限乐车卡会员兑换");
        }
        if (!member.taobaoAuth) {
            throw new StandInServer.Refusal(400, "请先完成淘宝授权");
        }
        String itemId = product.get("itemId").getAsString();
        String title = product.get("prodTitle").getAsString();
        int points = points(member, product);
        Map<String, String> order = new HashMap<>();
        synchronized (member) {
            if (member.score < points) {
                throw new StandInServer.Refusal(400, "积分不足");
            }
            if (points > 0) {
                member.changeScore(-points, "积分兑换：" + title);
            }
            order.put("orderId", String.format("%s%s%04d", member.memberId,
                    LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")), member.orders.size() + 1));
            order.put("orderTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            order.put("prodTitle", title);
            order.put("prodMainPicUrl", StandInServer.address(product.get("imgUrl").getAsString()));
            order.put("orderAmount", price(member, product));
            order.put("costScore", String.valueOf(points));
            member.orders.add(0, order);
        }
        sold.merge(itemId, 1, Integer::sum);
        return ordersAddress(member);
    }

    /** The member's orders, newest first, a page of them. */
    private Object orders(StandInServer.Call call) {
        Member member = server.member(call);
        List<Map<String, String>> list;
        synchronized (member) {
            list = StandInServer.page(member.orders, call);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        return data;
    }

    /** The catalogue's product that itemId names. */
    private JsonObject product(StandInServer.Call call) {
        for (JsonElement element : server.data("shop.json").getAsJsonObject().getAsJsonArray("products")) {
            if (element.getAsJsonObject().get("itemId").getAsString().equals(call.params.get("itemId"))) {
                return element.getAsJsonObject();
            }
        }
        throw new StandInServer.Refusal(404, "商品不存在");
    }

    /** The points the member pays: the card price for a card member, else the price without the card. */
    private int points(Member member, JsonObject product) {
        return product.get(member.cardOpen(server.today()) ? "needScore" : "notOpenCardNeedScore").getAsInt();
    }

    /** The money the member pays besides the points, in yuan. */
    private String price(Member member, JsonObject product) {
        return product.get(member.cardOpen(server.today()) ? "onhandPrice" : "notOpenCardSalePrice").getAsString();
    }

    private static String flag(JsonObject product, String name, String otherwise) {
        return product.has(name) ? product.get(name).getAsString() : otherwise;
    }

    private static Object first(List<Map<String, String>> banners) {
        return banners.isEmpty() ? null : banners.get(0);
    }

    /** Products of the special column with that name, a page of them. */
    private Object columnList(StandInServer.Call call, String columnName) {
        server.member(call);
        JsonObject shop = server.data("shop.json").getAsJsonObject();
        for (JsonElement column : shop.getAsJsonArray("columns")) {
            if (column.getAsJsonObject().get("specialColumnName").getAsString().equals(columnName)) {
                List<String> items = new ArrayList<>();
                column.getAsJsonObject().getAsJsonArray("items").forEach(item -> items.add(item.getAsString()));
                return list(call, shop, column.getAsJsonObject(), product -> items.contains(product.get("itemId").getAsString()));
            }
        }
        throw new StandInServer.Refusal(404, "专栏不存在");
    }

    /** The page that pageNum and pageSize ask for of the catalogue's products that match, as list items. */
    private Object list(StandInServer.Call call, JsonObject shop, JsonObject column, Predicate<JsonObject> match) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : shop.getAsJsonArray("products")) {
            if (match.test(element.getAsJsonObject())) {
                found.add(element.getAsJsonObject());
            }
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonObject product : StandInServer.page(found, call)) {
            Map<String, String> item = new HashMap<>();
            item.put("prodTitle", product.get("prodTitle").getAsString());
            item.put("imgUrl", StandInServer.address(product.get("imgUrl").getAsString()));
            item.put("originPrice", product.get("originPrice").getAsString());
            item.put("onHandPrice", product.get("onhandPrice").getAsString());
            item.put("needScore", product.get("needScore").getAsString());
            item.put("notOpenCardNeedScore", product.get("notOpenCardNeedScore").getAsString());
            item.put("notOpenCardSalePrice", product.get("notOpenCardSalePrice").getAsString());
            item.put("jumpUrl", StandInServer.address(PRODUCT_PAGE + "?itemId=" + product.get("itemId").getAsString()
                    + "&categoryId=" + product.get("categoryId").getAsString()
                    + "&specialColumnId=" + column.get("specialColumnId").getAsString()));
            list.add(item);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        return data;
    }
}
