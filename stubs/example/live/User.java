package example.live;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

// Part of the stand-in for the app's backend (see LiveServer): one account as the server keeps it.
public final class User {

    public final int id;
    /** Bound phone, or null. */
    public String phone;
    /** Password for phone login, or null (an account made by WeChat or QQ has none). */
    public String password;
    public String nick;
    /** File name under /upload/, or "". */
    public String avatar;
    /** "男", "女" or "". */
    public String sex;
    /** Whether the one allowed change of sex was made. */
    public boolean sexChanged;
    /** "Y-M-D". */
    public String birth;
    /** "province-city[-county]" or "". */
    public String addr;
    /** Signature. */
    public String intro;
    /** Spendable coins (V钻). */
    public long coin;
    /** Earnings (V银). */
    public long dot;
    /** 0 not an anchor, 1 anchor, 2 application under review. */
    public int isanchor;
    /** Why the last anchor application was refused, or "". */
    public String anchorMsg;
    /** Wealth level. */
    public int richlvl;
    /** Sign-in platform (qq, wechat, sina) to its openid. */
    public final Map<String, String> openids = new HashMap<String, String>();
    /** Device id sent with the last login. */
    public String uniqueid;
    /** Ids of the users this one follows. */
    public final Set<Integer> followings = new LinkedHashSet<Integer>();
    /** Ids of the users this one has blocked. */
    public final Set<Integer> blacklist = new LinkedHashSet<Integer>();
    /** Ids of the users guarding this one (bought in a room) to when each guard ends, in ms. */
    public final Map<Integer, Long> guards = new HashMap<Integer, Long>();
    /** Coins each user has given this one (gifts in rooms), by giver id. */
    public final Map<Integer, Long> coinsFrom = new HashMap<Integer, Long>();
    /** 1 while broadcasting. */
    public int livestatus;
    /** Title of the current (or last) broadcast. */
    public String livetitle = "";
    /** Number of past broadcasts. */
    public int livecount;

    User(int id) {
        this.id = id;
    }

    public boolean isAnchor() {
        return isanchor == 1;
    }
}
