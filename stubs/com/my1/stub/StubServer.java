// Stand-in for the backend servers the SDK calls, which cannot be had here: the SDK server
// (http://sdk.example: accounts, SMS codes, real name, menu and version config, order status,
// events, error log), the union server (https://sdk.gameunion.example: active, login, role), the
// stats server (https://stats.example/analyseSdk/) and the pay page (https://pay.sdk-host.example).
// Started in-process by tests; stubs/hosts points those names at 127.0.0.1 (-Djdk.net.hosts.file)
// and the JVM trusts target/stub-tls.p12, the key pair the build makes with keytool
// (-Djavax.net.ssl.trustStore). State lives in memory and starts empty on each start().
package com.my1.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes each request by its Host header (port stripped, lower-cased) and path, and on the SDK
 * host by the action parameter. The query and the form body merge into one map, and a body value
 * wins over a query value with the same key. Routing and every change to accounts, SMS codes,
 * orders and records happen under lock, one request at a time. Each answer also adds one line to
 * answered. Replies built with ok carry code 0, but certification answers code 1 on success and 0
 * on failure, and order status answers the order's status index as its code.
 */
public final class StubServer {

    /** Read at start, relative to the working directory (the project root). */
    static final String CONFIG = "src/main/assets/_my_developer_config.properties";
    static final String KEYSTORE = "target/stub-tls.p12";
    static final String KEYSTORE_PASSWORD = "stubpass";

    /** Switches the server hands out ("1" hides the float ball / turns the shake log off / asks for real name); "0" on start. */
    public static String suspensionSwitch = "0";
    public static String logSwitch = "0";
    public static String verifySwitch = "0";

    // action, name, toolbar ("1": opens with the bottom toolbar; "0": with top tabs, pages <action>_1/_2.html), type ("1": back closes the page)
    private static final String[][] MENU = {
            {"more", "账号", "1", "0"}, {"msg", "消息", "1", "0"}, {"gift", "礼包", "1", "0"}, {"kf", "客服", "0", "1"}};
    private static final String[] ORDER_STATUS = {"未支付", "支付成功", "支付失败"};
    private static final String AGREEMENT = "<h3>用户协议</h3><p>注册即表示同意本平台的服务条款与隐私政策。</p>";
    private static final String SDK_VERSION = "1.0.0";

    private static final Random random = new SecureRandom();
    private static HttpServer http;
    private static HttpsServer https;
    private static String privateKey;

    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    // billing answers unpaid: only test code (com.my1.stub.StubBilling under src/test) settles an order
    static final Map<String, Order> orders = new HashMap<>();
    static final Object lock = new Object();
    private static final Set<String> devices = new HashSet<>();
    private static final Set<String> unionDevices = new HashSet<>();
    private static final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private static final List<String> answered = new ArrayList<>();
    private static int nextUid, nextUnionUid;

    private StubServer() {
    }

    /** Binds 127.0.0.1:80 (http) and 127.0.0.1:443 (https) with empty state; does nothing when running. */
    public static synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        Properties config = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get(CONFIG), StandardCharsets.UTF_8)) {
            config.load(in);
        }
        synchronized (lock) {
            privateKey = config.getProperty("PRIVATE_KEY", "");
            suspensionSwitch = logSwitch = verifySwitch = "0";
            accounts.clear();
            smsCodes.clear();
            orders.clear();
            devices.clear();
            unionDevices.clear();
            records.clear();
            answered.clear();
            nextUid = 10001;
            nextUnionUid = 650001;
        }
        HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer server : new HttpServer[]{plain, tls}) {
            server.createContext("/", StubServer::handle);
            server.start();
        }
        http = plain;
        https = tls;
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            http = null;
            https = null;
        }
    }

    /** The last SMS code "sent" to this phone and not yet used, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (lock) {
            return smsCodes.get(phone);
        }
    }

    /** The lines printed so far, one per answered request: "host/path action -> code". */
    public static List<String> answered() {
        synchronized (lock) {
            return new ArrayList<>(answered);
        }
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get(KEYSTORE))) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Reply reply;
        synchronized (lock) {
            try {
                reply = route(host, path, params, exchange.getRemoteAddress().getAddress().getHostAddress());
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, "text/plain;charset=utf-8", String.valueOf(e), params.get("action"), "500");
            }
            String line = host + path + " " + reply.action + " -> " + reply.code;
            answered.add(line);
            System.out.println("stub: " + line);
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(reply.status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Reply route(String host, String path, Map<String, String> p, String ip) throws JSONException {
        if (host.equals("sdk.example")) {
            if (path.equals("/sdk_error_log.php")) {
                // Signed when it comes through HttpUtil.uploadErrorLog; SendErrorLog posts the map as it is.
                JSONObject r = p.containsKey("sign") && !signed(p) ? fail(-1, "签名错误") : ok("已收到").put("id", record("error_log", p));
                return json("error_log", r);
            }
            if (path.equals("/apiunionchannels/burial_point.php")) {
                return json("burial_point " + p.get("event"), ok("").put("count", record("burial_point " + p.get("event"), p)));
            }
            if (path.equals("/apiunionchannels/neibu_test.php")) {
                return json("neibu_test", ok("").put("id", record("neibu_test", p)));
            }
            if (path.startsWith("/h5/")) {
                return menuPage(path);
            }
            return sdk(p.get("action"), p, ip);
        }
        return switch (host) {
            case "sdk.gameunion.example" -> union(path, p);
            case "stats.example" -> stats(path, p);
            case "pay.sdk-host.example" -> payPage(path, p);
            default -> notFound(host + path);
        };
    }

    // ---------------------------------------------------------------- SDK server (HttpUtil)

    private static Reply sdk(String action, Map<String, String> p, String ip) throws JSONException {
        if (action == null) {
            return notFound("no action");
        }
        boolean unsigned = action.equals("certification") || action.equals("checkCertification") || action.equals("verify_switch");
        if (!unsigned && !signed(p)) {
            return json(action, fail(-1, "签名错误"));
        }
        JSONObject r;
        switch (action) {
            case "active" -> r = ok(devices.add(p.get("idfv")) ? "激活成功" : "设备已激活").put("protocol_new", AGREEMENT);
            case "get_menu_new" -> r = menu();
            case "getversion" -> r = ok("").put("ver", new JSONObject().put("suspensionswitch", suspensionSwitch).put("ver", SDK_VERSION)
                    .put("logswitch", logSwitch)).put("logswitch", logSwitch);
            case "showregister" -> r = ok("").put("count", record("showregister", p));
            case "autoregister" -> r = register(guestName(), p.get("password"));
            case "register" -> r = register(p.get("username"), p.get("password"));
            case "login" -> r = login(p, ip);
            case "logout" -> r = logout(p.get("token"));
            case "gserver" -> r = gameServer(p);
            case "sendvmsg" -> r = sendCode(p.get("cellnum"), false);
            case "phone_login_register" -> r = phoneLogin(p, ip);
            case "check_username" -> r = checkUsername(p.get("username"));
            case "checkphone_msg" -> r = checkAccountCode(p.get("username"), p.get("cellnum"), p.get("num"));
            case "checkphone_msg_new" -> r = checkCode(phoneOf(p.get("cellnum")), p.get("num"));
            case "checkmsg" -> r = checkCode(phoneOf(p.get("phone")), p.get("num"));
            case "resetpwd" -> r = resetPassword(p);
            // Without confirm it sends the code to cellnum; with confirm=1 it checks the code num for the phone cellnum.
            case "bindphone" -> r = "1".equals(p.get("confirm")) ? bindPhone(p) : sendCode(p.get("cellnum"), true);
            case "get_order_status" -> r = orderStatus(p.get("other"), p.get("uid"));
            case "get_server_msg" -> r = unread(byUid(p.get("uid")));
            case "op_info_status" -> r = unread(byToken(p.get("token")));
            case "get_balance" -> r = balance(byUid(p.get("uid")));
            case "certification" -> r = certify(p.get("uname"), p.get("rname"), p.get("idcard"));
            case "checkCertification" -> r = checkCertification(find(p.get("login_account")));
            case "verify_switch" -> r = ok("").put("switch", verifySwitch);
            default -> {
                return notFound(action);
            }
        }
        return json(action, r);
    }

    private static JSONObject menu() throws JSONException {
        JSONArray main = new JSONArray();
        JSONArray toolbar = new JSONArray();
        for (int i = 0; i < MENU.length; i++) {
            String[] m = MENU[i];
            for (JSONArray list : new JSONArray[]{main, toolbar}) {
                list.put(new JSONObject().put("id", i + 1).put("pid", 0).put("name", m[1]).put("action", m[0])
                        .put("src", m[0] + ".png").put("type", m[3]).put("auth", "login")
                        .put("url", "http://sdk.example/h5/" + m[0] + ".html").put("pos", i + 1)
                        .put("toolbar", m[2]).put("hide", "0"));
            }
            if (m[2].equals("0")) {
                // without the bottom toolbar the page gets a top bar: a left button (pos 1) and two tabs (pos 2)
                JSONArray navi = new JSONArray().put(new JSONObject().put("id", 1).put("pid", i + 1).put("name", "返回游戏").put("pos", 1));
                for (int t = 1; t <= 2; t++) {
                    navi.put(new JSONObject().put("id", t + 1).put("pid", i + 1).put("name", m[1] + t).put("action", m[0])
                            .put("src", m[0] + ".png").put("url", "http://sdk.example/h5/" + m[0] + "_" + t + ".html").put("pos", 2));
                }
                main.getJSONObject(i).put("navibuttons", new JSONObject().put("submenu", navi));
            }
        }
        return ok("").put("ver", "2")
                .put("main", new JSONObject().put("submenu", main))
                .put("toolbar", new JSONObject().put("submenu", toolbar))
                .put("contact_menu", new JSONObject().put("website", "http://sdk.example/")
                        .put("qq", "800000000").put("phone", "客服电话:400-000-0000"));
    }

    private static JSONObject register(String name, String password) throws JSONException {
        if (empty(name) || empty(password)) {
            return fail(1, "账号或密码不能为空");
        }
        if (find(name) != null) {
            return fail(1, "该账号已被注册");
        }
        Account account = new Account(name);
        account.password = password;
        accounts.put(name, account);
        return ok("注册成功").put("username", name).put("uid", account.uid);
    }

    private static String guestName() {
        String name;
        do {
            name = "yk" + (100000 + random.nextInt(900000));
        } while (find(name) != null);
        return name;
    }

    private static JSONObject login(Map<String, String> p, String ip) throws JSONException {
        Account account = find(p.get("login_account"));
        if (account == null) {
            return fail(1, "账号不存在");
        }
        if (!empty(p.get("password"))) {
            if (!p.get("password").equals(account.password)) {
                return fail(1, "密码错误");
            }
        } else if (empty(p.get("token")) || !p.get("token").equals(account.token)) {
            return fail(1, "登录已失效，请重新登录");
        }
        return session(account, ip, p.get("deviceno"));
    }

    /** The login reply UserModel.Builder reads; new_user is 1 on the account's first login. */
    private static JSONObject session(Account a, String ip, String deviceno) throws JSONException {
        JSONObject data = new JSONObject().put("uid", a.uid).put("LOGIN_ACCOUNT", a.name).put("token", a.token)
                .put("new_user", a.logins == 0 ? 1 : 0).put("LAST_LOGIN_IP", a.lastIp).put("LAST_LOGIN_TIME", a.lastTime)
                .put("HISTORY_GAME_SERVER", new JSONArray(a.servers.values()))
                .put("PHONE_BIND", a.phone == null ? 0 : 1).put("IDCARD_BIND", a.birthday == null ? 0 : 1)
                .put("IS_ADULT", a.birthday != null && !a.birthday.plusYears(18).isAfter(LocalDate.now()) ? 1 : 0)
                .put("NEW_MSG_NUM", a.newMsgNum).put("NEW_GIFT_NUM", a.newGiftNum).put("PURSECOIN", a.pursecoin)
                .put("deviceno", deviceno == null ? "" : deviceno);
        a.logins++;
        a.online = true;
        a.lastIp = ip;
        a.lastTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return ok("登录成功").put("data", data);
    }

    private static JSONObject logout(String token) throws JSONException {
        Account account = byToken(token);
        if (account == null) {
            return fail(1, "登录已失效");
        }
        account.online = false;
        return ok("退出成功");
    }

    private static JSONObject gameServer(Map<String, String> p) throws JSONException {
        Account account = byToken(p.get("token"));
        if (account == null) {
            return fail(1, "请先登录");
        }
        JSONObject other = empty(p.get("other")) ? new JSONObject() : new JSONObject(p.get("other"));
        account.servers.put(p.get("gid") + "/" + p.get("sid"), new JSONObject().put("GAME_ID", p.get("gid"))
                .put("GAME_KEY", p.get("app_key")).put("SID", p.get("sid")).put("SERVER_NAME", other.optString("serviceName")));
        return ok("提交成功");
    }

    /** Sends a 6-digit code to the phone, or to the phone bound to the account named so. */
    private static JSONObject sendCode(String target, boolean toBind) throws JSONException {
        String phone = phoneOf(target);
        if (phone == null) {
            return fail(1, accounts.get(target) == null ? "请输入有效的手机号码" : "该账号未绑定手机");
        }
        if (toBind && find(phone) != null) {
            return fail(1, "该手机号已被绑定");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        // No message leaves the process, unlike a real SMS service, which would deliver the code
        // to the phone. The code is only printed to standard output and kept in smsCodes, where
        // lastSmsCode lets a test read it.
        System.out.println("stub: SMS to " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private static JSONObject phoneLogin(Map<String, String> p, String ip) throws JSONException {
        String phone = p.get("phone");
        if (!isPhone(phone)) {
            return fail(1, "请输入有效的手机号码");
        }
        if (!useCode(phone, p.get("num"))) {
            return fail(1, "验证码错误");
        }
        Account account = find(phone);
        if (account == null) {
            account = new Account(phone);
            account.phone = phone;
            accounts.put(phone, account);
        }
        return session(account, ip, p.get("deviceno"));
    }

    private static JSONObject checkUsername(String name) throws JSONException {
        Account account = find(name);
        if (account == null) {
            return fail(1, "账号不存在");
        }
        if (account.phone == null) {
            return fail(-2, "该账号未绑定手机，请联系客服");
        }
        return ok("").put("cell", account.phone.substring(0, 3) + "****" + account.phone.substring(7));
    }

    private static JSONObject checkAccountCode(String name, String cell, String code) throws JSONException {
        Account account = find(name);
        if (account == null) {
            return fail(1, "账号不存在");
        }
        if (account.phone == null || !account.phone.equals(phoneOf(cell))) {
            return fail(1, "手机号与账号不匹配");
        }
        return checkCode(account.phone, code);
    }

    private static JSONObject checkCode(String phone, String code) throws JSONException {
        return phone != null && code != null && code.equals(smsCodes.get(phone)) ? ok("验证成功") : fail(1, "验证码错误");
    }

    private static JSONObject resetPassword(Map<String, String> p) throws JSONException {
        Account account = find(p.get("username"));
        if (account == null) {
            return fail(1, "账号不存在");
        }
        if (empty(p.get("password"))) {
            return fail(1, "密码不能为空");
        }
        if (account.phone == null || !account.phone.equals(phoneOf(p.get("phone")))) {
            return fail(1, "手机号与账号不匹配");
        }
        if (!useCode(account.phone, p.get("num"))) {
            return fail(1, "验证码错误");
        }
        account.password = p.get("password");
        account.token = token();
        return ok("密码重置成功");
    }

    private static JSONObject bindPhone(Map<String, String> p) throws JSONException {
        Account account = byToken(p.get("token"));
        String phone = p.get("cellnum");
        if (account == null) {
            return fail(1, "请先登录");
        }
        if (!isPhone(phone)) {
            return fail(1, "请输入有效的手机号码");
        }
        Account owner = find(phone);
        if (owner != null && owner != account) {
            return fail(1, "该手机号已被其他账号绑定");
        }
        if (!useCode(phone, p.get("num"))) {
            return fail(1, "验证码错误");
        }
        account.phone = phone;
        return ok("绑定成功").put("username", account.name).put("cell", phone);
    }

    private static JSONObject orderStatus(String orderId, String uid) throws JSONException {
        Order order = orders.get(orderId);
        if (order == null || !order.uid.equals(uid)) {
            return fail(3, "订单不存在");
        }
        return new JSONObject().put("code", order.status).put("msg", ORDER_STATUS[order.status]).put("amount", order.amount);
    }

    private static JSONObject unread(Account account) throws JSONException {
        if (account == null) {
            return fail(1, "请先登录");
        }
        return ok("").put("status", account.newMsgNum + account.newGiftNum > 0 ? 1 : 0)
                .put("NEW_MSG_NUM", account.newMsgNum).put("NEW_GIFT_NUM", account.newGiftNum);
    }

    private static JSONObject balance(Account account) throws JSONException {
        if (account == null) {
            return fail(1, "请先登录");
        }
        return ok("").put("data", new JSONObject().put("uid", account.uid).put("PURSECOIN", account.pursecoin));
    }

    /** Real-name check as Identity reads it: code 1 on success, the result and birthday in "other". */
    private static JSONObject certify(String name, String realName, String idCard) throws JSONException {
        Account account = find(name);
        if (account == null) {
            return fail(0, "账号不存在");
        }
        if (empty(realName)) {
            return fail(0, "请输入真实姓名");
        }
        LocalDate birthday = birthday(idCard);
        if (birthday == null) {
            return fail(0, "身份证号码不正确");
        }
        account.realName = realName;
        account.birthday = birthday;
        return checkCertification(account).put("msg", "认证成功");
    }

    private static JSONObject checkCertification(Account account) throws JSONException {
        if (account == null) {
            return fail(0, "账号不存在");
        }
        if (account.birthday == null) {
            return fail(0, "未实名认证");
        }
        boolean adult = !account.birthday.plusYears(18).isAfter(LocalDate.now());
        return new JSONObject().put("code", 1).put("msg", "已实名认证").put("other", new JSONObject()
                .put("result", adult ? "认证通过，已成年" : "认证通过，未成年").put("birthday", account.birthday + " 00:00:00")
                .put("rname", account.realName).toString());
    }

    /** The birthday of an 18-character ID number whose check character is right, else null. */
    private static LocalDate birthday(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
            return null;
        }
        try {
            LocalDate date = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return date.isAfter(LocalDate.now()) ? null : date;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Reply menuPage(String path) {
        for (String[] m : MENU) {
            if (path.equals("/h5/" + m[0] + ".html")) {
                return page(200, "page", m[1], m[1]);
            }
            for (int t = 1; m[2].equals("0") && t <= 2; t++) {
                if (path.equals("/h5/" + m[0] + "_" + t + ".html")) {
                    return page(200, "page", m[1] + t, m[1] + t);
                }
            }
        }
        return notFound(path);
    }

    // ---------------------------------------------------------------- union server (MYSDKAdapter2)

    private static Reply union(String path, Map<String, String> p) throws JSONException {
        JSONObject r;
        switch (path) {
            case "/apiunionchannels/active.php" ->
                    r = !signed(p) ? fail(-1, "签名错误") : ok(unionDevices.add(p.get("equipmentidfv")) ? "激活成功" : "设备已激活");
            case "/apiunionchannels/api/xyoffical/1.0.0/login.php" -> r = !signed(p) ? fail(-1, "签名错误") : unionLogin(p.get("channel_result"));
            case "/apiunionchannels/api/xyoffical/1.0.0/role.php" -> r = role(p);
            default -> {
                return notFound(path);
            }
        }
        return json(p.get("action"), r);
    }

    /** Checks the SDK token in channel_result and answers the union ids AsynTaskDelegateBase reads. */
    private static JSONObject unionLogin(String channelResult) throws JSONException {
        JSONObject result;
        try {
            result = new JSONObject(String.valueOf(channelResult));
        } catch (JSONException e) {
            return fail(1, "参数错误");
        }
        Account account = byUid(result.optString("my_uid"));
        if (account == null || !account.token.equals(result.optString("my_token"))) {
            return fail(1, "登录校验失败");
        }
        if (account.unionUid == null) {
            account.unionUid = String.valueOf(nextUnionUid++);
        }
        account.unionToken = token();
        return ok("登录成功").put("c_uid", account.uid).put("s_uid", account.unionUid).put("s_token", account.unionToken);
    }

    private static JSONObject role(Map<String, String> p) throws JSONException {
        for (Account a : accounts.values()) {
            if (a.unionUid != null && a.unionUid.equals(p.get("s_uid"))) {
                JSONObject role = new JSONObject(String.valueOf(p.get("roleData")));
                a.roles.put(role.optString("serverID") + "/" + role.optString("roleId"), role);
                return ok("上报成功");
            }
        }
        return fail(1, "用户不存在");
    }

    // ---------------------------------------------------------------- stats server and pay page

    private static Reply stats(String path, Map<String, String> p) throws JSONException {
        String event = p.get("c") + "/" + p.get("m");
        if (!path.equals("/analyseSdk/")
                || !(event.equals("user/active") || event.equals("user/register") || event.equals("user/login") || event.equals("order/add"))) {
            return notFound(path + " " + event);
        }
        return json(event, ok("success").put("id", record("stats " + event, p)));
    }

    /** Opens the order named by "other" (unpaid) for the user whose token the page carries, and shows it. */
    private static Reply payPage(String path, Map<String, String> p) {
        if (!path.equals("/pages/android/pay_androidv2.html")) {
            return notFound(path);
        }
        String orderId = p.get("other");
        if (empty(orderId) || empty(p.get("amount"))) {
            return page(400, "pay", "支付", "订单参数错误");
        }
        Account account = byToken(p.get("token"));
        if (account == null || !account.uid.equals(p.get("uid"))) {
            return page(403, "pay", "支付", "请先登录");
        }
        Order order = orders.computeIfAbsent(orderId, id -> new Order(p.get("uid"), p.get("amount"), p.get("currency_name")));
        return page(200, "pay", "支付", "订单 " + orderId + "：" + order.product + " " + order.amount + " 元，"
                + ORDER_STATUS[order.status]);
    }

    // ---------------------------------------------------------------- helpers

    /** md5(action, then "&" and each other value in key order, then the private key), as the client signs. */
    private static boolean signed(Map<String, String> p) {
        TreeMap<String, String> sorted = new TreeMap<>(p);
        sorted.remove("action");
        String sign = sorted.remove("sign");
        StringBuilder text = new StringBuilder(String.valueOf(p.get("action")));
        for (String value : sorted.values()) {
            text.append('&').append(value);
        }
        return md5(text.append(privateKey).toString()).equals(sign);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token() {
        return md5(random.nextLong() + ":" + System.nanoTime());
    }

    private static int record(String kind, Map<String, String> p) {
        List<Map<String, String>> list = records.computeIfAbsent(kind, k -> new ArrayList<>());
        list.add(p);
        return list.size();
    }

    private static boolean useCode(String phone, String code) {
        boolean right = code != null && code.equals(smsCodes.get(phone));
        if (right) {
            smsCodes.remove(phone);
        }
        return right;
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("\\d{11}");
    }

    /** The number itself, or the phone bound to the account of that name. */
    private static String phoneOf(String target) {
        if (isPhone(target)) {
            return target;
        }
        Account account = accounts.get(target);
        return account == null ? null : account.phone;
    }

    /** By login name or bound phone. */
    private static Account find(String name) {
        Account account = name == null ? null : accounts.get(name);
        for (Account a : accounts.values()) {
            if (account == null && a.phone != null && a.phone.equals(name)) {
                return a;
            }
        }
        return account;
    }

    private static Account byToken(String token) {
        for (Account a : accounts.values()) {
            if (a.token.equals(token)) {
                return a;
            }
        }
        return null;
    }

    private static Account byUid(String uid) {
        for (Account a : accounts.values()) {
            if (a.uid.equals(uid)) {
                return a;
            }
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static JSONObject ok(String msg) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", msg);
    }

    private static JSONObject fail(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static Reply json(String action, JSONObject reply) {
        return new Reply(200, "application/json;charset=utf-8", reply.toString(), action, reply.optString("code"));
    }

    private static Reply page(int status, String action, String title, String text) {
        return new Reply(status, "text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>", action, String.valueOf(status));
    }

    private static Reply notFound(String what) {
        return new Reply(404, "text/plain;charset=utf-8", "not found: " + what, what, "404");
    }

    private static final class Reply {
        final int status;
        final String type, body, action, code;

        Reply(int status, String type, String body, String action, String code) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.action = action;
            this.code = code;
        }
    }

    private static final class Account {
        final String uid = String.valueOf(nextUid++);
        final String name;
        String password, phone, realName, unionUid, unionToken;
        String token = token();
        String lastIp = "", lastTime = "";
        LocalDate birthday;
        int logins, newMsgNum, newGiftNum, pursecoin;
        boolean online;
        final Map<String, JSONObject> servers = new LinkedHashMap<>();
        final Map<String, JSONObject> roles = new LinkedHashMap<>();

        Account(String name) {
            this.name = name;
        }
    }

    static final class Order {
        final String uid, amount, product;
        int status;

        Order(String uid, String amount, String product) {
            this.uid = uid;
            this.amount = amount;
            this.product = product;
        }
    }
}
