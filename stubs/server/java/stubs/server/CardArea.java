// Stand-in server, happy car card (乐车卡) area: the card plans, orders paid through Alipay, the
// opened card's header and the share text. A card opens only when Alipay's notice says its order
// was paid, never on the app's word.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvaza.car.constant.CarUrlConfig;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardArea {

    /** An order for a card plan, opened when paid. */
    private static class Order {
        final Member member;
        final JsonObject plan;
        boolean paid;

        Order(Member member, JsonObject plan) {
            this.member = member;
            this.plan = plan;
        }
    }

    private final StandInServer server;
    private final Map<String, Order> orders = new HashMap<>();

    CardArea(StandInServer server) {
        this.server = server;
        server.on(CarUrlConfig.CARD_LIST, this::plans);
        server.on(CarUrlConfig.OPEN_CARD, this::openCard);
        server.on(CarUrlConfig.HAPPY_TOP, this::top);
        server.on(CarUrlConfig.SHARE_CON, this::share);
    }

    private Object plans(StandInServer.Call call) {
        server.member(call);
        return server.data("cards.json").getAsJsonObject().get("plans");
    }

    /** Makes an order for the plan and answers the order string the Alipay SDK takes. */
    private Object openCard(StandInServer.Call call) {
        Member member = server.member(call);
        if (!"alipay".equals(call.params.get("payChannel"))) {
            throw new StandInServer.Refusal(400, "暂不支持该支付方式");
        }
        JsonObject plan = null;
        for (JsonElement element : server.data("cards.json").getAsJsonObject().getAsJsonArray("plans")) {
            if (element.getAsJsonObject().get("cardId").getAsString().equals(call.params.get("openCardId"))) {
                plan = element.getAsJsonObject();
            }
        }
        if (plan == null) {
            throw new StandInServer.Refusal(400, "请选择要开通的卡");
        }
        String orderNo;
        synchronized (this) {
            orderNo = "LC" + System.currentTimeMillis() + orders.size();
            orders.put(orderNo, new Order(member, plan));
        }
        Map<String, String> alipay = new HashMap<>();
        alipay.put("form", "out_trade_no=" + orderNo + "&total_amount=" + plan.get("salePrice").getAsString()
                + "&subject=乐车卡" + plan.get("cardName").getAsString() + "&product_code=QUICK_MSECURITY_PAY");
        return new Gson().toJson(alipay);
    }

    /**
     * Alipay's notice that the order in this order string was paid, as its server would send it:
     * opens the member's card, or adds the plan's days to an open one. A notice of an unknown
     * order, of another amount, or one already heard changes nothing.
     */
    public synchronized void alipayNotice(String orderInfo) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        Order order = orders.get(fields.get("out_trade_no"));
        if (order == null || order.paid
                || !order.plan.get("salePrice").getAsString().equals(fields.get("total_amount"))) {
            return;
        }
        order.paid = true;
        Member member = order.member;
        LocalDate today = server.today();
        member.cardExpire = (member.cardOpen(today) ? member.cardExpire : today).plusDays(order.plan.get("days").getAsInt());
        server.log("alipay: order " + fields.get("out_trade_no") + " paid, card open until " + member.cardExpire);
    }

    /** The opened card's header: number, expiry, its banner and menu. */
    private Object top(StandInServer.Call call) {
        Member member = server.member(call);
        if (!member.cardOpen(server.today())) {
            throw new StandInServer.Refusal(400, "您还未开通乐车卡");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("cardId", "8860" + member.memberId);
        data.put("expireDate", member.cardExpire.toString());
        List<Map<String, String>> top = server.mainArea.banners("happyCarCardHaveOpen", "top", true, 1);
        data.put("topBannerVO", top.isEmpty() ? null : top.get(0));
        data.put("bannerListMenu", server.mainArea.banners("happyCarCardHaveOpen", "menu", false, 0));
        return data;
    }

    private Object share(StandInServer.Call call) {
        server.member(call);
        JsonObject share = server.data("cards.json").getAsJsonObject().getAsJsonObject("share");
        Map<String, String> data = new HashMap<>();
        share.entrySet().forEach(e -> data.put(e.getKey(), e.getValue().getAsString()));
        data.put("linkUrl", StandInServer.address(data.get("linkUrl")));
        data.put("pic", StandInServer.address(data.get("pic")));
        return data;
    }
}
