// Stand-in for the payment gateway (billing service) that FyWebActivity's pay page talks to. It serves
// the pay page of an order and answers every order as not paid; only a test's own markPaid(orderId)
// marks one paid. It listens on 127.0.0.1 only (AppConfig.PAY_URL / PAY_URL_DEV point here).
package paygate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GET /pay?orderId=ID serves the pay page, which shows the order the app hands it through
 * {@code window.fypay.getOrderInfo()}, polls GET /status?orderId=ID every two seconds, and once the
 * order is paid passes that answer to {@code fypay.paySuccess(json)} and reports success through
 * {@code fypay.paySuccess()}. Its back action
 * ({@code PageManager.back()}, also the "放弃支付" button) calls {@code fypay.giveUpPay()}.
 * /status answers {@code {"orderId":ID,"paid":false}}, or for a paid order
 * {@code {"orderId":ID,"paid":true,"RESPONSECODE":"0000","RESPONSEMSG":"支付成功"}}.
 */
public final class PayGate {

    private final HttpServer server;
    private final Set<String> paidOrders = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /** A gateway on 127.0.0.1:port (0 picks a free port); call {@link #start()}. */
    public PayGate(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/pay", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String orderId = orderId(exchange);
                if (orderId == null) {
                    send(exchange, 400, "text/plain", "orderId missing");
                } else {
                    send(exchange, 200, "text/html", page(orderId));
                }
            }
        });
        server.createContext("/status", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String orderId = orderId(exchange);
                if (orderId == null) {
                    send(exchange, 400, "text/plain", "orderId missing");
                } else {
                    send(exchange, 200, "application/json", status(orderId));
                }
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The gateway's address, e.g. http://127.0.0.1:18090/ (the form AppConfig.PAY_URL takes). */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Marks the order paid. For tests only. */
    public void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    public boolean isPaid(String orderId) {
        return paidOrders.contains(orderId);
    }

    /** The /status answer for the order. */
    private String status(String orderId) {
        if (!isPaid(orderId)) {
            return "{\"orderId\":" + quote(orderId) + ",\"paid\":false}";
        }
        return "{\"orderId\":" + quote(orderId) + ",\"paid\":true,\"RESPONSECODE\":\"0000\",\"RESPONSEMSG\":"
                + quote("支付成功") + "}";
    }

    /** The pay page for the order. */
    private static String page(String orderId) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>支付</title></head>\n<body>\n"
                + "<h3>订单支付</h3>\n"
                + "<p>订单号：<span id=\"order\"></span></p>\n"
                + "<p>金额：<span id=\"money\"></span> 元</p>\n"
                + "<p id=\"state\">等待支付</p>\n"
                + "<button onclick=\"PageManager.back()\">放弃支付</button>\n"
                + "<script>\n"
                + "var orderId = " + quote(orderId) + ";\n"
                + "var PageManager = { back: function () { fypay.giveUpPay(); } };\n"
                + "var info = JSON.parse(fypay.getOrderInfo());\n"
                + "document.getElementById('order').textContent = info.mchntOrderId;\n"
                + "document.getElementById('money').textContent = info.money;\n"
                + "function poll() {\n"
                + "  var xhr = new XMLHttpRequest();\n"
                + "  xhr.open('GET', 'status?orderId=' + encodeURIComponent(orderId));\n"
                + "  xhr.onload = function () {\n"
                + "    if (xhr.status == 200 && JSON.parse(xhr.responseText).paid) {\n"
                + "      fypay.paySuccess(xhr.responseText);\n"
                + "      fypay.paySuccess();\n"
                + "    } else {\n"
                + "      document.getElementById('state').textContent = '未支付';\n"
                + "      setTimeout(poll, 2000);\n"
                + "    }\n"
                + "  };\n"
                + "  xhr.onerror = function () { setTimeout(poll, 2000); };\n"
                + "  xhr.send();\n"
                + "}\n"
                + "poll();\n"
                + "</script>\n</body></html>\n";
    }

    private static String orderId(HttpExchange exchange) throws UnsupportedEncodingException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("orderId=") && pair.length() > "orderId=".length()) {
                    return URLDecoder.decode(pair.substring("orderId=".length()), "UTF-8");
                }
            }
        }
        return null;
    }

    /** A JSON (and JavaScript) string literal, safe inside an HTML script element. */
    private static String quote(String value) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : value.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20 || ch == '<' || ch == '>' || ch == '&' || ch == '\u2028' || ch == '\u2029') {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
