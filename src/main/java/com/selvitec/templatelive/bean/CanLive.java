/*
 * Holds the data on whether a user may start a live broadcast: a type, a flag, a uid, an anchor
 * marker, a message and a nested result with broadcast details. Each field has only a plain getter
 * and setter, and no method checks or derives a value, so callers must interpret every field
 * themselves.
 */
package com.selvitec.templatelive.bean;


public class CanLive {


    private String type;
    private boolean couldStartLive;
    private String uid;
    /**
     * Kept as an int rather than a boolean, and it defaults to 0 when never set; the class gives
     * its values no meaning.
     */
    private int isanchor;
    private String msg;
    /**
     * Null until setResult is called; getResult returns whatever was last set.
     */
    private ResultBean result;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCouldStartLive() {
        return couldStartLive;
    }

    public void setCouldStartLive(boolean couldStartLive) {
        this.couldStartLive = couldStartLive;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIsanchor() {
        return isanchor;
    }

    public void setIsanchor(int isanchor) {
        this.isanchor = isanchor;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Being a static nested class, it can be created without a CanLive instance; every field is a
     * string and none is parsed.
     */
    public static class ResultBean {

        private String liveclass;
        private String liveprivate;
        private String livetitle;
        /**
         * up_url and liveaddr are stored as raw strings with no format check.
         */
        private String up_url;
        private String liveaddr;

        public String getLiveclass() {
            return liveclass;
        }

        public void setLiveclass(String liveclass) {
            this.liveclass = liveclass;
        }

        public String getLiveprivate() {
            return liveprivate;
        }

        public void setLiveprivate(String liveprivate) {
            this.liveprivate = liveprivate;
        }

        public String getLivetitle() {
            return livetitle;
        }

        public void setLivetitle(String livetitle) {
            this.livetitle = livetitle;
        }

        public String getUp_url() {
            return up_url;
        }

        public void setUp_url(String up_url) {
            this.up_url = up_url;
        }

        public String getLiveaddr() {
            return liveaddr;
        }

        public void setLiveaddr(String liveaddr) {
            this.liveaddr = liveaddr;
        }
    }
}
