/*
 * Shared constants for the poker game module: a signing host, two game-type labels and integer
 * game-state codes that other code compares by value.
 */
package com.live.hnpoker;

public class PokerConfig {
    public static final String signUrl = "www.sign-host.example";
    public static final String TYPE_COW = "开心牛仔";
    public static final String TYPE_PIRATE = "海盗船";
    /**
     * Each state code is a distinct int, so a state can be told apart with a plain == or a switch
     * on these constants.
     */
    public static final int GAME_START = 0;
    /**
     * 游戏胜利
     */
    public static final int GAME_WIN = 1;
    /**
     * 游戏失败
     */
    public static final int GAME_FAIL = 4;
    /**
     * 游戏结束
     */
    public static final int GAME_END = 3;
    /**
     * 首次进入游戏
     */
    public static final int GAME_FRIST = 5;
    /**
     * 游戏状态
     */
    public static final int GAME_STATUS = 6;
}
