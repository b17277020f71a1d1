package com.selvitec.templatelive.config;

/**
 * The final fields are inlined into the classes that read them, so a changed value only takes
 * effect in classes that are recompiled. GET_GIFT_DET is not final, so it is read at runtime and
 * any code can reassign it.
 */
public class HnUrl {

    /**
     * 切换服务器，需要更改前缀
     */
    public static String GET_GIFT_DET = "http://live.example/h5/giftDetail/";     // 礼物详情

    /**
     * The host appears in six absolute strings here: GET_GIFT_DET, SERVER, FILE_SERVER,
     * FILE_UPLOAD_API, FILE_UPLOAD_VIDEO and SHARE_URL. Moving to another server means editing all
     * six, not just this prefix.
     */
    public  static final String SERVER = "http://live.example";       // 前缀
    public static final String FILE_SERVER = "http://live.example/upload/";  // 文件服务器
    /**
     * Both upload scripts sit under the same /upload/ directory that FILE_SERVER points to. They
     * are already full URLs, so joining them to SERVER would produce a broken address.
     */
    public static final String FILE_UPLOAD_API = "http://live.example/upload/index.php";        // 单张图片上传
    public static final String FILE_UPLOAD_VIDEO = "http://live.example/upload/video.php";      // 视频上传
    public static final String SHARE_URL = "http://live.example/h5/share/";//分享连接






    /************************      用户授权    ************************/
    public static final String REGISTER = "/app/1/register";                           // 注册
    public static final String FORGETPWD = "/app/1/forgetPwd";                         // 找回密码
    public static final String LOGIN = "/app/1/login";                                 // 登录
    public static final String USER_EXIT = "/app/1/logout";                            // 退出登录
    public static final String MODIFYPWD = "/app/1/modifyPwd";                         // 修改密码
    public static final String SENDSMS = "/app/1/sendSms";                             // 发送短信验证

    /************************      系统    ************************/
    public static final String BANNBER = "/app/1/getHome";                             // 获取首页轮播图
    /**
     * SYSTEM_INFO further down holds this same path, so both names reach one endpoint. Editing one
     * string leaves the other unchanged, and both must be edited if the path moves.
     */
    public static final String SYSTEM_MESSAGE = "/app/1/getSystemMsg";                 // 获取系统消息，bug修复和功能列表
    public static final String FEED_BACK = "/app/1/feedback";                          // 意见反馈
    public static final String ABOUT = "/app/1/about";                                 // 关于
    public static final String HOT_ANCHORS = "/app/1/getHotAnchors";                   //热门直播
    /**
     * This holds the same path as HOT_ANCHORS on the line above, so a request built from either
     * name goes to the same endpoint. The newest list has its own path in NEWEST_ANCHORS.
     */
    public static final String NEW_ANCHORS = "/app/1/getHotAnchors";                   //热门直播
    public static final String NEWEST_ANCHORS = "/app/1/getNewAnchors";                //最新直播
    public static final String ADDITUDE = "/app/1/attitude";                   //点赞


    /************************      用户    ************************/
    public static final String USER_INFO = "/app/1/getUserInfo";                     //个人信息
    public static final String USER_PROFILE = "/app/1/getProfile";                   //个人信息修改前获取数据
    public static final String SAVE_USER_INFO = "/app/1/saveUserInfo";               //保存个人信息
    public static final String USER_FOCUS = "/app/1/getUserFollowings";              //获取用户关注列表
    public static final String USER_FANS = "/app/1/getUserFollowers";                //获取用户粉丝列表
    public static final String USER_RANK = "/app/1/level";                           //用户等级
    public static final String USER_WARD = "/app/1/getUserGuards";                   //用户守护列表
    public static final String REPORT = "/app/1/reportUser";                         //举报用户
    public static final String LEAVEROOM = "/app/1/leaveRoom";                      //提示退出房间
    public static final String HEARTBEAT = "/app/1/heartbeatAnchor";                      //心跳
    public static final String PUBLIC_CHAT = "/app/1/getPubNotifyUrl";                      //公聊通知

    /************************      直播    ************************/
    public static final String SEARCH_MUSIC = "/app/1/searchMusic";                  //搜索音乐
    public static final String INVITE_FRIEND = "/app/1/invitation";                  //邀请好友
    public static final String CAN_STARTLIVE = "/app/1/couldStartLive";              //能否开播
    /**
     * Unlike most paths here, this one is all lower case, as are alipaymobile, doctocoin and
     * sharesuc below. URL paths are often matched case-sensitively, so when copying or retyping a
     * path, keep its spelling and casing exactly as written.
     */
    public static final String ENTER_ROOM = "/app/1/enterroom";                      //进入直播间
    public static final String BACK_SYNCH = "/app/1/getPlayBackMsg";                    //回看同步
    public static final String ENTER_BACKROOM = "/app/1/enterPlaybackRoom";           //进入回看房间
    public static final String ANCHOR_BACK_TO_ROOM = "/app/1/toEnterAnchorroom";      //主播直接进入房间
    public static final String ANCHOR_LEAVE_ROOM = "/app/1/leaveAnchorRoom";          //主播离开房间
    public static final String GETREPORT = "/app/1/getReport";            //弹屏举报
    public static final String GET_GIFT_RATES = "/app/1/getGiftRates";            //切换房间刷新进度条
    public static final String LIVE_GIFT_PROGRESS = "/app/1/getGiftRatesFromRoom";            //直播间刷新进度条
    public static final String LIVE_LUCKY_RANK = "/app/1/getWinningRanks";            //直播间中奖排名
    public static final String LIVE_ONLIINES = "/app/1/getOnlines";            //直播间人数
    /**
     * In the server paths, topics are named classes: compare this getClassAnchors with
     * OBTAIN_TOPIC at getLiveclass and SEARCHLIVECLASS at searchLiveclass. Searching the server
     * side for "topic" will therefore not find these endpoints.
     */
    public static final String NEW_TOPIC_ANCHORS = "/app/1/getClassAnchors";            //获取主题主播

    /************************      存储    ************************/
    public static final String GET_PUSH = "/app/1/startLivePush";            //获取推流地址

    /************************      主播    ************************/
    public static final String OBTAIN_TOPIC = "/app/1/getLiveclass";                      //话题列表
    /**
     * The anchor entries here are four separate relative paths, and each one needs the same SERVER
     * prefix as the rest of the class.
     */
    public static final String APPLY_AUTHENTICA = "/app/1/applyAnchor";        //申请认证
    public static final String GEN_LIVE = "/app/1/genLive";                    //生成直播
    public static final String PUSH_STARTLIVE = "/app/1/startLive";            //开始直播
    public static final String STOP_LIVE = "/app/1/stopLive";                  //结束直播


    /************************      支付    ************************/
    public static final String WECHAT_PAY = "/app/1/wxPay";                  //微信支付
    /**
     * The two payment paths differ in style, wxPay versus alipaymobile, so neither can be derived
     * from the other. Each must be copied exactly.
     */
    public static final String ALPAY_PAY = "/app/1/alipaymobile";                  //支付宝支付
    public static final String COIN_LIST = "/app/1/coinList";                  //获取娃娃币

    /************************      用户管理    ************************/
    public static final String BLACK_LIST = "/app/1/getBlacklist";                  //黑名单列表
    /**
     * Adding to and removing from the blacklist use two different paths, setBlacklist and
     * delBlacklist. Reading the list uses a third path, getBlacklist, in BLACK_LIST above.
     */
    public static final String PULLBLACK = "/app/1/setBlacklist";                  //设置黑名单
    public static final String ADDADMIN = "/app/1/addAdmin";                  //设置管理
    public static final String CANCELADMIN = "/app/1/cancelAdmin";                  //取消管理
    public static final String DEL_BLACKLIST = "/app/1/delBlacklist";                  //解除黑名单
    public static final String GAG = "/app/1/addMute";                  //禁言
    public static final String KLICKOUT = "/app/1/addKick";                  //踢出
    public static final String ROOMADMINS = "/app/1/getRoomAdmins";            //房间管理员
    public static final String IS_ROB = "/app/1/isRob";            //是否已抢

    /************************      关注    ************************/
    public static final String ADDFOLLOW = "/app/1/addFollow";                  //关注主播
    /**
     * This holds the same path as ADDFOLLOW, so either name sends the request to one endpoint. The
     * reverse action has its own path in SETTING_NO_FOCUS.
     */
    public static final String SETTING_FOCUS = "/app/1/addFollow";              //关注
    public static final String SETTING_NO_FOCUS = "/app/1/cancelFollow";        //取消关注
    public static final String ROOM_USER_DETAIL = "/app/1/getRoomUserInfo";                  //房间用户信息

    /************************      排行榜    ************************/
    public static final String FANS_CON = "/app/1/getFansRank";                  //粉丝贡献榜
    /**
     * FANS_CON and this constant name a pair of rankings but use unrelated path names, getFansRank
     * and getRankTotal. Renaming one on the server does not imply the other.
     */
    public static final String FANS_CON_TOTAL = "/app/1/getRankTotal";                  //粉丝贡献总榜
    public static final String HOME_BLACKLIST = "/app/1/getHomePlayBackList";                  //主页回看列表
    public static final String HOME_NEAR = "/app/1/nearAnchor";                  //主页附近
    public static final String IGNORE_NOTREAD = "/app/1/ignoredMsg";                  //忽略未读消息
    public static final String INCOME = "/app/1/income";                  //收入
    public static final String GET_INCOME_DETAIL = "/app/1/getMydayLogs";                  //每日收入详情
    public static final String GET_ONE_INCOME = "/app/1/getMydaycount";                  //一日收益
    public static final String GET_THIRTY = "/app/1/getMyThirtydayLogs";                  //获取昨日和最近30日

    /************************      守护info    ************************/
    public static final String GUARD_LIST = "/app/1/getGuardInfo";                  //守护信息
    public static final String SENDGUARD = "/app/1/sendGuard";                  //购买守护

    /************************      搜索    ************************/
    public static final String EXACT_SEARCH = "/app/1/exactSearch";                  //精确搜索
    public static final String FUZZY_SEARCH = "/app/1/fuzzySearch";                  //模糊搜索
    public static final String SEARCHANCHORS = "/app/1/searchAnchors";                  //直播间的搜索
    public static final String SEARCHUSER = "/app/1/searchUser";                  //个人中心的搜索
    public static final String SEARCHLIVECLASS = "/app/1/searchLiveclass";                  //话题搜索

    /************************      分享    ************************/
    public static final String SHARELIST = "/app/1/shareList";                  //分享列表
    public static final String ROOM_SHARE = "/app/1/sharesuc";                  //分享成功

    /************************      机器人    ************************/
    public static final String ROBOT = "/app/1/getRobot";                  //机器人

    /************************     回放    ************************/

    public static final String PLAYBACKLIST = "/app/1/getUserPlayBackList";                  //回放记录列表
    /**
     * Reading the playback list and deleting an entry use different path stems,
     * getUserPlayBackList and destroyUserPlayBack. A search for one will not find the other.
     */
    public static final String DELETE_BACKROOM = "/app/1/destroyUserPlayBack";                  //删除回放

    /************************     发送礼物    ************************/
    public static final String API_APP_SEND_GIFT = "/app/1/sendGift";                  //发送礼物
    /**
     * Private-message gifts have their own path in PRIVATE_SEND_GIFT, so a change to gift sending
     * may need edits to both that string and API_APP_SEND_GIFT.
     */
    public static final String API_GET_GIFTS = "/app/1/getGifts";                  //获取礼物

    /************************   娃娃币娃娃    ************************/
    public static final String COCTOCOIN = "/app/1/doctocoin";                  //娃娃币转娃娃
    public static final String V_CONVERT = "/app/1/exchangeList";                  //V币转换
    public static final String CASHLOG = "/app/1/getCashLog";                  //娃娃币记录

    /************************   助手    ************************/
    public static final String SYSTEM_INFO = "/app/1/getSystemMsg";                  //系统消息
    public static final String HELP = "/app/1/help";                  //帮助

    /************************   经验    ************************/
    public static final String GETXP = "/app/1/readexp";                  //已读经验

    /************************   绑定    ************************/
    public static final String BINDMOLIE = "/app/1/bindMobile";                  //绑定手机号
    public static final String BIND_WECHART = "/app/1/bindWechat";                  //绑定微信
    public static final String ISBANDWECHAT = "/app/1/isBindWechat";                  //是否绑定微信
    public static final String ISBINDMOBLIE = "/app/1/isBindMobile";                  //是否绑定手机号

    /************************   收支记录    ************************/
    public static final String API_GETPAYLOGS = "/app/1/getPayLogs";                  //充值记录（收入）
    public static final String API_PRIZELOGS = "/app/1/getPrizeLogs";                  //中奖记录（收入）
    public static final String API_JOINLOGS = "/app/1/getJoinLogs";                  //加入话题记录（收入）
    public static final String API_JOINDET = "/app/1/getJoinDet";                  //加入话题记录详情（收入）
    public static final String API_GETSENDGIFTLOGS = "/app/1/getSendGiftLogs";                  //送出礼物记录（支出）
    public static final String API_GETRECVGIFT_LOGS = "/app/1/getRecvGiftLogs";                  //收到礼物记录（收入）
    /**
     * This holds the same path as CASHLOG above, so the withdrawal log and the coin record come
     * from one endpoint. Both strings must be edited together if that path moves.
     */
    public static final String API_GETWITHDRAWLOGS = "/app/1/getCashLog";                  //礼金提现日志（收入）


    /************************   幸运红包    ************************/
    public static final String LUCKYMONEY_DETAIL = "/app/1/getLuckMoney";                  //幸运红包的详情
    /**
     * Reading the lucky-money detail, grabbing it and sending it are three separate paths. IS_ROB
     * in the user-management group is a fourth related path, robMoney's counterpart by name only.
     */
    public static final String LUCKYMONEY_RESULT = "/app/1/robMoney";                  //抢幸运红包结果
    public static final String SEND_LUCKYMONEY = "/app/1/sendLuckMoney";                  //发送幸运红包

    /************************   私信    ************************/
    public static final String PRIVATELETTER_LIST = "/app/1/getPrimsgList";                  //私信列表
    public static final String PRIVATELETTER_DETAIL = "/app/1/getPrimsgDetail";                  //私信详情
    /**
     * This sits among the private-message paths but sends public chat. Its path differs from
     * SEND_PRIVATELETTER only in Pubmsg versus Primsg, so a small slip between the two reaches the
     * other endpoint.
     */
    public static final String SEND_PUBLIC_MSG = "/app/1/sendPubmsg";                               //发送公聊
    public static final String SEND_PRIVATELETTER = "/app/1/sendPrimsg";                  //发送私信
    public static final String CLEAR_PRI = "/app/1/setOnePrimsg";                  //清除私信
    public static final String PRIVATE_SEND_GIFT = "/app/1/sendPrigift";                  //发送私信礼物
    public static final String SEND_DANMU_MSG = "/app/1/sendLaba";                  //发送弹幕消息

    /************************   收货地址    ************************/
    public static final String GET_ADDRESSES = "/app/1/getAddresses";                  //获取收货地址
    /**
     * The four address paths each use a different verb, so each must be kept in step with the
     * server on its own.
     */
    public static final String UPDATE_ADDRESS = "/app/1/updAddress";                  //修改收货地址
    public static final String DELETE_ADDRESS = "/app/1/delAddress";                  //删除收货地址
    public static final String ADD_ADDRESS = "/app/1/addAddress";                  //添加收货地址

    public  static  final  String CHOOSE_ADDRESS = "/app/1/chooseAddress";                  //选择收货地址

    /**
     * Like every other relative path in the class, this one needs the SERVER prefix before it can
     * be requested.
     */
    public static final String CHANGE_WIN_STATUS = "/app/1/updateShopwin";


}
