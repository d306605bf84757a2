/* Stand-in server for the app's API host: answers from a data folder, on 127.0.0.1 only. Not the vendor's server. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {
    private static final String[] PATHS = {"/top/index", "/top/lists", "/config/index", "/user/login", "/user/info",
            "/chapter/content", "/v2/pay/check_order", "/conn_info/get", "/Log_upload", "/share/callback"};

    private final HttpServer server;
    private final File dataDir;
    private final File uploadDir;
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private StubServer(HttpServer server, File dataDir, File uploadDir) {
        this.server = server;
        this.dataDir = dataDir;
        this.uploadDir = uploadDir;
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        InetAddress loopback = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        final StubServer stub = new StubServer(http, dataDir, Files.createTempDirectory("stubserver-upload").toFile());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                stub.handle(exchange);
            }
        });
        http.start();
        return stub;
    }

    public String hostPort() {
        return "127.0.0.1:" + port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public List<Map<String, String>> requests(String path) {
        synchronized (requests) {
            List<Map<String, String>> list = requests.get(path);
            return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
        }
    }

    public File uploadDir() {
        return uploadDir;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        try {
            StubServer stub = start(Integer.parseInt(args[0]), new File(args[1]));
            System.out.println("stub server on " + stub.hostPort());
            Thread.currentThread().join();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        if (!path.equals("/Log_upload")) {
            parseForm(new String(body, "UTF-8"), params);
        }
        synchronized (requests) {
            List<Map<String, String>> list = requests.get(path);
            if (list == null) {
                list = new ArrayList<>();
                requests.put(path, list);
            }
            list.add(params);
        }
        if (!Arrays.asList(PATHS).contains(path)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, Object> answer = answer(path, params, body);
        byte[] out = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private Map<String, Object> answer(String path, Map<String, String> params, byte[] body) throws IOException {
        if (path.equals("/top/index")) {
            return ok(read("top_index.json"));
        } else if (path.equals("/top/lists")) {
            return topList(params.get("name"), params.containsKey("type") ? params.get("type") : "1");
        } else if (path.equals("/config/index")) {
            return ok(read("config.json"));
        } else if (path.equals("/user/login")) {
            return login(params.get("phone"), params.get("password"));
        } else if (path.equals("/user/info")) {
            String userId = params.get("user_id");
            JSONObject user = userId == null ? null : findUser("user_id", userId);
            if (user == null || !userId.equals(tokens.get(String.valueOf(params.get("token"))))) {
                return refuse(401, "登录已过期");
            }
            user.remove("phone");
            user.remove("password");
            return ok(user);
        } else if (path.equals("/chapter/content")) {
            return chapter(params.get("novel_id"), params.get("order_num"));
        } else if (path.equals("/v2/pay/check_order")) {
            String sign = params.get("pay_sign");
            JSONObject order = sign == null ? null : ((JSONObject) read("orders.json")).getJSONObject(sign);
            if (order == null || !order.getBooleanValue("paid")) {
                return refuse(1, "订单未支付");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pay_sign", sign);
            data.put("amount", order.get("amount"));
            return ok(data);
        } else if (path.equals("/conn_info/get")) {
            return echo(params, "client_id", "缺少client_id");
        } else if (path.equals("/Log_upload")) {
            String name = params.get("file_name");
            name = name == null ? "" : name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
            if (name.isEmpty()) {
                return refuse(1, "缺少文件名");
            }
            if (body.length == 0) {
                return refuse(1, "文件为空");
            }
            FileOutputStream fos = new FileOutputStream(new File(uploadDir, name));
            fos.write(body);
            fos.close();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("file_name", name);
            data.put("size", body.length);
            return ok(data);
        } else {
            return echo(params, "share_type", null);
        }
    }

    private Map<String, Object> topList(String name, String type) throws IOException {
        boolean listed = false;
        for (Object item : (JSONArray) read("top_index.json")) {
            listed |= ((JSONObject) item).getString("name").equals(name);
        }
        if (!listed) {
            return refuse(1, "榜单不存在");
        }
        List<JSONObject> ranked = new ArrayList<>();
        for (Object item : (JSONArray) read("novels.json")) {
            JSONObject novel = (JSONObject) item;
            JSONObject ranks = novel.getJSONObject("ranks");
            JSONObject scores = ranks == null ? null : ranks.getJSONObject(name);
            if (scores != null && scores.containsKey(type)) {
                ranked.add(novel);
            }
        }
        final String list = name;
        final String kind = type;
        Collections.sort(ranked, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(score(b), score(a));
            }

            private double score(JSONObject novel) {
                return novel.getJSONObject("ranks").getJSONObject(list).getDoubleValue(kind);
            }
        });
        List<Map<String, Object>> out = new ArrayList<>();
        for (JSONObject novel : ranked) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : new String[]{"id", "name", "author", "tag", "coverUrl"}) {
                item.put(key, novel.get(key));
            }
            item.put("scheme", "wandu://reader?novel_id=" + novel.getString("id"));
            out.add(item);
        }
        long end = System.currentTimeMillis() / 1000;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("s_time", end - ("2".equals(type) ? 30 : 7) * 24L * 3600);
        data.put("e_time", end);
        data.put("list", out);
        return ok(data);
    }

    private Map<String, Object> login(String phone, String password) throws IOException {
        if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
            return refuse(1, "请输入手机号和密码");
        }
        JSONObject user = findUser("phone", phone);
        if (user == null || !password.equals(user.getString("password"))) {
            return refuse(2, "手机号或密码错误");
        }
        String token = new java.math.BigInteger(128, random).toString(16);
        tokens.put(token, user.getString("user_id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", user.getString("user_id"));
        data.put("token", token);
        return ok(data);
    }

    private Map<String, Object> chapter(String novelId, String orderNum) throws IOException {
        JSONArray chapters = null;
        for (Object item : (JSONArray) read("novels.json")) {
            if (((JSONObject) item).getString("id").equals(novelId)) {
                chapters = ((JSONObject) item).getJSONArray("chapters");
            }
        }
        JSONObject found = null;
        int next = -1;
        for (int i = 0; chapters != null && i < chapters.size(); i++) {
            JSONObject c = chapters.getJSONObject(i);
            if (String.valueOf(c.getIntValue("order")).equals(orderNum)) {
                found = c;
            }
        }
        for (int i = 0; found != null && i < chapters.size(); i++) {
            int order = chapters.getJSONObject(i).getIntValue("order");
            if (order > found.getIntValue("order") && (next == -1 || order < next)) {
                next = order;
            }
        }
        if (found == null) {
            return refuse(1, "章节不存在");
        }
        boolean locked = found.getIntValue("lock_flag") != 0;
        String[] paragraphs = found.getString("content").split("\n");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order", found.getIntValue("order"));
        data.put("title", found.getString("title"));
        data.put("paragraphs", locked ? new String[]{paragraphs[0]} : paragraphs);
        data.put("nextChapterOrder", next);
        data.put("lockFlag", found.getIntValue("lock_flag"));
        data.put("lockType", found.getIntValue("lock_type"));
        data.put("limitFlag", found.getIntValue("limit_flag"));
        data.put("cacheFlag", locked ? 0 : 1);
        return ok(data);
    }

    private Map<String, Object> echo(Map<String, String> params, String key, String missing) {
        String value = params.get(key);
        if (missing != null && (value == null || value.isEmpty())) {
            return refuse(1, missing);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, value);
        return ok(data);
    }

    private JSONObject findUser(String key, String value) throws IOException {
        for (Object item : (JSONArray) read("users.json")) {
            if (value.equals(((JSONObject) item).getString(key))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private Object read(String name) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(dataDir, name).toPath());
        return JSON.parse(new String(bytes, "UTF-8"), Feature.OrderedField);
    }

    private static Map<String, Object> ok(Object data) {
        return result(0, "ok", data);
    }

    private static Map<String, Object> refuse(int code, String msg) {
        return result(code, msg, null);
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    private static void parseForm(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
