/*
 * One hand: the list of cards plus res, the evaluation of the hand. ResBean keeps the hand id, the
 * suit and number of its highest card, and a bull value, all as plain ints with accessors.
 */
package com.live.hnpoker.bean;

import java.util.List;

public class Poker {

    /**
     * In the sample payload each card entry carries an id, num and suit; cards is null until
     * setCards is called.
     */
    private List<CardsBean> cards;
    private ResBean res;

    public void setCards(List<CardsBean> cards) {
        this.cards = cards;
    }

    public List<CardsBean> getCards() {
        return cards;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public ResBean getRes() {
        return res;
    }

    /**
     * Every ResBean field defaults to 0 when never set, so an unset bull reads as 0, not the -1
     * shown in the sample.
     */
    public static class ResBean {
        /**
         * id : 1
         * max_card_suit : 4
         * max_card_num : 13
         * bull : -1
         */

        private int id;
        private int max_card_suit;
        private int max_card_num;
        private int bull;

        public void setBull(int bull) {
            this.bull = bull;
        }

        public void setMax_card_num(int max_card_num) {
            this.max_card_num = max_card_num;
        }

        public void setMax_card_suit(int max_card_suit) {
            this.max_card_suit = max_card_suit;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBull() {
            return bull;
        }

        public int getMax_card_num() {
            return max_card_num;
        }

        public int getMax_card_suit() {
            return max_card_suit;
        }

        public int getId() {
            return id;
        }
    }
}
