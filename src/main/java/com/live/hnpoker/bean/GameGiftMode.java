package com.live.hnpoker.bean;

import com.live.hnpoker.http.BaseResponseModel;

/**
 * Answer of /app/1/getExceptional: the prices of the three tips a winner can give the anchor.
 */
public class GameGiftMode extends BaseResponseModel {

    /**
     * The envelope's d: one GiftBean per tip, each read as d.getJint().getPrice() and so on.
     */
    private DBean d;

    public void setD(DBean d) {
        this.d = d;
    }

    public DBean getD() {
        return d;
    }

    /**
     * The keys are also the gkey sent to /app/1/sendExceptional: jint 金币, meig 美钻, taidx 泰迪熊.
     */
    public static class DBean {
        /**
         * jint : {"price":"10"}
         * meig : {"price":"100"}
         * taidx : {"price":"1000"}
         */

        private GiftBean jint;
        /**
         * A tip missing from the answer stays null here, so check it before reading its price.
         */
        private GiftBean meig;
        private GiftBean taidx;

        public void setJint(GiftBean jint) {
            this.jint = jint;
        }

        public void setMeig(GiftBean meig) {
            this.meig = meig;
        }

        public void setTaidx(GiftBean taidx) {
            this.taidx = taidx;
        }

        public GiftBean getJint() {
            return jint;
        }

        public GiftBean getMeig() {
            return meig;
        }

        public GiftBean getTaidx() {
            return taidx;
        }

        /**
         * price is kept as the string the server sends ("10"), so parse it before doing arithmetic
         * with it.
         */
        public static class GiftBean {
            /**
             * price : 10
             */

            private String price;

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
