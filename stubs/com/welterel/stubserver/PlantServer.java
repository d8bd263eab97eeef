/*
 * Stand-in for the plant's server and the OBD server, which cannot be had here. Serves both on one
 * 127.0.0.1 port for the app (production.base.url / production.obd.url) and its tests: every
 * endpoint of ApiRetrofitService that the app calls, in memory, seeded from stubs/server-data.json.
 * It does the real work: expiring session tokens, AES/GCM encryption of the login pair keyed from
 * the pre-login token, SMS codes (written to stdout, the gateway being outside), binding with its
 * refusals, records with filters and paging, retries, file upload/download, the app package.
 * Plain JDK + Gson only (no android.*), so it runs on a plain JVM. By itself, from the repo root:
 *   javac -encoding UTF-8 -cp gson-2.8.9.jar -d /tmp/ps stubs/com/welterel/stubserver/PlantServer.java
 *   java -cp /tmp/ps:gson-2.8.9.jar com.welterel.stubserver.PlantServer [port=8089] [data=stubs/server-data.json]
 * Tokens expire -Dstubserver.tokenTtlSeconds (default 1800) after they were issued.
 */
package com.welterel.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PlantServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String NO_VEHICLE = "未查询到车辆信息";
    private static final String NO_TERMINAL = "未查询到终端信息";
    /** Every endpoint served, as "METHOD path". */
    private static final Set<String> ROUTES = new HashSet<>(Arrays.asList(
            "GET sys/security/getTokenByJson", "POST sys/security/encrypt", "POST sys/login",
            "GET produce-app/produceappUser/checkPhoneExits", "POST gateway/sms/generateCode",
            "POST produce-app/produceappUser/forgetPwd", "POST produce-app/produceappUser/updatePwd",
            "POST produce-app/produceappUser/updateIcon", "POST gateway/file/upload",
            "POST gateway/file/getEfsServerAddr", "GET produce-app/baseVehicle/vehicleBindQueryInfo",
            "GET produce-app/terminal/queryInfo", "POST produce-app/baseVehicle/bind",
            "POST tsp/bindvehiclelog/list", "GET produce-app/baseVehicle/queryInfo",
            "POST produce-app/checkResult/queryPartsInfo", "POST produce-app/checkResult/save",
            "GET produce-app/checkResultRecord/queryCheckResultRecordList",
            "GET produce-app/checkResultRecord/retryProduce", "GET produce-app/checkResultRecord/retryQuality",
            "GET produce-app/specialCheck/list", "GET mobile-app/appUser/updatedAppVersion",
            "POST api/Colect/OBD_CarCheck"));
    /** Endpoints answered without an access token (the OBD server has no sessions at all). */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "GET sys/security/getTokenByJson", "POST sys/security/encrypt", "POST sys/login",
            "GET produce-app/produceappUser/checkPhoneExits", "POST gateway/sms/generateCode",
            "POST produce-app/produceappUser/forgetPwd", "POST gateway/file/getEfsServerAddr",
            "GET mobile-app/appUser/updatedAppVersion", "POST api/Colect/OBD_CarCheck"));
    /** Data-file keys that are the server's own and are left out of the Vehicle / Terminal answers. */
    private static final String[] VEHICLE_KEYS = {"canData", "lockState", "engineSpeed", "engineUrl",
            "qualityUploadFails", "produceUploadFails"}, TERMINAL_KEYS = {"vin", "liveSpeed"};

    /** A token: a pre-login one (user null) or an access token; it expires ttl after it was issued. */
    private static class Session {
        final JsonObject user;
        final long expires;

        Session(JsonObject user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final long ttlMillis;
    private final String baseUrl;
    private final List<JsonObject> users = new ArrayList<>(), vehicles = new ArrayList<>(),
            terminals = new ArrayList<>(), bindLogs = new ArrayList<>(), checkRecords = new ArrayList<>();
    private final JsonArray specials;
    private final JsonObject obd, app;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsExpires = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int fileSeq, recordSeq, obdSeq;

    private PlantServer(int port, File dataFile) throws IOException {
        ttlMillis = Long.getLong("stubserver.tokenTtlSeconds", 1800L) * 1000L;
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        load(data.getAsJsonArray("users"), users);
        load(data.getAsJsonArray("vehicles"), vehicles);
        load(data.getAsJsonArray("terminals"), terminals);
        load(data.getAsJsonArray("bindLogs"), bindLogs);
        load(data.getAsJsonArray("checkRecords"), checkRecords);
        for (JsonObject r : checkRecords) r.addProperty("id", ++recordSeq);
        specials = data.getAsJsonArray("specialVehicles");
        obd = data.getAsJsonObject("obd");
        app = data.getAsJsonObject("app");
        // Pictures the seed data points at: the placeholder images in files/ beside the data file.
        File[] pictures = new File(dataFile.getAbsoluteFile().getParentFile(), "files").listFiles();
        for (File f : pictures == null ? new File[0] : pictures) files.put("files/" + f.getName(), Files.readAllBytes(f.toPath()));
        // The app package: a zip naming the version, served like the uploads.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("version.txt"));
            out.write(("com.welterel.production " + str(app, "versionName") + " (versionCode "
                    + app.get("versionCode").getAsInt() + ")\n").getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        files.put("files/" + str(app, "packageName"), zip.toByteArray());

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "plant-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + getPort() + "/";
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) seeded from dataFile. */
    public static PlantServer start(int port, File dataFile) {
        try {
            return new PlantServer(port, dataFile);
        } catch (IOException e) {
            throw new IllegalStateException("PlantServer could not start: " + e, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test hook: the live SMS code of a phone (what the log shows), or null. */
    public synchronized String getSmsCode(String mobile) {
        Long until = smsExpires.get(mobile);
        return until != null && until > System.currentTimeMillis() ? smsCodes.get(mobile) : null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "stubs/server-data.json");
        PlantServer server = start(port, data);
        System.out.println("PlantServer (plant server + OBD server stand-in) at " + server.getBaseUrl());
        System.out.println("Point the app at it: -Dproduction.base.url=" + server.getBaseUrl()
                + " -Dproduction.obd.url=" + server.getBaseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String key = ex.getRequestMethod() + " " + path;
            byte[] body = readAll(ex.getRequestBody());
            if (key.startsWith("GET files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path);
                }
                if (file == null) send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(path), file);
                return;
            }
            if (!ROUTES.contains(key)) {
                send(ex, 404, "application/json;charset=UTF-8", json(fail("接口不存在: " + key)));
                return;
            }
            // Form fields are read like query parameters.
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                q.putAll(query(new String(body, StandardCharsets.UTF_8)));
                body = new byte[0];
            }
            JsonObject answer;
            synchronized (this) {
                JsonObject user = OPEN.contains(key) ? null : sessionUser(ex.getRequestHeaders().getFirst("token"));
                answer = !OPEN.contains(key) && user == null ? null : route(key, q, body, type, user);
            }
            if (answer == null) send(ex, 401, "application/json;charset=UTF-8", json(fail("登录已过期，请重新登录")));
            else send(ex, 200, "application/json;charset=UTF-8", json(answer));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", json(fail("服务器错误: " + e)));
        } finally {
            ex.close();
        }
    }

    private JsonObject route(String key, Map<String, String> q, byte[] raw, String contentType, JsonObject user)
            throws Exception {
        JsonObject body = new JsonObject();
        if (!key.endsWith("gateway/file/upload") && raw.length > 0) {
            JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
        }
        long now = System.currentTimeMillis();
        switch (key) {
            case "GET sys/security/getTokenByJson":
                return ok(new JsonPrimitive(newToken(null)));
            case "POST sys/security/encrypt": {
                Session s = sessions.get(q.get("token"));
                if (s == null || s.user != null || s.expires <= now) return fail("token无效或已过期");
                String[] parts = q.getOrDefault("encrypts", "").split(",", 2);
                if (parts.length != 2) return fail("加密内容格式错误");
                JsonArray out = new JsonArray();
                for (String p : parts) out.add(encrypt(q.get("token"), p));
                return ok(out);
            }
            case "POST sys/login": {
                String phone = null, pwd = null, preToken = null;
                for (Map.Entry<String, Session> e : sessions.entrySet()) {
                    if (e.getValue().user != null || e.getValue().expires <= now) continue;
                    phone = decrypt(e.getKey(), q.get("loginName"));
                    pwd = decrypt(e.getKey(), q.get("password"));
                    if (phone != null && pwd != null) {
                        preToken = e.getKey();
                        break;
                    }
                }
                if (preToken == null) return fail("登录信息无效");
                JsonObject u = find(users, "phone", phone);
                if (u == null || !pwd.equals(str(u, "password"))) return fail("账号或密码错误");
                sessions.remove(preToken);
                JsonObject entity = new JsonObject();
                entity.addProperty("access_token", newToken(u));
                entity.add("user", userInfo(u));
                return ok(entity);
            }
            case "GET produce-app/produceappUser/checkPhoneExits":
                return find(users, "phone", q.get("mobile")) != null ? ok(null) : fail("该手机号未注册");
            case "POST gateway/sms/generateCode": {
                String mobile = str(body, "mobile");
                if (find(users, "phone", mobile) == null) return fail("该手机号未注册");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                smsCodes.put(mobile, code);
                smsExpires.put(mobile, now + 10 * 60 * 1000L);
                System.out.println("[SMS] " + mobile + " 验证码 " + code);
                return ok(null);
            }
            case "POST produce-app/produceappUser/forgetPwd": {
                String mobile = q.get("mobile");
                JsonObject u = find(users, "phone", mobile);
                String code = getSmsCode(mobile);
                if (u == null || code == null || !code.equals(q.get("smsCode"))) return fail("验证码错误");
                if (isEmpty(q.get("passWord"))) return fail("新密码不能为空");
                u.addProperty("password", q.get("passWord"));
                smsCodes.remove(mobile);
                smsExpires.remove(mobile);
                return ok(null);
            }
            case "POST produce-app/produceappUser/updatePwd":
                if (!java.util.Objects.equals(str(body, "oldLoginPassword"), str(user, "password"))) return fail("原密码错误");
                if (isEmpty(str(body, "loginPassword"))) return fail("新密码不能为空");
                user.addProperty("password", str(body, "loginPassword"));
                return ok(null);
            case "POST produce-app/produceappUser/updateIcon":
                user.addProperty("iconUrl", str(body, "iconUrl"));
                return ok(null);
            case "POST gateway/file/upload": {
                Map.Entry<String, byte[]> part = filePart(contentType, raw);
                if (part == null) return fail("未收到文件");
                String path = "files/" + (++fileSeq) + "-" + part.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(path, part.getValue());
                JsonObject out = new JsonObject();
                out.addProperty("path", path);
                return ok(out);
            }
            case "POST gateway/file/getEfsServerAddr":
                return ok(new JsonPrimitive(baseUrl));
            case "GET produce-app/baseVehicle/vehicleBindQueryInfo": {
                JsonObject v = find(vehicles, "vin", q.get("vin"));
                return v == null ? fail(NO_VEHICLE) : ok(strip(v, VEHICLE_KEYS));
            }
            case "GET produce-app/terminal/queryInfo": {
                JsonObject t = find(terminals, "deviceCode", q.get("deviceCode"));
                return t == null ? fail(NO_TERMINAL) : ok(strip(t, TERMINAL_KEYS));
            }
            case "POST produce-app/baseVehicle/bind": {
                JsonObject v = find(vehicles, "vin", str(body, "vin"));
                JsonObject t = find(terminals, "id", str(body, "terminalId"));
                if (v == null) return fail(NO_VEHICLE);
                if (t == null) return fail(NO_TERMINAL);
                if (find(terminals, "vin", str(v, "vin")) != null) return fail("该车辆已绑定终端");
                if (str(t, "vin") != null) return fail("该终端已绑定车辆");
                String time = LocalDateTime.now().format(TIME);
                t.addProperty("vin", str(v, "vin"));
                t.addProperty("bindState", 1);
                t.addProperty("bindTime", time);
                JsonObject log = new JsonObject();
                log.addProperty("vin", str(v, "vin"));
                log.addProperty("structCode", str(v, "structCode"));
                log.addProperty("terminalNo", str(t, "deviceCode"));
                log.addProperty("operateMan", str(user, "realName"));
                log.addProperty("operateTime", time);
                log.addProperty("userId", str(user, "userId"));
                bindLogs.add(log);
                return ok(null);
            }
            case "POST tsp/bindvehiclelog/list": {
                String slot = str(body, "deviceCode"), day = day(slot), userId = str(body, "userId");
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject r : bindLogs) {
                    if (userId != null && !userId.equals(str(r, "userId"))) continue;
                    if (day != null && !String.valueOf(str(r, "operateTime")).startsWith(day)) continue;
                    if (day == null && !isEmpty(slot) && !(contains(r, "vin", slot) || contains(r, "structCode", slot)
                            || contains(r, "terminalNo", slot) || contains(r, "operateMan", slot))) continue;
                    hits.add(r);
                }
                return ok(page(hits, "operateTime", integer(str(body, "page")), integer(str(body, "limit"))));
            }
            case "GET produce-app/baseVehicle/queryInfo": {
                JsonObject v = find(vehicles, "vin", q.get("vin"));
                if (v == null) return fail(NO_VEHICLE);
                JsonObject t = find(terminals, "vin", str(v, "vin"));
                JsonObject out = new JsonObject();
                out.add("vehicle", strip(v, VEHICLE_KEYS));
                out.add("terminal", t == null ? JsonNull.INSTANCE : strip(t, TERMINAL_KEYS));
                out.add("canData", v.get("canData"));
                return ok(out);
            }
            case "POST produce-app/checkResult/queryPartsInfo": {
                JsonObject v = find(vehicles, "vin", q.get("vin"));
                if (v == null) return fail(NO_VEHICLE);
                JsonObject t = find(terminals, "vin", str(v, "vin"));
                JsonElement speed = t == null || !t.has("liveSpeed") ? JsonNull.INSTANCE : t.get("liveSpeed");
                JsonObject out = new JsonObject();
                out.addProperty("vin", str(v, "vin"));
                out.addProperty("userName", str(user, "realName"));
                out.add("structCodeId", v.get("structCodeId"));
                out.addProperty("bindState", t == null ? "未绑定" : "已绑定");
                out.add("speed", speed);
                out.addProperty("engineBrand", str(v, "engineBrand"));
                out.addProperty("lockState", str(v, "lockState"));
                out.add("engineSpeed", v.get("engineSpeed"));
                out.addProperty("deviceCode", t == null ? null : str(t, "deviceCode"));
                out.addProperty("engineModel", str(v, "engineModel"));
                out.addProperty("speedCheck", !speed.isJsonNull());
                out.addProperty("engineUrl", str(v, "engineUrl"));
                return ok(out);
            }
            case "POST produce-app/checkResult/save": {
                JsonObject v = find(vehicles, "vin", str(body, "vin"));
                if (v == null) return fail(NO_VEHICLE);
                JsonObject r = new JsonObject();
                r.addProperty("id", ++recordSeq);
                r.addProperty("vin", str(v, "vin"));
                r.addProperty("operator", str(user, "realName"));
                r.addProperty("checkResultTime", LocalDateTime.now().format(TIME));
                r.addProperty("qualifiedNg", "true".equals(str(v, "qualityUploadFails")) ? 0 : 1);
                r.addProperty("produceNg", "true".equals(str(v, "produceUploadFails")) ? 0 : 1);
                checkRecords.add(r);
                return ok(null);
            }
            case "GET produce-app/checkResultRecord/queryCheckResultRecordList": {
                String day = day(q.get("checkResultTime")), vin = q.get("vin"), operator = q.get("operator");
                String ng = q.get("qualifiedNg");
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject r : checkRecords) {
                    if (day != null && !String.valueOf(str(r, "checkResultTime")).startsWith(day)) continue;
                    if (!isEmpty(vin) && !contains(r, "vin", vin)) continue;
                    if (!isEmpty(operator) && !operator.equals(str(r, "operator"))) continue;
                    if (!isEmpty(ng) && !ng.equals(str(r, "qualifiedNg"))) continue;
                    hits.add(r);
                }
                return ok(page(hits, "checkResultTime", integer(q.get("page")), integer(q.get("limit"))));
            }
            case "GET produce-app/checkResultRecord/retryProduce":
            case "GET produce-app/checkResultRecord/retryQuality": {
                JsonObject r = find(checkRecords, "id", q.get("id"));
                if (r == null) return fail("未查询到质检记录");
                r.addProperty(key.endsWith("retryProduce") ? "produceNg" : "qualifiedNg", 1);
                return ok(null);
            }
            case "GET produce-app/specialCheck/list":
                return ok(specials);
            case "GET mobile-app/appUser/updatedAppVersion": {
                JsonObject out = new JsonObject();
                out.add("versionCode", app.get("versionCode"));
                out.addProperty("versionName", str(app, "versionName"));
                out.addProperty("downloadUrl", baseUrl + "files/" + str(app, "packageName"));
                out.addProperty("content", str(app, "content"));
                out.add("forceUpdate", app.get("forceUpdate"));
                return ok(out);
            }
            case "POST api/Colect/OBD_CarCheck": {
                String vin = body.has("Vin") ? str(body, "Vin") : str(body, "vin");
                JsonObject known = obd.getAsJsonObject(vin);
                JsonObject out = new JsonObject();
                out.addProperty("ID", String.valueOf(++obdSeq));
                out.addProperty("Rtl", known == null ? 1 : known.get("Rtl").getAsInt());
                out.addProperty("Msg", known == null ? "未查询到OBD数据" : str(known, "Msg"));
                return out;
            }
            default:
                return fail("接口不存在: " + key);
        }
    }

    // ---------------------------------------------------------------- sessions and crypto

    private String newToken(JsonObject user) {
        long now = System.currentTimeMillis();
        sessions.values().removeIf(s -> s.expires <= now);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(user, now + ttlMillis));
        return token;
    }

    /** The user of a live access token, or null (missing, unknown, pre-login or expired). */
    private JsonObject sessionUser(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.user == null) return null;
        if (s.expires <= System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return s.user;
    }

    private static Cipher cipher(int mode, String token, byte[] iv) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return c;
    }

    /** Base64 (URL-safe, no padding) of a 12-byte IV followed by the AES/GCM ciphertext and tag. */
    private static String encrypt(String token, String plain) throws Exception {
        byte[] iv = new byte[12];
        RANDOM.nextBytes(iv);
        byte[] ct = cipher(Cipher.ENCRYPT_MODE, token, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + ct.length);
        System.arraycopy(ct, 0, out, iv.length, ct.length);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
    }

    /** The plain text, or null when the value was not encrypted with this token (GCM tag check). */
    private static String decrypt(String token, String value) {
        try {
            byte[] in = Base64.getUrlDecoder().decode(value);
            byte[] plain = cipher(Cipher.DECRYPT_MODE, token, Arrays.copyOf(in, 12)).doFinal(in, 12, in.length - 12);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- data helpers

    private static void load(JsonArray from, List<JsonObject> into) {
        for (JsonElement e : from) into.add(e.getAsJsonObject());
    }

    private static JsonObject userInfo(JsonObject u) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"userId", "realName", "nickName", "deptName", "deptId", "iconUrl"})
            out.add(k, u.get(k));
        return out;
    }

    private static JsonObject strip(JsonObject o, String... keys) {
        JsonObject out = o.deepCopy();
        for (String k : keys) out.remove(k);
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list) if (value.equals(str(o, key))) return o;
        return null;
    }

    private static boolean contains(JsonObject o, String key, String part) {
        return str(o, key) != null && str(o, key).contains(part);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Integer integer(String s) {
        try {
            return s == null ? null : Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "yyyy-MM-dd" of a slot that holds a day ("yyyy-MM-dd..." or exactly "yyyyMMdd"), else null. */
    private static String day(String slot) {
        if (slot == null) return null;
        if (slot.matches("\\d{4}-\\d{2}-\\d{2}.*")) return slot.substring(0, 10);
        if (slot.matches("\\d{8}")) return slot.substring(0, 4) + "-" + slot.substring(4, 6) + "-" + slot.substring(6);
        return null;
    }

    /** Newest first (by timeKey, then the later-added first); page from 1, limit 10 by default. */
    private static JsonObject page(List<JsonObject> hits, String timeKey, Integer page, Integer limit) {
        List<JsonObject> sorted = new ArrayList<>(hits);
        java.util.Collections.reverse(sorted);
        sorted.sort((a, b) -> String.valueOf(str(b, timeKey)).compareTo(String.valueOf(str(a, timeKey))));
        int p = page == null || page < 1 ? 1 : page, l = limit == null || limit < 1 ? 10 : limit;
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * l; i < Math.min(p * l, sorted.size()); i++) list.add(sorted.get(i));
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("currPage", p);
        out.addProperty("totalPage", (sorted.size() + l - 1) / l);
        out.addProperty("totalCount", sorted.size());
        return out;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("ok", true);
        r.addProperty("errmsg", "");
        r.add("data", data);
        return r;
    }

    private static JsonObject fail(String errmsg) {
        JsonObject r = new JsonObject();
        r.addProperty("ok", false);
        r.addProperty("errmsg", errmsg);
        r.add("data", JsonNull.INSTANCE);
        return r;
    }

    // ---------------------------------------------------------------- HTTP helpers

    private static byte[] json(JsonObject o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    /** The original file name and bytes of the multipart/form-data part named "file", or null. */
    private static Map.Entry<String, byte[]> filePart(String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) return null;
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = indexOf(body, delim, 0); pos >= 0; ) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) return null;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            if (name.find() && name.group(1).equals("file"))
                return new java.util.AbstractMap.SimpleEntry<>(file.find() ? file.group(1) : "file",
                        Arrays.copyOfRange(body, headEnd + blank.length, next - 2));
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (p.endsWith(".zip")) return "application/zip";
        if (p.endsWith(".txt")) return "text/plain;charset=UTF-8";
        return "application/octet-stream";
    }
}
