// Stands in for the app's REST backend (base https://admin.example/), which can't be had here. An HTTP server on
// 127.0.0.1 (the JDK's com.sun.net.httpserver and Gson, no Android classes) answers every POST of
// model/data/remote/*Apis.java and the two OkGo upload URLs from in-memory state seeded from stubs/backend/data.json.
// Answers: status 0 success, 1 unknown token (lost login), -1 refused. Codes it issues go to its log and code(phone).
// GET serves stored files under files/ and a tiny HTML page for any other path (web pages named in answers).
// Alone: java -cp <gson jar> stubs/backend/Backend.java [port]   (see README).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Registers a handler for each non-GET path in a map when constructed. On each request, serve
 * parses the query string and the form or multipart body into a Req, then runs the matching route
 * while holding the instance lock, so the JSON tables, tokens, codes and id counter change one
 * request at a time. Routes wrapped by auth first look up the user row for the token field and
 * otherwise answer status 1. Answers are built with res, ok and obj, and paged lists are cut into
 * slices of five with a total page count. start must come before url, reset or table, since url
 * reads the bound port and start loads the seed.
 */
public class Backend {
    private static final int PAGE = 5;
    private static final String LOST = "登录已失效，请重新登录";
    private static final String[] SHOP = {"phone", "realname", "agentshopname", "sub_shopname", "province", "city",
            "landmark", "address", "scale", "longitude", "latitude"};
    private static final Comparator<JsonObject> NEWEST = (a, b) -> s(b, "created").compareTo(s(a, "created"));
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final String dataFile;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> groups = new HashMap<>();
    private final Map<String, JsonArray> pending = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;
    private JsonObject db;
    private int seq;

    interface Route {
        Object run(Req r) throws Exception;
    }

    /** A request's fields (query, form or multipart text parts), its files, and its user once the token is checked. */
    static class Req {
        final Map<String, String> f = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> names = new HashMap<>();
        JsonObject user;

        String get(String k) {
            String v = f.get(k);
            return v == null ? "" : v;
        }
    }

    public static void main(String[] args) {
        Backend b = new Backend("stubs/backend/data.json");
        b.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + b.url());
    }

    /** dataFile: the seed, read on every reset(); "{base}" in it becomes this server's URL. */
    public Backend(String dataFile) {
        this.dataFile = dataFile;
        routes();
    }

    /** Starts on the port (0: a free one) of 127.0.0.1 and loads the seed. */
    public synchronized void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::serve);
        server.start();
        reset();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Reloads the seed state; tokens, codes, chat groups and uploaded files are dropped. */
    public synchronized void reset() {
        try {
            String seed = new String(Files.readAllBytes(Paths.get(dataFile)), UTF_8).replace("{base}", url());
            db = JsonParser.parseString(seed).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        tokens.clear();
        codes.clear();
        groups.clear();
        pending.clear();
        files.clear();
        seq = 1000;
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
    }

    /** The verification code last issued to this phone and not yet used, or null. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** A table of the live state: users, shops, houses, clients, feeds, headlines, banners, visits, details, ... */
    public synchronized JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    private void routes() {
        // houses, banners, reports, shop list, headlines
        on("AppTab1s/House_List", r -> houses(r, ""));
        on("AppTab1s/House_OR_shopList", r -> houses(r, r.get("house_type")));
        on("AppTab1/discList", r -> {
            JsonObject o = res(0, "成功");
            o.add("city", tree(list(rows("houses").map(h -> s(h, "disc")).distinct().map(d -> obj("disc", d)))));
            return o;
        });
        on("AppTab1/adsList", r -> ok(table("banners")));
        on("AppTab1/new_adsList", r -> ok(list(rows("banners").filter(b -> s(b, "type").equals(r.get("type"))))));
        on("AppTab1/adsList_onclick", r -> count(find("banners", "id", r.get("id")), "clicks"));
        on("AppTab1/schoolNewsList", r -> page(r, list(rows("school").filter(x -> s(x, "title").contains(r.get("keyword"))))));
        on("AppTab1/houseDetails", r -> {
            JsonObject h = find("houses", "id", r.get("id"));
            return h == null ? res(-1, "楼盘不存在") : obj("status", 0, "msg", "成功", "level", 0, "house_data", h,
                    "house_vr", h.get("vr"), "house_imgs", h.get("imgs"), "house_red", h.get("house_red"),
                    "house_red_money", h.get("house_red_money"));
        });
        on("AppTab1s/House_Details", r -> {
            JsonObject h = find("houses", "id", r.get("id"));
            return h == null ? res(-1, "楼盘不存在")
                    : ok(obj("house_data", h, "house_red", h.get("house_red"), "house_imgs", h.get("imgs")));
        });
        on("AppTab1s/Get_Apply_House", r -> ok(obj("bus_station", new JsonArray(), "house", list(rows("houses")
                .filter(h -> in(r.get("house_type"), s(h, "house_type")) && s(h, "iscanreport").equals("0"))
                .map(h -> obj("id", s(h, "id"), "title", s(h, "title")))))));
        on("AppTab1/New_Manypeople_Apply", auth(this::report));
        on("AppTab3/topNews", r -> page(r, list(rows("headlines").sorted(NEWEST))));
        on("AppTab3/topNewsRecommend", r -> one(find("headlines", "top", "true")));
        // clients, feeds, chat groups, invitation counts
        on("AppTab2/new_listsforload", auth(r -> page(r, list(rows("clients").map(this::client)
                .filter(c -> visible(r, c)).sorted(NEWEST)))));
        on("AppTab1/Restart_Apply", r -> {
            JsonObject c = find("clients", "id", r.get("id"));
            if (!s(c, "restart_time_type").equals("true")) return res(-1, "该客户无需重新报备");
            c.addProperty("restart_time_type", false);
            c.addProperty("created", now());
            return res(0, "重新报备成功");
        });
        on("AppTab2/get2Feed", r -> r.get("token").isEmpty() || tokens.containsKey(r.get("token"))
                ? ok(list(rows("feeds").sorted(NEWEST))) : res(1, LOST));
        on("AppTab2/getfeedby_id", r -> one(find("feeds", "id", r.get("id"))));
        on("chats/chatAtHouse", r -> group("house " + r.get("house_id") + " " + r.get("agent_id"),
                find("houses", "id", r.get("house_id")), "title", true));
        on("chats/chatAtCustomer", r -> {
            JsonObject c = find("clients", "id", r.get("apply_id"));
            return group("client " + r.get("apply_id"), c, "customer",
                    r.get("usertable").equals("admins") || s(c, "agent_id").equals(r.get("user_id")));
        });
        on("chats/register", r -> rows("users").anyMatch(u -> r.get("username").equals(s(u, "phone"))
                || s(u, "usertable").equals("admins") && r.get("username").equals("admin_" + s(u, "id")))
                ? ok(new JsonObject()) : res(-1, "用户不存在"));
        on("AppTab2/invitationPageVisit", r -> count(find("users", "id", r.get("userid")), "invite_visits"));
        on("AppTab2/invitationPageShare", r -> count(find("users", "id", r.get("userid")), "invite_shares"));
        // login, registration, passwords
        on("AppTab5/login", r -> {
            JsonObject u = rows("users").filter(x -> !r.get("username").isEmpty() && (r.get("username").equals(s(x, "phone"))
                    || r.get("username").equals(s(x, "username")))).findFirst().orElse(null);
            if (u == null || !s(u, "password").equals(r.get("password"))) return res(-1, "账号或密码错误");
            String token = UUID.randomUUID().toString();
            tokens.put(token, u);
            return login(u, token);
        });
        on("AppTab5/verifyToken", auth(r -> login(r.user, r.get("token"))));
        on("AppTab5/logout", auth(r -> {
            tokens.remove(r.get("token"));
            return res(0, "已退出登录");
        }));
        on("AppTab5/register", r -> {
            JsonObject shop = find("shops", "id", r.get("shop_id"));
            if (find("users", "phone", r.get("phone")) != null) return res(-1, "该手机号已注册");
            if (shop == null) return res(-1, "门店不存在");
            table("users").add(obj("id", next(), "usertable", "agents", "level", "0", "realname", r.get("realname"),
                    "phone", r.get("phone"), "password", r.get("password"), "father_id", s(shop, "id"),
                    "agentshopname", s(shop, "agentshopname"), "account", "0.00", "total_commission", "0.00", "created", now()));
            return res(0, "注册成功");
        });
        on("AppTab5/changePwd", r -> {
            JsonObject u = rows("users").filter(x -> s(x, "id").equals(r.get("id"))
                    && s(x, "usertable").equals(r.get("usertable"))).findFirst().orElse(null);
            if (u == null || !s(u, "password").equals(r.get("oldpassword"))) return res(-1, "原密码错误");
            u.addProperty("password", r.get("password"));
            return res(0, "密码修改成功");
        });
        on("AppTab5/forgetPwd1", r -> {
            JsonObject u = find("users", "phone", r.get("phone"));
            if (u == null) return res(-1, "该手机号未注册");
            issue(r.get("phone"));
            JsonObject o = res(0, "验证码已发送");
            o.addProperty("userType", s(u, "usertable"));
            return o;
        });
        on("AppTab5/forgetPwd2", r -> {
            JsonObject u = find("users", "phone", r.get("phone"));
            if (u == null || !take(r.get("phone"), r.get("vcode"))) return res(-1, "验证码错误");
            u.addProperty("password", r.get("npwd"));
            return res(0, "密码已重置");
        });
        on("alipay/saveAlipayUserId", r -> {
            JsonObject u = find("users", "id", r.get("userid"));
            if (u == null) return res(-1, "用户不存在");
            u.addProperty("alipay_id", r.get("alipay_id"));
            return res(0, "成功");
        });
        // account, bank card, withdrawal, invited friends
        on("AppTab5/appbalance_account", auth(r -> ok(obj("balance", s(r.user, "account"),
                "sum", s(r.user, "total_commission"), "money_limit", s(db, "money_limit"),
                "number", String.valueOf(friends(r.user).size()),
                "sum_invite", money(mine(r, "rewards").stream().mapToDouble(x -> num(s(x, "money"))).sum()),
                "invite_url", url() + "page/invite?id=" + s(r.user, "id")))));
        on("AppTab5/balance_detail", auth(r -> page(r, mine(r, "details"))));
        on("AppTab5/appinvite_pepo", auth(r -> page(r, list(friends(r.user).stream().map(f -> obj("realname",
                s(f, "realname"), "phone", s(f, "phone"), "susseccnum", String.valueOf(rows("clients").filter(c ->
                        s(c, "agent_id").equals(s(f, "id")) && in("3,5,6,10", s(c, "transaction_status"))).count())))))));
        on("AppTab5/appinvite_pepo_list", auth(r -> ok(mine(r, "rewards"))));
        on("AppTab5/get_bank", auth(r -> s(r.user, "bankcardnumber").isEmpty() ? res(-1, "未绑定银行卡")
                : ok(obj("name", s(r.user, "bankcardaddress"), "number", s(r.user, "bankcardnumber"),
                "address", s(r.user, "bankcardaddress")))));
        on("AppTab5/appsend_codeforbank", auth(r -> {
            issue(s(r.user, "phone"));
            return res(0, "验证码已发送");
        }));
        on("AppTab5/appset_forbankcard", auth(r -> {
            if (!take(s(r.user, "phone"), r.get("code"))) return res(-1, "验证码错误");
            r.user.addProperty("bankcardhoster", s(r.user, "realname"));
            r.user.addProperty("bankcardaddress", r.get("bank"));
            r.user.addProperty("bankcardnumber", r.get("bankcard"));
            return res(0, "绑定成功");
        }));
        on("AppTab5/appnotset_forbankcard", auth(r -> {
            if (r.user.remove("bankcardnumber") == null) return res(-1, "未绑定银行卡");
            r.user.remove("bankcardhoster");
            r.user.remove("bankcardaddress");
            return res(0, "解绑成功");
        }));
        on("AppTab5/verify_withdrawals_code", auth(r -> take(s(r.user, "phone"), r.get("code"))
                ? res(0, "验证成功") : res(-1, "验证码错误")));
        on("AppTab5/do_writemoney", auth(this::withdraw));
        on("AppTab5/share_photo", r -> find("users", "id", r.get("id")) == null ? res(-1, "用户不存在")
                : ok(obj("share_img", url() + "files/seed.png")));
        // personal data, shops, shop registration, photos
        on("AppTab5/personal_data", auth(r -> {
            JsonObject o = ok(personal(r.user));
            o.addProperty("usertable", s(r.user, "usertable"));
            return o;
        }));
        on("AppTab5/newget_agent_info", auth(r -> one(find("shops", "id", r.get("id")))));
        on("AppTab5/get_inivte_houses", r -> ok(list(rows("houses").map(h -> obj("id", s(h, "id"), "title", s(h, "title"))))));
        on("AppTab5/get_address", auth(r -> ok(table("cities"))));
        on("AppTab5/agent_scale", r -> ok(table("scales")));
        on("AppTab5/getShops", auth(r -> page(r, list(shops(r.get("keyword")).map(sh -> obj("id", s(sh, "id"),
                "agentshopname", s(sh, "agentshopname"), "realname", s(sh, "realname"),
                "is_inviter", sh.getAsJsonArray("invithousetable").size() > 0 ? "1" : "0"))))));
        on("AppTab5/changeagent", auth(r -> {
            JsonObject sh = find("shops", "id", r.get("phoneorid"));
            if (sh == null) sh = find("shops", "phone", r.get("phoneorid"));
            if (sh == null) return res(-1, "门店不存在");
            r.user.addProperty("father_id", s(sh, "id"));
            r.user.addProperty("agentshopname", s(sh, "agentshopname"));
            return res(0, "绑定成功");
        }));
        on("AppTab5/edit_agent_scale", editShop("scale"));
        on("AppTab5/personal_data_edit_address", editShop("province", "city", "landmark", "longitude", "latitude"));
        on("AppTab5/personal_data_edit_detailed_address", editShop("address"));
        on("AppTab5/is_user", auth(r -> {
            JsonObject sh = find("shops", "phone", r.get("phone"));
            if (sh == null) return res(0, "");
            JsonObject o = res(-1, "该手机号已登记门店");
            o.add("data", obj("new_level", Math.max(0, (int) num(s(sh, "level"))), "id", s(sh, "id")));
            return o;
        }));
        on("AppTab5/add_appagents", auth(r -> {
            JsonObject sh = find("shops", "phone", r.get("phone"));
            if (sh != null && !s(sh, "level").equals("-1")) {
                JsonObject o = res(-6, "该门店已登记");
                o.add("data", obj("id", s(sh, "id")));
                return o;
            }
            if (sh == null) table("shops").add(sh = obj("id", next(), "img", new JsonArray(), "invithousetable", new JsonArray()));
            for (String k : SHOP) sh.addProperty(k, r.get(k));
            sh.addProperty("level", "1");
            sh.getAsJsonArray("img").addAll(uploads(r.user));
            return ok(obj("id", s(sh, "id")));
        }));
        on("AppTab5/add_appagents_houseinfo", auth(r -> {
            JsonObject sh = find("shops", "id", r.get("id")), h = find("houses", "id", r.get("houseinfosid"));
            if (sh == null || h == null) return res(-1, "门店或楼盘不存在");
            sh.getAsJsonArray("invithousetable").add(obj("id", next(), "house_id", s(h, "id"), "title", s(h, "title"),
                    "invite", r.get("inviter"), "img", uploads(r.user)));
            sh.addProperty("level", "2");
            return res(0, "登记成功");
        }));
        Route verifyImage = auth(r -> {
            String u = store(r, "img");
            if (u == null) return res(-1, "请选择图片");
            pending.computeIfAbsent(s(r.user, "id"), k -> new JsonArray()).add(obj("id", next(), "imagename", u));
            return ok(obj("img", u));
        });
        on("Houseinfos/new_uploadagentverifyimgs", verifyImage);
        on("Houseinfos/newtwo_uploadagentverifyimgs", verifyImage);
        on("Houseinfos/personal_data_update_head_portrait", auth(r -> {
            String u = store(r, "img");
            if (u == null) return res(-1, "请选择图片");
            r.user.addProperty("head_portrait", u);
            return ok(obj("user_header", u));
        }));
        on("Houseinfos/personal_data_business_license", auth(r -> image(r, find("shops", "id", r.get("id")))));
        on("Houseinfos/distributorcontractimg_upload_img", auth(r -> image(r, rows("shops")
                .flatMap(sh -> stream(sh.getAsJsonArray("invithousetable")))
                .filter(i -> s(i, "id").equals(r.get("invite_id"))).findFirst().orElse(null))));
        on("AppTab5/personal_data_delete_inviterphoto", auth(r -> dropImage(r.get("id"))));
        on("Houseinfos/Distributorcontractimg_del_img", auth(r -> dropImage(r.get("id"))));
        // shop visits
        on("houseinfos/visitAgentShop", auth(this::visit));
        on("houseinfos/new_visitagent_shop", auth(this::visit));
        on("houseinfos/visitAgentShop_march", this::visit);
        on("houseinfos/visitAgentShop_uploadimg_march", r -> {
            JsonObject v = find("visits", "id", r.get("id"));
            if (v == null) return res(-1, "拜访记录不存在");
            String u = store(r, "img");
            if (u == null) return res(-1, "请选择图片");
            v.getAsJsonArray("scene_photo").add(obj("imagename", u, "small_imagename", u));
            return ok(new JsonObject());
        });
        Route visits = r -> page(r, list(rows("visits").filter(v -> s(v, "user_id").equals(r.get("user_id"))
                && s(v, "usertable").equals(r.get("usertable"))).sorted(NEWEST).map(v -> obj("Agents_visitor", v))));
        on("appTab2/visitAgentShopList", visits);
        on("appTab2/visitAgentShopList_march", visits);
        on("houseinfos/search_visit_shop", auth(r -> page(r, list(shops(r.get("search"))))));
        on("houseinfos/shopseach_add_new", auth(r -> find("shops", "phone", r.get("phone")) == null
                ? res(0, "可以新增门店") : res(-1, "该门店已存在")));
        on("AppTab2/getShopInfoByPhone", r -> {
            JsonObject sh = find("shops", "phone", r.get("phone"));
            if (sh == null) return res(-1, "未找到该门店");
            JsonObject o = sh.deepCopy();
            o.addProperty("hasLatLng", !s(sh, "longitude").isEmpty());
            return ok(o);
        });
        on("AppTab5/versions2", r -> db.get("version"));
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    /** Runs the route for the user of the request's token; an unknown token gets status 1. */
    private Route auth(Route route) {
        return r -> (r.user = tokens.get(r.get("token"))) == null ? res(1, LOST) : route.run(r);
    }

    private JsonObject houses(Req r, String types) {
        JsonObject p = page(r, list(rows("houses").filter(h -> in(types, s(h, "house_type"))
                && s(h, "title").contains(r.get("keyword")) && (r.get("disc").isEmpty() || s(h, "disc").equals(r.get("disc"))))
                .map(h -> obj("Houseinfo", h))));
        // level is the caller's agent level, but these calls carry no token
        p.add("data", obj("level", 0, "total", p.get("total"), "return_data", p.get("data")));
        return p;
    }

    private Object report(Req r) {
        List<JsonObject> houses = list(Arrays.stream(r.get("house_ids").split(",")).map(id -> find("houses", "id", id)));
        JsonArray customers = JsonParser.parseString(r.get("customers").isEmpty() ? "[]" : r.get("customers")).getAsJsonArray();
        if (houses.contains(null) || customers.size() == 0) return res(-1, "请选择楼盘并填写客户");
        for (JsonObject h : houses) {
            for (JsonObject c : list(stream(customers))) {
                table("clients").add(obj("id", next(), "customer", s(c, "customer"), "phone", s(c, "phpone"),
                        "agent_id", s(r.user, "id"), "house_id", s(h, "id"), "transaction_status", "0",
                        "go_off", r.get("go_off"), "created", now(), "restart_time_type", false));
            }
        }
        return res(0, "报备成功");
    }

    /** A client as the list shows it: with its agent's name, shop and phone, its house, and its status text. */
    private JsonObject client(JsonObject c) {
        JsonObject o = c.deepCopy(), a = find("users", "id", s(c, "agent_id")), h = find("houses", "id", s(c, "house_id"));
        o.addProperty("realname", s(a, "realname"));
        o.addProperty("agentshopname", s(a, "agentshopname"));
        o.addProperty("apply_phone", s(a, "phone"));
        o.addProperty("title", s(h, "title"));
        o.addProperty("house_type", s(h, "house_type"));
        o.addProperty("status", s(db.getAsJsonObject("statuses"), s(c, "transaction_status")));
        return o;
    }

    private boolean visible(Req r, JsonObject c) {
        return (s(r.user, "usertable").equals("admins") || s(c, "agent_id").equals(s(r.user, "id")))
                && in(r.get("transaction_status"), s(c, "transaction_status"))
                && s(c, "customer").contains(r.get("search_customer")) && s(c, "phone").contains(r.get("search_customer_phone"))
                && s(c, "realname").contains(r.get("search_realname")) && s(c, "apply_phone").contains(r.get("search_phone"))
                && s(c, "agentshopname").contains(r.get("search_agentshopname"))
                && s(c, "title").contains(r.get("search_houseinfo")) && s(c, "created").startsWith(r.get("search_time"));
    }

    /** A chat group answer (status key "stauts"): one group per key, named after the house or client. */
    private JsonObject group(String key, JsonObject of, String nameKey, boolean canChat) {
        if (of == null) return obj("stauts", -1, "msg", "不存在");
        String id = groups.computeIfAbsent(key, k -> String.valueOf(90001 + groups.size()));
        return obj("stauts", 0, "msg", "成功", "group_id", id, "groupname", s(of, nameKey), "can_chat", canChat);
    }

    private JsonObject login(JsonObject u, String token) {
        JsonObject user = u.deepCopy();
        user.remove("password");
        user.addProperty("invite_amount", friends(u).size());
        return obj("status", 0, "msg", "登录成功", "token", token, "usertable", s(u, "usertable"), "user", user);
    }

    private JsonObject personal(JsonObject u) {
        JsonObject d = u.deepCopy(), sh = find("shops", "id", s(u, "father_id"));
        d.remove("password");
        if (!d.has("realname")) d.addProperty("realname", s(u, "username"));
        for (String k : new String[]{"sub_shopname", "province", "city", "landmark", "address", "scale", "img"}) {
            if (sh != null) d.add(k, sh.get(k));
        }
        return d;
    }

    private Object withdraw(Req r) {
        double m = num(r.get("money")), balance = num(s(r.user, "account")), limit = num(s(db, "money_limit"));
        if (s(r.user, "bankcardnumber").isEmpty()) return res(-1, "请先绑定银行卡");
        if (m > balance) return res(-1, "余额不足");
        if (m < limit) return res(-1, "提现金额不能少于" + s(db, "money_limit") + "元");
        r.user.addProperty("account", money(balance - m));
        table("details").add(obj("user_id", s(r.user, "id"), "order_id", next(), "type", "提现", "money", money(m),
                "status", "审核中", "created", now()));
        return ok(new JsonObject());
    }

    private Route editShop(String... keys) {
        return auth(r -> {
            JsonObject sh = find("shops", "id", r.get("id"));
            if (sh == null) return res(-1, "门店不存在");
            for (String k : keys) sh.addProperty(k, r.get(k));
            return res(0, "修改成功");
        });
    }

    private Stream<JsonObject> shops(String key) {
        return rows("shops").filter(sh -> Stream.of("agentshopname", "realname", "phone").anyMatch(k -> s(sh, k).contains(key)));
    }

    /** Adds the uploaded "img" to the owner's img list; answers its id and URL. */
    private Object image(Req r, JsonObject owner) {
        if (owner == null) return res(-1, "门店不存在");
        String u = store(r, "img");
        if (u == null) return res(-1, "请选择图片");
        String id = next();
        owner.getAsJsonArray("img").add(obj("id", id, "imagename", u));
        return ok(obj("id", id, "img", u));
    }

    /** Removes the image with this id from any shop's or shop-house invitation's img list. */
    private Object dropImage(String id) {
        for (JsonObject sh : list(rows("shops"))) {
            for (JsonObject o : list(Stream.concat(Stream.of(sh), stream(sh.getAsJsonArray("invithousetable"))))) {
                JsonArray a = o.getAsJsonArray("img");
                for (int i = 0; i < a.size(); i++) {
                    if (s(a.get(i).getAsJsonObject(), "id").equals(id)) {
                        a.remove(i);
                        return res(0, "删除成功");
                    }
                }
            }
        }
        return res(-1, "图片不存在");
    }

    /** A shop visit from the request's fields and photos; a visited shop not yet known is added as unregistered. */
    private Object visit(Req r) {
        JsonObject v = new JsonObject();
        r.f.forEach((k, x) -> {
            if (!k.equals("token") && !k.equals("version")) v.addProperty(k, x);
        });
        v.addProperty("id", next());
        v.addProperty("created", now());
        v.add("scene_photo", new JsonArray());
        for (String k : list(r.files.keySet().stream())) {
            String u = store(r, k);
            v.getAsJsonArray("scene_photo").add(obj("imagename", u, "small_imagename", u));
        }
        table("visits").add(v);
        if (!r.get("leader_phone").isEmpty() && find("shops", "phone", r.get("leader_phone")) == null) {
            table("shops").add(obj("id", next(), "phone", r.get("leader_phone"), "realname", r.get("leader_name"),
                    "agentshopname", r.get("agentshopname"), "sub_shopname", r.get("sub_shopname"), "province", r.get("province"),
                    "city", r.get("city"), "landmark", r.get("landmark"), "address", r.get("shop_address"),
                    "longitude", r.get("shop_longitude"), "latitude", r.get("shop_latitude"), "level", "-1",
                    "img", new JsonArray(), "invithousetable", new JsonArray()));
        }
        return ok(obj("id", s(v, "id")));
    }

    /** Keeps the request's file of this field; answers its URL, or null when there is none. */
    private String store(Req r, String field) {
        String n = r.names.get(field);
        if (n == null) return null;
        String name = next() + (n.contains(".") ? n.substring(n.lastIndexOf('.')) : "");
        files.put(name, r.files.get(field));
        return url() + "files/" + name;
    }

    private JsonArray uploads(JsonObject user) {
        JsonArray a = pending.remove(s(user, "id"));
        return a == null ? new JsonArray() : a;
    }

    private void issue(String phone) {
        String c = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, c);
        System.out.println("[backend] verification code for " + phone + ": " + c);
    }

    /** True, and the code is used up, when it is the one issued to the phone. */
    private boolean take(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone)) && codes.remove(phone) != null;
    }

    private JsonObject count(JsonObject o, String key) {
        if (o == null) return res(-1, "不存在");
        o.addProperty(key, (int) num(s(o, key)) + 1);
        return res(0, "成功");
    }

    private List<JsonObject> friends(JsonObject u) {
        return list(rows("users").filter(x -> s(x, "invite").equals(s(u, "id"))));
    }

    private List<JsonObject> mine(Req r, String table) {
        return list(rows(table).filter(x -> s(x, "user_id").equals(s(r.user, "id"))).sorted(NEWEST));
    }

    private JsonObject page(Req r, List<JsonObject> all) {
        int p = Math.max(1, (int) num(r.get("page")));
        JsonObject o = ok(all.subList(Math.min(all.size(), (p - 1) * PAGE), Math.min(all.size(), p * PAGE)));
        o.addProperty("total", (all.size() + PAGE - 1) / PAGE);
        return o;
    }

    private JsonObject one(JsonObject o) {
        return o == null ? res(-1, "不存在") : ok(o);
    }

    private JsonObject ok(Object data) {
        JsonObject o = res(0, "成功");
        o.add("data", tree(data));
        return o;
    }

    private static JsonObject res(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    private JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v);
    }

    private Stream<JsonObject> rows(String table) {
        return stream(table(table));
    }

    private static Stream<JsonObject> stream(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    private JsonObject find(String table, String key, String value) {
        return rows(table).filter(o -> !value.isEmpty() && s(o, key).equals(value)).findFirst().orElse(null);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static <T> List<T> list(Stream<T> stream) {
        return stream.collect(Collectors.toList());
    }

    private static boolean in(String set, String value) {
        return set.isEmpty() || Arrays.asList(set.split(",")).contains(value);
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double m) {
        return String.format(Locale.ROOT, "%.2f", m);
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1), type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            Req r = parse(ex);
            synchronized (this) {
                if (!ex.getRequestMethod().equals("GET")) {
                    Route route = routes.get(path);
                    if (route == null) status = 404;
                    out = gson.toJson(route == null ? res(-1, "no such path: " + path) : route.run(r)).getBytes(UTF_8);
                } else if (path.startsWith("files/")) {
                    out = files.get(path.substring(6));
                    type = URLConnection.guessContentTypeFromName(path);
                    if (out == null) status = 404;
                } else {
                    type = "text/html; charset=utf-8";
                    String q = String.valueOf(ex.getRequestURI().getQuery()).replace("&", "&amp;").replace("<", "&lt;");
                    out = ("<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>" + path
                            + "</h1><p>" + q + "</p></body></html>").getBytes(UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(UTF_8);
        }
        if (out == null) out = new byte[0];
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        form(r, ex.getRequestURI().getRawQuery());
        if (!type.startsWith("multipart/")) {
            form(r, new String(body, UTF_8));
            return r;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            byte[] content = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
            if (file.find()) {
                r.files.put(name.group(1), content);
                r.names.put(name.group(1), file.group(1));
            } else {
                r.f.put(name.group(1), new String(content, UTF_8));
            }
        }
        return r;
    }

    private static void form(Req r, String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
