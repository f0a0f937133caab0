/*
 * Stand-in for the app's backend, written for this project (the real server cannot be had): a small HTTP server
 * on this machine's loopback (JDK com.sun.net.httpserver + Gson) answering every endpoint that net/Api.java names,
 * the image upload (multipart, part "images", at UPLOAD_PATH) and the uploaded images (GET /images/...).
 *
 * Form POSTs answer {code, reason, data}: code 200 on success, lists as arrays, dates as {time: ms}. Each is
 * checked against its `sign` by the app's own util/SignUtil.getSignStr; a wrong one is refused.
 * The work is real: one store (Store), seeded at start from stubs/server/data.json (or -Djianyan.seed=file);
 * saves add or update rows, deletes remove them, lists read them, login checks user and password (the MD5
 * the app sends; the seeded users zhangwei / 13800138000 and lina / 13900139000 have passwords 123456 and
 * 654321), the data report counts the stored acceptance records per project and day. SMS is an outside
 * service: smsCode makes a code and prints it to this log; updatePassword accepts only that code.
 *
 * In-process: StubServer.start(port) (0 = a free port), port(), store(), stop().
 * As a process: main; port from the first argument or -Djianyan.port (default 8090).
 */
package jianyan.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * handle dispatches by path: a GET under /images/ returns stored bytes, a POST to UPLOAD_PATH goes
 * to the multipart parser, and any other POST is looked up in endpoints by its path without the
 * leading slash. An endpoint runs only when the recomputed sign matches, and only while holding
 * the Store's monitor, the lock upload takes to number images. JSON answers go out with HTTP 200
 * whatever their code field says; a missing image or endpoint gives 404 and a runtime exception
 * gives 500, both as plain text. Several save endpoints build rows from form strings through copy
 * and place, storing ids as longs.
 */
public final class StubServer {

    /** Where the app's UPLOAD_IMAGE points (under this server's address). */
    public static final String UPLOAD_PATH = "/upload/img";
    private static final String IMAGE_PATH = "/images/";

    private final HttpServer http;
    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Function<Map<String, String>, Map<String, Object>>> endpoints = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("jianyan.port", "8090"));
        StubServer server = start(port);
        log("listening on http://" + server.host() + ":" + server.port() + "/ (upload " + UPLOAD_PATH + ")");
    }

    /** Starts on this machine's loopback; port 0 takes a free one. */
    public static StubServer start(int port) {
        try {
            Store store = Store.load(Paths.get(System.getProperty("jianyan.seed", "stubs/server/data.json")));
            return new StubServer(store, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String host() {
        return http.getAddress().getAddress().getHostAddress();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && path.startsWith(IMAGE_PATH)) {
                byte[] image = store.image(path);
                if (image == null) {
                    send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.getFileNameMap().getContentTypeFor(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, image);
                }
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("POST".equals(method) && path.equals(UPLOAD_PATH)) {
                reply(ex, path, upload(body, ex.getRequestHeaders().getFirst("Content-Type")));
                return;
            }
            Function<Map<String, String>, Map<String, Object>> endpoint = endpoints.get(path.substring(1));
            if (!"POST".equals(method) || endpoint == null) {
                log(method + " " + path + " -> 404");
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = form(new String(body, StandardCharsets.UTF_8));
            Map<String, Object> answer;
            if (!SignUtil.getSignStr(params).equals(params.get("sign"))) {
                answer = fail(403, "签名错误");
            } else {
                synchronized (store) {
                    answer = endpoint.apply(params);
                }
            }
            reply(ex, path, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void reply(HttpExchange ex, String path, Map<String, Object> answer) throws IOException {
        log("POST " + path + " -> " + answer.get("code") + " " + answer.get("reason"));
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    // ------------------------------------------------------------------------------------ answers

    private static Map<String, Object> ok(String reason, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("reason", reason);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    private static Map<String, Object> fail(int code, String reason) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("reason", reason);
        return answer;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> time(long ms) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("time", ms);
        return t;
    }

    /** Copies the named params that were sent into row, numbers as numbers. */
    private static void copy(Map<String, String> p, Map<String, Object> row, boolean numbers, String... keys) {
        for (String key : keys) {
            String value = p.get(key);
            if (value != null) {
                row.put(key, numbers ? (Object) Store.num(value) : value);
            }
        }
    }

    private String nameOf(String table, String id, String field) {
        Map<String, Object> row = empty(id) ? null : store.find(table, "id", id);
        return row == null ? null : (String) row.get(field);
    }

    /** The sent projectId .. subitemId, with the names they stand for. */
    private void place(Map<String, String> p, Map<String, Object> row) {
        copy(p, row, true, "projectId", "unitId", "branchId", "subitemId");
        row.put("projectName", nameOf("projects", p.get("projectId"), "projectName"));
        row.put("unitName", nameOf("units", p.get("unitId"), "name"));
        row.put("branchName", nameOf("branches", p.get("branchId"), "name"));
        row.put("subitemName", nameOf("subitems", p.get("subitemId"), "name"));
    }

    /** The user named by checkerId, or else by phone. */
    private Map<String, Object> user(Map<String, String> p) {
        return empty(p.get("checkerId")) ? store.find("users", "phone", p.get("phone"))
                : store.find("users", "checkId", p.get("checkerId"));
    }

    // ---------------------------------------------------------------------------------- endpoints

    private void routes() {
        endpoints.put("userLogin", p -> {
            Map<String, Object> user = store.find("users", "userName", p.get("userName"));
            if (user == null) {
                user = store.find("users", "phone", p.get("userName"));
            }
            if (user == null || !String.valueOf(user.get("password")).equalsIgnoreCase(p.get("password"))) {
                return fail(401, "用户名或密码错误");
            }
            Map<String, Object> data = new LinkedHashMap<>(user);
            data.remove("password");
            return ok("登录成功", data);
        });
        endpoints.put("smsCode", p -> {
            if (empty(p.get("phone"))) {
                return fail(400, "请输入手机号码");
            }
            Map<String, Object> user = user(p);
            if (user == null || !p.get("phone").equals(user.get("phone"))) {
                return fail(404, "该手机号未绑定账号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            store.putSmsCode(p.get("phone"), code);
            log("SMS to " + p.get("phone") + ": 您的验证码是 " + code);
            return ok("验证码已发送", null);
        });
        endpoints.put("updatePassword", p -> {
            String code = store.smsCode(p.get("phone"));
            if (code == null || !code.equals(p.get("smsCode"))) {
                return fail(400, "验证码错误");
            }
            Map<String, Object> user = user(p);
            if (user == null || !p.get("phone").equals(user.get("phone")) || empty(p.get("password"))) {
                return fail(404, "该手机号未绑定账号");
            }
            user.put("password", p.get("password"));
            store.putSmsCode(p.get("phone"), null);
            return ok("密码修改成功", null);
        });

        endpoints.put("projectList", p -> {
            // each project lists its inspectors; only those of the sent checkId are answered
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> row : store.rows("projects")) {
                if (((List<?>) row.remove("checkIds")).stream().anyMatch(id -> Store.same(id, p.get("checkId")))) {
                    mine.add(row);
                }
            }
            return ok("成功", mine);
        });
        endpoints.put("unitProjectList", p -> ok("成功", store.rows("units")));
        endpoints.put("branchProjectList", p -> ok("成功", store.rows("branches")));
        endpoints.put("subitemProjectList", p -> ok("成功", store.rows("subitems")));
        endpoints.put("categoryList", p -> ok("成功", store.rows("categories")));
        endpoints.put("templateList", p -> ok("成功", store.rows("templates")));
        endpoints.put("checkoutList", p -> ok("成功", store.rows("checkouts")));
        endpoints.put("vibratingList", p -> ok("成功", store.rows("vibratings")));

        endpoints.put("saveCheckout", p -> {
            if (empty(p.get("projectId")) || empty(p.get("checkerId"))) {
                return fail(400, "缺少工程或检验员");
            }
            Long checkTime = parseTime(p.get("checkTime"));
            if (checkTime == null) {
                return fail(400, "验收时间格式错误");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            place(p, row);
            copy(p, row, true, "checkerId", "type", "dataNum");
            row.put("checkTime", time(checkTime));
            copy(p, row, false, "imageList", "checkAddress", "dataList", "field1", "field2", "field3", "field4",
                    "field5", "field6", "field7", "field8", "field9", "field10");
            row.put("deviceMac", p.get("mac"));
            store.insert("checkouts", row);
            return ok("提交成功", null);
        });
        endpoints.put("projectDataReport", p -> {
            // one row per project and day: {id: projectId, createDate: {time: start of day}, checkoutCount}
            Map<String, Map<String, Object>> report = new TreeMap<>();
            for (Map<String, Object> row : store.rows("checkouts")) {
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(Store.num(((Map<?, ?>) row.get("checkTime")).get("time")));
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                day.set(Calendar.MILLISECOND, 0);
                long project = Store.num(row.get("projectId"));
                Map<String, Object> line = report.computeIfAbsent(String.format("%015d/%06d", day.getTimeInMillis(), project), k -> {
                    Map<String, Object> l = new LinkedHashMap<>();
                    l.put("id", project);
                    l.put("createDate", time(day.getTimeInMillis()));
                    l.put("checkoutCount", 0L);
                    return l;
                });
                line.put("checkoutCount", Store.num(line.get("checkoutCount")) + 1);
            }
            return ok("成功", new ArrayList<>(report.values()));
        });

        endpoints.put("saveOrUpdateTemplate", p -> {
            Map<String, Object> row = empty(p.get("id")) ? new LinkedHashMap<>() : store.find("templates", "id", p.get("id"));
            if (row == null) {
                return fail(404, "模板不存在");
            }
            if (empty(p.get("templateName"))) {
                return fail(400, "请输入模板名称");
            }
            copy(p, row, false, "templateName", "field1", "field2", "field3", "field4", "field5", "field6", "field7",
                    "field8", "field9", "field10");
            copy(p, row, true, "type", "status", "categoryId");
            if (!row.containsKey("id")) {
                store.insert("templates", row);
            }
            return ok("保存成功", null);
        });
        endpoints.put("deleteTemplate", p -> deleteRow("templates", p, "模板不存在"));

        endpoints.put("saveOrUpdateCategory", p -> {
            Map<String, Object> row = empty(p.get("id")) ? new LinkedHashMap<>() : store.find("categories", "id", p.get("id"));
            if (row == null) {
                return fail(404, "类目不存在");
            }
            if (empty(p.get("name"))) {
                return fail(400, "请输入类目名称");
            }
            row.put("name", p.get("name").trim());
            row.put("type", Store.num(p.get("type")));
            if (!row.containsKey("id")) {
                store.insert("categories", row);
            }
            return ok("保存成功", null);
        });
        endpoints.put("deleteCategory", p -> deleteRow("categories", p, "类目不存在"));

        endpoints.put("saveFeedback", p -> {
            if (empty(p.get("title")) || empty(p.get("content"))) {
                return fail(400, "请填写反馈标题和不足之处");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", Store.num(p.get("checkerId")));
            copy(p, row, false, "name", "phone", "email", "title", "content", "suggest", "imageList");
            row.put("createDate", time(System.currentTimeMillis()));
            store.insert("feedbacks", row);
            return ok("提交成功", null);
        });
        endpoints.put("feedbackList", p -> {
            // result: the number of likes stored for the entry
            List<Map<String, Object>> rows = store.rows("feedbacks");
            for (Map<String, Object> row : rows) {
                long likes = store.rows("thumbs").stream().filter(t -> Store.same(t.get("feedbackId"), row.get("id"))).count();
                row.put("result", likes);
            }
            return ok("成功", rows);
        });
        endpoints.put("thumbsList", p -> {
            List<Map<String, Object>> rows = store.rows("thumbs");
            rows.removeIf(t -> !Store.same(t.get("userId"), p.get("checkerId")));
            return ok("成功", rows);
        });
        endpoints.put("saveThumbs", p -> {
            if (empty(p.get("checkerId")) || store.find("feedbacks", "id", p.get("feedbackId")) == null) {
                return fail(404, "反馈不存在");
            }
            for (Map<String, Object> t : store.rows("thumbs")) {
                if (Store.same(t.get("userId"), p.get("checkerId")) && Store.same(t.get("feedbackId"), p.get("feedbackId"))) {
                    return ok("已点赞", null);
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("feedbackId", Store.num(p.get("feedbackId")));
            row.put("userId", Store.num(p.get("checkerId")));
            store.insert("thumbs", row);
            return ok("点赞成功", null);
        });

        endpoints.put("saveVibrating", p -> {
            if (empty(p.get("checkerId"))) {
                return fail(400, "缺少检验员");
            }
            long now = System.currentTimeMillis();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("status", 0L);
            place(p, row);
            copy(p, row, true, "checkerId", "dataNum", "vLeak", "vAll", "vPast", "vStandard", "vStatus");
            copy(p, row, false, "leak", "past", "dataList", "mAddress");
            row.put("measureDate", time(now));
            row.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
            store.insert("vibratings", row);
            return ok("保存成功", null);
        });
        endpoints.put("deleteVibrating", p -> deleteRow("vibratings", p, "记录不存在"));
    }

    private Map<String, Object> deleteRow(String table, Map<String, String> p, String missing) {
        try {
            return store.delete(table, Store.num(p.get("id"))) ? ok("删除成功", null) : fail(404, missing);
        } catch (NumberFormatException e) {
            return fail(404, missing);
        }
    }

    /** "yyyy-MM-dd HH:mm" with optional ":ss" (anything after is ignored); missing means now; null if malformed. */
    private static Long parseTime(String text) {
        if (empty(text)) {
            return System.currentTimeMillis();
        }
        try {
            String t = text.trim();
            return t.length() >= 19 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t.substring(0, 19)).getTime()
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(t).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /** Multipart upload: every file part is kept under /images/<n>.<ext>; answers the paths. */
    private Map<String, Object> upload(byte[] body, String contentType) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return fail(400, "不是图片上传");
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        List<String> paths = new ArrayList<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int name = headers.indexOf("filename=\"");
            if (name >= 0) {
                String fileName = headers.substring(name + 10, headers.indexOf('"', name + 10));
                String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
                byte[] bytes = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String path;
                synchronized (store) {
                    path = IMAGE_PATH + (store.imageCount() + 1) + ext;
                    store.putImage(path, bytes);
                }
                paths.add(path);
            }
            start = next;
        }
        return paths.isEmpty() ? fail(400, "没有收到图片") : ok("上传成功", paths);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
