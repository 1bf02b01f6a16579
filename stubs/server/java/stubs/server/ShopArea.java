// Stand-in server, shop area: the welfare page, the product lists of the catalogue (data/shop.json),
// product details, buying with points and the member's orders.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvaza.car.constant.CarUrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class ShopArea {

    private final StandInServer server;

    ShopArea(StandInServer server) {
        this.server = server;
        server.on(CarUrlConfig.ZERO_BUY, call -> columnList(call, "0元购"));
        server.on(CarUrlConfig.COLUMN_PROD_LIST, call -> columnList(call, call.params.get("specialColumnName")));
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
        int pageSize = number(call, "pageSize");
        int from = (number(call, "pageNum") - 1) * pageSize;
        List<Map<String, String>> list = new ArrayList<>();
        int index = 0;
        for (JsonElement element : shop.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (match.test(product) && index++ >= from && list.size() < pageSize) {
                Map<String, String> item = new HashMap<>();
                item.put("prodTitle", product.get("prodTitle").getAsString());
                item.put("imgUrl", StandInServer.address(product.get("imgUrl").getAsString()));
                item.put("originPrice", product.get("originPrice").getAsString());
                item.put("onHandPrice", product.get("onhandPrice").getAsString());
                item.put("needScore", product.get("needScore").getAsString());
                item.put("notOpenCardNeedScore", product.get("notOpenCardNeedScore").getAsString());
                item.put("notOpenCardSalePrice", product.get("notOpenCardSalePrice").getAsString());
                item.put("jumpUrl", StandInServer.address("h5/product.html?itemId=" + product.get("itemId").getAsString()
                        + "&categoryId=" + product.get("categoryId").getAsString()
                        + "&specialColumnId=" + column.get("specialColumnId").getAsString()));
                list.add(item);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        return data;
    }

    private static int number(StandInServer.Call call, String name) {
        try {
            int value = Integer.parseInt(call.params.get(name));
            if (value > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new StandInServer.Refusal(400, "参数错误：" + name);
    }
}
