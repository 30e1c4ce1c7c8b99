// Stand-in for the app's backend (the real server can't be had): a small JDK HttpServer + Gson on a
// free loopback port that answers every /api path the app calls, in the shapes the app parses. It does
// the plain-data work for real (server time, devices signed in per user, device-data backups per user
// and device, orders); sign-in is a plain stand-in (any well-formed phone/e-mail + code, UID +
// password or token signs in); billing answers unpaid and membership is never valid (only a test may
// mark an order paid, through markPaid), so the new-user trial is offered and its claim refused.
// Started by AppStart and by the tests that need it.
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

public final class StandInServer {
  private final HttpServer server;
  private final Gson gson = new Gson();
  private final Map<String, Map<String, Object>> users = new HashMap<>(); // userId -> user
  private final Map<String, String> identities = new HashMap<>(); // sign-in identity -> userId
  private final Map<String, String> tokens = new HashMap<>(); // token -> userId
  private final Map<String, List<Map<String, Object>>> devices = new HashMap<>(); // userId -> devices
  private final Map<String, String> deviceData = new HashMap<>(); // userId/deviceKey/type -> data
  private final List<Map<String, Object>> orders = new ArrayList<>();
  /** "METHOD path" of every request, in order. */
  public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
  /** The parameters of the latest request to each path. */
  public final Map<String, Map<String, String>> lastParams = Collections.synchronizedMap(new HashMap<>());
  private int nextId = 100001;

  private StandInServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public static StandInServer start() throws IOException { return new StandInServer(); }

  public String url() {
    InetSocketAddress a = server.getAddress();
    return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
  }

  public void stop() { server.stop(0); }

  /** Test hook: a control-plugin package that mdm-upgrade offers (none by default) and /files/manager.apk serves. */
  private byte[] plugin;
  private int pluginVersion;

  public synchronized void offerPlugin(byte[] apk, int versionCode) { plugin = apk; pluginVersion = versionCode; }

  /** Test hook: the one way an order becomes paid. */
  public synchronized void markPaid(String orderNo) {
    for (Map<String, Object> o : orders) if (orderNo.equals(o.get("orderNo"))) o.put("status", 3);
  }

  private synchronized void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    calls.add(ex.getRequestMethod() + " " + path);
    if (path.equals("/files/manager.apk") && plugin != null) {
      ex.sendResponseHeaders(200, plugin.length);
      ex.getResponseBody().write(plugin);
      ex.close();
      return;
    }
    Map<String, String> p = params(ex);
    lastParams.put(path, p);
    String token = String.valueOf(ex.getRequestHeaders().getFirst("token"));
    Object body;
    try {
      body = answer(ex.getRequestMethod(), path, p, token);
    } catch (IllegalStateException e) { // not signed in
      send(ex, 401, "{}");
      return;
    } catch (Refused e) { // refused with its HTTP status: billing answers unpaid (402), a bad request (400)
      send(ex, e.status, gson.toJson(fail(e.status, e.getMessage())));
      return;
    }
    if (body == null) send(ex, 404, "{}");
    else send(ex, 200, body instanceof String ? (String) body : gson.toJson(body));
  }

  private Object answer(String method, String path, Map<String, String> p, String token) {
    String user = tokens.get(token);
    if (path.startsWith("/api/guard/user-device/") && method.equals("DELETE")) {
      String id = path.substring(path.lastIndexOf('/') + 1);
      return devicesOf(need(user)).removeIf(d -> id.equals(d.get("id"))) ? ok(null) : fail(404, "设备不存在");
    }
    switch (path) {
      case "/api/system/unix-time": return String.valueOf(System.currentTimeMillis());
      case "/api/guard/signup-captcha-page": return phone(p.get("userName")) ? ok(null) : fail(400, "手机号格式错误");
      case "/api/guards-overseas/signup-mail-captcha-new": return mail(p.get("MailAddress")) ? ok(null) : fail(400, "邮箱格式错误");
      case "/api/guards/reset-guard-password":
        return phone(p.get("UserName")) && code(p.get("Captcha")) && !p.getOrDefault("Password", "").isEmpty() ? ok(null) : refuse(400, "验证码错误");
      case "/api/guards-overseas/reset-guard-password":
        return mail(p.get("UserName")) && code(p.get("Captcha")) && !p.getOrDefault("Password", "").isEmpty() ? ok(null) : refuse(400, "验证码错误");
      case "/api/guard/signin-sms": return phone(p.get("userName")) && code(p.get("captcha")) ? signIn("phone:" + p.get("userName"), p) : fail(400, "验证码错误");
      case "/api/guards-overseas/signin-mail": return mail(p.get("Mail")) && code(p.get("Captcha")) ? signIn("mail:" + p.get("Mail"), p) : fail(400, "验证码错误");
      case "/api/guard/signin-uid":
        return p.getOrDefault("displayUserId", "").matches("\\d{1,9}") && !p.getOrDefault("password", "").isEmpty() ? signIn("uid:" + p.get("displayUserId"), p) : fail(400, "账号或密码错误");
      case "/api/guard/signin-sms-verify": return filled(p.get("accessToken")) ? signIn("token:" + p.get("accessToken"), p) : fail(400, "登录失败");
      case "/api/guard/app-wechat-signin": return filled(p.get("code")) ? signIn("wechat:" + p.get("code"), p) : fail(400, "登录失败");
      case "/api/guard/signin-third-party":
        return filled(p.get("ThirdPartyId")) ? signIn("third:" + p.get("ThirdPartyType") + ":" + p.get("ThirdPartyId"), p) : fail(400, "登录失败");
      case "/api/guard/refresh-token":
      case "/api/guard/user-info": return ok(userInfo(need(user), p));
      case "/api/guard/user-devices": return ok(devicesOf(need(user)));
      case "/api/guard/sign-out": need(user); tokens.remove(token); return ok(null);
      case "/api/guard/delete-account":
        need(user);
        users.remove(user); devices.remove(user); tokens.values().removeIf(user::equals); identities.values().removeIf(user::equals);
        return ok(null);
      case "/api/guards/guard-push-bind": return ok(null);
      case "/api/guard/banners": return ok(List.of()); // nothing to promote
      case "/api/customer-service/unread-count": // no customer-service messages
        return Map.of("code", 200, "success", true, "message", "", "timestamp", System.currentTimeMillis(), "data", Map.of("user_id", user == null ? "" : user, "unread_count", 0));
      case "/api/system/guard-version": // no newer version than the one asking
        return ok(Map.of("versionCode", Integer.parseInt(p.getOrDefault("versionCode", "0")), "packageName", p.getOrDefault("packageName", ""),
            "downloadUrl", "", "isMustUpdate", false, "popupBox", false));
      case "/api/guard/device-data": {
        String key = p.get("userId") + "/" + p.get("deviceKey") + "/" + p.get("type");
        if (p.containsKey("data")) { deviceData.put(key, p.get("data")); return ok(null); }
        Map<String, Object> d = new HashMap<>(Map.of("deviceKey", p.getOrDefault("deviceKey", ""), "type", p.getOrDefault("type", "")));
        d.put("data", deviceData.get(key));
        return ok(d);
      }
      case "/api/mall/products":
        return ok(List.of(product("vip_month", "月度会员", 18, 1, false), product("vip_year", "年度会员", 128, 12, true)));
      case "/api/mall/orders": return ok(order(need(user), p));
      case "/api/mall/order-status":
        for (Map<String, Object> o : orders)
          if (o.get("orderNo").equals(p.get("orderNo")))
            return ok(Map.of("status", o.get("status"), "expiryTime", "", "expiryTimestamp", 0, "deviceKey", o.get("deviceKey"), "productSku", o.get("productSku")));
        return fail(404, "订单不存在");
      case "/api/mall/orders/list": return ok(orderList(need(user), p));
      case "/api/guard/new-user-status": need(user); return ok(Map.of("claimed", false)); // no claim ever succeeds
      case "/api/guard/claim-new-user-member": need(user); return refuse(402, "未支付");
      case "/api/systems/ip-info": // one of the app's Country codes (cn, other): -Dstandin.country, cn by default
        return ok(Map.of("Ip", "", "Country", System.getProperty("standin.country", "cn")));
      case "/api/systems/mdm-upgrade": // the offered plugin, if a test offers one
        return Map.of("Code", 200, "Message", "", "VersionCode", pluginVersion, "MdmUrl", plugin == null ? "" : url() + "/files/manager.apk");
      default: return null;
    }
  }

  private Map<String, Object> signIn(String identity, Map<String, String> p) {
    String userId = identities.computeIfAbsent(identity, k -> {
      String id = String.valueOf(nextId++);
      Map<String, Object> u = new HashMap<>();
      u.put("id", id);
      u.put("displayUserId", identity.startsWith("uid:") ? Integer.parseInt(identity.substring(4)) : Integer.parseInt(id));
      u.put("name", identity.substring(identity.indexOf(':') + 1));
      u.put("phoneNumber", identity.startsWith("phone:") ? identity.substring(6) : "");
      u.put("email", identity.startsWith("mail:") ? identity.substring(5) : "");
      u.put("createTimestamp", System.currentTimeMillis());
      u.put("createTime", time(System.currentTimeMillis()));
      users.put(id, u);
      return id;
    });
    String model = first(p, "model", "Model"), sn = first(p, "sn", "SN");
    List<Map<String, Object>> list = devicesOf(userId);
    list.removeIf(d -> model.equals(d.get("model")) && sn.equals(d.get("sn")));
    Map<String, Object> d = new HashMap<>();
    d.put("id", "d" + nextId++);
    d.put("brand", first(p, "brand", "Brand"));
    d.put("model", model);
    d.put("modelName", first(p, "modelName", "Model"));
    d.put("sn", sn);
    d.put("lastLoginTimestamp", System.currentTimeMillis());
    d.put("lastLoginTime", time(System.currentTimeMillis()));
    d.put("sort", list.size());
    d.put("available", false); // membership never valid
    list.add(d);
    String token = UUID.randomUUID().toString();
    tokens.put(token, userId);
    return ok(Map.of("userId", userId, "token", token));
  }

  private Map<String, Object> userInfo(String userId, Map<String, String> p) {
    Map<String, Object> u = new HashMap<>(users.get(userId));
    u.put("expiryTimestamp", 0); // membership never valid
    u.put("available", false);
    u.put("model", p.getOrDefault("model", ""));
    u.put("sn", p.getOrDefault("sn", ""));
    return u;
  }

  private Map<String, Object> order(String userId, Map<String, String> p) {
    Map<String, Object> o = new HashMap<>();
    o.put("orderNo", "NO" + System.currentTimeMillis() + nextId++);
    o.put("userId", Long.parseLong(userId));
    o.put("status", 1); // unpaid
    o.put("productSku", p.getOrDefault("productId", ""));
    o.put("productSkuName", p.getOrDefault("productId", "").equals("vip_year") ? "年度会员" : "月度会员");
    o.put("totalAmount", p.getOrDefault("productId", "").equals("vip_year") ? 128.0 : 18.0);
    o.put("productType", "MEMBERSHIP");
    o.put("paymentType", p.getOrDefault("paymentType", ""));
    o.put("displayUserId", users.get(userId).get("displayUserId"));
    o.put("deviceKey", p.getOrDefault("deviceKey", ""));
    o.put("createTimestamp", System.currentTimeMillis());
    o.put("createTime", time(System.currentTimeMillis()));
    orders.add(o);
    return Map.of("orderNo", o.get("orderNo")); // no payment credentials: nothing can be paid
  }

  private Map<String, Object> orderList(String userId, Map<String, String> p) {
    int status = Integer.parseInt(p.getOrDefault("status", "0")), page = Integer.parseInt(p.getOrDefault("page", "1"));
    int size = Integer.parseInt(p.getOrDefault("size", "20"));
    String category = p.getOrDefault("productCategory", "");
    List<Map<String, Object>> mine = new ArrayList<>();
    for (Map<String, Object> o : orders)
      if (String.valueOf(o.get("userId")).equals(userId) && (status == 0 || o.get("status").equals(status))
          && (category.isEmpty() || category.equals(o.get("productType")))) mine.add(o);
    int from = Math.min(mine.size(), Math.max(0, page - 1) * size);
    return Map.of("Items", mine.subList(from, Math.min(mine.size(), from + size)), "Total", mine.size());
  }

  private static Map<String, Object> product(String id, String name, int price, int months, boolean popular) {
    Map<String, Object> m = new HashMap<>(Map.of("id", id, "name", name, "description", name, "originalPrice", price * 2, "realPrice", price,
        "type", "MEMBERSHIP", "billingType", "ONE_TIME", "paymentType", "ALIPAY,WECHAT_PAY", "productType", "MEMBERSHIP", "productSku", id));
    m.put("durationMonths", months);
    m.put("popular", popular);
    return m;
  }

  private List<Map<String, Object>> devicesOf(String userId) { return devices.computeIfAbsent(userId, k -> new ArrayList<>()); }

  private static String need(String user) {
    if (user == null) throw new IllegalStateException();
    return user;
  }

  private static Map<String, Object> ok(Object data) { return envelope(200, "成功", data); }

  private static Map<String, Object> fail(int code, String message) { return envelope(code, message, null); }

  private static Map<String, Object> envelope(int code, String message, Object data) {
    Map<String, Object> m = new HashMap<>(Map.of("Code", code, "Message", message, "Timestamp", System.currentTimeMillis()));
    if (data != null) m.put("Data", data);
    return m;
  }

  private static boolean phone(String s) { return s != null && s.matches("1\\d{10}"); }

  private static boolean mail(String s) { return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

  /** Refuses the request with an HTTP status and its envelope as the body. */
  private static final class Refused extends RuntimeException {
    final int status;
    Refused(int status, String message) { super(message); this.status = status; }
  }

  private static Object refuse(int status, String message) { throw new Refused(status, message); }

  private static boolean code(String s) { return s != null && s.matches("\\d{4,6}"); }

  private static boolean filled(String s) { return s != null && !s.isEmpty(); }

  private static String first(Map<String, String> p, String a, String b) { return p.getOrDefault(a, p.getOrDefault(b, "")); }

  private static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

  private Map<String, String> params(HttpExchange ex) throws IOException {
    Map<String, String> p = new HashMap<>();
    decode(ex.getRequestURI().getRawQuery(), p);
    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
    if (type.contains("json")) {
      Map<String, Object> m = gson.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType());
      if (m != null) m.forEach((k, v) -> p.put(k, v instanceof String ? (String) v : gson.toJson(v)));
    } else decode(body, p);
    return p;
  }

  private static void decode(String s, Map<String, String> p) {
    if (s == null || s.isEmpty()) return;
    for (String pair : s.split("&")) {
      int i = pair.indexOf('=');
      if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
    }
  }

  private static void send(HttpExchange ex, int status, String json) throws IOException {
    byte[] b = json.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(status, b.length);
    ex.getResponseBody().write(b);
    ex.close();
  }
}
