/*
 * Small working replacement of the app's backend (the real one cannot be had here), for tests and
 * the start command. It serves every APIService endpoint under /api/ for any host name, from the
 * state it keeps: accounts, SMS codes, sessions (token cookie), organisations with their members,
 * each session's tenant (tenant_id cookie), apps per organisation and uploaded files. The SMS
 * gateway is a stand-in: codes are printed and kept for lastCode(). Seed data: seed.json beside it.
 * Passwords arrive in the RSA envelope of RSAUtils; the private key lives only here.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * Each request first checks whether its path, with /api/ removed, names an uploaded file and
 * returns those bytes; otherwise route picks an endpoint by the path without its last segment,
 * which often carries the phone or id, and turns the result or a Refusal into a
 * success/message/data reply, both sent with status 200. Calls rely on order: a register code must
 * be sent and checked before register2, login or check_phone sets the token cookie that session()
 * reads, and a tenant must be chosen through init_tenant or switch before the app list gives
 * records.
 */
public class StubServer {

    private static final String PRIVATE_KEY = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQClcATg3lvxR9mw+M4NmklRkjYdMBy89HwO9cC/XlR+Gdsg0yFraWhhwcwkJu4ln1C3IWZ8Bj6CaBBmCzyG3wXAWouPbood4l+/rJUC4bcnd+MlXso0yN22svycEsr1VnTvvtyu/c5LlCoFzhK2PB+pVbIIzvgUTk73svBo3iPhAQLY8wu7n9IitNlMTe/lE9ozJhTl9DQSDKcxntjywf9Iy6tGT33YEwMJurKJg2iLRHCOViATTkBnmlkdIquYLBhP7Dul4PkYcLC4yu9HathX+tjhOO+Z0Mi31LhvFR6YY6Tl9K4wMdp2+Ks63rY5C3a/QIn+gsFqwDd82sdPKfN/FsFAFPYSmiFVMG3E5ytsNi8LxVwYtiTQcI71VGCi6yO5GqklbiDCCOpVEA5QkVh2vIAwyi1NZBvmnyug3M5Ne59Z7bKrFe1g5EI8URtA3S4g2fo+ejQ4NdKXS0/hkXWtSQXumnMSUbSHnyD8E4N+o4J6surVhgT2xPyqBg5tC7wPuj8jQE5TEcN/BFaQTGNLzAL1rW1YDnb4l7pz8464kQLUdErtHqgG/PCJSaYfDoP/GSX9qbeVuL7PIR5Sl1la7ppWlPSk35S5yLoN8yhpaneLStanANUUl9E2LeIMLAfWaprmB4JsqsSmFAbezWBx+KUT5MJ3Hfgr+x0j3tOITOige5EFpVzVYQGUyTRStM8V6vz/EIpzig1EeHecljiKieW7NiqgH3tuhCHAyw3HAxJi63mZzVhpZ70kYWiirs0dHHCOPfcZ4zMufDXDlcKn/rIJjeS8Ty7rXXBeV1MkBYtx5ersWA1k2p4Q25TrIK45Hej5lTngK7F31NIAoRtRTFkvn5brV1An9GcBqoDUsUMTOgNDQa79HU2TSYA/HzF2FihnoRGFulUynJ7kMQlEYFRFBGRy9EtHQ1IeN86kvPPlSgCl8+YEZv4nriodcU031jixcBd4aefcsIDzSy2sK5O6WqPzNhipH2t3gm2L1aWn2rCZrOvrDBHvSTcIgoafdqkDS0GHFOYNs4cW17TgQMYGkKUrPauwCr3HaQubUhORAWtZUE2qw0KQD5Caa3wej8BVpj4MlcRcggI7MPY3/t8xiToclw7QxmKKbwykIJjU256whtWaSg6nED/3CQtQGwJ7FjeRdmxyvPy3QTqy+Vq1azTOOCzWYqp8WmRyWEzU/LSo1/FGJOKBBTPphfLCWqsMPkZNSEXhs6BGciilnO4sHG8a3TaZSgifgHPcAMXvZmXkz4uWHKaFfj4lv6tOgOQoGA54B8dr7QGPrscbhoMM5Wg7fK3yRVKO3a2t4Jig1oo1a4FYtjz0OnsXv6ie2hV+LaezGqwj8IvSi133CJL8MVK5tZQWTdLBVrtij0/qwH5ejXPFhTQbxiq7uDYu1l1FJKdCpU7bXGc5O/CLhFtJEPNjopTJDWo/X7BKKxjhUhG+U9p7Je+HGtsgANzlq+4A9xI7NO6HP+4KYxERLbJqf2amFIbc8i8UkYx6IH30hy+u500F9pxnCQpXCrZcdkQAOVpCofrlynLaPT+fIFzkWxVwRgwV/O==";

    static class Account {
        String phone;
        String password;
        String name;
        String headimg;
    }

    static class Org {
        String id;
        String name;
        Set<String> members;
        List<Map<String, String>> apps;
    }

    static class Session {
        String phone;
        String tenant;
        /** false for the session that check_phone gives, which may only reset the password */
        boolean login;
    }

    static class Seed {
        List<Account> accounts;
        List<Org> organisations;
    }

    /** A request the server refuses, answered as an error reply with this code and message. */
    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Org> orgs = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;

    private StubServer() throws IOException {
        Seed seed = gson.fromJson(new InputStreamReader(
                StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        seed.accounts.forEach(a -> accounts.put(a.phone, a));
        seed.organisations.forEach(o -> orgs.put(o.id, o));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on a free loopback port and points the JVM's HTTP proxy setting at it,
     * so the app's host names reach it.
     */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this phone (the SMS gateway stand-in). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The bytes stored under an uploaded path. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/api/", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (files.containsKey(path)) {
            send(ex, "application/octet-stream", files.get(path));
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object data = route(ex, path, body);
            reply.put("success", true);
            reply.put("message", message("00000", "成功"));
            reply.put("data", data);
        } catch (Refusal r) {
            reply.put("success", false);
            reply.put("message", message(r.code, r.getMessage()));
        }
        send(ex, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private Object route(HttpExchange ex, String path, byte[] body) {
        String[] p = path.split("/");
        String last = p[p.length - 1];
        JsonObject json = body.length == 0 || path.startsWith("cec-file") ? new JsonObject()
                : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        JsonObject data = json.has("data") ? json.getAsJsonObject("data") : new JsonObject();
        switch (path.replaceFirst("/[^/]*$", "/")) {
            case "cec-saas-basic-account/account/register/send_register_code/":
                if (accounts.containsKey(last)) {
                    throw new Refusal("A0111", "该手机号已注册");
                }
                return sendCode(last);
            case "cec-saas-basic-account/account/register2/":
                if (last.equals("check_register_code")) {
                    checkCode(data);
                    verified.add(str(data, "phone"));
                    return null;
                }
                break;
            case "cec-saas-basic-account/account/":
                if (last.equals("register2")) {
                    String phone = str(data, "phone");
                    if (!verified.remove(phone) || accounts.containsKey(phone)) {
                        throw new Refusal("A0400", "手机号未验证");
                    }
                    Account account = new Account();
                    account.phone = phone;
                    account.name = phone;
                    account.headimg = "";
                    account.password = password(data);
                    accounts.put(phone, account);
                    return null;
                }
                if (last.equals("current")) {
                    Account me = accounts.get(session(ex, true).phone);
                    if (ex.getRequestMethod().equals("POST")) {
                        me.headimg = str(data, "headimg");
                        return null;
                    }
                    return Map.of("name", me.name, "phone", me.phone, "headimg", me.headimg);
                }
                if (last.equals("logout")) {
                    session(ex, true);
                    sessions.remove(token(ex));
                    return null;
                }
                break;
            case "cec-saas-basic-account/account/login/":
                Account account = accounts.get(str(data, "username"));
                if (account == null) {
                    throw new Refusal("A0201", "账号不存在");
                }
                if (!account.password.equals(password(data))) {
                    throw new Refusal("A0210", "密码错误");
                }
                return newSession(ex, account.phone, true);
            case "cec-saas-basic-account/account/forget/":
                if (last.equals("send_forget_code")) {
                    if (!accounts.containsKey(str(data, "phone"))) {
                        throw new Refusal("A0201", "该手机号未注册");
                    }
                    return sendCode(str(data, "phone"));
                }
                if (last.equals("check_phone")) {
                    checkCode(data);
                    return newSession(ex, str(data, "phone"), false);
                }
                if (last.equals("reset_passwd")) {
                    accounts.get(session(ex, false).phone).password = password(data);
                    return null;
                }
                break;
            case "cec-saas-basic-account/account/current/":
                accounts.get(session(ex, true).phone).password = password(data);
                return null;
            case "cec-saas-basic-manager-organ/organ/list/":
                Session session = session(ex, true);
                List<Map<String, String>> list = new ArrayList<>();
                for (Org org : orgs.values()) {
                    if (org.members.contains(session.phone)) {
                        list.add(Map.of("id", org.id, "name", org.name));
                    }
                }
                return list;
            case "cec-saas-basic-manager-organ/organ/switch/init_tenant/":
                Session current = session(ex, true);
                if (current.tenant == null) {
                    switchTo(ex, current, last);
                }
                return current.tenant;
            case "cec-saas-basic-manager-organ/organ/switch/":
                switchTo(ex, session(ex, true), last);
                return null;
            case "cec-file/oss/":
                session(ex, true);
                String name = "upload/" + UUID.randomUUID() + ".jpg";
                files.put(name, filePart(ex, body));
                return name;
            case "cec-saas-manager-organ/app/":
                Org org = orgs.get(session(ex, true).tenant);
                String[] page = json.getAsJsonObject("base").get("page").getAsString().split("-");
                int size = Integer.parseInt(page[1]);
                int from = Math.min((Integer.parseInt(page[0]) - 1) * size, org == null ? 0 : org.apps.size());
                List<Map<String, String>> records = org == null ? new ArrayList<>()
                        : org.apps.subList(from, Math.min(from + size, org.apps.size()));
                return Map.of("records", records);
        }
        throw new Refusal("A0404", "接口不存在：" + path);
    }

    private String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[SMS stand-in] code for " + phone + ": " + code);
        return null;
    }

    private void checkCode(JsonObject data) {
        String phone = str(data, "phone");
        if (!codes.containsKey(phone) || !codes.get(phone).equals(str(data, "code"))) {
            throw new Refusal("A0130", "验证码错误");
        }
        codes.remove(phone);
    }

    private Object newSession(HttpExchange ex, String phone, boolean login) {
        Session session = new Session();
        session.phone = phone;
        session.login = login;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, session);
        ex.getResponseHeaders().add("Set-Cookie", "token=" + token + "; Path=/");
        return null;
    }

    private void switchTo(HttpExchange ex, Session session, String id) {
        Org org = orgs.get(id);
        if (org == null || !org.members.contains(session.phone)) {
            throw new Refusal("A0301", "您不是该机构的成员");
        }
        session.tenant = id;
        ex.getResponseHeaders().add("Set-Cookie", "tenant_id=" + id + "; Path=/");
    }

    private String token(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        for (String part : cookie == null ? new String[0] : cookie.split(";")) {
            if (part.trim().startsWith("token=")) {
                return part.trim().substring("token=".length());
            }
        }
        return "";
    }

    private Session session(HttpExchange ex, boolean login) {
        Session session = sessions.get(token(ex));
        if (session == null || (login && !session.login)) {
            throw new Refusal("A0230", "登录已失效，请重新登录");
        }
        return session;
    }

    private static String str(JsonObject data, String key) {
        return data.has(key) ? data.get(key).getAsString() : "";
    }

    /** Opens the RSA envelope {"timestamp":..,"password":".."} and gives the password. */
    private String password(JsonObject data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            String envelope = new String(cipher.doFinal(Base64.getDecoder().decode(str(data, "password"))), StandardCharsets.UTF_8);
            return gson.fromJson(envelope, JsonObject.class).get("password").getAsString();
        } catch (Exception e) {
            throw new Refusal("A0400", "密码无法解密");
        }
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        if (part < 0) {
            throw new Refusal("A0400", "缺少文件");
        }
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), start);
        return java.util.Arrays.copyOfRange(body, start, end);
    }

    private static Map<String, String> message(String code, String message) {
        return Map.of("code", code, "message", message);
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
