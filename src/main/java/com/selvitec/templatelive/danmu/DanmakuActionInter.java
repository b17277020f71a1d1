/*
 * Declares two callbacks: one asks for the next danmaku message and one adds a message for
 * display.
 */
package com.selvitec.templatelive.danmu;

import com.selvitec.templatelive.bean.DanmuMessageInfo;

public interface DanmakuActionInter {
    void pollDanmu();
    void addDanmu(DanmuMessageInfo.DataBean danmaku);
}
