/*
 * Every request passes through handle. While unavailable is set, it gets an empty 503. /upload/
 * paths are served from the store's uploads, and /files/ paths from the data folder's files
 * directory; a path that normalises outside that directory gets 404. Three fixed paths get
 * generated HTML pages. Any other request has its query string and form or multipart body merged
 * into one Req, and route then picks a handler by exact path under the store's lock, so no two
 * handlers run at once. A Refusal from apiUser or appUser becomes the reply, an unknown path gets
 * 404, and an uncaught runtime error gets 500.
 */
package com.yj.school.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own backend, which can't be had here. It answers, on 127.0.0.1, the
 * paths the app calls: /api/* with rescode (0 ok), errmsg and the data the app's beans read, and
 * /app/* with code (200 ok), mes and info or data as the callers read them. Its state lives in
 * memory for one run, starting from the seed files of the data folder (stubs/server/data, or the
 * system property stubserver.data). Verification codes are printed on the console in place of an
 * SMS gateway. Billing is a stand-in too: orders are created and answered unpaid, and nothing here
 * marks an order paid.
 *
 * Start: main (port argument, default 8686), or start(port) from a test, which stops it with stop().
 */
public class StubServer {

    private final Gson gson = new Gson();
    /** Package-private, so a test in this package can reach the state (e.g. mark an order paid). */
    final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    /** While set, every request is answered 503, as a backend that can't be reached; tests set it through ServerState. */
    volatile boolean unavailable;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        start(port);
        System.out.println("Stand-in API server listening on http://127.0.0.1:" + port);
    }

    public static StubServer start(int port) throws IOException {
        Path data = Paths.get(System.getProperty("stubserver.data", "stubs/server/data"));
        StubServer s = new StubServer(new Store(data), port);
        s.http.start();
        return s;
    }

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // HTTP

    /** The form fields (names case-insensitive) and file parts of one request. */
    static final class Req {
        final Map<String, String> f = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String base;

        String s(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }

        /** A number, or d where the field is missing or not a number. */
        double d(String k, double d) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return d;
            }
        }

        /** Numbers may arrive as "12" or, from the /app helper, as "12.0". */
        long l(String k, long d) {
            return (long) d(k, d);
        }

        int i(String k, int d) {
            return (int) l(k, d);
        }

        /** A numeric id or code as text, "12" whether it came as "12" or "12.0". */
        String id(String k) {
            return s(k).isEmpty() ? "" : String.valueOf(l(k, 0));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (unavailable) {
                send(ex, 503, "text/plain", new byte[0]);
                return;
            }
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/upload/")) {
                byte[] b;
                synchronized (store) {
                    b = store.uploads.get(path.substring("/upload/".length()));
                }
                send(ex, b == null ? 404 : 200, URLConnection.guessContentTypeFromName(path), b == null ? new byte[0] : b);
                return;
            }
            if (path.startsWith("/files/")) {
                Path file = store.dataDir.resolve("files").resolve(path.substring("/files/".length())).normalize();
                boolean ok = file.startsWith(store.dataDir.resolve("files")) && Files.isRegularFile(file);
                send(ex, ok ? 200 : 404, URLConnection.guessContentTypeFromName(path), ok ? Files.readAllBytes(file) : new byte[0]);
                return;
            }
            String page = page(path);
            if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex);
            JsonObject out;
            synchronized (store) {
                try {
                    out = route(path, r);
                } catch (Refusal e) {
                    out = e.reply;
                }
            }
            System.out.println("[stub] " + path + (out == null ? " -> 404" : ""));
            if (out == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        form(r, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            multipart(r, body, type);
        } else {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Req r, String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            r.f.put(k, v);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    private static void multipart(Req r, byte[] body, String type) {
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "").trim();
        String delim = "--" + boundary;
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (s.startsWith("--", start)) {
                break;
            }
            start += 2;
            int headEnd = s.indexOf("\r\n\r\n", start);
            int next = s.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(s.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            Matcher name = NAME.matcher(head);
            Matcher file = FILENAME.matcher(head);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), content);
                    r.fileNames.put(name.group(1), file.group(1));
                } else {
                    r.f.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    // replies

    private static JsonObject ok() {
        return err(0, "ok");
    }

    private static JsonObject err(int rescode, String errmsg) {
        JsonObject o = new JsonObject();
        o.addProperty("rescode", rescode);
        o.addProperty("errmsg", errmsg);
        return o;
    }

    private static JsonObject app(int code, String mes) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("mes", mes);
        return o;
    }

    private JsonArray arr(List<?> items) {
        return gson.toJsonTree(items).getAsJsonArray();
    }

    private static <T> List<T> page(List<T> all, int page, int limit) {
        if (page < 1) {
            page = 1;
        }
        if (limit < 1) {
            limit = 10;
        }
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /** Makes a server path such as /files/a.png absolute, for fields the app loads as they are. */
    private static void abs(JsonObject o, Req r, String... keys) {
        for (String k : keys) {
            String v = Store.str(o, k);
            if (v.startsWith("/")) {
                o.addProperty(k, r.base + v);
            }
        }
    }

    /** Adds key-value pairs to o; values are turned into JSON by Gson. */
    private JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private JsonObject route(String p, Req r) {
        switch (p) {
            // accounts
            case "/api/user/regsmscode": return regsmscode(r, false);
            case "/api/user/smscode": return regsmscode(r, true);
            case "/api/user/regiter": return regiter(r);
            case "/api/user/otherregiter": return otherregiter(r);
            case "/api/user/loginIn": return loginIn(r);
            case "/": return "accountLogin".equals(r.s("fun")) ? accountLogin(r) : null;
            case "/api/user/otherloginIn": return otherloginIn(r);
            case "/api/user/updatepwd": return updatepwd(r);
            case "/api/user/resetpwd": return resetpwd(r);
            case "/api/user/savepushtime": return savepushtime(r);
            case "/api/user/info": return userinfo(r);
            case "/api/user/saveavatar": return saveavatar(r);
            case "/api/usercv/getinfo": return cvinfo(r);
            case "/api/usercv/saveinfo": return cvsave(r);
            case "/api/dict/dictlist": return put(ok(), "data", dict(r));
            // points, credit, sign-in, messages
            case "/api/user/getcreditlist": return creditlist(r);
            case "/api/user/getpoint": return getpoint(r);
            case "/api/user/getworklist": return worklist(r);
            case "/api/userpoint/list": return pointlist(r);
            case "/api/user/sign": return sign(r);
            case "/api/user/getsingrule": return signrule(r);
            case "/api/user/getmsg": return getmsg(r);
            case "/api/user/getunreadcount": return unreadcount(r);
            case "/api/user/getversion": return getversion(r);
            // home, jobs, tutoring
            case "/api/index/index": return index(r);
            case "/api/index/search": return search(r);
            case "/api/tutor/tutorads": return put(ok(), "tutorads", ads("tutorads", r));
            case "/api/parttimejob/parttimejoblist": return joblist(r);
            case "/api/parttimejob/info": return jobinfo(r);
            case "/api/parttimejob/parttimecomment": return jobcomments(r);
            case "/api/parttimejob/sendclick": return sendclick(r);
            case "/api/parttimejob/baoming": return baoming(r);
            case "/api/parttimejob/baomingstate": return baomingstate(r);
            case "/api/parttimejob/getsc": return getsc(r);
            case "/api/parttimejob/addsc": return addsc(r);
            case "/api/parttimejob/deletesc": return deletesc(r);
            case "/api/parttimejob/parttimejobsclist": return sclist(r);
            case "/api/parttimejob/myparttimejoblist": return myjobs(r);
            case "/api/parttimejob/quxiao": return quxiao(r);
            case "/api/parttimejob/pingjia": return pingjia(r);
            case "/api/bususer/getcompanymsg": return companymsg(r);
            case "/api/bususer/info": return bususer(r);
            case "/api/im/iminfo": return iminfo(r);
            // films and billing
            case "/api/schooldy/list": return films(r);
            case "/api/schooldy/getDyorderList": return dyorders(r);
            case "/api/schooldy/lookDy": return lookdy(r);
            case "/api/pay/prepayMoney": return prepay(r);
            case "/app/user/recharge": return recharge(r);
            case "/app/user/openVip": return openvip(r);
            case "/app/project/get_rule": return getrule();
            case "/app/project/xhjindou": return xhjindou(r);
            case "/app/user/tixianApply": return tixian(r);
            // /app accounts and notices
            case "/app/login/code": return appcode(r);
            case "/app/login/replaceTel": return replacetel(r);
            case "/app/user/userInfo": return appuserinfo(r);
            case "/app/user/about": return put(app(200, "ok"), "info", put(new JsonObject(), "info", store.rules.get("about")));
            case "/app/user/updatePayPassword": return paypassword(r);
            case "/app/user/newEdition": return newedition();
            case "/app/user/vipIntro": return vipintro(r);
            case "/app/index/mesList": return meslist(r);
            // property listings (older screens)
            case "/app/index/index_ad": return put(app(200, "ok"), "info", store.ads.get("index_ad"));
            case "/app/index/project_type": return put(app(200, "ok"), "info", store.projectTypes);
            case "/app/project/projectList": return projects(r, "type");
            case "/app/project/searchProject": return projects(r, "property");
            case "/app/project/searchProjects": return projectnames(r);
            case "/app/project/projectInfo": return projectinfo(r);
            case "/app/project/commentList": return commentlist(r);
            case "/app/project/commentAdd": return commentadd(r);
            case "/app/project/collect": return collect(r);
            case "/app/project/demandlist": return demandlist(r);
            case "/app/project/demandinfo": return demandinfo(r);
            case "/app/project/addDemand": return adddemand(r);
            case "/app/project/addProject": return addproject(r);
            case "/app/project/pubTimes": return pubtimes(r);
            default: return null;
        }
    }

    // accounts

    /** Ends a request early with its reply. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final JsonObject reply;

        Refusal(JsonObject reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    /** The account named by the userid field (/api); otherwise the request is refused. */
    private Store.Account apiUser(Req r) {
        Store.Account u = store.byUserid(r.s("userid"));
        if (u == null) {
            throw new Refusal(err(1, "用户不存在"));
        }
        return u;
    }

    /** The account of the token field (/app); otherwise the request is refused with code 401. */
    private Store.Account appUser(Req r) {
        Store.Account u = store.byToken(r.s("token"));
        if (u == null) {
            throw new Refusal(app(401, "登录已失效，请重新登录"));
        }
        return u;
    }

    private JsonObject userReply(Store.Account a) {
        JsonObject o = gson.toJsonTree(a).getAsJsonObject();
        o.addProperty("rescode", 0);
        o.addProperty("errmsg", "ok");
        return o;
    }

    private JsonObject regsmscode(Req r, boolean registered) {
        String mobile = r.s("mobile");
        if (mobile.isEmpty()) {
            return err(1, "请输入手机号");
        }
        if (registered && store.byMobile(mobile) == null) {
            return err(2, "该手机号未注册");
        }
        return put(ok(), "data", put(new JsonObject(), "code", store.issueCode(mobile)));
    }

    private JsonObject appcode(Req r) {
        String phone = r.s("phone");
        if (phone.isEmpty()) {
            return app(0, "请输入手机号");
        }
        return put(app(200, "验证码已发送"), "info", Integer.parseInt(store.issueCode(phone)));
    }

    /** True when code is the one last sent to phone; that code is then used up. */
    private boolean takeCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(store.codes.get(phone))) {
            return false;
        }
        store.codes.remove(phone);
        return true;
    }

    /** The inviter named by a share code earns the invitation points. */
    private void invited(String sharecode, String mobile) {
        for (Store.Account a : store.accounts.values()) {
            if (!sharecode.isEmpty() && sharecode.equals(a.sharecode)) {
                store.addPoints(a, 2, store.rule("invite_points"), "邀请好友", mobile);
            }
        }
    }

    private JsonObject regiter(Req r) {
        String mobile = r.s("mobile");
        if (mobile.isEmpty() || r.s("pwd").isEmpty()) {
            return err(1, "手机号和密码不能为空");
        }
        if (store.byMobile(mobile) != null) {
            return err(2, "该手机号已注册");
        }
        if (!takeCode(mobile, r.s("smscode"))) {
            return err(3, "短信验证码错误");
        }
        Store.Account a = store.register(mobile, r.s("pwd"));
        a.schoolname = r.s("schoolname");
        invited(r.s("sharecode"), mobile);
        return ok();
    }

    private JsonObject otherregiter(Req r) {
        String mobile = r.s("mobile").isEmpty() ? r.s("username") : r.s("mobile");
        String openid = r.s("weixin_openid");
        if (mobile.isEmpty() || r.s("password").isEmpty() || openid.isEmpty()) {
            return err(1, "手机号、密码和第三方账号不能为空");
        }
        if (store.byOpenid(openid) != null) {
            return err(2, "该第三方账号已注册");
        }
        if (store.byMobile(mobile) != null) {
            return err(2, "该手机号已注册");
        }
        if (!takeCode(mobile, r.s("smscode"))) {
            return err(3, "短信验证码错误");
        }
        Store.Account a = store.register(mobile, r.s("password"));
        a.openid = openid;
        a.gender = r.i("gender", 0);
        if (!r.s("nickname").isEmpty()) {
            a.nickname = r.s("nickname");
        }
        a.schoolname = r.s("schoolname");
        invited(r.s("sharecode"), mobile);
        return userReply(a);
    }

    private JsonObject loginIn(Req r) {
        Store.Account a = store.byMobile(r.s("actname"));
        if (a == null || !a.password.equals(r.s("password"))) {
            return err(1, "账号或密码错误");
        }
        return userReply(a);
    }

    /** The store login's "fun" form: data is JSON with username and the MD5 of the password; resultcode 1 signs in. */
    private JsonObject accountLogin(Req r) {
        JsonObject d = JsonParser.parseString(r.s("data")).getAsJsonObject();
        Store.Account a = store.byMobile(Store.str(d, "username"));
        boolean right = a != null && Store.md5(a.password).equalsIgnoreCase(Store.str(d, "password"));
        JsonObject data = right ? gson.toJsonTree(a).getAsJsonObject() : new JsonObject();
        data.addProperty("resultcode", a == null ? 0 : right ? 1 : 3);
        return put(app(200, "ok"), "data", data);
    }

    private JsonObject otherloginIn(Req r) {
        Store.Account a = store.byOpenid(r.s("openid"));
        if (a == null) {
            return err(1, "该账号尚未注册");
        }
        return userReply(a);
    }

    private JsonObject updatepwd(Req r) {
        Store.Account u = apiUser(r);
        if (!u.password.equals(r.s("oldpossword"))) {
            return err(2, "原密码错误");
        }
        if (r.s("newpossword").isEmpty()) {
            return err(3, "新密码不能为空");
        }
        u.password = r.s("newpossword");
        return ok();
    }

    /** The code sent to the phone must come with the request; it is used up here. */
    private JsonObject resetpwd(Req r) {
        String mobile = r.s("mobile");
        Store.Account a = store.byMobile(mobile);
        if (a == null) {
            return err(1, "该手机号未注册");
        }
        if (r.s("newpossword").isEmpty()) {
            return err(3, "新密码不能为空");
        }
        if (!takeCode(mobile, r.s("smscode"))) {
            return err(2, "请先获取正确的短信验证码");
        }
        a.password = r.s("newpossword");
        return ok();
    }

    private JsonObject savepushtime(Req r) {
        Store.Account u = apiUser(r);
        u.timeselect = r.s("timeselect");
        return ok();
    }

    private JsonObject userinfo(Req r) {
        Store.Account u = apiUser(r);
        long id = Long.parseLong(u.userid);
        return put(ok(), "data", put(new JsonObject(), "id", id, "userid", id, "points", u.point, "credit", u.credit,
                "signcount", u.signDays, "lastsigntime", u.lastSign == null ? "" : u.lastSign.toString(),
                "sharecode", u.sharecode));
    }

    private JsonObject saveavatar(Req r) {
        Store.Account u = apiUser(r);
        byte[] img = r.files.get("img");
        if (img == null || img.length == 0) {
            return err(2, "请上传头像图片");
        }
        String fileName = r.fileNames.get("img");
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name = "avatar_" + u.userid + "_" + store.id() + ext;
        store.uploads.put(name, img);
        u.avatar = r.base + "/upload/" + name;
        return put(ok(), "avatar", u.avatar);
    }

    private static final String[] CV = {"realname", "school", "education", "major", "introduce", "hasexperience"};

    private JsonObject cvinfo(Req r) {
        Store.Account u = apiUser(r);
        JsonObject o = ok();
        o.addProperty("mobile", u.mobile);
        for (String k : CV) {
            o.addProperty(k, Store.str(u.cv, k));
        }
        o.addProperty("gender", u.cv.has("gender") ? u.cv.get("gender").getAsInt() : 0);
        return o;
    }

    private JsonObject cvsave(Req r) {
        Store.Account u = apiUser(r);
        if (r.s("realname").isEmpty()) {
            return err(2, "请填写姓名");
        }
        for (String k : CV) {
            u.cv.addProperty(k, r.s(k));
        }
        u.cv.addProperty("gender", r.i("gender", 0));
        u.jianli = 1;
        return ok();
    }

    private JsonElement dict(Req r) {
        JsonElement e = store.dict.get(r.id("pid"));
        return e == null ? new JsonArray() : e;
    }

    // points, credit, sign-in, messages

    private JsonObject creditlist(Req r) {
        Store.Account u = apiUser(r);
        List<Store.CreditRec> mine = new ArrayList<>();
        for (Store.CreditRec c : store.credits) {
            if (c.userid.equals(u.userid)) {
                mine.add(c);
            }
        }
        return put(ok(), "data", arr(mine));
    }

    private JsonObject getpoint(Req r) {
        Store.Account u = apiUser(r);
        return put(ok(), "point", u.point, "levels", store.rules.get("levels"));
    }

    /** The user's jobs that have ended, with the experience each one gives and the user's rating text. */
    private JsonObject worklist(Req r) {
        Store.Account u = apiUser(r);
        JsonArray data = new JsonArray();
        for (Store.Signup s : store.signups) {
            JsonObject job = store.job(s.jobid);
            if (s.userid.equals(u.userid) && job != null && Store.ended(job)) {
                data.add(put(new JsonObject(), "savetime", Store.str(job, "workendtime"), "name", Store.str(job, "name"),
                        "points", (int) Store.num(job, "points"), "content", s.content));
            }
        }
        return put(ok(), "data", data);
    }

    private JsonObject pointlist(Req r) {
        Store.Account u = apiUser(r);
        List<Store.PointRec> mine = new ArrayList<>();
        for (Store.PointRec p : store.points) {
            if (p.userid.equals(u.userid)) {
                mine.add(p);
            }
        }
        return put(ok(), "data", arr(page(mine, r.i("page", 1), r.i("limit", 10))));
    }

    private int signSum(int day) {
        for (JsonElement e : store.rules.getAsJsonArray("sign")) {
            if (e.getAsJsonObject().get("count").getAsInt() == day) {
                return e.getAsJsonObject().get("sum").getAsInt();
            }
        }
        return 0;
    }

    /** Days signed in a row that still count today: 0 once a day was missed or a 7-day round is complete. */
    private static int streak(Store.Account u) {
        LocalDate today = LocalDate.now();
        if (today.equals(u.lastSign)) {
            return u.signDays;
        }
        if (today.minusDays(1).equals(u.lastSign) && u.signDays < 7) {
            return u.signDays;
        }
        return 0;
    }

    private JsonObject sign(Req r) {
        Store.Account u = apiUser(r);
        if (LocalDate.now().equals(u.lastSign)) {
            return err(2, "今天已经签到过了");
        }
        u.signDays = streak(u) + 1;
        u.lastSign = LocalDate.now();
        store.addPoints(u, 1, signSum(u.signDays), "签到", "连续签到第" + u.signDays + "天");
        return ok();
    }

    private JsonObject signrule(Req r) {
        Store.Account u = apiUser(r);
        boolean signed = LocalDate.now().equals(u.lastSign);
        int count = streak(u);
        return put(ok(), "issign", signed, "count", count, "core", signSum(signed ? count : count + 1),
                "data", store.rules.get("sign"));
    }

    /** Returns one page of the user's messages, newest first, and marks those read. */
    private JsonObject getmsg(Req r) {
        Store.Account u = apiUser(r);
        List<Store.Msg> mine = new ArrayList<>();
        for (Store.Msg m : store.messages) {
            if (m.userid.equals(u.userid)) {
                mine.add(m);
            }
        }
        List<Store.Msg> shown = page(mine, r.i("page", 1), r.i("limit", 15));
        for (Store.Msg m : shown) {
            m.read = true;
        }
        return put(ok(), "data", arr(shown));
    }

    private JsonObject unreadcount(Req r) {
        Store.Account u = apiUser(r);
        int n = 0;
        for (Store.Msg m : store.messages) {
            if (m.userid.equals(u.userid) && !m.read) {
                n++;
            }
        }
        JsonObject o = ok();
        o.addProperty("data", n);
        return o;
    }

    private JsonObject getversion(Req r) {
        JsonObject v = store.version.getAsJsonObject("android");
        JsonObject d = put(new JsonObject(), "vercode", v.get("vercode"), "content", v.get("content"), "url", v.get("url"));
        abs(d, r, "url");
        return put(ok(), "errCode", 0, "data", d);
    }

    // home, jobs, tutoring

    private JsonArray ads(String key, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.ads.getAsJsonArray(key)) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            abs(a, r, "image_url");
            out.add(a);
        }
        return out;
    }

    private static boolean listed(JsonObject job) {
        return Store.num(job, "status") == 1;
    }

    /** A job as ParttimejobBean reads it: sign-up count and mean rating from this run's state. */
    private JsonObject jobView(JsonObject job, Req r) {
        JsonObject v = job.deepCopy();
        long id = job.get("id").getAsLong();
        v.addProperty("ybmcount", (int) Store.num(job, "ybmcount") + store.signed(id));
        int sum = 0;
        int n = 0;
        for (Store.Signup s : store.signups) {
            if (s.jobid == id && s.star > 0) {
                sum += s.star;
                n++;
            }
        }
        if (n > 0) {
            v.addProperty("star", Math.round((float) sum / n));
        }
        abs(v, r, "imgurl");
        v.addProperty("imgs", Store.str(job, "imgs").replaceAll("(^|,)/", "$1" + Matcher.quoteReplacement(r.base) + "/"));
        return v;
    }

    private List<JsonObject> jobsNewestFirst() {
        List<JsonObject> all = new ArrayList<>(store.jobs);
        all.sort(Comparator.comparing((JsonObject j) -> Store.str(j, "createTime")).reversed());
        return all;
    }

    private static boolean matches(JsonObject o, String keyword, String... keys) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String k : keys) {
            if (Store.str(o, k).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject index(Req r) {
        JsonArray tutor = new JsonArray();
        JsonArray parttime = new JsonArray();
        for (JsonObject j : jobsNewestFirst()) {
            if (listed(j) && "1".equals(Store.str(j, "recommend"))) {
                (Store.num(j, "jobtype") == 2 ? tutor : parttime).add(jobView(j, r));
            }
        }
        JsonObject o = ok();
        o.add("banner", ads("banner", r));
        o.add("tutor", tutor);
        o.add("parttimejob", parttime);
        return o;
    }

    private JsonObject search(Req r) {
        JsonArray tutor = new JsonArray();
        JsonArray parttime = new JsonArray();
        for (JsonObject j : jobsNewestFirst()) {
            if (listed(j) && matches(j, r.s("keyword"), "name", "detail", "address", "type", "unitName")) {
                (Store.num(j, "jobtype") == 2 ? tutor : parttime).add(jobView(j, r));
            }
        }
        JsonObject o = ok();
        o.add("tutor", tutor);
        o.add("parttimejob", parttime);
        return o;
    }

    /**
     * Filters: jobtype; worktype; week (the job's week text contains it); time (1 morning, 2
     * afternoon, 3 evening, by the hour of worktime); province, city, county (names); type or
     * lesson (the tutor job's lesson code); grade; keyword. Then page and limit.
     */
    private JsonObject joblist(Req r) {
        int jobtype = r.i("jobtype", 1);
        int worktype = r.i("worktype", 0);
        int slot = r.i("time", 0);
        int lesson = r.i("type", 0) > 0 ? r.i("type", 0) : r.i("lesson", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject j : jobsNewestFirst()) {
            if (!listed(j) || Store.num(j, "jobtype") != jobtype
                    || (worktype > 0 && Store.num(j, "worktype") != worktype)
                    || !Store.str(j, "week").contains(r.s("week"))
                    || (slot > 0 && slot(j) != slot)
                    || (!r.s("province").isEmpty() && !r.s("province").equals(Store.str(j, "province")))
                    || (!r.s("city").isEmpty() && !r.s("city").equals(Store.str(j, "city")))
                    || (!r.s("county").isEmpty() && !r.s("county").equals(Store.str(j, "county")))
                    || (lesson > 0 && Store.num(j, "lesson") != lesson)
                    || (!r.s("grade").isEmpty() && !r.s("grade").equals(Store.str(j, "grade")))
                    || !matches(j, r.s("keyword"), "name", "detail", "address", "type", "unitName")) {
                continue;
            }
            found.add(j);
        }
        JsonArray out = new JsonArray();
        for (JsonObject j : page(found, r.i("page", 1), r.i("limit", 10))) {
            out.add(jobView(j, r));
        }
        return put(ok(), "parttimejob", out);
    }

    private static int slot(JsonObject job) {
        LocalDateTime t = Store.time(Store.str(job, "worktime"));
        if (t == null) {
            return 0;
        }
        return t.getHour() < 12 ? 1 : t.getHour() < 18 ? 2 : 3;
    }

    private JsonObject jobinfo(Req r) {
        JsonObject job = store.job(r.l("id", 0));
        if (job == null) {
            return err(1, "兼职不存在");
        }
        return put(ok(), "data", jobView(job, r));
    }

    private JsonObject jobcomments(Req r) {
        long id = r.l("parttimeid", 0);
        JsonArray list = new JsonArray();
        for (Store.Signup s : store.signups) {
            if (s.jobid == id && s.star > 0) {
                Store.Account a = store.byUserid(s.userid);
                list.add(put(new JsonObject(), "id", s.id, "userid", s.userid, "nickname", a == null ? "" : a.nickname,
                        "avatar", a == null ? "" : a.avatar, "star", s.star, "content", s.content, "createTime", s.createtime));
            }
        }
        return put(ok(), "commentlist", list);
    }

    private JsonObject sendclick(Req r) {
        JsonObject job = store.job(r.l("parttimeid", 0));
        if (job == null) {
            return err(1, "兼职不存在");
        }
        job.addProperty("clicknum", (int) Store.num(job, "clicknum") + 1);
        return ok();
    }

    private static int worktypeOfMessage(JsonObject job) {
        return Store.num(job, "jobtype") == 2 ? 1 : 2;
    }

    /** Rules: a saved résumé (jianli 1), not signed up already, and a free place left. */
    private JsonObject baoming(Req r) {
        Store.Account u = apiUser(r);
        JsonObject job = store.job(r.l("parttimeid", 0));
        if (job == null || !listed(job)) {
            return err(2, "该兼职不存在或已下架");
        }
        if (u.jianli != 1) {
            return err(3, "请先完善简历");
        }
        long id = job.get("id").getAsLong();
        if (store.signup(u.userid, id) != null) {
            return err(4, "已经报名");
        }
        if (Store.num(job, "ybmcount") + store.signed(id) >= Store.num(job, "bmcount")) {
            return err(5, "报名人数已满");
        }
        Store.Signup s = new Store.Signup();
        s.id = store.id();
        s.userid = u.userid;
        s.jobid = id;
        s.createtime = Store.now();
        store.signups.add(0, s);
        store.message(u.userid, "报名成功", "您已报名「" + Store.str(job, "name") + "」，请按时到岗。", worktypeOfMessage(job));
        return ok();
    }

    private JsonObject baomingstate(Req r) {
        JsonObject o = ok();
        o.addProperty("isbaoming", store.signup(r.s("userid"), r.l("parttimeid", 0)) != null);
        return o;
    }

    private JsonObject getsc(Req r) {
        Store.Fav f = store.fav(r.s("userid"), r.l("ids", 0));
        JsonObject o = ok();
        o.addProperty("id", f == null ? 0 : f.scid);
        return o;
    }

    private JsonObject addsc(Req r) {
        Store.Account u = apiUser(r);
        long jobid = r.l("ids", 0);
        if (store.job(jobid) == null) {
            return err(2, "兼职不存在");
        }
        Store.Fav f = store.fav(u.userid, jobid);
        if (f == null) {
            f = new Store.Fav();
            f.scid = store.id();
            f.userid = u.userid;
            f.jobid = jobid;
            store.favs.add(0, f);
        }
        JsonObject o = ok();
        o.addProperty("id", f.scid);
        return o;
    }

    /** ids: the favourite ids, comma-joined. */
    private JsonObject deletesc(Req r) {
        List<String> ids = new ArrayList<>();
        for (String id : r.s("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(String.valueOf((long) Double.parseDouble(id.trim())));
            }
        }
        int removed = 0;
        for (Iterator<Store.Fav> it = store.favs.iterator(); it.hasNext(); ) {
            if (ids.contains(String.valueOf(it.next().scid))) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) {
            return err(1, "收藏不存在");
        }
        JsonObject o = ok();
        o.addProperty("id", 0);
        return o;
    }

    /** The user's favourites of one jobtype (none: all), one page (page, limit) at a time; the tutoring favourites
     * read the rows as tutorlist. */
    private JsonObject sclist(Req r) {
        Store.Account u = apiUser(r);
        int jobtype = r.i("jobtype", 0);
        List<JsonObject> found = new ArrayList<>();
        for (Store.Fav f : store.favs) {
            JsonObject job = store.job(f.jobid);
            if (f.userid.equals(u.userid) && job != null && (jobtype == 0 || Store.num(job, "jobtype") == jobtype)) {
                JsonObject v = jobView(job, r);
                v.addProperty("scid", f.scid);
                v.addProperty("select", 0);
                found.add(v);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject v : page(found, r.i("page", 1), r.i("limit", 10))) {
            out.add(v);
        }
        return put(ok(), "parttimejob", out, "tutorlist", out);
    }

    /**
     * status 1 (the part-time screens) or 2 (the tutoring screen): jobs signed up for that have not
     * ended; status 3: ended ones, with the user's own rating. The tutoring screens read the rows as tutorlist.
     */
    private JsonObject myjobs(Req r) {
        Store.Account u = apiUser(r);
        int status = r.i("status", 1);
        int jobtype = r.i("jobtype", 1);
        List<JsonObject> found = new ArrayList<>();
        for (Store.Signup s : store.signups) {
            JsonObject job = store.job(s.jobid);
            if (!s.userid.equals(u.userid) || job == null || Store.num(job, "jobtype") != jobtype) {
                continue;
            }
            boolean ended = Store.ended(job);
            if (((status == 1 || status == 2) && !ended) || (status == 3 && ended)) {
                JsonObject v = jobView(job, r);
                v.addProperty("star", s.star);
                found.add(v);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject v : page(found, r.i("page", 1), r.i("limit", 10))) {
            out.add(v);
        }
        return put(ok(), "parttimejob", out, "tutorlist", out);
    }

    /** type 1: admitted and cancelled, which costs credit; type 2: not admitted yet. */
    private JsonObject quxiao(Req r) {
        Store.Account u = apiUser(r);
        long jobid = r.l("parttimeid", 0);
        Store.Signup s = store.signup(u.userid, jobid);
        if (s == null) {
            return err(2, "未报名该兼职");
        }
        store.signups.remove(s);
        JsonObject job = store.job(jobid);
        if (r.i("type", 2) == 1) {
            store.addCredit(u, 2, store.rule("credit_cancel"), Store.str(job, "name"));
        }
        store.message(u.userid, "取消报名", "您已取消报名「" + Store.str(job, "name") + "」。", worktypeOfMessage(job));
        return ok();
    }

    private JsonObject pingjia(Req r) {
        Store.Account u = apiUser(r);
        Store.Signup s = store.signup(u.userid, r.l("parttimeid", 0));
        if (s == null) {
            return err(2, "未报名该兼职");
        }
        if (!Store.ended(store.job(s.jobid))) {
            return err(3, "兼职尚未结束，暂不能评价");
        }
        if (s.star > 0) {
            return err(4, "已经评价过了");
        }
        int star = r.i("star", 0);
        if (star < 1 || star > 5) {
            return err(5, "请选择星级");
        }
        s.star = star;
        s.content = r.s("content");
        return ok();
    }

    private JsonObject companymsg(Req r) {
        JsonObject p = store.publisher(r.s("userid"));
        if (p == null || Store.str(p, "company").isEmpty()) {
            return err(1, "暂无企业信息");
        }
        return put(ok(), "data", put(new JsonObject(), "name", Store.str(p, "company")));
    }

    private JsonObject bususer(Req r) {
        JsonObject p = store.publisher(r.s("userid"));
        if (p == null) {
            return err(1, "用户不存在");
        }
        JsonObject d = put(new JsonObject(), "userid", Store.str(p, "userid"), "nickname", Store.str(p, "nickname"),
                "credit", (int) Store.num(p, "credit"), "avatar", Store.str(p, "avatar"));
        abs(d, r, "avatar");
        return put(ok(), "data", d);
    }

    private JsonObject iminfo(Req r) {
        for (JsonObject g : store.imGroups) {
            if (Store.str(g, "imId").equals(r.s("imid"))) {
                JsonObject d = g.deepCopy();
                JsonArray stus = new JsonArray();
                for (String id : Store.str(g, "imStu").split(",")) {
                    JsonObject p = store.publisher(id.trim());
                    if (p != null) {
                        stus.add(put(new JsonObject(), "userid", Store.str(p, "userid"),
                                "nickname", Store.str(p, "nickname"), "avatar", Store.str(p, "avatar")));
                    }
                }
                d.add("stus", stus);
                return put(ok(), "data", d);
            }
        }
        return err(1, "群组不存在");
    }

    // films and billing

    private JsonObject films(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject f : store.films) {
            JsonObject v = f.deepCopy();
            v.remove("pwd");
            abs(v, r, "img", "detailimg");
            out.add(v);
        }
        return put(ok(), "data", out);
    }

    /** Film orders of the user that have been paid: status "1" not yet watched, "2" redeemed. */
    private JsonObject dyorders(Req r) {
        Store.Account u = apiUser(r);
        JsonArray out = new JsonArray();
        for (Store.Order o : store.orders) {
            if (o.userid.equals(u.userid) && "pay".equals(o.kind) && o.type == 3 && o.status >= 1) {
                out.add(put(new JsonObject(), "id", o.id, "orderid", o.orderid, "createtime", o.createtime,
                        "looktime", o.looktime, "status", String.valueOf(o.status), "type", String.valueOf(o.workId)));
            }
        }
        return put(ok(), "data", out);
    }

    /** Redeems a paid film order: pwd is the MD5 of the film's redemption password. */
    private JsonObject lookdy(Req r) {
        Store.Order o = store.order(r.l("dyid", 0));
        if (o == null || !o.userid.equals(r.s("userid"))) {
            return err(1, "订单不存在");
        }
        if (o.status == 0) {
            return err(2, "订单未支付");
        }
        if (o.status == 2) {
            return err(3, "该订单已使用");
        }
        JsonObject film = store.film(o.workId);
        if (film == null || !Store.md5(Store.str(film, "pwd")).equalsIgnoreCase(r.s("pwd"))) {
            return err(4, "密码错误");
        }
        o.status = 2;
        o.looktime = Store.now();
        return ok();
    }

    private Store.Order newOrder(Store.Account u, String kind, int type, long workId, double money) {
        Store.Order o = new Store.Order();
        o.id = store.id();
        o.orderid = System.currentTimeMillis() + "" + o.id;
        o.userid = u.userid;
        o.kind = kind;
        o.type = type;
        o.workId = workId;
        o.money = money;
        o.createtime = Store.now();
        store.orders.add(0, o);
        System.out.println("[stub pay] order " + o.orderid + " " + kind + " " + money + " created, unpaid");
        return o;
    }

    /**
     * Creates an unpaid order and answers the parameters the app hands to the WeChat SDK, signed
     * the way that SDK's pay request is signed (MD5 over the sorted fields and a key). A film order
     * (type 3) takes the film's own price; orderId is the film code.
     */
    private JsonObject prepay(Req r) {
        Store.Account u = apiUser(r);
        int type = r.i("type", 0);
        long workId = r.l("orderId", 0);
        double money;
        if (type == 3) {
            JsonObject film = store.film(workId);
            if (film == null) {
                return err(2, "影片不存在");
            }
            money = Store.num(film, "price");
        } else {
            money = r.d("money", 0);
        }
        if (money <= 0) {
            return err(3, "金额错误");
        }
        Store.Order o = newOrder(u, "pay", type, workId, money);
        JsonObject wx = store.rules.getAsJsonObject("wxpay");
        Map<String, String> p = new TreeMap<>();
        p.put("appid", Store.str(wx, "appid"));
        p.put("partnerid", Store.str(wx, "partnerid"));
        p.put("prepayid", "wx" + o.orderid);
        p.put("package", "Sign=WXPay");
        p.put("noncestr", Store.md5(String.valueOf(Store.RANDOM.nextLong())));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        p.put("sign", Store.md5(b + "key=" + Store.str(wx, "key")).toUpperCase());
        p.remove("package");
        JsonObject res = ok();
        res.addProperty("errMsg", "ok");
        res.add("data", gson.toJsonTree(p));
        return res;
    }

    /** A balance recharge of the amount sent. The order is answered unpaid. */
    private JsonObject recharge(Req r) {
        double amount = r.d("money", 0);
        if (amount <= 0) {
            return app(0, "请输入正确的金额");
        }
        return unpaid(newOrder(appUser(r), "recharge", 0, 0, amount), r);
    }

    /** A VIP purchase: type 2 is a month (vip_month), 1 a year (vip_year). The order is answered unpaid. */
    private JsonObject openvip(Req r) {
        int type = r.i("type", 0);
        if (type != 1 && type != 2) {
            return app(0, "请选择会员类型");
        }
        return unpaid(newOrder(appUser(r), "vip", type, 0, store.rule(type == 2 ? "vip_month" : "vip_year")), r);
    }

    private JsonObject unpaid(Store.Order o, Req r) {
        o.payType = r.s("pay_type");
        return put(app(402, "订单已创建，尚未支付"), "info", put(new JsonObject(), "orderid", o.orderid,
                "money", o.money, "pay_type", o.payType, "status", o.status));
    }

    /** The rule values as text, as the prices are shown ("30", not "30.0" from a parsed number). */
    private JsonObject getrule() {
        JsonObject o = app(200, "ok");
        for (Map.Entry<String, JsonElement> e : store.rules.getAsJsonObject("get_rule").entrySet()) {
            o.addProperty(e.getKey(), e.getValue().getAsString());
        }
        return o;
    }

    /** Takes the cost of opening a listing from the balance, once per listing; VIPs pay nothing. */
    private JsonObject xhjindou(Req r) {
        Store.Account u = appUser(r);
        JsonObject p = store.project(r.id("id"));
        if (p == null) {
            return app(0, "项目不存在");
        }
        String key = u.userid + "|" + Store.str(p, "lid");
        int cost = 0;
        if (u.isVip != 1 && !store.unlocked.contains(key)) {
            cost = store.rule("look_project");
            if (u.point < cost) {
                return app(0, "金豆不足");
            }
            store.addPoints(u, 3, -cost, "查看楼盘", Store.str(p, "name"));
            store.unlocked.add(key);
        }
        JsonObject o = app(200, "ok");
        o.addProperty("look_project", cost);
        return o;
    }

    /** Checks the minimum (cash_min) and the balance, keeps the request and holds the amount back. */
    private JsonObject tixian(Req r) {
        Store.Account u = appUser(r);
        double money;
        try {
            money = Double.parseDouble(r.s("money"));
        } catch (NumberFormatException e) {
            return app(0, "请输入正确的金额");
        }
        if (money <= 0 || money < store.rule("cash_min")) {
            return app(0, "提现金额不能低于" + store.rule("cash_min"));
        }
        if (money > u.point) {
            return app(0, "余额不足");
        }
        if (r.s("name").isEmpty() || r.s("account").isEmpty()) {
            return app(0, "请填写姓名和账号");
        }
        u.point -= money;
        store.withdrawals.add(put(new JsonObject(), "id", store.id(), "userid", u.userid, "money", money,
                "type", r.s("type"), "name", r.s("name"), "account", r.s("account"), "status", 0, "time", Store.now()));
        return app(200, "提现申请已提交");
    }

    // /app accounts and notices

    private JsonObject replacetel(Req r) {
        Store.Account u = appUser(r);
        String tel = r.s("tel");
        if (tel.isEmpty()) {
            return app(0, "请输入手机号");
        }
        Store.Account other = store.byMobile(tel);
        if (other != null && other != u) {
            return app(0, "该手机号已被绑定");
        }
        if (!takeCode(tel, r.s("code"))) {
            return app(0, "短信验证码错误");
        }
        u.mobile = tel;
        return put(app(200, "操作成功"), "info", put(new JsonObject(), "tel", tel));
    }

    /** img arrives as a file part (the app uploads a local path as a file); it is answered as a path on this server. */
    private JsonObject appuserinfo(Req r) {
        Store.Account u = appUser(r);
        if (!r.s("name").isEmpty()) {
            u.nickname = r.s("name");
        }
        if (r.files.containsKey("img")) {
            String name = "avatar_" + u.userid + "_" + store.id() + ".jpg";
            store.uploads.put(name, r.files.get("img"));
            u.avatar = r.base + "/upload/" + name;
        }
        if (!r.s("sex").isEmpty()) {
            u.gender = r.i("sex", u.gender);
        }
        return put(app(200, "ok"), "info", put(new JsonObject(), "name", u.nickname, "sex", u.gender, "phone", u.mobile,
                "img", u.avatar.replace(r.base, ""), "status", u.status, "is_vip", u.isVip, "point", u.point));
    }

    private JsonObject paypassword(Req r) {
        Store.Account u = appUser(r);
        if (r.s("pay_password").isEmpty()) {
            return app(0, "请输入支付密码");
        }
        if (!takeCode(u.mobile, r.s("code"))) {
            return app(0, "短信验证码错误");
        }
        u.passWord = r.s("pay_password");
        return app(200, "设置成功");
    }

    private JsonObject newedition() {
        JsonObject v = store.version.getAsJsonObject("android");
        return put(app(200, "ok"), "info", put(new JsonObject(), "edition", v.get("edition"), "qrcode", v.get("qrcode")));
    }

    private JsonObject vipintro(Req r) {
        Store.Account u = appUser(r);
        return put(app(200, "ok"), "info", put(new JsonObject(), "content", store.rules.get("vip_intro"),
                "vip_month", store.rule("vip_month"), "vip_year", store.rule("vip_year"), "is_vip", u.isVip,
                "end_time", u.endTimeVip));
    }

    /** The notices, and the replies others made to this user's comments as they came; times in seconds. */
    private JsonObject meslist(Req r) {
        Store.Account u = appUser(r);
        JsonArray replies = new JsonArray();
        for (Store.Comment c : store.comments) {
            if (c.cid.equals(u.userid) && !c.uid.equals(u.userid)) {
                replies.add(put(new JsonObject(), "title", c.uname + "：" + c.info,
                        "time", Store.time(c.time).atZone(ZoneId.systemDefault()).toEpochSecond()));
            }
        }
        return put(app(200, "ok"), "info", put(new JsonObject(), "tzList", store.notices, "mesList", replies));
    }

    // property listings (older screens)

    private String typeName(String t) {
        for (JsonElement e : store.projectTypes) {
            if (Store.str(e.getAsJsonObject(), "id").equals(t)) {
                return Store.str(e.getAsJsonObject(), "value");
            }
        }
        return t;
    }

    private static boolean recent(JsonObject o, int days) {
        LocalDateTime t = Store.time(Store.str(o, "time"));
        return days <= 0 || (t != null && t.isAfter(LocalDateTime.now().minusDays(days)));
    }

    private static boolean region(JsonObject o, Req r) {
        return (r.s("province").isEmpty() || r.s("province").equals(Store.str(o, "province")))
                && (r.s("city").isEmpty() || r.s("city").equals(Store.str(o, "city")))
                && (r.s("area").isEmpty() || r.s("area").equals(Store.str(o, "area")));
    }

    /** projectList sends the type as "type", searchProject as "property": an id or a type name. */
    private JsonObject projects(Req r, String typeKey) {
        String type = typeName(r.s(typeKey));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : store.projects) {
            if (region(p, r) && recent(p, r.i("time", 0))
                    && (type.isEmpty() || type.equals(Store.str(p, "property")))
                    && matches(p, r.s("keyword"), "name", "location", "developer", "city", "area")) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"lid", "name", "city", "province", "area", "location", "size", "price",
                        "agent", "payment", "recommend", "property", "time"}) {
                    row.addProperty(k, Store.str(p, k));
                }
                JsonArray ad = p.getAsJsonArray("ad");
                row.addProperty("ad", ad.size() > 0 ? ad.get(0).getAsString() : "");
                found.add(row);
            }
        }
        List<JsonObject> shown = page(found, r.i("page", 1), r.i("num", 10));
        return put(shown.isEmpty() ? app(202, "暂无数据") : app(200, "ok"), "info", arr(shown));
    }

    private JsonObject projectnames(Req r) {
        JsonArray names = new JsonArray();
        for (JsonObject p : store.projects) {
            if (names.size() < 10 && !r.s("keyword").isEmpty() && Store.str(p, "name").contains(r.s("keyword"))) {
                names.add(put(new JsonObject(), "name", Store.str(p, "name")));
            }
        }
        return put(app(200, "ok"), "names", names);
    }

    private JsonObject userInfoOf(String uid) {
        JsonObject p = store.publisher(uid);
        if (p == null) {
            p = new JsonObject();
        }
        return put(new JsonObject(), "img", Store.str(p, "avatar"), "uname", Store.str(p, "nickname"),
                "is_vip", (int) Store.num(p, "is_vip"), "phone", Store.str(p, "phone"), "company", Store.str(p, "company"));
    }

    /**
     * With a password (the MD5 of the pay password, or the pay password itself) it must match, and it
     * unlocks the listing: the first time it costs look_project beans, as xhjindou does; VIPs pay nothing.
     * Without one, only a listing this user unlocked or posted is answered, or any for a VIP or while
     * look_project costs nothing.
     */
    private JsonObject projectinfo(Req r) {
        Store.Account u = appUser(r);
        JsonObject p = store.project(r.id("id"));
        if (p == null) {
            return app(0, "项目不存在");
        }
        String key = u.userid + "|" + Store.str(p, "lid");
        String pw = r.s("password");
        if (pw.isEmpty()) {
            if (!store.unlocked.contains(key) && !u.userid.equals(Store.str(p, "uid")) && u.isVip != 1
                    && store.rule("look_project") > 0) {
                return app(0, "请先支付金豆或输入支付密码");
            }
        } else {
            if (u.passWord.isEmpty()) {
                return app(0, "请先设置支付密码");
            }
            if (!pw.equalsIgnoreCase(Store.md5(u.passWord)) && !pw.equals(u.passWord)) {
                return app(0, "支付密码错误");
            }
            int cost = u.isVip == 1 || store.unlocked.contains(key) ? 0 : store.rule("look_project");
            if (u.point < cost) {
                return app(0, "金豆不足");
            }
            if (cost > 0) {
                store.addPoints(u, 3, -cost, "查看楼盘", Store.str(p, "name"));
            }
            store.unlocked.add(key);
        }
        JsonObject info = p.deepCopy();
        info.addProperty("isCollect", store.collects.contains(u.userid + "|1|" + Store.str(p, "lid")) ? 1 : 0);
        info.add("userInfo", userInfoOf(Store.str(p, "uid")));
        return put(app(200, "ok"), "info", info);
    }

    private JsonObject commentlist(Req r) {
        String lid = r.id("id");
        String type = r.id("type");
        List<Store.Comment> found = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (c.lid.equals(lid) && c.type.equals(type)) {
                found.add(c);
            }
        }
        return put(app(200, "ok"), "data", arr(found));
    }

    private JsonObject target(String type, String id) {
        return "2".equals(type) ? store.demand(id) : store.project(id);
    }

    /** A comment on a listing (type 1) or demand (type 2); with pid, a reply to that comment. */
    private JsonObject commentadd(Req r) {
        Store.Account u = appUser(r);
        String type = r.id("type");
        String lid = r.id("lid");
        if (r.s("info").isEmpty()) {
            return app(0, "请输入评论内容");
        }
        if (target(type, lid) == null) {
            return app(0, "评论对象不存在");
        }
        Store.Comment c = new Store.Comment();
        c.id = String.valueOf(store.id());
        c.type = type;
        c.lid = lid;
        c.uid = u.userid;
        c.uname = u.nickname;
        c.cid = r.id("cid");
        JsonObject to = store.publisher(c.cid);
        c.cname = to == null ? "" : Store.str(to, "nickname");
        c.pid = r.id("pid");
        c.info = r.s("info");
        c.time = Store.now();
        store.comments.add(c);
        return app(200, "评论成功");
    }

    private JsonObject collect(Req r) {
        Store.Account u = appUser(r);
        String type = r.id("type");
        String pid = r.id("pid");
        if (target(type, pid) == null) {
            return app(0, "收藏对象不存在");
        }
        String key = u.userid + "|" + type + "|" + pid;
        if (store.collects.remove(key)) {
            return app(200, "取消收藏成功");
        }
        store.collects.add(key);
        return app(200, "收藏成功");
    }

    /** price_low and price_height bound the demand's total budget range (in 万). */
    private JsonObject demandlist(Req r) {
        String type = typeName(r.s("type"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : store.demands) {
            if (region(d, r) && recent(d, r.i("time", 0))
                    && (type.isEmpty() || type.equals(Store.str(d, "type")))
                    && (r.s("price_low").isEmpty() || Store.num(d, "totalheight") >= r.l("price_low", 0))
                    && (r.s("price_height").isEmpty() || Store.num(d, "totallow") <= r.l("price_height", 0))
                    && matches(d, r.s("keyword"), "location", "remark", "type", "city", "area")) {
                found.add(d);
            }
        }
        List<JsonObject> shown = page(found, r.i("page", 1), 10);
        return put(shown.isEmpty() ? app(202, "暂无数据") : app(200, "ok"), "info", arr(shown));
    }

    private JsonObject demandinfo(Req r) {
        Store.Account u = appUser(r);
        JsonObject d = store.demand(r.id("id"));
        if (d == null) {
            return app(0, "需求不存在");
        }
        JsonObject info = d.deepCopy();
        info.addProperty("isCollect", store.collects.contains(u.userid + "|2|" + Store.str(d, "did")) ? 1 : 0);
        JsonObject p = userInfoOf(Store.str(d, "uid"));
        info.add("name", p.get("uname"));
        info.add("company", p.get("company"));
        info.add("phone", p.get("phone"));
        info.add("img", p.get("img"));
        return put(app(200, "ok"), "info", info);
    }

    /** Publishing costs pub_cost beans, except for VIPs. */
    private int pubCost(Store.Account u) {
        return u.isVip == 1 ? 0 : store.rule("pub_cost");
    }

    private JsonObject pubtimes(Req r) {
        Store.Account u = appUser(r);
        int cost = pubCost(u);
        JsonObject o = app(200, "ok");
        if (cost == 0) {
            o.addProperty("res", 1);
        } else if (u.point >= cost) {
            o.addProperty("res", 3);
            o.addProperty("mes", "发布将消耗" + cost + "金豆，是否继续发布？");
        } else {
            o.addProperty("res", 4);
            o.addProperty("mes", "金豆不足，无法发布");
        }
        return o;
    }

    private JsonObject adddemand(Req r) {
        Store.Account u = appUser(r);
        if (r.s("province").isEmpty() || r.s("type").isEmpty()) {
            return app(0, "请填写完整信息");
        }
        int cost = pubCost(u);
        if (u.point < cost) {
            return app(0, "金豆不足");
        }
        JsonObject d = put(new JsonObject(), "did", String.valueOf(store.id()), "uid", u.userid, "is_vip", u.isVip,
                "type", typeName(r.s("type")), "hoseresource", r.s("hose_resource"), "paylow", r.s("pay_low"),
                "totallow", r.s("total_low"), "totalheight", r.s("total_height"), "time", Store.now());
        for (String k : new String[]{"province", "city", "area", "location", "remark"}) {
            d.addProperty(k, r.s(k));
        }
        store.demands.add(0, d);
        if (cost > 0) {
            store.addPoints(u, 5, -cost, "发布需求", Store.str(d, "location"));
        }
        return app(200, "发布成功");
    }

    /** Images arrive as comma-joined Base64 PNGs; each is kept and served under /upload/. */
    private JsonArray images(String value, String lid) {
        JsonArray out = new JsonArray();
        for (String b64 : value.split(",")) {
            if (!b64.trim().isEmpty()) {
                String name = "project_" + lid + "_" + store.id() + ".png";
                store.uploads.put(name, Base64.getMimeDecoder().decode(b64.trim()));
                out.add("/upload/" + name);
            }
        }
        return out;
    }

    private JsonObject addproject(Req r) {
        Store.Account u = appUser(r);
        if (r.s("name").isEmpty() || r.s("province").isEmpty()) {
            return app(0, "请填写完整信息");
        }
        int cost = pubCost(u);
        if (u.point < cost) {
            return app(0, "金豆不足");
        }
        String lid = String.valueOf(store.id());
        JsonObject p = put(new JsonObject(), "lid", lid, "uid", u.userid, "property", typeName(r.s("property")),
                "total", "", "recommend", "0", "time", Store.now());
        for (String k : new String[]{"name", "price", "size", "payment", "agent", "commission", "province", "city",
                "area", "location", "start_time", "end_time", "decorate", "developer", "report"}) {
            p.addProperty(k, r.s(k));
        }
        JsonArray info = new JsonArray();
        if (!r.s("info").isEmpty()) {
            info.add(r.s("info"));
        }
        p.add("info", info);
        p.add("ad", images(r.s("ad"), lid));
        p.add("house", images(r.s("house"), lid));
        p.add("ht", images(r.s("contract"), lid));
        store.projects.add(0, p);
        if (cost > 0) {
            store.addPoints(u, 4, -cost, "发布楼盘", r.s("name"));
        }
        return app(200, "发布成功");
    }

    // pages the app opens

    private String page(String path) {
        switch (path) {
            case "/fwxy.html":
                return html("用户服务协议", "<p>本页由本机的替代服务器提供，代替正式的用户服务协议。</p>"
                        + "<p>注册即表示您同意遵守校园兼职、家教及相关服务的使用规则。</p>");
            case "/czgl.html":
                StringBuilder b = new StringBuilder("<p>每日签到可获得经验，连续签到七天为一轮：</p><ul>");
                for (JsonElement e : store.rules.getAsJsonArray("sign")) {
                    b.append("<li>第").append(e.getAsJsonObject().get("count")).append("天：")
                            .append(e.getAsJsonObject().get("sum")).append("经验</li>");
                }
                b.append("</ul><p>各等级所需经验：");
                for (JsonElement e : store.rules.getAsJsonArray("levels")) {
                    b.append(e.getAsJsonObject().get("point")).append(" ");
                }
                return html("成长攻略", b.append("</p>").toString());
            case "/Home/Index/vipinfo":
                return html("VIP会员", "<p>" + Store.str(store.rules, "vip_intro") + "</p><p>包月"
                        + store.rule("vip_month") + "元，包年" + store.rule("vip_year") + "元。</p>");
            default:
                return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }
}
