/*
 * Gathers app-wide constants into nested static classes: a logger level, share texts read from
 * string resources, and string keys for login data, settings, passed values, stored values and
 * payment, plus a countdown length. Nothing here holds logic, and other code reads these fields
 * directly. Most of the fields are not final, so any caller can reassign them at runtime.
 */
package com.selvitec.templatelive.config;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.orhanobut.logger.LogLevel;

public class Constants {
    public static final String MUSIC_PATH = "HnMp3Dir";

    /**
     * LogLevel.FULL from the Logger library lets all log output through, while LogLevel.NONE would
     * silence it, assuming the logger setup reads this field.
     */
    public static final LogLevel LOGGER_CIF = LogLevel.FULL;//控制日志打印
    public static String SHARE_LOCATION = "SHARE_LOCATION";

    /**
     * 分享文案
     */
    public static  final class  DESCRIBE_TEXT {

        /**
         * These fields are filled by HnUiUtils.getString when DESCRIBE_TEXT is first initialized,
         * so they keep the resource text from that moment. Four of them reuse the app name, and
         * SHARE_TEXT is the only one written inline.
         */
        public static String SHARE_QQ =  HnUiUtils.getString(R.string.app_name);
        public static String SHARE_SINA =  HnUiUtils.getString(R.string.app_name);
        public static String SHARE_WECHAT =  HnUiUtils.getString(R.string.app_name);
        public static String SHARE_WEIXIN_CIRCLE =  HnUiUtils.getString(R.string.app_name);
        public static String SHARE_TEXT = "你们快来“红金鸟”我吧，不然我会“蓝瘦”，不然我会“香菇”";
        public static String SECRET_INVITE_TEXT1 =HnUiUtils.getString(R.string.share_text_1);
        public static String SECRET_INVITE_TEXT2 =HnUiUtils.getString(R.string.share_text_2);

    }



    public static final class LOG_INFO {
        /**
         * 分享基本信息
         */
        public static String USERNAME = "USERNAME";
        public static String HEAD_IMG = "HEAD_IMG";
        public static String OPENID = "OPENID";
        public static String ACCESSTOKEN = "ACCESSTOKEN";
        public static String PLATFORMNAME = "PLATFORMNAME";

        /**
         * 用户名和密码
         */
        public static String USER_PHONE = "USER_PHONE";
        /**
         * Every other key in LOG_INFO is upper case, but this value is lower case. String keys
         * match case-sensitively, so it must be used exactly as written.
         */
        public static String USER_PASSWORD = "user_password";


    }


    public static final class SETTING {
        //首次使用
        public static final String SPLASH_FIRST_USE = "SPLASH_FIRST_USE";
    }


    public static final class Intent {
        public static String STAR_ROOM_ID = "STAR_ROOM_ID";

        public static String TOPIC_INFO = "TOPIC_INFO";
        public static String TOPIC_INFO_ID = "TOPIC_INFO_ID";


        public static String ANCHOR_ID = "ANCHOR_ID";
        public static String USER_ID = "USER_ID";
        public static String USER_NAME = "USER_NAME";
        public static String USER_SEX = "USER_SEX";
        public static String USER_INTRO = "USER_INTRO";
        public static String USER_HEADIMG = "USER_HEADIMG";
        public static String USER_MONEY = "USER_MONEY";
        public static String USER_SILVER = "USER_SILVER";
        public static String USER_SEARCH = "USER_SEARCH";


        public static String ROOM_ID = "ROOM_ID";
        public static String CATOUSE_URL = "CATOUSE_URL";
        public static String CATOUSE_TITLE = "CATOUSE_TITLE";
        public static String IS_ANCHOR = "IS_ANCHOR";
    }

    public static final class SP {
        public static String USER_ID = "USER_ID";
        public static String V_NUMBER = "V_NUMBER";
        public static String V_MONEY = "V_MONEY";
        public static String USER_PHONE = "USER_PHONE";
        public static String PASSWORD = "USER_PHONE";
    }

    public static final class PAY {
        public static final String WEIXINPAY_APPID = "WEIXINPAY_APPID"; //微信APPID
    }

    public static final class TIME {
        /**
         * 1000 * 60 is 60000 milliseconds, which a one-second tick counts down in 60 steps.
         */
        public static int COUNTDOWN = 1000 * 60;//验证码倒计时
    }




}
