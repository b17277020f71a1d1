/*
 * Holds the network addresses for the poker features: a server base, upload endpoints for files
 * and video, a base for served files, and relative paths for game control and app queries. The
 * relative paths carry no host of their own.
 */
package com.live.hnpoker.net;

//地址类
public class HnUrl {
    public static final String SERVER = "http://server.example";
    public static final String FILE_UPLOAD_API = "http://server.example/upload/index.php";
    public static final  String FILE_UPLOAD_VIDEO = "http://server.example/upload/video.php";
    public static final  String FILE_SERVER = "http://server.example/upload/";

    /**
     * The four game-control paths are bare single segments, unlike the /app/1/ paths that follow.
     */
    public static final String Game_Start = "/start";//开始游戏
    public static final String Game_Commit = "/commit";//开奖
    public static final String Game_Status = "/status";//获取状态
    public static final String Game_Stop = "/stop";//停止游戏

    /**
     * These paths share the /app/1/ prefix and differ only in the final action name.
     */
    public static final String GAME_HISTORY = "/app/1/getgamehistory";//游戏输赢情况
    public static final String GAME_SET = "/app/1/getgameconfig";//游戏配置
    public static final String GAME_GIFT = "/app/1/getExceptional";//开奖礼金额
    public static final String GAME_SEND_GIFT = "/app/1/sendExceptional";//发放礼金
    public static final String GAME_WIN_LIST = "/app/1/getgamewinner";//输赢榜
    public static final String MY_DIAMOND = "/app/1/getMycoin";//我的钻石

    public static final String LIVE_DELETE = "/app/1/destroyUserPlayBack";//删除直播回看

    public static final String GAME_GET = "/app/1/rewardgame"; //领取安慰奖

}
