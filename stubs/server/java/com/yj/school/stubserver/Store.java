/*
 * Loads the seed JSON files from the data folder once, in the constructor (an unreadable or
 * malformed file makes it throw IOException), and keeps them beside the state one server run
 * builds up in memory. Lookups scan their lists or map values in order and give null when nothing
 * matches. id() numbers accounts and other records from one counter that starts at 10001.
 * addPoints, addCredit and message put each new record at the head of its list, so histories read
 * newest first. The str, num and time helpers turn a missing or unreadable value into "", 0 or
 * null.
 */
package com.yj.school.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * State of the stand-in API server: the seed data read from the JSON files of the data folder at
 * start, and what the app changes during one run (accounts, codes, sign-ups, favourites, ratings,
 * points, credit, messages, orders, comments, uploads). Nothing is written back to disk.
 */
class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final SecureRandom RANDOM = new SecureRandom();

    final Gson gson = new Gson();

    // seed
    final List<JsonObject> jobs;
    final List<JsonObject> films;
    final List<JsonObject> notices;
    final List<JsonObject> publishers;
    final List<JsonObject> imGroups;
    final List<JsonObject> projects;
    final List<JsonObject> demands;
    final JsonArray projectTypes;
    final JsonObject ads;
    final JsonObject dict;
    final JsonObject rules;
    final JsonObject version;

    // run state
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final List<Signup> signups = new ArrayList<>();
    final List<Fav> favs = new ArrayList<>();
    final List<PointRec> points = new ArrayList<>();
    final List<CreditRec> credits = new ArrayList<>();
    final List<Msg> messages = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<JsonObject> withdrawals = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final Set<String> collects = new HashSet<>();
    final Set<String> unlocked = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Path dataDir;
    private long nextId = 10001;

    Store(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        jobs = list("jobs.json");
        films = list("films.json");
        notices = list("notices.json");
        publishers = list("publishers.json");
        imGroups = list("im.json");
        projects = list("projects.json");
        demands = list("demands.json");
        projectTypes = read("project_types.json").getAsJsonArray();
        ads = read("ads.json").getAsJsonObject();
        dict = read("dict.json").getAsJsonObject();
        rules = read("rules.json").getAsJsonObject();
        version = read("version.json").getAsJsonObject();
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8));
    }

    private List<JsonObject> list(String name) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : read(name).getAsJsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A server account. Fields not marked transient are the ones the app's User reads. */
    static class Account {
        String userid;
        String token;
        String mobile;
        String nickname;
        String avatar = "";
        int credit;
        int isVip;
        String endTimeVip = "";
        /** The pay password, which the app keeps in User.passWord. */
        String passWord = "";
        int jianli;
        int status;
        String timeselect = "";
        transient String password;
        transient String openid = "";
        transient int gender;
        transient String schoolname = "";
        transient String sharecode = "";
        transient float point;
        transient int signDays;
        transient LocalDate lastSign;
        transient JsonObject cv = new JsonObject();
    }

    static class Signup {
        long id;
        String userid;
        long jobid;
        String createtime;
        int star;
        String content = "";
    }

    static class Fav {
        long scid;
        String userid;
        long jobid;
    }

    /** One line of the points history, with the fields of UserPointListBean.Data. */
    static class PointRec {
        transient String userid;
        int type;
        int points;
        String savetime;
        String name;
        String content;
    }

    /** One line of the credit history, with the fields of CreditListBean.Credit. */
    static class CreditRec {
        transient String userid;
        String workname;
        String createTime;
        int type;
        int credit;
    }

    /** A message to one user, with the fields of MessageBean.MessageVo. */
    static class Msg {
        transient String userid;
        transient boolean read;
        String title;
        String message;
        String createtime;
        int worktype;
    }

    /** An order. status: 0 unpaid, 1 paid, 2 used. Nothing here sets it to paid. */
    static class Order {
        long id;
        String orderid;
        String userid;
        String kind;
        int type;
        long workId;
        double money;
        String payType = "";
        int status;
        String createtime;
        String looktime = "";
    }

    /** A comment or reply on a property project (type 1) or demand (type 2). */
    static class Comment {
        String id;
        String type;
        String lid;
        String uid;
        String uname;
        String cid;
        String cname;
        String pid;
        String info;
        String time;
    }

    synchronized long id() {
        return nextId++;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null when it is none of these. */
    static LocalDateTime time(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        try {
            if (s.length() == 10) {
                return LocalDate.parse(s).atStartOfDay();
            }
            if (s.length() == 16) {
                s = s + ":00";
            }
            return LocalDateTime.parse(s, TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String code() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // accounts

    Account byUserid(String userid) {
        return accounts.get(userid);
    }

    Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    Account byOpenid(String openid) {
        for (Account a : accounts.values()) {
            if (!openid.isEmpty() && openid.equals(a.openid)) {
                return a;
            }
        }
        return null;
    }

    Account byToken(String token) {
        for (Account a : accounts.values()) {
            if (!token.isEmpty() && token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    Account register(String mobile, String password) {
        Account a = new Account();
        a.userid = String.valueOf(id());
        a.token = md5(a.userid + ":" + RANDOM.nextLong());
        a.mobile = mobile;
        a.nickname = mobile;
        a.password = password;
        a.credit = rules.get("credit_init").getAsInt();
        a.sharecode = Long.toString(RANDOM.nextInt(Integer.MAX_VALUE), 36);
        accounts.put(a.userid, a);
        return a;
    }

    /** Issues a fresh code for a phone, keeps it, and prints it where an SMS gateway would send it. */
    String issueCode(String phone) {
        String c = code();
        codes.put(phone, c);
        System.out.println("[stub sms] code for " + phone + ": " + c);
        return c;
    }

    // points and credit

    void addPoints(Account a, int type, int amount, String name, String content) {
        a.point += amount;
        PointRec p = new PointRec();
        p.userid = a.userid;
        p.type = type;
        p.points = amount;
        p.savetime = now();
        p.name = name;
        p.content = content;
        points.add(0, p);
    }

    void addCredit(Account a, int type, int amount, String workname) {
        a.credit += type == 1 ? amount : -amount;
        CreditRec c = new CreditRec();
        c.userid = a.userid;
        c.workname = workname;
        c.createTime = now();
        c.type = type;
        c.credit = amount;
        credits.add(0, c);
    }

    void message(String userid, String title, String text, int worktype) {
        Msg m = new Msg();
        m.userid = userid;
        m.title = title;
        m.message = text;
        m.createtime = now();
        m.worktype = worktype;
        messages.add(0, m);
    }

    int rule(String name) {
        return rules.getAsJsonObject("get_rule").get(name).getAsInt();
    }

    // part-time and tutor jobs

    JsonObject job(long id) {
        for (JsonObject j : jobs) {
            if (j.get("id").getAsLong() == id) {
                return j;
            }
        }
        return null;
    }

    Signup signup(String userid, long jobid) {
        for (Signup s : signups) {
            if (s.userid.equals(userid) && s.jobid == jobid) {
                return s;
            }
        }
        return null;
    }

    int signed(long jobid) {
        int n = 0;
        for (Signup s : signups) {
            if (s.jobid == jobid) {
                n++;
            }
        }
        return n;
    }

    /** A job has ended once its end time (else its work time) has passed. */
    static boolean ended(JsonObject job) {
        LocalDateTime t = time(str(job, "workendtime"));
        if (t == null) {
            t = time(str(job, "worktime"));
        }
        return t != null && t.isBefore(LocalDateTime.now());
    }

    Fav fav(String userid, long jobid) {
        for (Fav f : favs) {
            if (f.userid.equals(userid) && f.jobid == jobid) {
                return f;
            }
        }
        return null;
    }

    // films and property listings

    JsonObject film(long code) {
        for (JsonObject f : films) {
            if (f.get("code").getAsLong() == code) {
                return f;
            }
        }
        return null;
    }

    Order order(long id) {
        for (Order o : orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    JsonObject project(String lid) {
        for (JsonObject p : projects) {
            if (str(p, "lid").equals(lid)) {
                return p;
            }
        }
        return null;
    }

    JsonObject demand(String did) {
        for (JsonObject d : demands) {
            if (str(d, "did").equals(did)) {
                return d;
            }
        }
        return null;
    }

    /** The publisher of a job or listing: a seed publisher, else a registered account. */
    JsonObject publisher(String userid) {
        for (JsonObject p : publishers) {
            if (str(p, "userid").equals(userid)) {
                return p;
            }
        }
        Account a = byUserid(userid);
        if (a == null) {
            return null;
        }
        JsonObject p = new JsonObject();
        p.addProperty("userid", a.userid);
        p.addProperty("nickname", a.nickname);
        p.addProperty("avatar", a.avatar);
        p.addProperty("credit", a.credit);
        p.addProperty("is_vip", a.isVip);
        p.addProperty("phone", a.mobile);
        p.addProperty("company", "");
        return p;
    }
}
