package com.selvitec.templatelive.config;

public class BannerConfig {

    /**
     * 圆点提示符 的 位置
     */
    public final static int LEFT = 5;// 左
    public final static int CENTER = 6;// 中
    public final static int RIGHT = 7;// 右

    /**
     * 轮播图的移动的状态
     */
    public static final boolean IS_AUTO_PLAY = true;// 开启
    public static final int TIME = 2000;

    /**
     * ViewPagerIndicator的样式
     */
    public static final int NOT_INDICATOR = 0; // No Indicator.
    /**
     * Style codes 0–4 stay apart from the dot position codes 5–7 above, so one int can't be
     * mistaken for the other.
     */
    public static final int CIRCLE_INDICATOR = 1; // Circle Indicator.
    public static final int NUM_INDICATOR = 2; // Number Indicator.
    public static final int NUM_INDICATOR_TITLE = 3; // Number Indicator and Title.
    public static final int CIRCLE_INDICATOR_TITLE = 4; // Circle Indicator and Title.

    /**
     * viewPagerIndicator的大小
     */
    public static final int INDICATOR_SIZE = 20;
    public static final int PADDING_SIZE = 5;

}
