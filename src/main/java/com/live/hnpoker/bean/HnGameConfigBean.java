/*
 * Response model whose d carries game timing settings: round count, interval, idle time, start and
 * answer countdowns, flop time, a protocol string and a list of odds strings. The class only
 * stores and returns values; whatever fills the response calls the setters, and callers read them
 * through the getters.
 */
package com.live.hnpoker.bean;

import com.live.hnpoker.http.BaseResponseModel;

import java.util.List;

public class HnGameConfigBean extends BaseResponseModel {

    /**
     * getD returns null until setD has been called, so callers must check d before reading any
     * setting.
     */
    private DBean d;

    public void setD(DBean d) {
        this.d = d;
    }

    public DBean getD() {
        return d;
    }

    /**
     * Accessor names keep the underscores of the field names, e.g. getStart_countdown and
     * getFlop_time. Every int field reads 0 until its setter runs, not the sample values listed
     * below.
     */
    public static class DBean {
        /**
         * round : 10
         * interval : 2
         * idle : 90
         * start_countdown : 30
         * answer_countdown : 30
         * flop_time : 30
         * odds : ["N","N","N","N"]
         */

        private int round;
        private int interval;
        private int idle;
        private int start_countdown;
        private int answer_countdown;
        private int flop_time;
        /**
         * protocol does not appear in the sample keys above and stays null until setProtocol is
         * called.
         */
        private String protocol;
        /**
         * The sample holds four odds strings. setOdds stores the given list itself and getOdds
         * returns that same list, so a change by a caller shows up in this bean.
         */
        private List<String> odds;

        public void setRound(int round) {
            this.round = round;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setIdle(int idle) {
            this.idle = idle;
        }

        public void setStart_countdown(int start_countdown) {
            this.start_countdown = start_countdown;
        }

        public void setAnswer_countdown(int answer_countdown) {
            this.answer_countdown = answer_countdown;
        }

        public void setFlop_time(int flop_time) {
            this.flop_time = flop_time;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setOdds(List<String> odds) {
            this.odds = odds;
        }

        public int getRound() {
            return round;
        }

        public int getInterval() {
            return interval;
        }

        public int getIdle() {
            return idle;
        }

        public int getStart_countdown() {
            return start_countdown;
        }

        public int getAnswer_countdown() {
            return answer_countdown;
        }

        public int getFlop_time() {
            return flop_time;
        }

        public String getProtocol() {
            return protocol;
        }

        public List<String> getOdds() {
            return odds;
        }
    }
}
