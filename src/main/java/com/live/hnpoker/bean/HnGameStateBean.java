/*
 * Snapshot of a game's state: seconds left, the game id, and two integer lists for group status
 * and the user's own status, with plain accessors.
 */
package com.live.hnpoker.bean;

import java.util.List;

public class HnGameStateBean {

    /**
     * left_time : 60
     * gameid : 999
     * group_status : [-1,-1,-1]
     * my_status : [0,0,0]
     */

    private int left_time;
    private int gameid;
    /**
     * Both lists have three entries in the sample; they are stored and returned as the same
     * references and are null until set.
     */
    private List<Integer> group_status;
    private List<Integer> my_status;

    public void setLeft_time(int left_time) {
        this.left_time = left_time;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public void setGroup_status(List<Integer> group_status) {
        this.group_status = group_status;
    }

    public void setMy_status(List<Integer> my_status) {
        this.my_status = my_status;
    }

    public int getLeft_time() {
        return left_time;
    }

    public int getGameid() {
        return gameid;
    }

    public List<Integer> getGroup_status() {
        return group_status;
    }

    public List<Integer> getMy_status() {
        return my_status;
    }
}
