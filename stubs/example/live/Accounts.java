package example.live;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

// Part of the stand-in for the app's backend (see LiveServer): accounts and sessions. SMS codes
// are kept in State instead of being texted; a login sets the cookies the app reads back
// (uid, logintype=login) plus the session id sid.
final class Accounts {

    static final String PHONE_RULE = "^1[3-8]\\d{9}$";
    private static final String[] SMS_TYPES = {"register", "find", "modify", "bind"};
    private static final String[] SIGN_IN_PLATFORMS = {"qq", "wechat", "sina"};

    private Accounts() {
    }

    static void register(Map<String, LiveServer.Route> routes) {
        routes.put("/app/1/sendSms", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                sendSms(call, state);
            }
        });
        routes.put("/app/1/register", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                registerUser(call, state);
            }
        });
        routes.put("/app/1/login", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                login(call, state);
            }
        });
        routes.put("/app/1/logout", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                logout(call, state);
            }
        });
        routes.put("/app/1/forgetPwd", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                forgetPwd(call, state);
            }
        });
        routes.put("/app/1/modifyPwd", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                modifyPwd(call, state);
            }
        });
        routes.put("/app/1/bindMobile", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                bindMobile(call, state);
            }
        });
        routes.put("/app/1/isBindMobile", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                isBindMobile(call, state);
            }
        });
        routes.put("/app/1/getProfile", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                getProfile(call, state);
            }
        });
        routes.put("/app/1/getUserInfo", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                getUserInfo(call, state);
            }
        });
        routes.put("/app/1/saveUserInfo", new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                saveUserInfo(call, state);
            }
        });
    }

    /** The logged-in user of the request (cookies sid and uid), or null. */
    static User current(Call call, State state) {
        return state.sessionUser(call.cookie("sid"), call.cookie("uid"));
    }

    // /app/1/sendSms phone, type (register | find | modify | bind)
    private static void sendSms(Call call, State state) throws IOException {
        String phone = call.text("phone");
        String type = call.text("type");
        if (!phone.matches(PHONE_RULE)) {
            call.refuse("手机号格式不正确");
            return;
        }
        if (!oneOf(type, SMS_TYPES)) {
            call.refuse("短信类型错误");
            return;
        }
        User owner = state.userByPhone(phone);
        if (type.equals("register") && owner != null) {
            call.refuse("该手机号已注册");
            return;
        }
        if (type.equals("find") && owner == null) {
            call.refuse("该手机号未注册");
            return;
        }
        if (type.equals("modify") || type.equals("bind")) {
            User me = current(call, state);
            if (me == null) {
                call.notLoggedIn();
                return;
            }
            if (type.equals("modify") && !phone.equals(me.phone)) {
                call.refuse("请输入绑定的手机号");
                return;
            }
            if (type.equals("bind") && owner != null) {
                call.refuse("该手机号已被绑定");
                return;
            }
        }
        state.newSmsCode(type, phone);
        call.ok("验证码已发送", null);
    }

    // /app/1/register authtoken (phone), authsecret (password), authtype=phone, authcode
    private static void registerUser(Call call, State state) throws IOException {
        String phone = call.text("authtoken");
        String password = call.text("authsecret");
        if (!"phone".equals(call.text("authtype"))) {
            call.refuse("注册方式错误");
            return;
        }
        if (!phone.matches(PHONE_RULE)) {
            call.refuse("手机号格式不正确");
            return;
        }
        if (state.userByPhone(phone) != null) {
            call.refuse("该手机号已注册");
            return;
        }
        String wrong = checkCode(state, "register", phone, call.text("authcode"));
        if (wrong == null) {
            wrong = checkPassword(password);
        }
        if (wrong != null) {
            call.refuse(wrong);
            return;
        }
        state.useSmsCode("register", phone);
        User u = state.newUser(null);
        u.phone = phone;
        u.password = password;
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("uid", String.valueOf(u.id));
        call.ok("注册成功", d);
    }

    // /app/1/login authtoken, authsecret (phone only), authtype (phone | qq | wechat | sina),
    // nick, uniqueid, icon (head image URL, sign-in platforms)
    private static void login(Call call, State state) throws IOException {
        String type = call.text("authtype");
        String token = call.text("authtoken");
        User u;
        if (type.equals("phone")) {
            u = state.userByPhone(token);
            if (u == null) {
                call.refuse("该手机号未注册");
                return;
            }
            if (call.text("authsecret").isEmpty()) {
                call.refuse("请输入密码");
                return;
            }
            if (u.password == null || !u.password.equals(call.text("authsecret"))) {
                call.refuse("密码错误");
                return;
            }
        } else if (oneOf(type, SIGN_IN_PLATFORMS)) {
            if (token.isEmpty()) {
                call.refuse("授权信息错误");
                return;
            }
            u = state.userByOpenid(type, token);
            if (u == null) {
                // First sign-in with this identity makes the account.
                u = state.newUser(call.text("nick"));
                u.openids.put(type, token);
                String icon = uploadedName(call.text("icon"), state);
                if (icon != null) {
                    u.avatar = icon;
                }
            }
        } else {
            call.refuse("登录方式错误");
            return;
        }
        if (call.has("uniqueid")) {
            u.uniqueid = call.text("uniqueid");
        }
        Messages.loggingIn(u, state);
        String sid = state.startSession(u.id);
        call.setCookie("uid", String.valueOf(u.id));
        call.setCookie("logintype", "login");
        call.setCookie("sid", sid);
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("uid", String.valueOf(u.id));
        call.ok("登录成功", d);
    }

    // /app/1/logout: ends the session and removes the cookies.
    private static void logout(Call call, State state) throws IOException {
        state.endSession(call.cookie("sid"));
        call.clearCookie("uid");
        call.clearCookie("logintype");
        call.clearCookie("sid");
        call.ok("退出成功", null);
    }

    // /app/1/forgetPwd phone, mcode, password
    private static void forgetPwd(Call call, State state) throws IOException {
        String phone = call.text("phone");
        String password = call.text("password");
        if (!phone.matches(PHONE_RULE)) {
            call.refuse("手机号格式不正确");
            return;
        }
        User u = state.userByPhone(phone);
        if (u == null) {
            call.refuse("该手机号未注册");
            return;
        }
        String wrong = checkCode(state, "find", phone, call.text("mcode"));
        if (wrong == null) {
            wrong = checkPassword(password);
        }
        if (wrong != null) {
            call.refuse(wrong);
            return;
        }
        state.useSmsCode("find", phone);
        u.password = password;
        call.ok("密码重置成功", null);
    }

    // /app/1/modifyPwd phone (the bound one), mcode, password
    private static void modifyPwd(Call call, State state) throws IOException {
        User me = current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        String phone = call.text("phone");
        String password = call.text("password");
        if (me.phone == null) {
            call.refuse("请先绑定手机号");
            return;
        }
        if (!phone.equals(me.phone)) {
            call.refuse("手机号与绑定的手机号不一致");
            return;
        }
        String wrong = checkCode(state, "modify", phone, call.text("mcode"));
        if (wrong == null) {
            wrong = checkPassword(password);
        }
        if (wrong != null) {
            call.refuse(wrong);
            return;
        }
        state.useSmsCode("modify", phone);
        me.password = password;
        call.ok("密码修改成功", null);
    }

    // /app/1/bindMobile phone, mcode
    private static void bindMobile(Call call, State state) throws IOException {
        User me = current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        String phone = call.text("phone");
        if (me.phone != null) {
            call.refuse("已绑定手机号");
            return;
        }
        if (!phone.matches(PHONE_RULE)) {
            call.refuse("手机号格式不正确");
            return;
        }
        if (state.userByPhone(phone) != null) {
            call.refuse("该手机号已被绑定");
            return;
        }
        String wrong = checkCode(state, "bind", phone, call.text("mcode"));
        if (wrong != null) {
            call.refuse(wrong);
            return;
        }
        state.useSmsCode("bind", phone);
        me.phone = phone;
        call.ok("绑定成功", null);
    }

    // /app/1/isBindMobile -> d {isbind, phone} (HnIsBindMoblieBean)
    private static void isBindMobile(Call call, State state) throws IOException {
        User me = current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("isbind", me.phone != null);
        d.put("phone", me.phone != null ? me.phone : "");
        call.ok("", d);
    }

    // /app/1/getProfile -> d as HnProfileBean
    private static void getProfile(Call call, State state) throws IOException {
        User me = current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        JsonObject app = state.data().getAsJsonObject("app");
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("id", String.valueOf(me.id));
        d.put("nick", me.nick);
        d.put("avatar", me.avatar);
        d.put("sex", me.sex);
        d.put("birth", me.birth);
        d.put("addr", me.addr);
        d.put("intro", me.intro);
        d.put("coin", String.valueOf(me.coin));
        d.put("dot", String.valueOf(me.dot));
        d.put("richlvl", String.valueOf(me.richlvl));
        d.put("isanchor", me.isanchor);
        d.put("livename", me.isAnchor() ? "1" : "0");
        d.put("lvlname", me.isAnchor() ? state.data().get("anchorLvlname").getAsString() : "");
        d.put("msg", me.anchorMsg);
        d.put("livecount", me.livecount);
        d.put("followings", String.valueOf(me.followings.size()));
        d.put("message", Messages.unreadLetters(me));
        d.put("hasNewMsg", Messages.hasNewSystemMsg(me, state));
        d.put("anversion", app.get("anversion").getAsString());
        d.put("downurl", app.get("downurl").getAsString());
        call.ok("", d);
    }

    // /app/1/getUserInfo uid (absent: the logged-in user) -> d as HnAnchorInfoBean, seen by the
    // logged-in user when there is one.
    private static void getUserInfo(Call call, State state) throws IOException {
        User viewer = current(call, state);
        User u = call.text("uid").isEmpty() ? viewer : state.user(call.text("uid"));
        if (u == null) {
            if (call.text("uid").isEmpty()) {
                call.notLoggedIn();
            } else {
                call.refuse("用户不存在");
            }
            return;
        }
        int followers = 0;
        for (User other : state.users()) {
            if (other.followings.contains(u.id)) {
                followers++;
            }
        }
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("id", String.valueOf(u.id));
        d.put("nick", u.nick);
        d.put("avatar", u.avatar);
        d.put("sex", u.sex);
        d.put("intro", u.intro);
        d.put("richlvl", String.valueOf(u.richlvl));
        d.put("livename", u.isAnchor() ? "1" : "0");
        d.put("livestatus", String.valueOf(u.livestatus));
        d.put("count", String.valueOf(u.livecount));
        d.put("followers", String.valueOf(followers));
        d.put("followings", String.valueOf(u.followings.size()));
        d.put("followed", viewer != null && viewer.followings.contains(u.id));
        d.put("inblacklist", viewer != null && viewer.blacklist.contains(u.id));
        d.put("dialog_id", viewer != null ? dialogId(viewer.id, u.id) : "");
        call.ok("", d);
    }

    // /app/1/saveUserInfo any of nick, sex, birth, addr, intro, avatar (GET or POST form)
    private static void saveUserInfo(Call call, State state) throws IOException {
        User me = current(call, state);
        if (me == null) {
            call.notLoggedIn();
            return;
        }
        String[] fields = {"nick", "sex", "birth", "addr", "intro", "avatar"};
        boolean any = false;
        for (String f : fields) {
            any |= call.has(f);
        }
        if (!any) {
            call.refuse("没有要修改的资料");
            return;
        }
        String nick = call.text("nick");
        String sex = call.text("sex");
        String birth = call.text("birth");
        String addr = call.text("addr");
        String intro = call.text("intro");
        String avatar = call.text("avatar");
        // Every field is checked before any is saved.
        if (call.has("nick") && nick.isEmpty()) {
            call.refuse("昵称不能为空");
            return;
        }
        if (call.has("nick") && nick.length() > 20) {
            call.refuse("昵称不能超过20个字");
            return;
        }
        if (call.has("sex") && !sex.equals("男") && !sex.equals("女")) {
            call.refuse("性别错误");
            return;
        }
        boolean sexChanges = call.has("sex") && !sex.equals(me.sex);
        if (sexChanges && me.sexChanged) {
            call.refuse("性别只能修改一次");
            return;
        }
        if (call.has("birth") && !isDate(birth)) {
            call.refuse("生日格式错误");
            return;
        }
        if (call.has("addr") && addr.isEmpty()) {
            call.refuse("地区不能为空");
            return;
        }
        if (call.has("intro") && intro.length() > 60) {
            call.refuse("个性签名不能超过60个字");
            return;
        }
        if (call.has("avatar") && state.upload(avatar) == null) {
            call.refuse("头像文件不存在");
            return;
        }
        if (call.has("nick")) {
            me.nick = nick;
        }
        if (sexChanges) {
            me.sex = sex;
            me.sexChanged = true;
        }
        if (call.has("birth")) {
            me.birth = birth;
        }
        if (call.has("addr")) {
            me.addr = addr;
        }
        if (call.has("intro")) {
            me.intro = intro;
        }
        if (call.has("avatar")) {
            me.avatar = avatar;
        }
        call.ok("修改成功", null);
    }

    /** Why the code is not good for this request and phone, or null when it is. */
    private static String checkCode(State state, String type, String phone, String code) {
        if (code.isEmpty()) {
            return "请输入验证码";
        }
        String kept = state.smsCode(type, phone);
        if (kept == null) {
            return "请先获取验证码";
        }
        return kept.equals(code) ? null : "验证码错误";
    }

    private static String checkPassword(String password) {
        if (password.length() < 6 || password.length() > 18) {
            return "密码长度为6-18位";
        }
        return null;
    }

    /** The dialog of private letters between two users. */
    static String dialogId(int a, int b) {
        return Math.min(a, b) + "_" + Math.max(a, b);
    }

    /** The name of an uploaded file that the URL points at (any host, /upload/NAME), or null. */
    private static String uploadedName(String url, State state) {
        int at = url.indexOf("/upload/");
        if (at < 0) {
            return null;
        }
        String name = url.substring(at + "/upload/".length());
        return state.upload(name) != null ? name : null;
    }

    private static boolean isDate(String s) {
        if (!s.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        format.setLenient(false);
        try {
            format.parse(s);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    private static boolean oneOf(String s, String[] values) {
        for (String v : values) {
            if (v.equals(s)) {
                return true;
            }
        }
        return false;
    }
}
