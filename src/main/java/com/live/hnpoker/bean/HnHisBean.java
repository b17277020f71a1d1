/*
 * Response model for a game's history: d carries the record id, game name, room id, user id and a
 * list of HistoryBean rounds. Each round holds an index, a version, a result code and a result
 * description, all as received. HistoryCowDialog reads the list from d, marks its first entry by
 * setting index to 1, and draws one row per entry.
 */
package com.live.hnpoker.bean;

import com.live.hnpoker.http.BaseResponseModel;

import java.util.List;

public class HnHisBean extends BaseResponseModel {

    private DBean d;

    public void setD(DBean d) {
        this.d = d;
    }

    public DBean getD() {
        return d;
    }

    /**
     * All ids are held as strings, even where the sample value is numeric, such as uid 1.
     */
    public static class DBean {
        /**
         * id : 169207
         * gamename : bjl
         * rid : room_2143LmJIs36JGvd32zqUT2sP
         * uid : 1
         * history : ["index":2,"version":"107","result":"1","result_des":""]
         */

        private String id;
        private String gamename;
        private String rid;
        private String uid;
        /**
         * HistoryCowDialog calls size() on this list directly, so it has to be present whenever d
         * is.
         */
        private List<HistoryBean> history;

        public void setId(String id) {
            this.id = id;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setHistory(List<HistoryBean> history) {
            this.history = history;
        }

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getRid() {
            return rid;
        }

        public String getUid() {
            return uid;
        }

        public List<HistoryBean> getHistory() {
            return history;
        }

        /**
         * result is a string code; HistoryCowDialog compares it with "0", "1" and "2" to choose
         * which of three icons shows a win.
         */
        public static class HistoryBean {
            /**
             * index : 2
             * version : 107
             * result : 1
             * result_des :
             */

            private int index;
            private String version;
            private String result;
            private String result_des;

            public int getIndex() {
                return index;
            }

            /**
             * Besides the deserialized value, HistoryCowDialog sets this to 1 on the first
             * returned row so that row shows its mIvNew marker.
             */
            public void setIndex(int index) {
                this.index = index;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public void setResult_des(String result_des) {
                this.result_des = result_des;
            }

            public String getVersion() {
                return version;
            }

            public String getResult() {
                return result;
            }

            public String getResult_des() {
                return result_des;
            }
        }
    }
}
