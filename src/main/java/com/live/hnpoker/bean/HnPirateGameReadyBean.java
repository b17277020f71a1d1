package com.live.hnpoker.bean;

import java.util.List;

/**
 * Data of a pirate type-0 (ready) message: the round's game id and the first card of the left and
 * right hands.
 */
public class HnPirateGameReadyBean {

    /**
     * gameid : 999
     * cards : [{"id":1,"num":3,"suit":4},{"id":2,"num":11,"suit":1}]
     */

    private int gameid;
    /**
     * Element 0 is the left hand's first card and element 1 the right's; give each to PokerView
     * through getValue and getSuit.
     */
    private List<CardsBean> cards;

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public void setCards(List<CardsBean> cards) {
        this.cards = cards;
    }

    public int getGameid() {
        return gameid;
    }

    public List<CardsBean> getCards() {
        return cards;
    }
}
