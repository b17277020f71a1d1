package com.live.hnpoker.utils;

/**
 * Set by the app through PokerConfigFragment.onGameStart: opens the app's recharge screen from a
 * game (coin = current balance, img = the user's avatar file).
 */
public interface IGameStartActivity {
    /**
     * Implemented by the app; the game only calls it.
     */
    void openActivity(String coin, String img);
}
