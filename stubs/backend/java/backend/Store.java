// Stands in for the lending service's backend server (which can't be had): its data and the rules behind each endpoint.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Users, tokens, SMS codes, cards, money, products, investments, awards and messages, kept in memory.
 * Every method returns the response body: {status, message[, data]}; status 200 is success, 101 an unknown or
 * expired token (the app logs out), 400 a missing or wrong value or a refused action, 404 an unknown id.
 * SMS purposes: 0 bind phone / reset login password, 1 register, 2 bank card, 3 trade password, 4 recharge/withdraw.
 * Investment status: 2 raising, 6 repaying, 7 repaid. Award status: 1 unused, 2 expired, 4 used.
 * Account-stream types: 1 recharge, 2 withdraw, 3 lend, 4 return, 5 freeze (0 asks for all).
 */
final class Store {

    static final int OK = 200, LOGGED_OUT = 101, BAD = 400, NOT_FOUND = 404;
    private static final long TOKEN_TTL = 7 * 86400L, SMS_TTL = 600L;
    private static final String[] STREAM_NAMES = {"", "充值", "提现", "出借", "回款", "冻结"};
    private static final String[] INVEST_NAMES = {"", "", "融资中", "", "", "", "还款中", "已还款"};
    private static final String[] AWARD_STATES = {"", "未使用", "已过期", "", "已使用"};

    private final String base;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final List<Investment> investments = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String[]> feedback = new ArrayList<>();
    private int nextUid = 10001, nextId = 1;

    /** @param base the stand-in's own address, e.g. "http://127.0.0.1:18080"; put in place of {base} in the seed */
    Store(String base, JsonObject seed) {
        this.base = base;
        this.seed = seed;
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            Product p = new Product(e.getAsJsonObject(), now);
            products.put(p.id, p);
        }
    }

    // ------------------------------------------------------------------ account

    synchronized Map<String, Object> sendSms(String phone, String type) {
        if (!isPhone(phone)) return err(BAD, "请输入正确的手机号码");
        if (!"0".equals(type) && !"1".equals(type) && !"2".equals(type) && !"3".equals(type)) return err(BAD, "短信类型错误");
        if ("1".equals(type) && byPhone(phone) != null) return err(BAD, "该手机号已注册");
        send(phone, type);
        return ok("验证码已发送", null);
    }

    synchronized Map<String, Object> register(String phone, String password, String code, String channel) {
        if (!isPhone(phone)) return err(BAD, "请输入正确的手机号码");
        if (byPhone(phone) != null) return err(BAD, "该手机号已注册");
        if (password == null || password.length() < 8) return err(BAD, "密码不能少于8位");
        String bad = useSms(phone, "1", code, true);
        if (bad != null) return err(BAD, bad);
        User u = newUser(phone, password);
        u.channel = channel;
        for (User o : users) if (String.valueOf(o.uid).equals(channel)) u.inviter = o;
        if (u.inviter != null) for (Award a : grant(u.inviter, "invite")) a.invitee = u;
        List<Award> granted = grant(u, "register");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("message", "注册成功");
        d.put("reward_id", granted.isEmpty() ? 0 : Integer.parseInt(granted.get(0).id));
        d.put("reward_money", rewardText(granted));
        d.put("uid", u.uid);
        return ok("注册成功", d);
    }

    /** A registered user without the SMS step (for tests); returns the public user id. */
    synchronized String createUser(String phone, String password) {
        if (!isPhone(phone) || byPhone(phone) != null) throw new IllegalArgumentException("phone invalid or registered: " + phone);
        return String.valueOf(newUser(phone, password).uid);
    }

    private User newUser(String phone, String password) {
        User u = new User();
        u.uid = nextUid++;
        u.tel = phone;
        u.username = phone;
        u.password = password;
        u.regTime = now();
        JsonObject nu = seed.getAsJsonObject("new_user");
        u.head = url(str(nu, "head"));
        u.riskLevel = str(nu, "risk_level");
        u.riskInfo = str(nu, "risk_info");
        u.riskSwitch = nu.get("risk_switch").getAsInt();
        u.riskTime = u.regTime;
        u.shake = str(nu, "shake_status");
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            u.messages.add(new Msg(String.valueOf(nextId++), str(m, "title"), str(m, "msg"), u.regTime));
        }
        users.add(u);
        return u;
    }

    synchronized Map<String, Object> login(String user, String password, String pushId) {
        if (isEmpty(user)) return err(BAD, "请输入手机号码或者用户名字");
        if (isEmpty(password)) return err(BAD, "请输入密码");
        User u = byPhone(user);
        if (u == null) u = byName(user);
        if (u == null || !u.password.equals(password)) return err(BAD, "用户名或密码错误");
        String token = hex(16);
        tokens.put(token, new Token(u, now() + TOKEN_TTL));
        u.pushId = pushId;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", token);
        d.put("shake_status", u.shake);
        return ok("登录成功", d);
    }

    synchronized Map<String, Object> logout(String token) {
        if (user(token) == null) return loggedOut();
        tokens.remove(token);
        return ok("退出成功", null);
    }

    synchronized Map<String, Object> userInfo(String token) {
        User u = user(token);
        if (u == null) return loggedOut();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", String.valueOf(u.uid));
        d.put("username", u.username);
        d.put("tel", u.tel);
        d.put("head", u.head);
        d.put("real_name", u.realName);
        d.put("idcard", u.idcard);
        d.put("is_verify", u.realName.isEmpty() ? "0" : "1");
        d.put("is_setpinpass", u.tradePwd.isEmpty() ? "0" : "1");
        d.put("is_borrow", "0");
        d.put("platcust", u.platcust);
        d.put("bind_status", u.card == null ? 0 : 1);
        d.put("invest_count", u.investCount);
        d.put("shake_status", u.shake);
        d.put("risk_level", u.riskLevel);
        d.put("risk_info", u.riskInfo);
        d.put("risk_time", u.riskTime);
        d.put("risk_switch", u.riskSwitch);
        d.put("code", String.valueOf(u.uid));
        List<Object> cards = new ArrayList<>();
        if (u.card != null) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("bank_num", u.card.number);
            c.put("bank_name", u.card.bankName);
            c.put("bank_img", base + "/img/bank_" + u.card.bankCode + ".png");
            c.put("bank_province", u.card.province);
            c.put("bank_city", u.card.city);
            c.put("bank_address", u.card.address);
            cards.add(c);
        }
        d.put("bank_data", cards);
        return ok("获取成功", d);
    }

    synchronized Map<String, Object> capital(String token) {
        User u = user(token);
        if (u == null) return loggedOut();
        BigDecimal freeze = BigDecimal.ZERO, comingCapital = BigDecimal.ZERO, comingInterest = BigDecimal.ZERO, daily = BigDecimal.ZERO;
        for (Investment i : investments) {
            if (i.user != u || i.status == 7) continue;
            if (i.status == 2) freeze = freeze.add(i.amount);
            else comingCapital = comingCapital.add(i.amount);
            comingInterest = comingInterest.add(i.interest);
            daily = daily.add(i.amount.multiply(i.product.rate).divide(new BigDecimal(36500), 2, RoundingMode.HALF_UP));
        }
        int usable = 0;
        for (Award a : u.awards) if ("1".equals(a.status())) usable++;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", String.valueOf(u.uid));
        d.put("active_balance", fmt(u.balance));
        d.put("money_freeze", fmt(freeze));
        d.put("coming_captial", fmt(comingCapital));
        d.put("coming_interest", fmt(comingInterest));
        d.put("total_balance", fmt(u.balance.add(freeze).add(comingCapital).add(comingInterest)));
        d.put("total_interest", fmt(u.earned));
        d.put("every_interest", fmt(daily));
        d.put("expand_count", usable);
        return ok("获取成功", d);
    }

    synchronized Map<String, Object> changePassword(String token, String oldPassword, String newPassword) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (isEmpty(oldPassword) || !u.password.equals(oldPassword)) return err(BAD, "原密码错误");
        if (newPassword == null || newPassword.length() < 8) return err(BAD, "新密码不能少于8位");
        setPassword(u, newPassword);
        return ok("密码修改成功", null);
    }

    /** Reset while logged in: the code went (purpose 0) to the tel of the user named by phone or username. */
    synchronized Map<String, Object> resetPassword(String user, String newPassword, String code) {
        User u = isEmpty(user) ? null : byPhone(user);
        if (u == null && !isEmpty(user)) u = byName(user);
        if (u == null) return err(BAD, "用户不存在");
        if (newPassword == null || newPassword.length() < 8) return err(BAD, "新密码不能少于8位");
        String bad = useSms(u.tel, "0", code, true);
        if (bad != null) return err(BAD, bad);
        setPassword(u, newPassword);
        return ok("密码修改成功", null);
    }

    /** Forgot password, step 1: checks the latest code sent to the phone without using it up. */
    synchronized Map<String, Object> verifyCode(String phone, String code) {
        if (!isPhone(phone)) return err(BAD, "请输入正确的手机号码");
        if (byPhone(phone) == null) return err(BAD, "该手机号未注册");
        String bad = useSms(phone, null, code, false);
        return bad != null ? err(BAD, bad) : ok("验证成功", null);
    }

    /** Forgot password, step 2. */
    synchronized Map<String, Object> forgotPassword(String phone, String newPassword, String code) {
        User u = isPhone(phone) ? byPhone(phone) : null;
        if (u == null) return err(BAD, "该手机号未注册");
        if (newPassword == null || newPassword.length() < 8) return err(BAD, "新密码不能少于8位");
        String bad = useSms(phone, null, code, true);
        if (bad != null) return err(BAD, bad);
        setPassword(u, newPassword);
        return ok("密码修改成功", null);
    }

    synchronized Map<String, Object> bindPhone(String token, String phone, String code) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (!isPhone(phone)) return err(BAD, "请输入正确的手机号码");
        User other = byPhone(phone);
        if (other != null && other != u) return err(BAD, "该手机号已被其他用户绑定");
        String bad = useSms(phone, "0", code, true);
        if (bad != null) return err(BAD, bad);
        u.tel = phone;
        return ok("手机号绑定成功", null);
    }

    synchronized Map<String, Object> realName(String token, String realName, String idcard) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (isEmpty(realName)) return err(BAD, "请输入真实姓名");
        if (!isIdcard(idcard)) return err(BAD, "身份证号码格式错误");
        if (!u.realName.isEmpty()) return err(BAD, "您已完成实名认证");
        for (User o : users) if (o != u && o.idcard.equalsIgnoreCase(idcard)) return err(BAD, "该身份证号已被使用");
        u.realName = realName;
        u.idcard = idcard.toUpperCase();
        return ok("实名认证成功", map("reward_money", rewardText(grant(u, "realname"))));
    }

    synchronized Map<String, Object> shake(String token, String status) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (!"0".equals(status) && !"1".equals(status)) return err(BAD, "参数错误");
        u.shake = status;
        return ok("设置成功", map("shake_status", status));
    }

    synchronized Map<String, Object> feedback(String token, String platform, String text) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (isEmpty(text)) return err(BAD, "请输入反馈内容");
        feedback.add(new String[]{String.valueOf(u.uid), platform, text, String.valueOf(now())});
        return ok("感谢您的反馈", null);
    }

    synchronized Map<String, Object> uploadHead(String token, String fileName, byte[] content) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (content == null || content.length == 0) return err(BAD, "请选择头像图片");
        String ext = fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String path = "/upload/" + u.uid + "_" + (nextId++) + ext.replaceAll("[^.A-Za-z0-9]", "");
        files.put(path, content);
        u.head = base + path;
        return ok("头像上传成功", map("head", u.head));
    }

    synchronized byte[] file(String path) {
        return files.get(path);
    }

    synchronized Map<String, Object> nickname(String token, String nick) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (isEmpty(nick) || nick.trim().length() > 20) return err(BAD, "昵称须为1到20个字");
        nick = nick.trim();
        User o = byName(nick);
        if ((o != null && o != u) || (isPhone(nick) && !nick.equals(u.tel))) return err(BAD, "该昵称已被使用");
        u.username = nick;
        return ok("昵称修改成功", null);
    }

    // ------------------------------------------------------------------ messages

    synchronized Map<String, Object> messages(String token, int size, int page) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (size < 1 || page < 1) return err(BAD, "分页参数错误");
        List<Object> list = new ArrayList<>();
        List<Msg> all = new ArrayList<>(u.messages);
        Collections.reverse(all);
        for (Msg m : page(all, page, size)) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", m.id);
            r.put("title", m.title);
            r.put("msg", m.msg);
            r.put("send_time", m.sendTime);
            r.put("status", m.status);
            list.add(r);
        }
        return ok("获取成功", map("list", list));
    }

    /** Marks one message read, or all of them when id is "0". */
    synchronized Map<String, Object> readMessage(String token, String id) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (isEmpty(id)) return err(BAD, "缺少消息编号");
        boolean found = false;
        for (Msg m : u.messages) {
            if ("0".equals(id) || m.id.equals(id)) {
                m.status = "1";
                found = true;
            }
        }
        return found || "0".equals(id) ? ok("操作成功", null) : err(NOT_FOUND, "消息不存在");
    }

    synchronized Map<String, Object> deleteMessage(String token, String id) {
        User u = user(token);
        if (u == null) return loggedOut();
        for (Msg m : u.messages) {
            if (m.id.equals(id)) {
                u.messages.remove(m);
                return ok("消息删除成功", null);
            }
        }
        return err(NOT_FOUND, "消息不存在");
    }

    // ------------------------------------------------------------------ home and content

    synchronized Map<String, Object> banners(String type) {
        JsonElement list = seed.getAsJsonObject("banners").get(type);
        if (list == null) return err(BAD, "未知的广告位");
        return ok("获取成功", map("list", seedList(list.getAsJsonArray())));
    }

    synchronized Map<String, Object> homeTotals() {
        JsonObject t = seed.getAsJsonObject("totals");
        BigDecimal capital = new BigDecimal(str(t, "capital_sum")), interest = new BigDecimal(str(t, "interest_sum"));
        for (Investment i : investments) {
            capital = capital.add(i.amount);
            interest = interest.add(i.interest);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("capital_sum", fmt(capital));
        d.put("interest_sum", fmt(interest));
        return ok("获取成功", d);
    }

    synchronized Map<String, Object> notices(int page, int size) {
        if (size < 1 || page < 1) return err(BAD, "分页参数错误");
        List<Object> all = seedList(seed.getAsJsonArray("notices"));
        return ok("获取成功", map("list", page(all, page, size)));
    }

    synchronized Map<String, Object> action() {
        JsonObject a = seed.getAsJsonObject("action");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pic", url(str(a, "pic")));
        d.put("name", str(a, "name"));
        d.put("jump_url", url(str(a, "jump_url")));
        d.put("start_time", a.get("start_time").getAsLong());
        d.put("end_time", a.get("end_time").getAsLong());
        return ok("获取成功", d);
    }

    synchronized Map<String, Object> version(String platform) {
        if (!"android".equals(platform)) return err(BAD, "未知的系统");
        return ok("获取成功", seedMap(seed.getAsJsonObject("version")));
    }

    /** Offers another app version from now on (a new release); "{base}" in the URL is the stand-in's address. */
    synchronized void setVersion(String version, String lowest, String downloadUrl) {
        JsonObject v = seed.getAsJsonObject("version");
        v.addProperty("version", version);
        v.addProperty("lowest_version", lowest);
        v.addProperty("download_url", downloadUrl);
    }

    synchronized Map<String, Object> html5(String type) {
        JsonElement page = type == null ? null : seed.getAsJsonObject("html5").get(type);
        if (page == null) return err(NOT_FOUND, "页面不存在");
        return ok("获取成功", seedMap(page.getAsJsonObject()));
    }

    /** The risk questionnaire page's answer (src = public user id): the total score sets the level (seed "risk_levels"). */
    synchronized Map<String, Object> assessRisk(String uid, String score) {
        User u = null;
        for (User o : users) if (String.valueOf(o.uid).equals(uid)) u = o;
        if (u == null) return err(NOT_FOUND, "用户不存在");
        if (score == null || !score.matches("\\d{1,3}")) return err(BAD, "测评分数错误");
        for (JsonElement e : seed.getAsJsonArray("risk_levels")) {
            JsonObject level = e.getAsJsonObject();
            if (Integer.parseInt(score) < level.get("score").getAsInt()) break;
            u.riskLevel = str(level, "level");
            u.riskInfo = str(level, "info");
        }
        u.riskTime = now();
        return ok("测评完成", map("risk_level", u.riskLevel, "risk_info", u.riskInfo));
    }

    // ------------------------------------------------------------------ products and investing

    /** filter: 0 all, 501 recommended, 1-4 one product type; order: "2" by yield, else open ones first by id. */
    synchronized Map<String, Object> products(int filter, int page, int size, String key, String order) {
        if (size < 1 || page < 1) return err(BAD, "分页参数错误");
        if (filter != 0 && filter != 501 && (filter < 1 || filter > 4)) return err(BAD, "未知的项目类型");
        List<Product> all = new ArrayList<>();
        for (Product p : products.values()) {
            if (filter == 501 && !"1".equals(p.recommended)) continue;
            if (filter >= 1 && filter <= 4 && !String.valueOf(filter).equals(p.type)) continue;
            if (!isEmpty(key) && !p.name.contains(key)) continue;
            all.add(p);
        }
        if ("2".equals(order)) all.sort(Comparator.comparing((Product p) -> p.rate).reversed());
        else all.sort(Comparator.comparing((Product p) -> p.rest.signum() == 0));
        List<Object> list = new ArrayList<>();
        for (Product p : page(all, page, size)) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", p.id);
            r.put("addtime", String.valueOf(p.addTime));
            r.put("expired_time", String.valueOf(p.expiredTime));
            r.put("type", p.type);
            r.put("credits", "0");
            r.put("borrow_name", p.name);
            r.put("borrow_status", p.rest.signum() > 0 ? "2" : "6");
            r.put("borrow_duration", p.duration.toPlainString());
            r.put("repayment_type", p.repaymentType);
            r.put("borrow_money", p.total.floatValue());
            r.put("have_borrowed_money", fmt(p.total.subtract(p.rest)));
            r.put("rest_borrow_money", fmt(p.rest));
            r.put("borrow_interest_rate", p.rate.toPlainString());
            r.put("borrow_min", fmt(p.min));
            r.put("huankuan_type", p.repaymentType);
            r.put("is_tuijian", p.recommended);
            r.put("reward", p.reward);
            r.put("borrow_uid", "0");
            r.put("password", p.password);
            r.put("is_taste", "0");
            r.put("is_xinshou", p.newcomer);
            r.put("progress", p.progress());
            list.add(r);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("nowpage", String.valueOf(page));
        d.put("totalpage", String.valueOf(pages(all.size(), size)));
        d.put("list", list);
        return ok("获取成功", d);
    }

    synchronized Map<String, Object> productDetail(String id) {
        Product p = id == null ? null : products.get(id);
        if (p == null) return err(NOT_FOUND, "项目不存在");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("borrow_id", p.id);
        d.put("borrow_name", p.name);
        d.put("borrow_money", fmt(p.total));
        d.put("borrow_interest_rate", p.rate.toPlainString());
        d.put("borrow_duration", p.duration.toPlainString());
        d.put("duration_unit", p.durationUnit);
        d.put("borrow_min", p.min.floatValue());
        d.put("borrow_max", p.max.floatValue());
        d.put("rest_borrow_money", fmt(p.rest));
        d.put("progress", p.progress());
        d.put("repayment_type", p.repaymentType);
        d.put("rate_type", p.rateType);
        d.put("is_xinshou", String.valueOf("1".equals(p.newcomer)));
        d.put("password", p.password);
        d.put("reward", p.reward);
        d.put("type", p.type);
        d.put("expired_time", p.expiredTime);
        d.put("borrow_info", base + "/product/" + p.id + "/info");
        d.put("file_info", base + "/product/" + p.id + "/files");
        d.put("borrow_log", base + "/product/" + p.id + "/log");
        d.put("investor_log", base + "/product/" + p.id + "/investors");
        return ok("获取成功", d);
    }

    /** A small page for the product's web tabs; the investor tab lists the real investments. */
    synchronized String productPage(String id, String part) {
        Product p = products.get(id);
        if (p == null) return null;
        StringBuilder b = new StringBuilder("<h3>").append(p.name).append("</h3>");
        if ("investors".equals(part) || "log".equals(part)) {
            for (Investment i : investments) {
                if (i.product != p) continue;
                String tel = i.user.tel.length() >= 11 ? i.user.tel.substring(0, 3) + "****" + i.user.tel.substring(7) : i.user.tel;
                b.append("<p>").append(tel).append(" ").append(fmt(i.amount)).append(" ").append(i.time).append("</p>");
            }
        } else {
            b.append("<p>").append(str(p.seed, "info".equals(part) ? "info" : "files")).append("</p>");
        }
        return b.toString();
    }

    /** The user's unused coupons that apply to this product and amount. */
    synchronized Map<String, Object> usableCoupons(String token, String productId, String amount) {
        User u = user(token);
        if (u == null) return loggedOut();
        Product p = productId == null ? null : products.get(productId);
        if (p == null) return err(NOT_FOUND, "项目不存在");
        BigDecimal money = number(amount);
        if (money == null) return err(BAD, "出借金额错误");
        List<Object> list = new ArrayList<>();
        for (Award a : u.awards) {
            if (!a.appliesTo(p, money)) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", a.id);
            r.put("name", a.name);
            r.put("money", a.money.floatValue());
            r.put("reward_type", a.type);
            list.add(r);
        }
        return ok("获取成功", list);
    }

    synchronized Map<String, Object> checkBidPassword(String token, String productId, String password) {
        User u = user(token);
        if (u == null) return loggedOut();
        Product p = productId == null ? null : products.get(productId);
        if (p == null) return err(NOT_FOUND, "项目不存在");
        if (!p.password.isEmpty() && !p.password.equals(password)) return err(BAD, "定向标密码错误");
        return ok("验证成功", null);
    }

    synchronized Map<String, Object> checkTradePassword(String token, String password) {
        User u = user(token);
        if (u == null) return loggedOut();
        String bad = tradePasswordError(u, password);
        return bad != null ? err(BAD, bad) : ok("验证成功", null);
    }

    /** Invest; the trade password was checked by the app's call just before (it is not part of this one). */
    synchronized Map<String, Object> invest(String token, String productId, String couponId, String amount) {
        User u = user(token);
        if (u == null) return loggedOut();
        Product p = productId == null ? null : products.get(productId);
        if (p == null) return err(NOT_FOUND, "项目不存在");
        if (p.rest.signum() == 0) return err(BAD, "该项目已满标");
        if (now() > p.expiredTime) return err(BAD, "该项目已结束募集");
        BigDecimal money = number(amount);
        if (money == null || money.signum() <= 0 || money.remainder(new BigDecimal(100)).signum() != 0) return err(BAD, "只能出借一百的整数倍");
        if (money.compareTo(p.min) < 0) return err(BAD, "出借金额不能低于起投金额" + fmt(p.min) + "元");
        if (money.compareTo(p.rest) > 0) return err(BAD, "出借金额超过项目剩余可投金额");
        if (p.max.signum() > 0 && money.compareTo(p.max) > 0) return err(BAD, "出借金额不能高于" + fmt(p.max) + "元");
        if ("1".equals(p.newcomer) && u.investCount > 0) return err(BAD, "新手标仅限首次出借");
        if (money.compareTo(u.balance) > 0) return err(BAD, "金额不足,请充值！");
        Award coupon = null;
        if (!isEmpty(couponId)) {
            for (Award a : u.awards) if (a.id.equals(couponId)) coupon = a;
            if (coupon == null || !coupon.appliesTo(p, money)) return err(BAD, "该优惠券不可用");
        }
        u.balance = u.balance.subtract(money);
        p.rest = p.rest.subtract(money);
        u.investCount++;
        Investment i = new Investment(u, p, money, now());
        i.interest = interest(money, p.rate, p);
        stream(u, 3, money.negate(), "出借" + p.name);
        if (coupon != null) {
            coupon.used = true;
            if ("2".equals(coupon.type)) {
                BigDecimal days = new BigDecimal(coupon.addRateDay);
                i.interest = i.interest.add(days.signum() == 0 ? interest(money, coupon.money, p)
                        : money.multiply(coupon.money).multiply(days).divide(new BigDecimal(36500), 2, RoundingMode.HALF_UP));
                i.reward = "加息" + coupon.money.stripTrailingZeros().toPlainString() + "%";
            } else {
                u.balance = u.balance.add(coupon.money);
                u.earned = u.earned.add(coupon.money);
                stream(u, 4, coupon.money, "红包奖励(" + coupon.name + ")");
                i.reward = "红包" + fmt(coupon.money) + "元";
            }
        }
        investments.add(i);
        if (p.rest.signum() == 0) {
            long end = now() + ("0".equals(p.durationUnit) ? p.duration.longValue() * 86400L : p.duration.longValue() * 30 * 86400L);
            for (Investment j : investments) {
                if (j.product == p && j.status == 2) {
                    j.status = 6;
                    j.expiredTime = end;
                }
            }
        }
        return ok("出借成功", null);
    }

    synchronized Map<String, Object> myInvestments(String token, int status, int page, int size) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (status != 2 && status != 6 && status != 7) return err(BAD, "状态参数错误");
        if (size < 1 || page < 1) return err(BAD, "分页参数错误");
        List<Investment> all = new ArrayList<>();
        for (Investment i : investments) if (i.user == u && i.status == status) all.add(0, i);
        List<Object> list = new ArrayList<>();
        for (Investment i : page(all, page, size)) {
            Product p = i.product;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("invest_id", i.id);
            r.put("borrow_id", p.id);
            r.put("borrow_title", p.name);
            r.put("borrow_interest_rate", p.rate.toPlainString());
            r.put("investor_capital", fmt(i.amount));
            r.put("investor_duration", p.duration.toPlainString());
            r.put("investor_status", INVEST_NAMES[i.status]);
            r.put("add_time", String.valueOf(i.time));
            r.put("duration_unit", p.durationUnit);
            r.put("rate_type", p.rateType);
            r.put("reward", i.reward);
            r.put("received_money", "0.00");
            r.put("unreceived_money", fmt(i.interest));
            r.put("unreceived_capital", i.amount.intValue());
            r.put("all_income", fmt(i.interest));
            r.put("expired_time", String.valueOf(i.expiredTime));
            r.put("borrow_info", base + "/product/" + p.id + "/info");
            r.put("file_info", base + "/product/" + p.id + "/files");
            r.put("borrow_log", base + "/product/" + p.id + "/log");
            r.put("investor_log", base + "/product/" + p.id + "/investors");
            list.add(r);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("nowpage", page);
        d.put("totalpage", pages(all.size(), size));
        d.put("list", list);
        return ok("获取成功", d);
    }

    /** Interest per investment still held: every_interest per repayment period, total_interest over the term. */
    synchronized Map<String, Object> capitalList(String token) {
        User u = user(token);
        if (u == null) return loggedOut();
        List<Object> list = new ArrayList<>();
        for (Investment i : investments) {
            if (i.user != u || i.status == 7) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("borrow_name", i.product.name);
            r.put("every_interest", fmt(i.interest.divide(new BigDecimal(i.product.periods()), 2, RoundingMode.HALF_UP)));
            r.put("total_interest", fmt(i.interest));
            list.add(r);
        }
        return ok("获取成功", map("list", list));
    }

    /** Repayment plan of the user's investments in one product: interest each period, capital with the last. */
    synchronized Map<String, Object> incomePlan(String token, String productId) {
        User u = user(token);
        if (u == null) return loggedOut();
        Product p = productId == null ? null : products.get(productId);
        if (p == null) return err(NOT_FOUND, "项目不存在");
        BigDecimal capital = BigDecimal.ZERO, interest = BigDecimal.ZERO;
        for (Investment i : investments) {
            if (i.user == u && i.product == p) {
                capital = capital.add(i.amount);
                interest = interest.add(i.interest);
            }
        }
        int n = p.periods();
        List<Object> list = new ArrayList<>();
        for (int k = 1; k <= n; k++) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("period", k);
            r.put("capital", fmt(k == n ? capital : BigDecimal.ZERO));
            r.put("interest", fmt(interest.divide(new BigDecimal(n), 2, RoundingMode.HALF_UP)));
            list.add(r);
        }
        return ok("获取成功", map("list", list));
    }

    // ------------------------------------------------------------------ awards and invitations

    synchronized Map<String, Object> awards(String token, String type) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (!"1".equals(type) && !"2".equals(type)) return err(BAD, "类型参数错误");
        List<Object> list = new ArrayList<>();
        for (Award a : u.awards) {
            if (!a.type.equals(type)) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", a.id);
            r.put("name", a.name);
            r.put("money", fmt(a.money));
            r.put("end_date", String.valueOf(a.endDate));
            r.put("invest_money", fmt(a.investMoney));
            r.put("min_borrow_duration", a.minDuration.toPlainString());
            r.put("add_rate_day", a.addRateDay);
            r.put("detail", a.detail);
            r.put("status", a.status());
            list.add(r);
        }
        return ok("获取成功", map("list", list));
    }

    synchronized Map<String, Object> redeem(String token, String code) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (isEmpty(code)) return err(BAD, "请输入兑换码");
        code = code.trim().toUpperCase();
        JsonElement award = seed.getAsJsonObject("redeem_codes").get(code);
        if (award == null) return err(BAD, "兑换码无效");
        if (!u.redeemed.add(code)) return err(BAD, "该兑换码已兑换");
        u.awards.add(new Award(String.valueOf(nextId++), award.getAsJsonObject(), now()));
        return ok("兑换成功", null);
    }

    synchronized Map<String, Object> invitees(String token, int page, int size) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (size < 1 || page < 1) return err(BAD, "分页参数错误");
        List<Object> all = new ArrayList<>();
        for (User o : users) {
            if (o.inviter != u) continue;
            List<Award> granted = new ArrayList<>();
            for (Award a : u.awards) if (a.invitee == o) granted.add(a);
            all.add(0, map("user_name", o.tel.substring(0, 3) + "****" + o.tel.substring(7), "head_img", o.head,
                    "invite_reward", rewardText(granted), "add_time", String.valueOf(o.regTime)));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("friendscount", String.valueOf(all.size()));
        d.put("friendsinfo", page(all, page, size));
        return ok("获取成功", d);
    }

    synchronized Map<String, Object> inviteRewards(String token, int size, int page) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (size < 1 || page < 1) return err(BAD, "分页参数错误");
        List<Object> all = new ArrayList<>();
        for (Award a : u.awards) {
            if (a.invitee == null) continue;
            all.add(map("money", fmt(a.money), "type", a.name + ("1".equals(a.type) ? "红包" : ""), "reward_duration", a.validDays + "天", "invest_money", fmt(a.investMoney),
                    "min_borrow_duration", a.minDuration.toPlainString(), "status", AWARD_STATES[Integer.parseInt(a.status())]));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalpage", pages(all.size(), size));
        d.put("rewardinfo", page(all, page, size));
        return ok("获取成功", d);
    }

    // ------------------------------------------------------------------ bank card, custody account, trade password

    synchronized Map<String, Object> bankTypes() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            JsonObject b = e.getAsJsonObject();
            list.add(map("bank_code", str(b, "bank_code"), "bank_name", str(b, "bank_name")));
        }
        return ok("获取成功", list);
    }

    synchronized Map<String, Object> bankInfo(String cardNo) {
        if (!isCard(cardNo)) return err(BAD, "银行卡号格式错误");
        JsonObject b = bankByCard(cardNo);
        if (b == null) return err(BAD, "暂不支持该银行卡");
        return ok("获取成功", map("bank_name", str(b, "bank_name"), "bank_code", str(b, "bank_code")));
    }

    /** Custody account, step 1: keeps an order and sends its code (purpose 2) to the reserved phone. */
    synchronized Map<String, Object> applyCustody(String token, String bankCode, String cardNo, String idcard, String name, String phone) {
        User u = user(token);
        if (u == null) return loggedOut();
        String bad = custodyError(u, bankCode, cardNo, idcard, name, phone);
        if (bad != null) return err(BAD, bad);
        Order o = new Order();
        o.no = "BS" + now() + (nextId++);
        o.user = u;
        o.values = bankCode + "|" + cardNo + "|" + idcard.toUpperCase() + "|" + name + "|" + phone;
        o.phone = phone;
        o.code = send(phone, "2");
        orders.put(o.no, o);
        return ok("发送成功", map("bank_store_order_no", o.no));
    }

    synchronized Map<String, Object> confirmCustody(String token, String bankCode, String cardNo, String idcard, String name,
                                                    String phone, String code, String orderNo) {
        User u = user(token);
        if (u == null) return loggedOut();
        Order o = orderNo == null ? null : orders.get(orderNo);
        if (o == null || o.user != u) return err(BAD, "开户订单不存在");
        if (idcard == null || !o.values.equals(bankCode + "|" + cardNo + "|" + idcard.toUpperCase() + "|" + name + "|" + phone)) {
            return err(BAD, "开户信息与申请时不一致");
        }
        String bad = custodyError(u, bankCode, cardNo, idcard, name, phone);
        if (bad == null && (isEmpty(code) || !code.equals(o.code))) bad = "验证码错误";
        if (bad == null) bad = useSms(phone, "2", code, true);
        if (bad != null) return err(BAD, bad);
        orders.remove(orderNo);
        u.realName = name;
        u.idcard = idcard.toUpperCase();
        u.card = new Card(bank(bankCode), cardNo, phone);
        if (!u.platcust.isEmpty()) return ok("绑卡成功", map("money", "0"));
        u.platcust = "PC" + u.uid;
        return ok("开户成功", map("money", rewardText(grant(u, "custody"))));
    }

    /** Sets the first trade password (6 digits); changing it goes through changeTradePassword. */
    synchronized Map<String, Object> setTradePassword(String token, String password, boolean withData) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (password == null || !password.matches("\\d{6}")) return err(BAD, "交易密码须为6位数字");
        if (!u.tradePwd.isEmpty()) return err(BAD, "交易密码已设置");
        u.tradePwd = password;
        return ok("交易密码设置成功", withData ? new LinkedHashMap<>() : null);
    }

    /** Binds a card, or replaces the bound one when replace is "1"; the code (purpose 2) went to the reserved phone. */
    synchronized Map<String, Object> addBank(String token, String cardNo, String phone, String province, String city,
                                             String address, String replace, String code) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (u.realName.isEmpty()) return err(BAD, "请先进行实名认证");
        if (!isCard(cardNo)) return err(BAD, "银行卡号格式错误");
        JsonObject b = bankByCard(cardNo);
        if (b == null) return err(BAD, "暂不支持该银行卡");
        if (!isPhone(phone)) return err(BAD, "请输入正确的手机号码");
        if (!"0".equals(replace) && !"1".equals(replace)) return err(BAD, "参数错误");
        if ("0".equals(replace) && u.card != null) return err(BAD, "您已绑定银行卡");
        String bad = useSms(phone, "2", code, true);
        if (bad != null) return err(BAD, bad);
        u.card = new Card(b, cardNo, phone);
        u.card.province = province == null ? "" : province;
        u.card.city = city == null ? "" : city;
        u.card.address = address == null ? "" : address;
        return ok("银行卡绑定成功", map("reward_money", rewardText(grant(u, "bind_card"))));
    }

    /** Changes the trade password: last 8 digits of the bound card and the code (purpose 3) sent to the user's tel. */
    synchronized Map<String, Object> changeTradePassword(String token, String cardLast8, String password, String code) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (u.card == null) return err(BAD, "请先绑定银行卡");
        if (cardLast8 == null || cardLast8.length() != 8 || !u.card.number.endsWith(cardLast8)) return err(BAD, "银行卡号后8位不正确");
        if (password == null || !password.matches("\\d{6}")) return err(BAD, "交易密码须为6位数字");
        String bad = useSms(u.tel, "3", code, true);
        if (bad != null) return err(BAD, bad);
        u.tradePwd = password;
        return ok("交易密码修改成功", null);
    }

    synchronized Map<String, Object> unbindBank(String token) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (u.card == null) return err(BAD, "您还没有绑定银行卡");
        u.card = null;
        return ok("银行卡解绑成功", null);
    }

    synchronized Map<String, Object> bankLimit(String token) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (u.card == null) return err(BAD, "请先绑定银行卡");
        return ok("获取成功", map("str_limit", str(bank(u.card.bankCode), "str_limit")));
    }

    /** The code for recharge and withdraw (purpose 4), sent to the bound card's reserved phone. */
    synchronized Map<String, Object> bankSms(String token) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (u.card == null) return err(BAD, "请先绑定银行卡");
        send(u.card.phone, "4");
        return ok("验证码已发送", null);
    }

    // ------------------------------------------------------------------ money movement

    synchronized Map<String, Object> recharge(String token, String amount, String code, String tradePassword) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (u.card == null) return err(BAD, "请先绑定银行卡");
        BigDecimal money = number(amount);
        if (money == null || money.stripTrailingZeros().scale() > 0) return err(BAD, "充值金额须为整数");
        if (money.compareTo(new BigDecimal(100)) < 0) return err(BAD, "最低充值100元");
        String bad = useSms(u.card.phone, "4", code, false);
        if (bad == null) bad = tradePasswordError(u, tradePassword);
        if (bad != null) return err(BAD, bad);
        useSms(u.card.phone, "4", code, true);
        u.balance = u.balance.add(money);
        stream(u, 1, money, "快捷充值");
        return ok("充值成功", null);
    }

    synchronized Map<String, Object> withdrawFee(String token, String amount) {
        User u = user(token);
        if (u == null) return loggedOut();
        BigDecimal money = number(amount);
        if (money == null || money.signum() < 0) return err(BAD, "提现金额错误");
        return ok("获取成功", map("fee", fmt(new BigDecimal(str(seed, "withdraw_fee")))));
    }

    synchronized Map<String, Object> withdraw(String token, String amount, String cardNo, String tradePassword, String code) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (u.card == null || !u.card.number.equals(cardNo)) return err(BAD, "银行卡信息不符");
        BigDecimal money = number(amount);
        if (money == null || money.compareTo(BigDecimal.ONE) < 0) return err(BAD, "提现最低金额为1元整！");
        BigDecimal fee = new BigDecimal(str(seed, "withdraw_fee"));
        if (money.add(fee).compareTo(u.balance) > 0) return err(BAD, "提现金额与手续费之和大于可用金额，无法提现！");
        String bad = useSms(u.card.phone, "4", code, false);
        if (bad == null) bad = tradePasswordError(u, tradePassword);
        if (bad != null) return err(BAD, bad);
        useSms(u.card.phone, "4", code, true);
        u.balance = u.balance.subtract(money).subtract(fee);
        stream(u, 2, money.add(fee).negate(), "提现" + fmt(money) + "元，手续费" + fmt(fee) + "元");
        return ok("提现成功", null);
    }

    /** type 0 all, else one stream type; newest first. */
    synchronized Map<String, Object> accountStream(String token, int size, int page, int type) {
        User u = user(token);
        if (u == null) return loggedOut();
        if (size < 1 || page < 1) return err(BAD, "分页参数错误");
        if (type < 0 || type >= STREAM_NAMES.length) return err(BAD, "类型参数错误");
        List<Entry> all = new ArrayList<>();
        for (Entry e : u.stream) if (type == 0 || e.type == type) all.add(0, e);
        List<Object> list = new ArrayList<>();
        for (Entry e : page(all, page, size)) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("add_time", String.valueOf(e.time));
            r.put("info", e.info);
            r.put("affect_money", (e.money.signum() > 0 ? "+" : "") + fmt(e.money));
            r.put("account_money", fmt(e.balance));
            r.put("type", String.valueOf(e.type));
            list.add(r);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalpage", pages(all.size(), size));
        d.put("list", list);
        return ok("获取成功", d);
    }

    /** The payment-gateway recharge and the older withdraw call, which this service does not offer. */
    synchronized Map<String, Object> notOffered(String token) {
        return user(token) == null ? loggedOut() : err(BAD, "暂不支持该方式，请使用快捷充值或快捷提现");
    }

    // ------------------------------------------------------------------ for tests and the log

    synchronized String lastSms(String phone) {
        return lastSms.get(phone);
    }

    // ------------------------------------------------------------------ helpers

    private String send(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone + "|" + purpose, new Sms(code, now()));
        lastSms.put(phone, code);
        // The code is only kept in memory and printed to standard output here, and no text message
        // goes out as it does from the real service; tests read it back through lastSms instead.
        System.out.println("SMS to " + phone + " [purpose " + purpose + "]: " + code);
        return code;
    }

    /** Returns null when the code is right (purpose null: the latest code sent to the phone), else the refusal. */
    private String useSms(String phone, String purpose, String code, boolean consume) {
        if (isEmpty(code)) return "请输入验证码";
        String key = phone + "|" + purpose;
        if (purpose == null) {
            for (Map.Entry<String, Sms> e : sms.entrySet()) {
                if (e.getKey().startsWith(phone + "|") && e.getValue().code.equals(lastSms.get(phone))) key = e.getKey();
            }
        }
        Sms s = sms.get(key);
        if (s == null || !s.code.equals(code)) return "验证码错误";
        if (now() - s.time > SMS_TTL) return "验证码已过期，请重新获取";
        if (consume) sms.remove(key);
        return null;
    }

    private String tradePasswordError(User u, String password) {
        if (u.tradePwd.isEmpty()) return "请先设置交易密码";
        if (isEmpty(password)) return "请输入交易密码";
        return u.tradePwd.equals(password) ? null : "交易密码错误";
    }

    private String custodyError(User u, String bankCode, String cardNo, String idcard, String name, String phone) {
        if (u.card != null) return "您已绑定银行卡";
        if (bankCode == null || bank(bankCode) == null) return "请选择银行";
        if (!isCard(cardNo)) return "银行卡号格式错误";
        if (!isIdcard(idcard)) return "身份证号码格式错误";
        if (isEmpty(name)) return "请输入真实姓名";
        if (!isPhone(phone)) return "请输入正确的手机号码";
        if (!u.realName.isEmpty() && (!u.realName.equals(name) || !u.idcard.equalsIgnoreCase(idcard))) return "与实名认证信息不一致";
        for (User o : users) if (o != u && o.idcard.equalsIgnoreCase(idcard)) return "该身份证号已被使用";
        return null;
    }

    private void setPassword(User u, String password) {
        u.password = password;
        tokens.values().removeIf(t -> t.user == u);
    }

    private List<Award> grant(User u, String event) {
        List<Award> granted = new ArrayList<>();
        JsonArray list = seed.getAsJsonObject("rewards").getAsJsonArray(event);
        if (list != null) {
            for (JsonElement e : list) {
                Award a = new Award(String.valueOf(nextId++), e.getAsJsonObject(), now());
                u.awards.add(a);
                granted.add(a);
            }
        }
        return granted;
    }

    /** The red-packet money of the granted awards, "0" when none. */
    private static String rewardText(List<Award> granted) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Award a : granted) if ("1".equals(a.type)) sum = sum.add(a.money);
        return sum.signum() == 0 ? "0" : fmt(sum);
    }

    private void stream(User u, int type, BigDecimal money, String info) {
        u.stream.add(new Entry(type, money, u.balance, now(), info));
    }

    private static BigDecimal interest(BigDecimal amount, BigDecimal rate, Product p) {
        BigDecimal year = "0".equals(p.durationUnit) ? new BigDecimal(365) : new BigDecimal(12);
        return amount.multiply(rate).multiply(p.duration).divide(year.multiply(new BigDecimal(100)), 2, RoundingMode.HALF_UP);
    }

    private User user(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null) return null;
        if (t.expires < now()) {
            tokens.remove(token);
            return null;
        }
        return t.user;
    }

    private User byPhone(String phone) {
        for (User u : users) if (u.tel.equals(phone)) return u;
        return null;
    }

    private User byName(String name) {
        for (User u : users) if (u.username.equals(name)) return u;
        return null;
    }

    private JsonObject bank(String code) {
        for (JsonElement e : seed.getAsJsonArray("banks")) if (str(e.getAsJsonObject(), "bank_code").equals(code)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject bankByCard(String cardNo) {
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            for (JsonElement bin : e.getAsJsonObject().getAsJsonArray("bins")) if (cardNo.startsWith(bin.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** A seed value with {base} put in place of the stand-in's address. */
    private String url(String s) {
        return s.replace("{base}", base);
    }

    private Map<String, Object> seedMap(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            m.put(e.getKey(), v.getAsJsonPrimitive().isNumber() ? v.getAsLong() : url(v.getAsString()));
        }
        return m;
    }

    private List<Object> seedList(JsonArray a) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : a) list.add(seedMap(e.getAsJsonObject()));
        return list;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        long from = (long) (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", OK);
        m.put("message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> err(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    private static Map<String, Object> loggedOut() {
        return err(LOGGED_OUT, "登录已失效，请重新登录");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static BigDecimal number(String s) {
        try {
            return s == null ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static boolean isIdcard(String s) {
        return s != null && s.matches("\\d{17}[\\dXx]");
    }

    private static boolean isCard(String s) {
        return s != null && s.matches("\\d{16,19}");
    }

    private String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", random.nextInt(256)));
        return b.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ------------------------------------------------------------------ records

    private static final class User {
        int uid, riskSwitch, investCount;
        String tel, username, password, tradePwd = "", realName = "", idcard = "", head, shake, platcust = "";
        String riskLevel, riskInfo, channel, pushId;
        User inviter;
        long riskTime, regTime;
        Card card;
        BigDecimal balance = BigDecimal.ZERO, earned = BigDecimal.ZERO;
        final List<Award> awards = new ArrayList<>();
        final List<Msg> messages = new ArrayList<>();
        final List<Entry> stream = new ArrayList<>();
        final Set<String> redeemed = new HashSet<>();
    }

    private static final class Token {
        final User user;
        final long expires;

        Token(User user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    private static final class Sms {
        final String code;
        final long time;

        Sms(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    private static final class Order {
        String no, values, phone, code;
        User user;
    }

    private static final class Card {
        final String bankCode, bankName, number, phone;
        String province = "", city = "", address = "";

        Card(JsonObject bank, String number, String phone) {
            this.bankCode = str(bank, "bank_code");
            this.bankName = str(bank, "bank_name");
            this.number = number;
            this.phone = phone;
        }
    }

    private static final class Product {
        final JsonObject seed;
        final String id, name, type, durationUnit, repaymentType, rateType, newcomer, recommended, password, reward;
        final BigDecimal total, rate, duration, min, max;
        final long addTime, expiredTime;
        BigDecimal rest;

        Product(JsonObject o, long now) {
            seed = o;
            id = str(o, "id");
            name = str(o, "borrow_name");
            type = str(o, "type");
            durationUnit = str(o, "duration_unit");
            repaymentType = str(o, "repayment_type");
            rateType = str(o, "rate_type");
            newcomer = str(o, "is_xinshou");
            recommended = str(o, "is_tuijian");
            password = str(o, "password");
            reward = str(o, "reward");
            total = new BigDecimal(str(o, "borrow_money"));
            rest = new BigDecimal(str(o, "rest_borrow_money"));
            rate = new BigDecimal(str(o, "borrow_interest_rate"));
            duration = new BigDecimal(str(o, "borrow_duration"));
            min = new BigDecimal(str(o, "borrow_min"));
            max = new BigDecimal(str(o, "borrow_max"));
            addTime = now;
            expiredTime = now + o.get("raise_days").getAsLong() * 86400L;
        }

        float progress() {
            return total.subtract(rest).multiply(new BigDecimal(100)).divide(total, 2, RoundingMode.DOWN).floatValue();
        }

        /** The term in months (a term in days counts 30 days a month). */
        BigDecimal months() {
            return "0".equals(durationUnit) ? duration.divide(new BigDecimal(30), 2, RoundingMode.DOWN) : duration;
        }

        /** Repayment periods: one a month, or one for a term in days. */
        int periods() {
            return "0".equals(durationUnit) ? 1 : Math.max(1, duration.intValue());
        }
    }

    private static final class Investment {
        final String id;
        final User user;
        final Product product;
        final BigDecimal amount;
        final long time;
        BigDecimal interest = BigDecimal.ZERO;
        int status = 2;
        long expiredTime;
        String reward = "";

        Investment(User user, Product product, BigDecimal amount, long time) {
            this.id = user.uid + "-" + time + "-" + user.investCount;
            this.user = user;
            this.product = product;
            this.amount = amount;
            this.time = time;
        }
    }

    /** A red packet (type 1, money in yuan) or rate coupon (type 2, money in percent). */
    private static final class Award {
        final String id, type, name, addRateDay, detail;
        final BigDecimal money, investMoney, minDuration;
        final long endDate, validDays;
        boolean used;
        User invitee;

        Award(String id, JsonObject o, long now) {
            this.id = id;
            type = str(o, "type");
            name = str(o, "name");
            money = new BigDecimal(str(o, "money"));
            investMoney = new BigDecimal(str(o, "invest_money"));
            minDuration = new BigDecimal(str(o, "min_borrow_duration"));
            addRateDay = str(o, "add_rate_day");
            detail = str(o, "detail");
            validDays = o.get("valid_days").getAsLong();
            endDate = now + validDays * 86400L;
        }

        String status() {
            return used ? "4" : now() > endDate ? "2" : "1";
        }

        boolean appliesTo(Product p, BigDecimal amount) {
            return "1".equals(status()) && investMoney.compareTo(amount) <= 0 && minDuration.compareTo(p.months()) <= 0;
        }
    }

    private static final class Msg {
        final String id, title, msg;
        final long sendTime;
        String status = "0";

        Msg(String id, String title, String msg, long sendTime) {
            this.id = id;
            this.title = title;
            this.msg = msg;
            this.sendTime = sendTime;
        }
    }

    private static final class Entry {
        final int type;
        final BigDecimal money, balance;
        final long time;
        final String info;

        Entry(int type, BigDecimal money, BigDecimal balance, long time, String info) {
            this.type = type;
            this.money = money;
            this.balance = balance;
            this.time = time;
            this.info = info;
        }
    }
}
