// Stand-in server, news area: the news catalogue (data/news.json), each item's page under data/h5/news.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvaza.car.constant.CarUrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NewsArea {

    private final StandInServer server;

    NewsArea(StandInServer server) {
        this.server = server;
        server.on(CarUrlConfig.NEWS_LIST, this::list);
        server.on(CarUrlConfig.NEWS_DETAIL, this::detail);
    }

    /** Page pageNum (from 1) of pageSize items, in the catalogue's order. */
    private Object list(StandInServer.Call call) {
        server.member(call);
        List<JsonElement> news = new ArrayList<>();
        server.data("news.json").getAsJsonArray().forEach(news::add);
        List<Map<String, String>> page = new ArrayList<>();
        for (JsonElement element : StandInServer.page(news, call)) {
            JsonObject item = element.getAsJsonObject();
            Map<String, String> data = new HashMap<>();
            for (String key : new String[]{"newsId", "title", "author", "viewCount"}) {
                data.put(key, item.get(key).getAsString());
            }
            data.put("imgUrl", StandInServer.address(item.get("imgUrl").getAsString()));
            data.put("detailH5Url", StandInServer.address(item.get("page").getAsString()));
            page.add(data);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", page);
        return data;
    }

    /** The page of the item that newsId names, as its HTML. */
    private Object detail(StandInServer.Call call) {
        server.member(call);
        for (JsonElement item : server.data("news.json").getAsJsonArray()) {
            if (item.getAsJsonObject().get("newsId").getAsString().equals(call.params.get("newsId"))) {
                Map<String, String> data = new HashMap<>();
                data.put("content", server.text(item.getAsJsonObject().get("page").getAsString()));
                return data;
            }
        }
        throw new StandInServer.Refusal(400, "资讯不存在");
    }
}
