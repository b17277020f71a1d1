package com.selvitec.templatelive.biggift;

import com.selvitec.templatelive.bean.ReceivedSockedBean;

/**
 * Queue callbacks a big gift channel uses to hand off and release gift entries.
 */
public interface BigGiftActionInter {
    void addDanmu(ReceivedSockedBean.DataBean danmakuEntity);

    void pollDanmu();//判断当前队列的移除
}
