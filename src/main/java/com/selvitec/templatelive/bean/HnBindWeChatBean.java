/*
 * Holds a single WeChat binding flag behind a getter and a setter.
 */
package com.selvitec.templatelive.bean;

import com.orhanobut.logger.Logger;


public class HnBindWeChatBean {
    public boolean isIsBindWechat() {
        // Each read writes the current value to the debug log before returning it.
        Logger.d("----isBindWechat----"+isBindWechat);
        return isBindWechat;
    }

    public void setIsBindWechat(boolean isBindWechat) {
        this.isBindWechat = isBindWechat;
    }

    private boolean isBindWechat;

}
