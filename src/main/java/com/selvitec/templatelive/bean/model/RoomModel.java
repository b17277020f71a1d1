package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.RoomInfo;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * Answer of /app/1/enterroom: d is the room, passed on as extra "roomInfo".
 */
public class RoomModel extends BaseResponseModel {

    /**
     * Null when absent, so check it before passing it on as the extra.
     */
    private RoomInfo d;

    public RoomInfo getD() {
        return d;
    }

    public void setD(RoomInfo d) {
        this.d = d;
    }
}
