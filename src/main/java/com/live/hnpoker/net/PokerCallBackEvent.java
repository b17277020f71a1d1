/*
 * Wraps the result of a poker request as a value object: a type code naming which request it
 * answers, a success flag, and either a response model or a message. Each constructor fills only
 * one of model or msg, so the other stays null.
 */
package com.live.hnpoker.net;

import com.live.hnpoker.http.BaseResponseModel;

public class PokerCallBackEvent {
    /**
     * Type codes passed as the first constructor argument and read back through getType.
     */
    public static final int POKER_CONFIG = 1;//游戏配置
    public static final int POKER_URL = 2;//游戏地址
    private BaseResponseModel model;
    private int type;
    private String msg;
    private boolean isSuccess;

    public PokerCallBackEvent(int type, boolean isSuccess, BaseResponseModel model) {
        this.type = type;
        this.isSuccess = isSuccess;
        this.model = model;
    }

    public PokerCallBackEvent(int type, boolean isSuccess, String msg) {
        this.type = type;
        this.isSuccess = isSuccess;
        this.msg = msg;
    }

    public BaseResponseModel getModel() {
        return model;
    }

    /**
     * Only the model can be replaced after construction; type, flag and message are fixed.
     */
    public void setModel(BaseResponseModel model) {
        this.model = model;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
