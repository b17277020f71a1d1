package example.live;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

// Part of the stand-in for the app's backend (see LiveServer): the wallet and its records. Coins
// (User.coin) are bought with recharge orders and spent on gifts; earnings (User.dot) come from
// gifts received and are exchanged into coins or paid out. Packages and rates are data.json's
// "wallet". Three public hooks stand for what happens outside the app: the payment provider's
// notice that an order is paid (alipayNotify), the official WeChat account paying out a
// withdrawal (cashOut) and the shop sending a prize (ship).
public final class Wallet {

    private static final String PREFIX = "/app/1/";
    private static final String[] PATHS = {"coinList", "alipaymobile", "wxPay", "getPayLogs", "income",
            "exchangeList", "doctocoin", "isBindWechat", "bindWechat", "getCashLog", "getMydaycount",
            "getMyThirtydayLogs", "getMydayLogs", "getRecvGiftLogs", "getSendGiftLogs", "getJoinLogs",
            "getJoinDet", "getPrizeLogs", "chooseAddress", "updateShopwin", "getAddresses", "addAddress",
            "updAddress", "delAddress"};

    /** A recharge order; status "0" waiting for payment, "1" paid. */
    static final class Order {
        String orderno;
        int uid;
        String money;
        long coin;
        String status = "0";
        long usercoin;
        long time;
    }

    /** A delivery address. */
    static final class Address {
        String id;
        int uid;
        String name;
        String phone;
        String province;
        String city;
        String area;
        String address;
    }

    /** What became of a prize (a draw won): status "0" not sent, "1" sent, "2" received. */
    static final class Prize {
        String status = "0";
        Address address;
    }

    private static final List<Order> ORDERS = new ArrayList<Order>();
    /** Withdrawals paid out, as the cash log's items. */
    private static final List<Map<String, Object>> CASH = new ArrayList<Map<String, Object>>();
    /** User id to the WeChat unionid bound for withdrawals. */
    private static final Map<Integer, String> WECHAT = new LinkedHashMap<Integer, String>();
    private static final List<Address> ADDRESSES = new ArrayList<Address>();
    /** Draw id to its prize. */
    private static final Map<Integer, Prize> PRIZES = new LinkedHashMap<Integer, Prize>();
    private static int serial;

    private Wallet() {
    }

    static void register(Map<String, LiveServer.Route> routes) {
        LiveServer.Route route = new LiveServer.Route() {
            public void handle(Call call, State state) throws IOException {
                User me = Accounts.current(call, state);
                if (me == null) {
                    call.notLoggedIn();
                    return;
                }
                answer(call.path().substring(PREFIX.length()), call, state, me);
            }
        };
        for (String path : PATHS) {
            routes.put(PREFIX + path, route);
        }
    }

    static void reset() {
        ORDERS.clear();
        CASH.clear();
        WECHAT.clear();
        ADDRESSES.clear();
        PRIZES.clear();
        serial = 0;
    }

    // ---- hooks for what happens outside the app

    /**
     * Stands in for Alipay's notice to the server that the order the app handed to PayTask
     * (its out_trade_no) is paid: credits the package's coins once. False when no unpaid order.
     */
    public static boolean alipayNotify(String orderInfo) {
        State state = LiveServer.state();
        synchronized (state) {
            for (Order o : ORDERS) {
                if (orderInfo != null && orderInfo.contains("out_trade_no=" + o.orderno + "&") && o.status.equals("0")) {
                    User u = state.user(o.uid);
                    u.coin += o.coin;
                    o.status = "1";
                    o.usercoin = u.coin;
                    return true;
                }
            }
            return false;
        }
    }

    /** Stands in for the official WeChat account paying out dot earnings to the bound WeChat. */
    public static void cashOut(User u, long dot) {
        State state = LiveServer.state();
        synchronized (state) {
            if (!WECHAT.containsKey(u.id) || dot > u.dot) {
                throw new IllegalStateException("no WeChat bound or not enough earnings");
            }
            u.dot -= dot;
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("id", String.valueOf(CASH.size() + 1));
            item.put("uid", String.valueOf(u.id));
            item.put("order_no", number("C"));
            item.put("ctime", time(System.currentTimeMillis()));
            item.put("money", String.valueOf(dot / dotPerYuan(state)));
            item.put("dot", String.valueOf(dot));
            item.put("userdot", String.valueOf(u.dot));
            item.put("type", "weixin");
            item.put("status", "1");
            CASH.add(0, item);
        }
    }

    /** Stands in for the shop sending a won prize to its chosen address. */
    public static void ship(int drawId) {
        synchronized (LiveServer.state()) {
            Prize prize = PRIZES.get(drawId);
            if (prize == null || prize.address == null) {
                throw new IllegalStateException("no address chosen for this prize");
            }
            prize.status = "1";
        }
    }

    // ---- the app's paths

    private static void answer(String path, Call call, State state, User me) throws IOException {
        JsonObject wallet = state.data().getAsJsonObject("wallet");
        if (path.equals("coinList")) {
            call.ok("", wallet.get("coinList"));
        } else if (path.equals("alipaymobile") || path.equals("wxPay")) {
            JsonObject pack = find(wallet, "coinList", "money", call.text("money"));
            if (pack == null) {
                call.refuse("充值金额错误");
                return;
            }
            Order o = new Order();
            o.orderno = number("P");
            o.uid = me.id;
            o.money = call.text("money");
            o.coin = pack.get("coin").getAsLong() + pack.get("give").getAsLong();
            o.usercoin = me.coin;
            o.time = System.currentTimeMillis();
            ORDERS.add(0, o);
            if (path.equals("alipaymobile")) {
                // Alipay's app payment SDK (PayTask) expects an order string that carries the
                // merchant app id, method and biz_content and is signed with the merchant's
                // private key. This stub returns only out_trade_no, total_amount and subject,
                // unsigned. The order is marked paid only when alipayNotify is called with a
                // string that contains its out_trade_no.
                call.ok("", "out_trade_no=" + o.orderno + "&total_amount=" + o.money + "&subject="
                        + pack.get("coin").getAsString());
                return;
            }
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("appid", wallet.get("wechatAppId").getAsString());
            d.put("partnerid", wallet.get("wechatPartnerId").getAsString());
            // In WeChat Pay's app payment, WeChat's unified order call issues the prepayid, and
            // sign is computed over the other fields with the merchant key. Here prepayid is the
            // local order number and sign is a random string, so WeChat cannot check it as a
            // signature.
            d.put("prepayid", o.orderno);
            d.put("package", "Sign=WXPay");
            d.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            d.put("timestamp", o.time / 1000);
            d.put("sign", UUID.randomUUID().toString().replace("-", ""));
            call.ok("", d);
        } else if (path.equals("getPayLogs")) {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Order o : ORDERS) {
                if (o.uid == me.id) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("orderno", o.orderno);
                    item.put("money", o.money);
                    item.put("coin", String.valueOf(o.coin));
                    item.put("status", o.status);
                    item.put("usercoin", String.valueOf(o.usercoin));
                    item.put("ctime", time(o.time));
                    items.add(item);
                }
            }
            call.ok("", page(call, items));
        } else if (path.equals("income")) {
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("dot", me.dot);
            d.put("money", me.dot / dotPerYuan(state));
            call.ok("", d);
        } else if (path.equals("exchangeList")) {
            call.ok("", wallet.get("exchangeList"));
        } else if (path.equals("doctocoin")) {
            JsonObject rate = find(wallet, "exchangeList", "dot", call.text("dot"));
            if (rate == null) {
                call.refuse("兑换数额错误");
                return;
            }
            if (me.dot < rate.get("dot").getAsLong()) {
                call.refuse("V银不足");
                return;
            }
            me.dot -= rate.get("dot").getAsLong();
            me.coin += rate.get("coin").getAsLong();
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("dot", String.valueOf(me.dot));
            d.put("coin", String.valueOf(me.coin));
            call.ok("兑换成功", d);
        } else if (path.equals("isBindWechat")) {
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("isBindWechat", WECHAT.containsKey(me.id));
            call.ok("", d);
        } else if (path.equals("bindWechat")) {
            String unionid = call.text("openid");
            if (unionid.isEmpty()) {
                call.refuse("授权信息错误");
                return;
            }
            for (Map.Entry<Integer, String> e : WECHAT.entrySet()) {
                if (e.getValue().equals(unionid) && e.getKey() != me.id) {
                    call.refuse("该微信已绑定其他帐号");
                    return;
                }
            }
            WECHAT.put(me.id, unionid);
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("url", "http://live.example/h5/bindWechat?uid=" + me.id);
            call.ok("绑定成功", d);
        } else if (path.equals("getCashLog")) {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> item : CASH) {
                if (item.get("uid").equals(String.valueOf(me.id))) {
                    items.add(item);
                }
            }
            call.ok("", page(call, items));
        } else if (path.equals("getMydaycount")) {
            long gain = 0;
            long consume = 0;
            for (State.GiftLog g : state.giftLogs()) {
                if (day(g.time).equals(call.text("data"))) {
                    gain += g.to == me.id ? g.dot : 0;
                    consume += g.from == me.id ? g.coin : 0;
                }
            }
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("gain", String.valueOf(gain));
            d.put("consume", String.valueOf(consume));
            call.ok("", d);
        } else if (path.equals("getMyThirtydayLogs")) {
            Map<String, Long> days = new LinkedHashMap<String, Long>();
            long since = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
            for (State.GiftLog g : newestFirst(state)) {
                if (g.to == me.id && g.time > since) {
                    Long sum = days.get(day(g.time));
                    days.put(day(g.time), (sum == null ? 0 : sum) + g.dot);
                }
            }
            List<Map<String, Object>> d = new ArrayList<Map<String, Object>>();
            for (Map.Entry<String, Long> e : days.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("days", e.getKey());
                item.put("totals", String.valueOf(e.getValue()));
                d.add(item);
            }
            call.ok("", d);
        } else if (path.equals("getMydayLogs") || path.equals("getRecvGiftLogs") || path.equals("getSendGiftLogs")) {
            boolean sent = path.equals("getSendGiftLogs");
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (State.GiftLog g : newestFirst(state)) {
                if ((sent ? g.from : g.to) != me.id
                        || path.equals("getMydayLogs") && !day(g.time).equals(call.text("data"))) {
                    continue;
                }
                User other = state.user(sent ? g.to : g.from);
                String side = sent ? "t" : "f";
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put(side + "id", String.valueOf(other.id));
                item.put(side + "name", other.nick);
                item.put(side + "avatar", other.avatar);
                item.put("gname", g.gname);
                item.put("icon", g.icon);
                item.put("num", String.valueOf(g.num));
                item.put("consume", String.valueOf(g.coin));
                item.put("gain", String.valueOf(g.dot));
                item.put("ctime", time(g.time));
                items.add(item);
            }
            call.ok("", page(call, items));
        } else if (path.equals("getJoinLogs")) {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            List<State.Draw> draws = state.draws();
            Collections.reverse(draws);
            for (State.Draw draw : draws) {
                List<State.Bet> mine = bets(draw, me.id);
                if (!mine.isEmpty()) {
                    Map<String, Object> item = drawItem(state, draw, mine);
                    item.put("union_id", String.valueOf(draw.id));
                    item.put("winningname", item.remove("winner_name"));
                    item.put("buy_num", item.remove("winner_total"));
                    items.add(item);
                }
            }
            call.ok("", page(call, items));
        } else if (path.equals("getJoinDet")) {
            State.Draw draw = state.draw(call.text("union_id"));
            List<State.Bet> mine = draw == null ? new ArrayList<State.Bet>() : bets(draw, me.id);
            if (mine.isEmpty()) {
                call.refuse("参与记录不存在");
                return;
            }
            Map<String, Object> d = drawItem(state, draw, mine);
            d.put("shop_id", String.valueOf(draw.id));
            d.put("winning_no", draw.winner == null ? "" : draw.winner.code);
            d.put("time", time(mine.get(0).time));
            List<String> codes = new ArrayList<String>();
            for (State.Bet b : mine) {
                codes.add(b.code);
            }
            d.put("bet_sn", codes);
            call.ok("", d);
        } else if (path.equals("getPrizeLogs")) {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            List<State.Draw> draws = state.draws();
            Collections.reverse(draws);
            for (State.Draw draw : draws) {
                if (draw.winner != null && draw.winner.uid == me.id) {
                    Prize prize = prize(draw.id);
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("id", String.valueOf(draw.id));
                    item.put("shop_id", String.valueOf(draw.id));
                    item.put("shop_name", draw.shop);
                    item.put("shop_icon", draw.icon);
                    item.put("shop_qishu", String.valueOf(draw.qishu));
                    item.put("prize_no", draw.winner.code);
                    item.put("buy_time", time(draw.winner.time));
                    item.put("reveal_time", time(draw.revealTime));
                    item.put("status", prize.status);
                    Address a = prize.address;
                    item.put("addr", a == null ? "" : a.id);
                    item.put("name", a == null ? "" : a.name);
                    item.put("phone", a == null ? "" : a.phone);
                    item.put("address", a == null ? "" : a.province + a.city + a.area + a.address);
                    items.add(item);
                }
            }
            call.ok("", page(call, items));
        } else if (path.equals("chooseAddress") || path.equals("updateShopwin")) {
            State.Draw draw = state.draw(call.text("shop_winning_id"));
            if (draw == null || draw.winner == null || draw.winner.uid != me.id) {
                call.refuse("中奖记录不存在");
                return;
            }
            Prize prize = prize(draw.id);
            if (path.equals("updateShopwin")) {
                if (!prize.status.equals("1")) {
                    call.refuse("奖品尚未发货");
                    return;
                }
                prize.status = "2";
                call.ok("确认收货成功", null);
                return;
            }
            Address a = address(me, call.text("addr_id"));
            if (a == null) {
                call.refuse("地址不存在");
                return;
            }
            if (!prize.status.equals("0")) {
                call.refuse("奖品已发货");
                return;
            }
            prize.address = a;
            call.ok("选择地址成功", null);
        } else if (path.equals("getAddresses")) {
            List<Map<String, Object>> d = new ArrayList<Map<String, Object>>();
            for (Address a : ADDRESSES) {
                if (a.uid == me.id) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("id", a.id);
                    item.put("name", a.name);
                    item.put("phone", a.phone);
                    item.put("province", a.province);
                    item.put("city", a.city);
                    item.put("area", a.area);
                    item.put("address", a.address);
                    item.put("isSelect", false);
                    d.add(item);
                }
            }
            call.ok("", d);
        } else if (path.equals("addAddress") || path.equals("updAddress")) {
            Address a = path.equals("addAddress") ? new Address() : address(me, call.text("id"));
            String wrong = a == null ? "地址不存在" : call.text("name").isEmpty() ? "收货人不能为空"
                    : !call.text("phone").matches(Accounts.PHONE_RULE) ? "手机号格式不正确"
                    : call.text("province").isEmpty() || call.text("city").isEmpty() || call.text("area").isEmpty()
                    ? "所在地区不能为空" : call.text("address").length() < 5 ? "详细地址不能少于5个字" : null;
            if (wrong != null) {
                call.refuse(wrong);
                return;
            }
            if (a.id == null) {
                a.id = String.valueOf(++serial);
                a.uid = me.id;
                ADDRESSES.add(a);
            }
            a.name = call.text("name");
            a.phone = call.text("phone");
            a.province = call.text("province");
            a.city = call.text("city");
            a.area = call.text("area");
            a.address = call.text("address");
            call.ok("保存成功", null);
        } else if (path.equals("delAddress")) {
            Address a = address(me, call.text("id"));
            if (a == null) {
                call.refuse("地址不存在");
                return;
            }
            ADDRESSES.remove(a);
            call.ok("删除成功", null);
        }
    }

    // ---- helpers

    /** One page of a list as the app's list beans read it (page, pagesize; next == page on the last). */
    static Map<String, Object> page(Call call, List<?> all) {
        int size = Math.max(1, toInt(call.text("pagesize"), 10));
        int pagetotal = Math.max(1, (all.size() + size - 1) / size);
        int page = Math.min(Math.max(1, toInt(call.text("page"), 1)), pagetotal);
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("total", all.size());
        d.put("pagetotal", pagetotal);
        d.put("pagesize", size);
        d.put("page", page);
        d.put("prev", Math.max(1, page - 1));
        d.put("next", Math.min(page + 1, pagetotal));
        d.put("items", all.subList(Math.min((page - 1) * size, all.size()), Math.min(page * size, all.size())));
        return d;
    }

    private static Map<String, Object> drawItem(State state, State.Draw draw, List<State.Bet> mine) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("shop_name", draw.shop);
        item.put("shop_icon", draw.icon);
        item.put("qishu", String.valueOf(draw.qishu));
        item.put("total", mine.size());
        item.put("is_winning", draw.winner == null ? 0 : 1);
        item.put("winner_name", draw.winner == null ? "" : state.user(draw.winner.uid).nick);
        item.put("winner_total", draw.winner == null ? "" : String.valueOf(bets(draw, draw.winner.uid).size()));
        return item;
    }

    private static List<State.GiftLog> newestFirst(State state) {
        List<State.GiftLog> logs = state.giftLogs();
        Collections.sort(logs, new Comparator<State.GiftLog>() {
            public int compare(State.GiftLog a, State.GiftLog b) {
                return Long.compare(b.time, a.time);
            }
        });
        return logs;
    }

    private static List<State.Bet> bets(State.Draw draw, int uid) {
        List<State.Bet> bets = new ArrayList<State.Bet>();
        for (State.Bet b : draw.bets) {
            if (b.uid == uid) {
                bets.add(b);
            }
        }
        return bets;
    }

    private static Prize prize(int drawId) {
        Prize prize = PRIZES.get(drawId);
        if (prize == null) {
            prize = new Prize();
            PRIZES.put(drawId, prize);
        }
        return prize;
    }

    private static Address address(User me, String id) {
        for (Address a : ADDRESSES) {
            if (a.uid == me.id && a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The entry of the data list whose key has this value, or null. */
    private static JsonObject find(JsonObject wallet, String list, String key, String value) {
        for (JsonElement e : wallet.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static long dotPerYuan(State state) {
        return state.data().getAsJsonObject("wallet").get("dotPerYuan").getAsLong();
    }

    private static String number(String kind) {
        return kind + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + (++serial);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    /** The day as the app sends it (HNUtil.getDayToString). */
    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    private static int toInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
