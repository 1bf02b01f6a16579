// Stand-in for the app's backend, which can't be had: the JDK's HTTP server on the loopback address
// that CarUrlConfig names, answering the {code, msg, data} JSON the beans read. State is kept in
// memory; the catalogue and settings are plain data files in stubs/server/data.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.time.Clock;
import java.time.LocalDate;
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

    /** Codes the app reads as account states, answered to a request whose token is not usable. */
    static final int TOKEN_INVALID = 121536;
    static final int CANCELLED = 6001;
    static final int FROZEN = 6002;

    private static StandInServer running;

    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final File dataDir;
    final JsonObject settings;
    private final Set<String> channelTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Member> membersByPhone = new LinkedHashMap<>();
    private final Map<String, Member> membersByToken = new HashMap<>();
    private HttpServer http;
    private int lastMemberId = 100000;
    /** The server's clock, by which it tells the day (of sign-ins, card expiry, tasks done); a test may set it. */
    public Clock clock = Clock.systemDefaultZone();
    /** Paths that a test has made fail: each is answered 503 with no body, as by a server in trouble. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    final MainArea mainArea;
    final CarArea carArea;
    public final CardArea cardArea;

    StandInServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        settings = JsonParser.parseString(read("settings.json")).getAsJsonObject();
        on(CarUrlConfig.LOGIN_CHANNEL, this::loginChannel);
        on(CarUrlConfig.APP_XY, this::appXy);
        on(CarUrlConfig.PAGE_AD_IS_SHOW, call -> String.valueOf(settings.get("launchAd").getAsBoolean()));
        new LoginArea(this);
        mainArea = new MainArea(this);
        new HomeArea(this);
        new WalletArea(this);
        new ShopArea(this);
        new ScoreArea(this);
        new SettingArea(this);
        new LoanArea(this);
        carArea = new CarArea(this);
        new NewsArea(this);
        cardArea = new CardArea(this);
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

    /** A line of the server's own, such as a text message it would have sent. */
    synchronized void log(String line) {
        log.add(line);
    }

    /** What was asked since the last call, one line a request. */
    public synchronized List<String> drainLog() {
        List<String> lines = new ArrayList<>(log);
        log.clear();
        return lines;
    }

    /** An address that ends in "/" also answers the addresses under it (an id appended, as DELETE_CAR + id). */
    void on(String url, Handler handler) {
        handlers.put(URI.create(url).getPath(), handler);
    }

    /**
     * A web page under data/ made from the server's state, answered as HTML in place of a file of
     * that path; the member it is for is named by the token in its address. A refusal answers its
     * code (404 for an unknown item) with the message as the page.
     */
    void page(String path, Handler page) {
        pages.put("/" + path, page);
    }

    /** A plain page with that title and body. */
    static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, "
                + "initial-scale=1.0\"><title>" + title + "</title></head>\n<body><h3>" + title + "</h3>\n" + body + "\n</body></html>\n";
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    /** A catalogue file of stubs/server/data, parsed. */
    JsonElement data(String name) {
        try {
            return JsonParser.parseString(read(name));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A page or other text file of stubs/server/data, as it is. */
    String text(String name) {
        try {
            return read(name);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page of the list that the request's pageNum (or pageNo) and pageSize ask for; page 1 of 10 when left out. */
    static <T> List<T> page(List<T> all, Call call) {
        int pageNum = Math.max(1, Integer.parseInt(call.params.getOrDefault("pageNum", call.params.getOrDefault("pageNo", "1"))));
        int pageSize = Math.max(1, Integer.parseInt(call.params.getOrDefault("pageSize", "10")));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** A catalogue path (a page or picture this server serves) as the address the app loads. */
    static String address(String path) {
        return path == null || path.startsWith("http") ? path : CarUrlConfig.BASE_URL + path;
    }

    /** The release record APP_UPDATE_CHECK answers from, as loaded from release.json; a test may change it. */
    public JsonObject release() {
        return mainArea.release;
    }

    /** The settings, as loaded from settings.json (launchAd and so on); a test may change them. */
    public JsonObject settings() {
        return settings;
    }

    /** Today, by the server's clock. */
    LocalDate today() {
        return LocalDate.now(clock);
    }

    /** A channel token, as LOGIN_CHANNEL gives the app; for a test that starts past the launch. */
    public String channelToken() {
        String token = UUID.randomUUID().toString();
        channelTokens.add(token);
        return token;
    }

    /** Signs the member with that phone in, made on the first sign-in, with a new session token. */
    public synchronized Member signIn(String phone) {
        Member member = membersByPhone.get(phone);
        // A cancelled account is gone: its phone signs up anew, while its old sessions stay refused with 6001.
        if (member == null || member.cancelled) {
            member = new Member(String.valueOf(++lastMemberId), phone);
            // The operator freezes an account by listing its phone in the settings.
            member.frozen = settings.getAsJsonArray("frozenPhones").contains(new JsonPrimitive(phone));
            membersByPhone.put(phone, member);
        }
        membersByToken.remove(member.token);
        member.token = UUID.randomUUID().toString().replace("-", "");
        membersByToken.put(member.token, member);
        return member;
    }

    /** The member whose token the request carries, refused with the code the app reads when unusable. */
    synchronized Member member(Call call) {
        requireChannel(call);
        Member member = membersByToken.get(call.headers.get("token"));
        if (member == null) {
            throw new Refusal(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        if (member.cancelled) {
            throw new Refusal(CANCELLED, "该账号已注销");
        }
        if (member.frozen) {
            throw new Refusal(FROZEN, "该账号已被冻结");
        }
        return member;
    }

    /** Pages and pictures under data/h5 and data/img, as a web server would give them, and the pages made from state. */
    private boolean serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(dataDir, path.substring(1));
        Handler page = pages.get(path);
        if (page == null && (!(path.startsWith("/h5/") || path.startsWith("/img/") || path.startsWith("/files/")) || !file.isFile())) {
            return false;
        }
        int status = 200;
        byte[] bytes;
        String type = null;
        if (page != null) {
            Call call = new Call();
            call.path = path;
            query(call, exchange.getRequestURI().getRawQuery());
            call.headers.put("token", call.params.get("token"));
            String html;
            try {
                html = (String) page.handle(call);
            } catch (Refusal refusal) {
                status = refusal.code == 404 ? 404 : 403;
                html = html(refusal.getMessage(), "");
            }
            bytes = html.getBytes(StandardCharsets.UTF_8);
        } else {
            bytes = Files.readAllBytes(file.toPath());
            type = Files.probeContentType(file.toPath());
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8"
                : type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        // The headers a page or the app adds to a page's request: the Referer and X- headers.
        StringBuilder added = new StringBuilder();
        exchange.getRequestHeaders().forEach((name, values) -> {
            if (name.equalsIgnoreCase("Referer") || name.toLowerCase().startsWith("x-")) {
                added.append(" ").append(name).append(": ").append(values.get(0));
            }
        });
        synchronized (this) {
            log.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + added + " -> " + status + (page == null ? " file" : " page"));
        }
        return true;
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (failing.contains(exchange.getRequestURI().getPath())) {
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> 503");
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        if (serveFile(exchange)) {
            return;
        }
        Call call = new Call();
        call.path = exchange.getRequestURI().getPath();
        query(call, exchange.getRequestURI().getRawQuery());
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
        Handler handler = handlers.getOrDefault(call.path, handlers.get(call.path.substring(0, call.path.lastIndexOf('/') + 1)));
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
            } catch (RuntimeException e) {
                // A fault of this server: answered, so that the app is not left waiting, and logged.
                e.printStackTrace();
                answer.put("code", 500);
                answer.put("msg", String.valueOf(e));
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

    private static void query(Call call, String query) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                call.params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
    }

    /** A request that carries a channel token carries one that the channel login gave out. */
    void requireChannel(Call call) {
        String token = call.headers.get("channelToken");
        if (token != null && !channelTokens.contains(token)) {
            throw new Refusal(401, "渠道未授权");
        }
    }

    private Object loginChannel(Call call) {
        String channelId = call.params.get("channelId");
        boolean known = false;
        for (JsonElement channel : settings.getAsJsonArray("channels")) {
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
