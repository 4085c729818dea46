/*
 * Stand-in for the app's own backend server (the real one can't be had), for local runs and tests.
 * A small HTTP server on 127.0.0.1 that answers the endpoints of the app's network/ApiService from
 * memory, in the app's reply shape {"code":200,"message":"...","data":...}. The content lists come
 * from backend/data.json on the classpath; the SMS codes and the WeChat page code are printed on
 * the console in place of text messages.
 * Start: java -cp <classes>:<gson jar> com.zalmelia.backend.BackendServer [port]   (default 8080)
 */
package com.zalmelia.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BackendServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String JSON = "application/json; charset=utf-8";
    private static final int OK = 200;
    private static final int BAD = 400;
    private static final int NOT_FOUND = 404;
    private static final int FAIL = 500;
    private static final int BAD_TOKEN = 211;
    private static final int MAX_PENDING = 6;
    private static final String CODE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /** The calls that name a user (userId or fromUserId) and need that user's token. */
    private static final Set<String> USER_PATHS = new HashSet<String>(Arrays.asList(
            "/user/findByTid", "/user/updateUserInfo", "/user/createJWT", "/coin/userGetCoin",
            "/coinRecord/saveCoinRecord", "/coinRecord/getCoinRecordByUserUUID", "/power/userGetPower",
            "/power/getPowerRecordList", "/createCoin/userGetPowerList", "/createCoin/updateReceiveTimeById",
            "/user/getTreasure", "/user/findInvitationByTid", "/user/resetTradePwd"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data = loadData();
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, String> lastSmsCodes = new HashMap<String, String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final String weChatCode = digits(6);
    private long coinIntervalMillis = 60L * 60L * 1000L;
    private long nextId = 1;
    private HttpServer server;
    private ExecutorService executor;

    public static BackendServer start(int port) {
        BackendServer backend = new BackendServer();
        try {
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on 127.0.0.1:" + port, e);
        }
        backend.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            }
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend.new Handler());
        backend.server.start();
        System.out.println("WeChat code: " + backend.weChatCode);
        return backend;
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in running at " + backend.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code printed for that phone, as read from the console. */
    public synchronized String smsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    /** The code printed for the WeChat page. */
    public String weChatCode() {
        return weChatCode;
    }

    /** How often a pending coin is made for a user whose start status is 0. */
    public synchronized void setCoinIntervalMillis(long ms) {
        coinIntervalMillis = Math.max(1, ms);
    }

    private class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                ApiRequest req = ApiRequest.read(exchange, baseUrl());
                if ("GET".equals(req.method)) {
                    download(exchange, req);
                } else {
                    send(exchange, 200, JSON, answer(req).getBytes(UTF8));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (exchange.getResponseCode() == -1) {
                    send(exchange, 200, JSON, gson.toJson(reply(FAIL, "服务器错误", null)).getBytes(UTF8));
                }
            } finally {
                exchange.close();
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /** GET: uploaded files, the static pictures and the invite link's page. */
    private void download(HttpExchange exchange, ApiRequest req) throws IOException {
        String path = req.path;
        byte[] body = null;
        String type = null;
        if (path.startsWith("/files/")) {
            String[] parts = path.split("/");
            synchronized (this) {
                body = parts.length > 2 ? files.get(parts[2]) : null;
            }
            type = URLConnection.guessContentTypeFromName(path);
        } else if (path.startsWith("/static/") && !path.contains("..")) {
            InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend" + path);
            body = in == null ? null : ApiRequest.readAll(in);
            type = URLConnection.guessContentTypeFromName(path);
        } else if (path.equals("/invite")) {
            String code = req.get("code").replaceAll("[^A-Za-z0-9]", "");
            body = ("<html><head><meta charset=\"utf-8\"><title>邀请</title></head><body><h2>邀请码：" + code
                    + "</h2><p>下载应用，注册时填写邀请码即可成为好友。</p></body></html>").getBytes(UTF8);
            type = "text/html; charset=utf-8";
        }
        if (body == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(UTF8));
        } else {
            send(exchange, 200, type == null ? "application/octet-stream" : type, body);
        }
    }

    private synchronized String answer(ApiRequest req) {
        return gson.toJson(route(req));
    }

    private Map<String, Object> route(ApiRequest req) {
        String base = req.base;
        switch (req.path) {
            case "/sms/getPhoneCode":
                return getPhoneCode(req.get("phone"));
            case "/user/registerAndLogin":
                return registerAndLogin(req.get("phone"), req.get("code"), req.get("loginMode"));
            case "/fileUpload/uploadFile":
                return uploadFile(req);
            case "/user/findByEthAddress":
                return findByEthAddress(req.get("ethAddress").trim());
            case "/banner/judgeIsNewVersionOrNot":
                return judgeIsNewVersion(req.get("number"));
            case "/coinRecord/getFeeByCoinNum":
                return ok(fee());
            case "/notice/getNoticeList":
                return ok(byLocation("notices", req.get("location"), base));
            case "/banner/getBannerList":
                return ok(byLocation("banners", req.get("location"), base));
            case "/serve/getServeList":
                return ok(withBase(data.getAsJsonArray("services"), base));
            case "/serve/getExclusiveTaskList":
                return ok(withBase(data.getAsJsonArray("exclusiveTasks"), base));
            case "/promotePower/updateReceiveTimeById":
                return ok(withBase(data.getAsJsonArray("promoteTasks"), base));
            case "/wechat/getWeChatContent":
                return ok(data.get("weChatContent").getAsString().replace("{code}", weChatCode));
            case "/wechat/codeVerification":
                return weChatCode.equals(req.get("code").trim())
                        ? reply(OK, "验证成功", "验证成功") : reply(BAD, "验证码错误", null);
            case "/power/getPowerRankings":
                return getPowerRankings(req);
            case "/user/findPopulationNum":
                return findPopulationNum();
            default:
                return routeForUser(req);
        }
    }

    private Map<String, Object> routeForUser(ApiRequest req) {
        if (!USER_PATHS.contains(req.path)) {
            return reply(NOT_FOUND, "接口不存在", null);
        }
        User user = users.get(req.has("fromUserId") ? req.get("fromUserId") : req.get("userId"));
        if (user == null || !user.tokens.contains(req.token)) {
            return reply(BAD_TOKEN, "登录已失效，请重新登录", null);
        }
        switch (req.path) {
            case "/user/findByTid":
                return ok(user);
            case "/user/updateUserInfo":
                return updateUserInfo(user, req);
            case "/user/createJWT":
                return ok(user.newToken(hex(16)));
            case "/coin/userGetCoin":
                return ok(map("coinNum", user.coin));
            case "/coinRecord/saveCoinRecord":
                return saveCoinRecord(user, req);
            case "/coinRecord/getCoinRecordByUserUUID":
                return ok(page(newestFirst(user.coinRecords), req));
            case "/power/userGetPower":
                return ok(map("powerNum", user.powerNum));
            case "/power/getPowerRecordList":
                return ok(page(newestFirst(user.powerRecords), req));
            case "/createCoin/userGetPowerList":
                makePending(user);
                return ok(user.pending);
            case "/createCoin/updateReceiveTimeById":
                return collect(user, req.get("cid").trim());
            case "/user/getTreasure":
                return getTreasure(user, req.get("startStatus").trim());
            case "/user/findInvitationByTid":
                return findInvitationByTid(user, req.base);
            default:
                return resetTradePwd(user, req);
        }
    }

    // ---- users and login ----

    private Map<String, Object> getPhoneCode(String phone) {
        if (!phone.matches("1\\d{10}")) {
            return reply(BAD, "手机号格式不正确", null);
        }
        String code = digits(6);
        smsCodes.put(phone, code);
        lastSmsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return reply(OK, "验证码已发送", null);
    }

    private Map<String, Object> registerAndLogin(String phone, String code, String loginMode) {
        String kept = smsCodes.get(phone);
        if (kept == null || !kept.equals(code.trim())) {
            return reply(BAD, "验证码错误", null);
        }
        smsCodes.remove(phone);
        User user = null;
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                user = u;
            }
        }
        if (user == null) {
            user = new User();
            user.userId = UUID.randomUUID().toString().replace("-", "");
            user.phone = phone;
            user.userCode = newUserCode();
            user.ethAddress = "0x" + hex(20);
            user.userNumber = users.size() + 1;
            user.lastMadeTime = System.currentTimeMillis();
            user.addPower(setting("registerPower"), "注册奖励");
            users.put(user.userId, user);
            user.source = 1;
        } else {
            user.source = 0;
        }
        user.loginMode = toInt(loginMode, 2);
        user.newToken(hex(16));
        return reply(OK, "登录成功", user);
    }

    private Map<String, Object> updateUserInfo(User user, ApiRequest req) {
        String code = req.get("userCode").trim();
        if (code.length() > 0 && user.inviterId == null && !code.equalsIgnoreCase(user.userCode)) {
            User inviter = null;
            for (User u : users.values()) {
                if (u.userCode.equalsIgnoreCase(code)) {
                    inviter = u;
                }
            }
            if (inviter == null) {
                return reply(BAD, "邀请码不存在", null);
            }
            user.inviterId = inviter.userId;
            long first = setting("firstFriendPower");
            inviter.firstFrined++;
            inviter.firstPower += first;
            inviter.addPower(first, "一级好友奖励");
            User second = inviter.inviterId == null ? null : users.get(inviter.inviterId);
            if (second != null && second != user) {
                long more = setting("secondFriendPower");
                second.secondFriend++;
                second.secondPower += more;
                second.addPower(more, "二级好友奖励");
            }
        }
        if (req.get("name").trim().length() > 0) {
            user.name = req.get("name").trim();
        }
        if (req.get("avatar").trim().length() > 0) {
            user.avatar = req.get("avatar").trim();
        }
        return reply(OK, "修改成功", user);
    }

    private Map<String, Object> uploadFile(ApiRequest req) {
        if (req.fileBytes == null) {
            return reply(BAD, "请选择文件", null);
        }
        String id = String.valueOf(nextId++);
        files.put(id, req.fileBytes);
        String name = req.fileName == null ? "" : req.fileName.replaceAll("^.*[/\\\\]", "");
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        return reply(OK, "上传成功", map("filePath", req.base + "files/" + id + "/" + (name.length() == 0 ? "file" : name)));
    }

    private Map<String, Object> findByEthAddress(String address) {
        for (User u : users.values()) {
            if (u.ethAddress.equalsIgnoreCase(address)) {
                return ok(u);
            }
        }
        return reply(BAD, "地址不存在", null);
    }

    private Map<String, Object> judgeIsNewVersion(String number) {
        JsonObject version = data.getAsJsonObject("version");
        String newest = version.get("number").getAsString();
        return ok(map("update", compareVersions(newest, number) > 0, "version", newest,
                "content", version.get("content").getAsString(), "url", version.get("url").getAsString()));
    }

    private Map<String, Object> findInvitationByTid(User user, String base) {
        return ok(map("code", user.userCode, "content", data.get("inviteRules").getAsString(),
                "firstFrined", user.firstFrined, "firstPower", user.firstPower,
                "linkUrl", base + "invite?code=" + user.userCode,
                "secondFriend", user.secondFriend, "secondPower", user.secondPower, "userId", user.userId));
    }

    private Map<String, Object> resetTradePwd(User user, ApiRequest req) {
        String phone = req.get("phone").trim();
        if (!phone.equals(user.phone)) {
            return reply(BAD, "手机号与账号不符", null);
        }
        String kept = smsCodes.get(phone);
        if (kept == null || !kept.equals(req.get("code").trim())) {
            return reply(BAD, "验证码错误", null);
        }
        if (req.get("tradePwd").length() == 0) {
            return reply(BAD, "请输入交易密码", null);
        }
        smsCodes.remove(phone);
        user.tradePwd = req.get("tradePwd");
        return reply(OK, "设置成功", null);
    }

    // ---- coins ----

    private Map<String, Object> saveCoinRecord(User user, ApiRequest req) {
        User to = users.get(req.get("toUserId"));
        if (to == null) {
            return reply(BAD, "收款人不存在", null);
        }
        if (to == user) {
            return reply(BAD, "不能转给自己", null);
        }
        double num;
        try {
            num = round(Double.parseDouble(req.get("coinNum").trim()));
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (!(num > 0)) {
            return reply(BAD, "转账数量不正确", null);
        }
        if (user.tradePwd == null) {
            return reply(BAD, "请先设置交易密码", null);
        }
        if (!user.tradePwd.equals(req.get("tradePwd"))) {
            return reply(BAD, "交易密码错误", null);
        }
        double total = round(num + fee());
        if (user.coin < total) {
            return reply(BAD, "余额不足", null);
        }
        String remark = req.get("remark").length() == 0 ? null : req.get("remark");
        to.addCoin(num, "转入", remark);
        return reply(OK, "转账成功", user.addCoin(-total, "转出", remark));
    }

    /** Makes the pending coins due since the last one, while the user's start status is 0. */
    private void makePending(User user) {
        long now = System.currentTimeMillis();
        if (user.startStatus != 0 || now - user.lastMadeTime < coinIntervalMillis) {
            return;
        }
        long count = (now - user.lastMadeTime) / coinIntervalMillis;
        user.lastMadeTime += count * coinIntervalMillis;
        String coin = BigDecimal.valueOf(user.powerNum).divide(BigDecimal.valueOf(100))
                .setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        for (long i = 0; i < count && user.pending.size() < MAX_PENDING; i++) {
            user.pending.add(new User.Pending(nextId++, user.userId, coin));
        }
    }

    private Map<String, Object> collect(User user, String cid) {
        for (Iterator<User.Pending> it = user.pending.iterator(); it.hasNext(); ) {
            User.Pending item = it.next();
            if (String.valueOf(item.cid).equals(cid)) {
                it.remove();
                user.addCoin(Double.parseDouble(item.coin), "收取", null);
                return reply(OK, "收取成功", item.coin);
            }
        }
        return reply(BAD, "记录不存在", null);
    }

    private Map<String, Object> getTreasure(User user, String status) {
        int value = toInt(status, -1);
        if (value != 0 && value != 1) {
            return reply(BAD, "参数错误", null);
        }
        makePending(user);
        if (value == 0 && user.startStatus != 0) {
            user.lastMadeTime = System.currentTimeMillis();
        }
        user.startStatus = value;
        return ok(map("startStatus", value));
    }

    // ---- power and population ----

    private Map<String, Object> getPowerRankings(ApiRequest req) {
        List<User> sorted = new ArrayList<User>(users.values());
        Collections.sort(sorted, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return Long.compare(b.powerNum, a.powerNum);
            }
        });
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (User u : page(sorted, req)) {
            String name = u.name != null && u.name.length() > 0 ? u.name
                    : u.phone.substring(0, 3) + "****" + u.phone.substring(7);
            rows.add(map("username", name, "powerNum", String.valueOf(u.powerNum)));
        }
        return ok(rows);
    }

    private Map<String, Object> findPopulationNum() {
        long started = 0;
        for (User u : users.values()) {
            if (u.startStatus == 0) {
                started++;
            }
        }
        return ok(map("totalPeopleNum", (long) users.size(), "createPeopleNum", started));
    }

    // ---- content from data.json ----

    private static JsonObject loadData() {
        InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend/data.json");
        if (in == null) {
            throw new IllegalStateException("backend/data.json is not on the classpath");
        }
        return JsonParser.parseReader(new InputStreamReader(in, UTF8)).getAsJsonObject();
    }

    private double fee() {
        return data.getAsJsonObject("settings").get("fee").getAsDouble();
    }

    private long setting(String name) {
        return data.getAsJsonObject("settings").get(name).getAsLong();
    }

    private JsonArray byLocation(String key, String location, String base) {
        JsonObject all = data.getAsJsonObject(key);
        return all.has(location) ? withBase(all.getAsJsonArray(location), base) : new JsonArray();
    }

    /** A copy of the list whose relative picture addresses point at this server. */
    private static JsonArray withBase(JsonArray list, String base) {
        JsonArray copy = list.deepCopy();
        for (JsonElement item : copy) {
            for (String key : new String[]{"imgUrl", "image"}) {
                JsonObject object = item.getAsJsonObject();
                String value = object.has(key) ? object.get(key).getAsString() : "";
                if (value.length() > 0 && !value.startsWith("http")) {
                    object.addProperty(key, base + value);
                }
            }
        }
        return copy;
    }

    // ---- helpers ----

    private static Map<String, Object> reply(int code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return reply(OK, "成功", data);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<T>(list);
        Collections.reverse(copy);
        return copy;
    }

    /** One page of the list; pageNum counts from 1. */
    private static <T> List<T> page(List<T> list, ApiRequest req) {
        int pageNum = Math.max(1, toInt(req.get("pageNum"), 1));
        int pageSize = toInt(req.get("pageSize"), 10);
        pageSize = pageSize < 1 ? 10 : pageSize;
        long from = (long) (pageNum - 1) * pageSize;
        if (from >= list.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList((int) from, (int) Math.min(list.size(), from + pageSize)));
    }

    /** Compares dotted version numbers part by part ("1.0.10" is newer than "1.0.9"). */
    static int compareVersions(String a, String b) {
        String[] left = a.trim().split("\\.");
        String[] right = b.trim().split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? toInt(left[i].replaceAll("\\D.*", ""), 0) : 0;
            int r = i < right.length ? toInt(right[i].replaceAll("\\D.*", ""), 0) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    static double round(double value) {
        return BigDecimal.valueOf(value).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    private static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    private String newUserCode() {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            boolean taken = false;
            for (User u : users.values()) {
                taken |= u.userCode.equals(sb.toString());
            }
            if (!taken) {
                return sb.toString();
            }
        }
    }
}
