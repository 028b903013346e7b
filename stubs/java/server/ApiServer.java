// Stand-in for the app's server (device accounts, orders, remote settings, agreement pages), which
// can't be had here. A small HTTP server on loopback at the address of the lpr.server setting
// (HttpUtilXYPro.URL). Requests carry the 3DES+Base64 body AesUtilHttp makes; answers are
// {errcode, errmsg, data} as the app reads them. Devices are kept in memory and are unpaid
// (is_vip 0) unless a test's own call to setVip marks one.
package server;

import com.brimevio.main.lpr.yuchuang.Http.AesUtilHttp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
    private static final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    private static HttpServer server;

    /**
     * Starts the server once, on the port of the lpr.server setting.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(System.getProperty("lpr.server", "http://127.0.0.1:18766/"));
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        } catch (BindException e) {
            return; //already serving in this JVM
        }
        server.createContext("/xypro/api/", ApiServer::api);
        server.createContext("/", ApiServer::page);
        server.start();
    }

    /**
     * For tests only: stops the server, so that it can't be reached until start() again.
     */
    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    /**
     * For tests only: marks a registered device as VIP until endTime.
     */
    public static void setVip(String devId, String endTime) {
        JsonObject user = devices.get(devId);
        user.addProperty("is_vip", 1);
        user.addProperty("vip_end_time", endTime);
    }

    private static void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/xypro/api/".length());
        if (path.equals("app/setting")) {
            send(ex, "application/json", new String(Files.readAllBytes(Paths.get("stubs/server/setting.json")), StandardCharsets.UTF_8));
            return;
        }
        JsonObject res = new JsonObject();
        res.addProperty("errcode", 0);
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject post = JsonParser.parseString(AesUtilHttp.get3DesString(body)).getAsJsonObject();
            JsonObject head = post.getAsJsonObject("head");
            JsonObject data = post.getAsJsonObject("body").getAsJsonObject("data");
            String sign = AesUtilHttp.getSign(head.get("cmd").getAsInt(), head.get("noncestr").getAsString(), head.get("timestamp").getAsString());
            if (!sign.equals(head.get("sign").getAsString())) {
                res.addProperty("errmsg", "签名错误");
            } else {
                answer(path, data, res);
            }
        } catch (RuntimeException e) {
            res.addProperty("errmsg", "请求错误");
        }
        send(ex, "application/json", res.toString());
    }

    private static void answer(String path, JsonObject data, JsonObject res) {
        JsonObject user;
        switch (path) {
            case "user/regist":
                user = devices.get(data.get("dev_id").getAsString());
                if (user == null) {
                    user = data.deepCopy();
                    user.addProperty("is_vip", 0);
                    devices.put(data.get("dev_id").getAsString(), user);
                }
                ok(res, user);
                break;
            case "user/searchone":
                for (JsonObject one : devices.values()) {
                    if (data.get("flagValue").equals(one.get(data.get("flagName").getAsString()))) {
                        ok(res, one);
                        return;
                    }
                }
                res.addProperty("errmsg", "用户不存在");
                break;
            case "user/edit":
                user = devices.get(data.get("dev_id").getAsString());
                if (user == null) {
                    res.addProperty("errmsg", "用户不存在");
                } else {
                    user.add(data.get("flagName").getAsString(), data.get("flagValue"));
                    ok(res, user);
                }
                break;
            case "order/pay":
                res.addProperty("errcode", 1);
                res.addProperty("data", "app_id=" + data.get("app_id").getAsString()
                        + "&out_trade_no=" + data.get("order_id").getAsString()
                        + "&subject=" + data.get("order_name").getAsString()
                        + "&total_amount=" + data.get("app_pay_money").getAsString());
                break;
            default:
                res.addProperty("errmsg", "未知接口");
        }
    }

    private static void ok(JsonObject res, JsonObject data) {
        res.addProperty("errcode", 1);
        res.addProperty("errmsg", "");
        res.add("data", data);
    }

    private static void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/server.html") || path.equals("/private.html")) {
            String title = path.equals("/server.html") ? "服务协议" : "隐私政策";
            send(ex, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>此页为占位页面。</p></body></html>");
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
