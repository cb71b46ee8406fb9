package stubserver;

/*
 * Stand-in for the app's backend on the *.example hosts, which can't be had here. Plain JDK HTTP
 * server on 127.0.0.1; the app reaches it through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>,
 * so requests arrive with absolute URIs and are routed by path. State is kept in memory, seeded
 * from stubs/stubserver/data.json; every answer is computed from that state and the request.
 * Run alone: main(port, dataFile), both optional; it prints the port.
 *
 * Every parameter may come in the query or in a form body (x-www-form-urlencoded or multipart).
 * Requests the code writes keep their URLs. Paths chosen here for the requests whose URL the code
 * does not give, all GET or POST on http://api.portal.example:
 *   /gov/welcome                                  -> {"indexjpg": url or "", "version": "1.0", "apkurl": url}
 *   /gov/buttons                                  -> [ButtonBEAN {id, name, jpg, url, categoryid, channelid,
 *                                                     bundleid, newscolumnbean_list [{columnid, styleid}]}]
 *   /gov/banner                                   -> [NewsBean2] (the home banner)
 *   /gov/news       columnid (none = every column) -> [NewsBean2 {id, title, bundle_id, publish_time_stamp (s),
 *                                                     indexpic {host, dir, filepath, filename}, is_have_indexpic,
 *                                                     childs_data [Pic_IMG], content_url, column_name, outlink}], newest first
 *   /gov/special    id (a "special" NewsBean2 id)  -> [NewsBean2] (the special topic's items)
 *   /gov/article    id (NewsBean2 id)              -> HtmlBeanArticle {id, publish_time_stamp, content (HTML text),
 *                                                     material [{pic1: Pic_IMG}], content_material_list {key: {indexpic1: Pic_IMG, url}}}
 *   /gov/tuji       id                             -> HtmlBeanTuji {id, tuji_pics [{pic: Pic_IMG, brief}]}
 *   /gov/video      id                             -> HtmlBeanVideo {id, indexpic1: Pic_IMG, video1 {id, url}}
 *   /gov/contributecolumn                         -> [{id, title}] (expose columns)
 *   /gov/contributelist  columnid                 -> [BBS_TOPIC {id, content, jpg (comma list), headjpg, username,
 *                                                     updated_at}], newest first
 *   /gov/livechannel     audio_only 0|1            -> [VideoChannel {id, name, m3u8, audio_only, snap: Pic_IMG}]
 *   /gov/liveprogram     channelid, date yyyy-MM-dd -> [VideoProgram {id, start "HH:mm", theme,
 *                                                     now_play 1|0, display 1|0 (past), m3u8, channel_name}], hourly;
 *                                                     today always has past, current and future programmes
 *   /gov/vodchannel      audio_only 0|1            -> [VOD_Channel {id, name, audio_only, indexpic: Pic_IMG}]
 *   /gov/vodprogram      channelid                -> [VOD_program {id, title, publish_time_stamp (s), m3u8}]
 * Avatar refresh: POST http://api.example/gov/user/get userid -> {name, age, sex, adress, work, mail, jpg, phone}.
 * Content pages: a news item's content_url answers a small HTML page. Any *.jpg/*.png/*.gif path answers an
 * uploaded picture stored under that URL (also in AppUtils.buildImageUrl's /jpg/<w>X<h>X<path> form), else a
 * placeholder PNG.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final String DATA = "stubs/stubserver/data.json";
    static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAFCAIAAAD38zoCAAAAD0lEQVR42mM4gwMw0EECAFpmX6HW3CApAAAAAElFTkSuQmCC");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer http;
    private final String dataFile;
    private final Random random = new Random();
    private int nextId;

    /** The seed's read-only content (columns, news, pages, buttons, channels, VOD, expose columns). */
    public JsonObject data;
    public JsonObject welcome;
    public int aqi;
    public List<JsonObject> users, comments, collections, topics, replies;
    /** Parameters of each govlog request, in order. */
    public final List<Map<String, String>> logs = new ArrayList<>();
    /** Uploaded pictures and avatars by the URL answered for them. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** The last SMS code sent to each phone. */
    public final Map<String, String> codes = new HashMap<>();

    public StubServer(int port, String dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : DATA).start();
        System.out.println(server.port());
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Drops every change and reseeds the state from the data file. */
    public synchronized void reset() {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + dataFile, e);
        }
        welcome = data.getAsJsonObject("welcome");
        aqi = data.get("aqi").getAsInt();
        users = list("users");
        comments = list("comments");
        collections = list("collections");
        topics = list("topics");
        replies = list("replies");
        for (JsonObject n : list("news"))
            for (JsonObject c : list("columns"))
                if (c.get("columnid").equals(n.get("columnid"))) n.add("column_name", c.get("name"));
        logs.clear();
        uploads.clear();
        codes.clear();
        nextId = 1000;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Object answer;
        int code = 200;
        try {
            Request r = new Request(ex);
            synchronized (this) {
                answer = route(r);
            }
            if (answer == null) {
                code = 404;
                answer = fail("not found: " + r.path);
            }
        } catch (RuntimeException e) {
            code = 500;
            answer = fail(String.valueOf(e));
        }
        byte[] body;
        String type;
        if (answer instanceof byte[]) {
            body = (byte[]) answer;
            type = body.length > 3 && body[1] == 'P' ? "image/png" : "image/jpeg";
        } else {
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
            type = answer instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A JsonElement answers JSON, a String HTML, a byte[] an image; null is 404. */
    private Object route(Request r) {
        JsonObject user = find(users, "userid", r.param("userid"));
        switch (r.path) {
            case "/envir/data/envir1.php":
                return obj("aqi", aqi);
            case "/gov/user/login":
            case "/portal/login":
                return login(r);
            case "/gov/user/message":
                return message(r.param("phone"));
            case "/gov/user/register":
                if (!r.param("phone").matches("1\\d{10}") || r.param("password").isEmpty()) return fail("手机号或密码无效");
                if (find(users, "phone", r.param("phone")) != null) return fail("该手机号已注册");
                users.add(obj("userid", nextId++, "phone", r.param("phone"), "password", r.param("password"), "name", "",
                        "jpg", "", "age", "", "sex", "", "adress", "", "work", "", "mail", ""));
                return ok("注册成功");
            case "/gov/user/findpasswrod":
                user = find(users, "phone", r.param("phone"));
                if (user == null) return fail("该手机号未注册");
                return setPassword(user, r.param("password"));
            case "/gov/user/editpasswrod":
                if (user == null) return fail("用户不存在");
                if (!user.get("password").getAsString().equals(r.param("password"))) return fail("原密码错误");
                return setPassword(user, r.param("password1"));
            case "/gov/user/get":
                if (user == null) return fail("用户不存在");
                return copy(user, "name", "age", "sex", "adress", "work", "mail", "jpg", "phone");
            case "/gov/user/supply":
                if (user == null) return fail("用户不存在");
                for (String k : new String[]{"name", "sex", "age", "adress", "work", "mail"})
                    if (!r.param(k).isEmpty()) user.addProperty(k, r.param(k));
                return ok("资料已保存");
            case "/gov/user/usercomment":
                if (user == null) return fail("请先登录");
                if (r.param("content").isEmpty()) return fail("评论内容不能为空");
                JsonObject comment = item(r, user, "title", "url", "jpg", "jpgsub1", "jpgsub2", "content");
                comment.add("created_at", comment.get("updated_at"));
                comments.add(comment);
                return ok("评论成功");
            case "/gov/user/getcommentnumber":
                return obj("number", filter(comments, c -> is(c, "url", r.param("url"))).size());
            case "/gov/user/getcomment":
                return commentPage(r.param("title"), r.param("url"));
            case "/gov/user/mycomment":
                return newest(filter(comments, c -> is(c, "userid", r.param("userid"))));
            case "/gov/user/usercollect":
                if (user == null) return fail("请先登录");
                if (collected(r) != null) return fail("已经收藏过了");
                JsonObject collection = item(r, user, "title", "url", "jpg", "jpgsub1", "jpgsub2");
                collections.add(collection);
                return ok("收藏成功", "collectid", collection.get("id"));
            case "/gov/user/iscollect":
                JsonObject found = collected(r);
                return found == null ? obj("state", "0") : obj("state", "1", "collectid", found.get("id"));
            case "/gov/user/delcollect":
                return collections.remove(find(collections, "id", r.param("collectid"))) ? ok("已取消收藏") : fail("收藏不存在");
            case "/gov/user/mycollect":
                return newest(filter(collections, x -> is(x, "userid", r.param("userid"))));
            case "/gov/user/uploadheadjpg":
                if (user == null) return fail("用户不存在");
                if (!r.files.containsKey("photo")) return fail("没有图片");
                user.addProperty("jpg", store(r, "photo", "head"));
                return ok("头像上传成功", "jpg", user.get("jpg"));
            case "/gov/user/govlog":
                logs.add(r.params);
                return ok("");
            case "/gov/mycontribute":
                return newest(filter(topics, t -> is(t, "userid", r.param("userid"))));
            case "/gov/contribute":
                if (user == null) return fail("请先登录");
                if (r.param("content").isEmpty()) return fail("内容不能为空");
                if (find(list("exposecolumns"), "id", r.param("columnid")) == null) return fail("栏目不存在");
                JsonObject topic = item(r, user, "content", "jpg");
                topic.addProperty("columnid", Integer.parseInt(r.param("columnid")));
                topic.add("headjpg", user.get("jpg"));
                topic.addProperty("username", name(user));
                topics.add(topic);
                return ok("发布成功");
            case "/gov/contributelist":
                return newest(filter(topics, t -> is(t, "columnid", r.param("columnid"))));
            case "/gov/contributetalk":
                if (user == null) return fail("请先登录");
                if (r.param("content").isEmpty()) return fail("内容不能为空");
                if (find(topics, "id", r.param("contributeid")) == null) return fail("留言不存在");
                JsonObject reply = item(r, user, "content");
                reply.addProperty("contributeid", Integer.parseInt(r.param("contributeid")));
                reply.add("jpg", user.get("jpg"));
                reply.addProperty("username", name(user));
                replies.add(reply);
                return ok("回复成功");
            case "/gov/getcontributetalk":
                return obj("contributetalk", array(filter(replies, x -> is(x, "contributeid", r.param("contributeid")))));
            case "/gov/uploadcontributejpg":
                if (!r.files.containsKey("jpg")) return fail("没有图片");
                String named = "http://img01.example/upload/" + r.fileNames.get("jpg"); // stored under the name sent
                uploads.put(named, r.files.get("jpg"));
                return ok("上传成功", "jpg", named);
            case "/gov/contributecolumn":
                return data.get("exposecolumns");
            case "/gov/welcome":
                return welcome;
            case "/gov/buttons":
                return data.get("buttons");
            case "/gov/banner":
                return array(byIds(data.getAsJsonArray("banner")));
            case "/gov/news":
                return array(filter(list("news"), n -> r.param("columnid").isEmpty() || is(n, "columnid", r.param("columnid"))));
            case "/gov/special":
                JsonArray ids = data.getAsJsonObject("specials").getAsJsonArray(r.param("id"));
                return ids == null ? null : array(byIds(ids));
            case "/gov/article":
                return find(list("articles"), "id", r.param("id"));
            case "/gov/tuji":
                return find(list("tujis"), "id", r.param("id"));
            case "/gov/video":
                return find(list("videos"), "id", r.param("id"));
            case "/gov/livechannel":
                return array(filter(list("channels"), x -> audio(x, r)));
            case "/gov/liveprogram":
                JsonObject channel = find(list("channels"), "id", r.param("channelid"));
                return channel == null ? null : programmes(channel, r.param("date"));
            case "/gov/vodchannel":
                return array(filter(list("vodchannels"), x -> audio(x, r)));
            case "/gov/vodprogram":
                JsonObject vod = find(list("vodchannels"), "id", r.param("channelid"));
                return vod == null ? null : vod.get("programs");
        }
        if (r.path.matches("(?i).*\\.(jpe?g|png|gif)")) return image(r);
        JsonObject news = find(list("news"), "content_url", "http://" + r.host + r.path);
        return news == null ? null : contentPage(news);
    }

    private JsonObject login(Request r) {
        JsonObject user = find(users, "phone", r.param("phone"));
        if (user == null) return fail("该手机号未注册");
        if (!user.get("password").getAsString().equals(r.param("password"))) return fail("密码错误");
        JsonObject o = copy(user, "userid", "phone", "jpg", "name");
        o.addProperty("state", "success");
        o.addProperty("reason", "登录成功");
        return o;
    }

    private JsonObject message(String phone) {
        if (!phone.matches("1\\d{10}")) return fail("手机号码格式不正确");
        StringBuilder code = new StringBuilder().append(1 + random.nextInt(9));
        for (int i = random.nextInt(3) + 3; i > 0; i--) code.append(random.nextInt(10));
        codes.put(phone, code.toString());
        return ok("验证码已发送", "decode", code.toString());
    }

    private JsonObject setPassword(JsonObject user, String password) {
        if (password.isEmpty()) return fail("密码不能为空");
        user.addProperty("password", password);
        return ok("密码已修改");
    }

    private JsonObject collected(Request r) {
        for (JsonObject c : collections)
            if (is(c, "userid", r.param("userid")) && is(c, "url", r.param("url"))) return c;
        return null;
    }

    /** A new stored record: an id, the user, the time and the given request parameters. */
    private JsonObject item(Request r, JsonObject user, String... keys) {
        JsonObject o = obj("id", nextId++, "userid", user.get("userid"), "updated_at", LocalDateTime.now().format(TIME));
        for (String k : keys) o.addProperty(k, r.param(k));
        return o;
    }

    private String store(Request r, String part, String kind) {
        String name = r.fileNames.get(part);
        String ext = name.lastIndexOf('.') < 0 ? ".jpg" : name.substring(name.lastIndexOf('.')).toLowerCase();
        String url = "http://img01.example/upload/" + kind + nextId++ + ext;
        uploads.put(url, r.files.get(part));
        return url;
    }

    private byte[] image(Request r) {
        String url = "http://" + r.host + r.path;
        Matcher m = Pattern.compile("/jpg/\\d+X-?\\d+X(.*)").matcher(r.path);
        if (!uploads.containsKey(url) && m.matches()) url = "http://" + r.host + "/" + m.group(1).replace('X', '/');
        return uploads.containsKey(url) ? uploads.get(url) : PLACEHOLDER;
    }

    /** A day's programmes of a channel, one an hour; the day is shifted so that now is never in its first or last two hours. */
    private JsonArray programmes(JsonObject channel, String date) {
        LocalDateTime now = LocalDateTime.now();
        LocalDate day = LocalDate.parse(date);
        LocalDateTime start = day.atStartOfDay().plusHours(now.getHour() < 2 ? -3 : now.getHour() > 21 ? 3 : 0);
        JsonArray themes = channel.getAsJsonArray("themes");
        int id = channel.get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (int i = 0; i < 24; i++, start = start.plusHours(1)) {
            boolean past = !start.plusHours(1).isAfter(now), current = !past && !start.isAfter(now);
            String m3u8 = current ? channel.get("m3u8").getAsString() : past ? "http://media.example/replay/" + id + "/"
                    + start.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")) + ".m3u8" : "";
            list.add(obj("id", id * 1000000 + (int) (day.toEpochDay() % 10000) * 100 + i,
                    "start", start.format(DateTimeFormatter.ofPattern("HH:mm")),
                    "theme", themes.get(i % themes.size()).getAsString(), "now_play", current ? 1 : 0,
                    "display", past ? 1 : 0, "m3u8", m3u8, "channel_name", channel.get("name")));
        }
        return list;
    }

    private String commentPage(String title, String url) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>评论</title></head><body><h3>")
                .append(esc(title)).append("</h3>");
        List<JsonObject> list = filter(comments, c -> is(c, "url", url));
        if (list.isEmpty()) html.append("<p>暂无评论</p>");
        for (JsonObject c : list) {
            JsonObject user = find(users, "userid", c.get("userid").getAsString());
            html.append("<div class=\"comment\"><b>").append(esc(user == null ? "网友" : name(user))).append("</b> ")
                    .append(c.get("created_at").getAsString()).append("<p>")
                    .append(esc(c.get("content").getAsString())).append("</p></div>");
        }
        return html.append("</body></html>").toString();
    }

    private String contentPage(JsonObject news) {
        JsonObject article = find(list("articles"), "id", news.get("id").getAsString());
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(news.get("title").getAsString())
                + "</title></head><body><h2>" + esc(news.get("title").getAsString()) + "</h2>"
                + (article == null ? "" : article.get("content").getAsString()) + "</body></html>";
    }

    private List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : ids) l.add(find(list("news"), "id", id.getAsString()));
        return l;
    }

    private static boolean audio(JsonObject o, Request r) {
        return is(o, "audio_only", r.param("audio_only"));
    }

    private static String name(JsonObject user) {
        String name = user.get("name").getAsString();
        return name.isEmpty() ? user.get("phone").getAsString() : name;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static boolean is(JsonObject o, String key, String value) {
        return o.has(key) && o.get(key).getAsString().equals(value);
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (is(o, key, value)) return o;
        return null;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list) if (p.test(o)) l.add(o);
        return l;
    }

    private static JsonArray newest(List<JsonObject> list) {
        list.sort((a, b) -> {
            int t = b.get("updated_at").getAsString().compareTo(a.get("updated_at").getAsString());
            return t != 0 ? t : b.get("id").getAsInt() - a.get("id").getAsInt();
        });
        return array(list);
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.get(k));
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], (String) v);
        }
        return o;
    }

    private static JsonObject ok(String reason, Object... more) {
        JsonObject o = obj(more);
        o.addProperty("state", "success");
        o.addProperty("reason", reason);
        return o;
    }

    private static JsonObject fail(String reason) {
        return obj("state", "fail", "reason", reason);
    }
}
