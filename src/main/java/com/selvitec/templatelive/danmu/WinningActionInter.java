/*
 * Has the same two callbacks as the danmaku contract, but they carry winning notices instead.
 */
package com.selvitec.templatelive.danmu;

/**
 * 通道动画结束后回调pollDanmu，以便播放下一条
 */

public interface WinningActionInter {
    void pollDanmu();
    void addDanmu(WinningSocket entity);
}
