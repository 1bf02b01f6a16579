// Stand-in for the app's backend, which can't be had: the JDK's HTTP server on the loopback address
// that CarUrlConfig names, answering the {code, msg, data} JSON the beans read. State is kept in
// memory; the catalogue and settings are plain data files in stubs/server/data.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvaza.car.constant.CarUrlConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    /** A request as the handlers see it: query parameters and JSON body fields in one map. */
    public static class Call {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public String path;
    }

    /** An answer with a code other than 200. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Call call);
    }

    private static StandInServer running;

    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final File dataDir;
    private final JsonObject settings;
    private final Set<String> channelTokens = ConcurrentHashMap.newKeySet();
    private HttpServer http;

    StandInServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        settings = JsonParser.parseString(read("settings.json")).getAsJsonObject();
        on(CarUrlConfig.LOGIN_CHANNEL, this::loginChannel);
        on(CarUrlConfig.APP_XY, this::appXy);
        on(CarUrlConfig.PAGE_AD_IS_SHOW, call -> String.valueOf(settings.get("launchAd").getAsBoolean()));
    }

    /** Starts the server once for this process, on the address CarUrlConfig names; or returns it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            StandInServer server = new StandInServer(new File("stubs/server/data"));
            URI base = URI.create(CarUrlConfig.BASE_URL);
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
            server.http.createContext("/", server::serve);
            server.http.start();
            running = server;
        }
        return running;
    }

    /** What was asked since the last call, one line a request. */
    public synchronized List<String> drainLog() {
        List<String> lines = new ArrayList<>(log);
        log.clear();
        return lines;
    }

    private void on(String url, Handler handler) {
        handlers.put(URI.create(url).getPath(), handler);
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                call.params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (body.trim().startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            json.entrySet().forEach(e -> call.params.put(e.getKey(),
                    e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        }
        for (String name : new String[]{"channelToken", "token"}) {
            String value = exchange.getRequestHeaders().getFirst(name);
            if (value != null) {
                call.headers.put(name, value);
            }
        }
        Handler handler = handlers.get(call.path);
        int status = handler == null ? 404 : 200;
        Map<String, Object> answer = new LinkedHashMap<>();
        if (handler != null) {
            try {
                Object data = handler.handle(call);
                answer.put("code", 200);
                answer.put("msg", "成功");
                answer.put("data", data);
            } catch (Refusal refusal) {
                answer.put("code", refusal.code);
                answer.put("msg", refusal.getMessage());
            }
        }
        synchronized (this) {
            log.add(exchange.getRequestMethod() + " " + call.path + " " + call.params
                    + " -> " + (handler == null ? "404" : answer.get("code") + " " + answer.get("msg")));
        }
        byte[] bytes = handler == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Every request after the channel login carries the channel token it gave out. */
    private void requireChannel(Call call) {
        if (!channelTokens.contains(call.headers.get("channelToken"))) {
            throw new Refusal(401, "渠道未授权");
        }
    }

    private Object loginChannel(Call call) {
        String channelId = call.params.get("channelId");
        boolean known = false;
        for (com.google.gson.JsonElement channel : settings.getAsJsonArray("channels")) {
            known |= channel.getAsString().equals(channelId);
        }
        if (!known) {
            throw new Refusal(400, "未知渠道");
        }
        String token = UUID.randomUUID().toString();
        channelTokens.add(token);
        Map<String, String> data = new HashMap<>();
        data.put("channelToken", token);
        return data;
    }

    private Object appXy(Call call) {
        requireChannel(call);
        Map<String, String> data = new HashMap<>();
        settings.getAsJsonObject("h5").entrySet().forEach(e ->
                data.put(e.getKey(), CarUrlConfig.BASE_URL + e.getValue().getAsString()));
        return data;
    }
}
