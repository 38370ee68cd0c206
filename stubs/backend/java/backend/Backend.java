// Stands in for the lending service's backend server (which can't be had): HTTP, routing and the files it serves.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's back end on the JDK's HTTP server, at http://127.0.0.1:port/. The routes follow
 * com.braneza.jld.android.api2.JldApiService (listed in stubs/backend/API.md); the data and rules are in {@link Store}.
 * Seed data comes from the file named by the system property "backend.seed", else stubs/backend/seed.json
 * (relative to the working directory), else the class-path resource /seed.json.
 * Besides the API it serves the URLs it hands out: /img/* (an image), /h5/* (a page), /product/{id}/{part}
 * (the product's web tabs), /upload/* (uploaded avatars) and /download/* (the update file), and it takes the
 * risk questionnaire page's answer (POST /mobile/page/dangerquestion: src, score).
 */
public final class Backend {

    /** A 1x1 PNG, served for every /img/ URL. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Function<Req, Map<String, Object>>> routes = new HashMap<>();
    private final String baseUrl;
    private final Store store;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(baseUrl, readSeed());
        routes();
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port, see {@link #baseUrl()}). */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the stand-in on the port of a base URL such as "http://127.0.0.1:18080/". */
    public static Backend start(String baseUrl) {
        return start(URI.create(baseUrl).getPort());
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** "http://127.0.0.1:port", without the trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The last SMS code sent to the phone (any purpose), or null. */
    public String lastSms(String phone) {
        return store.lastSms(phone);
    }

    /** Registers a user without an SMS code (for tests); returns the public user id. */
    public String createUser(String phone, String password) {
        return store.createUser(phone, password);
    }

    /** Offers another app version, lowest supported version and download URL ({base} = this stand-in). */
    public void setVersion(String version, String lowest, String downloadUrl) {
        store.setVersion(version, lowest, downloadUrl);
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Backend stand-in listening at " + b.baseUrl() + "/");
    }

    private void routes() {
        get("api/home/banners", r -> store.banners("home"));
        get("api/home/statistics", r -> store.homeTotals());
        get("api/home/notices", r -> store.notices(r.i("page"), r.i("size")));
        get("api/home/action", r -> store.action());
        get("api/banners", r -> store.banners(r.p("type")));
        get("api/app/version", r -> store.version(r.p("platform")));
        get("api/html5", r -> store.html5(r.p("type")));

        post("api/user/login", r -> store.login(r.p("username"), r.p("password"), r.p("push_id")));
        post("api/user/register", r -> store.register(r.p("phone"), r.p("password"), r.p("code"), r.p("channel")));
        post("api/user/logout", r -> store.logout(r.p("token")));
        get("api/user/info", r -> store.userInfo(r.p("token")));
        get("api/user/capital", r -> store.capital(r.p("token")));
        post("api/user/password/modify", r -> store.changePassword(r.p("token"), r.p("old_password"), r.p("new_password")));
        post("api/user/password/reset", r -> store.resetPassword(r.p("username"), r.p("password"), r.p("code")));
        post("api/user/password/forget", r -> store.forgotPassword(r.p("phone"), r.p("password"), r.p("code")));
        post("api/user/phone/bind", r -> store.bindPhone(r.p("token"), r.p("phone"), r.p("code")));
        post("api/user/identity", r -> store.realName(r.p("token"), r.p("real_name"), r.p("idcard")));
        post("api/user/shake", r -> store.shake(r.p("token"), r.p("shake_status")));
        post("api/user/nickname", r -> store.nickname(r.p("token"), r.p("nickname")));
        post("api/user/head", r -> store.uploadHead(r.p("token"), r.fileName, r.file));
        post("api/feedback", r -> store.feedback(r.p("token"), r.p("platform"), r.p("content")));

        post("api/sms/send", r -> store.sendSms(r.p("phone"), r.p("type")));
        post("api/sms/verify", r -> store.verifyCode(r.p("phone"), r.p("code")));
        post("api/bank/sms", r -> store.bankSms(r.p("token")));

        get("api/messages", r -> store.messages(r.p("token"), r.i("size"), r.i("page")));
        post("api/messages/read", r -> store.readMessage(r.p("token"), r.p("id")));
        post("api/messages/delete", r -> store.deleteMessage(r.p("token"), r.p("id")));

        get("api/products", r -> store.products(r.i("type"), r.i("page"), r.i("size"), r.p("key"), r.p("order")));
        get("api/product/detail", r -> store.productDetail(r.p("borrow_id")));
        get("api/product/coupons", r -> store.usableCoupons(r.p("token"), r.p("borrow_id"), r.p("amount")));
        post("api/product/password/verify", r -> store.checkBidPassword(r.p("token"), r.p("borrow_id"), r.p("password")));
        post("api/product/invest", r -> store.invest(r.p("token"), r.p("borrow_id"), r.p("coupon_id"), r.p("amount")));
        get("api/product/income_plan", r -> store.incomePlan(r.p("token"), r.p("borrow_id")));
        get("api/user/investments", r -> store.myInvestments(r.p("token"), r.i("status"), r.i("page"), r.i("size")));
        get("api/user/capital/projects", r -> store.capitalList(r.p("token")));
        post("mobile/page/dangerquestion", r -> store.assessRisk(r.p("src"), r.p("score")));

        get("api/user/awards", r -> store.awards(r.p("token"), r.p("type")));
        post("api/user/awards/exchange", r -> store.redeem(r.p("token"), r.p("code")));
        get("api/invite/friends", r -> store.invitees(r.p("token"), r.i("page"), r.i("size")));
        get("api/invite/rewards", r -> store.inviteRewards(r.p("token"), r.i("size"), r.i("page")));

        get("api/bank/types", r -> store.bankTypes());
        get("api/bank/card/info", r -> store.bankInfo(r.p("card_no")));
        get("api/bank/limit", r -> store.bankLimit(r.p("token")));
        post("api/bank/account/apply", r -> store.applyCustody(r.p("token"), r.p("bank_code"), r.p("card_no"),
                r.p("idcard"), r.p("real_name"), r.p("phone")));
        post("api/bank/account/confirm", r -> store.confirmCustody(r.p("token"), r.p("bank_code"), r.p("card_no"),
                r.p("idcard"), r.p("real_name"), r.p("phone"), r.p("code"), r.p("order_no")));
        post("api/bank/card/add", r -> store.addBank(r.p("token"), r.p("card_no"), r.p("phone"), r.p("province"),
                r.p("city"), r.p("branch"), r.p("has_card"), r.p("code")));
        post("api/bank/card/unbind", r -> store.unbindBank(r.p("token")));
        post("api/bank/trade_password/set", r -> store.setTradePassword(r.p("token"), r.p("trade_password"), true));
        post("api/user/trade_password/set", r -> store.setTradePassword(r.p("token"), r.p("trade_password"), false));
        post("api/user/trade_password/verify", r -> store.checkTradePassword(r.p("token"), r.p("trade_password")));
        post("api/user/trade_password/modify", r -> store.changeTradePassword(r.p("token"), r.p("card_last8"),
                r.p("trade_password"), r.p("code")));

        get("api/withdraw/fee", r -> store.withdrawFee(r.p("token"), r.p("amount")));
        post("api/bank/recharge", r -> store.recharge(r.p("token"), r.p("amount"), r.p("code"), r.p("trade_password")));
        post("api/bank/withdraw", r -> store.withdraw(r.p("token"), r.p("amount"), r.p("card_no"),
                r.p("trade_password"), r.p("code")));
        get("api/account/stream", r -> store.accountStream(r.p("token"), r.i("size"), r.i("page"), r.i("type")));
        post("api/recharge", r -> store.notOffered(r.p("token")));
        post("api/withdraw", r -> store.notOffered(r.p("token")));
    }

    private void get(String path, Function<Req, Map<String, Object>> route) {
        routes.put("GET /" + path, route);
    }

    private void post(String path, Function<Req, Map<String, Object>> route) {
        routes.put("POST /" + path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Function<Req, Map<String, Object>> route = routes.get(ex.getRequestMethod() + " " + path);
            if (route != null) {
                Map<String, Object> body;
                try {
                    body = route.apply(new Req(ex));
                } catch (BadParam e) {
                    body = Store.err(Store.BAD, "参数错误：" + e.getMessage());
                }
                reply(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                reply(ex, 404, "application/json; charset=utf-8",
                        GSON.toJson(Store.err(Store.NOT_FOUND, "接口不存在")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                // Every /img/ path gets the same 1x1 PNG here, whatever the name, so banner, bank
                // and avatar images all look alike in the app, whereas the real server's image
                // URLs each serve their own picture.
                reply(ex, 200, "image/png", PNG);
            } else if (path.startsWith("/h5/")) {
                String name = path.substring(4);
                reply(ex, 200, "text/html; charset=utf-8", page(name, "<h3>" + name + "</h3>"));
            } else if (path.startsWith("/download/")) {
                // The download body here is one line of text sent with the Android package type,
                // not an installable package as the real update URL delivers, so an install
                // started from it will not succeed.
                reply(ex, 200, "application/vnd.android.package-archive",
                        ("update package " + path.substring(10) + "\n").getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] file = path.startsWith("/upload/") ? store.file(path) : null;
                String[] parts = path.split("/");
                String product = parts.length == 4 && parts[1].equals("product") ? store.productPage(parts[2], parts[3]) : null;
                if (file != null) reply(ex, 200, "application/octet-stream", file);
                else if (product != null) reply(ex, 200, "text/html; charset=utf-8", page(parts[2], product));
                else reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] page(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject readSeed() throws IOException {
        String name = System.getProperty("backend.seed");
        Path path = Paths.get(name != null ? name : "stubs/backend/seed.json");
        if (name != null || Files.exists(path)) {
            return new JsonParser().parse(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json not found: set -Dbackend.seed=<path>");
            return new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A missing or malformed number parameter. */
    private static final class BadParam extends RuntimeException {
        BadParam(String name) {
            super(name);
        }
    }

    /** The parameters of one request: query, urlencoded form or multipart parts (text parts and one file). */
    private static final class Req {
        private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");
        final Map<String, String> params = new HashMap<>();
        String fileName;
        byte[] file;

        Req(HttpExchange ex) throws UncheckedIOException {
            try {
                decode(ex.getRequestURI().getRawQuery());
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
                else if (type != null && type.startsWith("application/x-www-form-urlencoded")) decode(new String(body, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        String p(String name) {
            return params.get(name);
        }

        int i(String name) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                throw new BadParam(name);
            }
        }

        private void decode(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        /** Splits the body on the boundary; each part is headers, a blank line, then the content. */
        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String headers = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                Matcher name = NAME.matcher(headers), file = FILE.matcher(headers);
                if (!name.find()) continue;
                if (file.find()) {
                    fileName = file.group(1);
                    this.file = content.getBytes(StandardCharsets.ISO_8859_1);
                } else {
                    params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }
}
