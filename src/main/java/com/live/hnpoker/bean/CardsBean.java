package com.live.hnpoker.bean;

/**
 * One card as the game server sends it: num 1..13 (1 is A, 11..13 J, Q, K) and suit 1..4 (the
 * niuniu suit rank, 4 highest: spade, heart, club, diamond from 4 down). getValue and getSuit give
 * the values PokerView takes: value 0..12 for 2..A, suit 0..3 for spade, heart, club, diamond
 * (1 and 3 red).
 */
public class CardsBean {

    /**
     * id : 1
     * num : 3
     * suit : 4
     */

    private int id;
    private int num;
    private int suit;

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSuit(int suit) {
        this.suit = suit;
    }

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    /**
     * PokerView's number: 2..10, J, Q, K are 0..11 and A (num 1) is 12.
     */
    public int getValue() {
        // For example, num 1 (A) gives 12, num 2 gives 0, num 10 gives 8 and num 13 (K) gives 11.
        return num == 1 ? 12 : num - 2;
    }

    /**
     * PokerView's suit: server suit 4..1 gives 0..3.
     */
    public int getSuit() {
        // For example, suit 4 (spade) gives 0, suit 3 gives 1 and suit 1 (diamond) gives 3.
        return 4 - suit;
    }
}
