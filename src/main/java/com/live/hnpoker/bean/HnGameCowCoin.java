package com.live.hnpoker.bean;

import java.util.List;

/**
 * Data of a type-6 message: the total stake on each group.
 */
public class HnGameCowCoin {

    /**
     * status : [0,0,0]
     */

    private List<Integer> status;

    /**
     * One total per group, in group order; the sample has three.
     */
    public void setStatus(List<Integer> status) {
        this.status = status;
    }

    public List<Integer> getStatus() {
        return status;
    }
}
