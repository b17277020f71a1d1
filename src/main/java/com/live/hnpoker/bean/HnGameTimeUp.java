/*
 * Result data for the end of a round: the id of the best hand and the list of dealt hands, each a
 * Poker with its cards and evaluation.
 */
package com.live.hnpoker.bean;

import java.util.List;

public class HnGameTimeUp {


    /**
     * best_id : 1
     * handcard : ["res":{"id":1,"max_card_suit":4,"max_card_num":13,"bull":-1},"cards":[{"id":1,"num":3,"suit":4},{"id":2,"num":11,"suit":1},{"id":3,"num":13,"suit":4},{"id":4,"num":7,"suit":4},{"id":5,"num":1,"suit":1}]
     */

    private int best_id;
    /**
     * Stored and returned as the same list reference; null until setHandcard is called.
     */
    private List<Poker> handcard;

    public void setBest_id(int best_id) {
        this.best_id = best_id;
    }

    public void setHandcard(List<Poker> handcard) {
        this.handcard = handcard;
    }

    public int getBest_id() {
        return best_id;
    }

    public List<Poker> getHandcard() {
        return handcard;
    }
}
