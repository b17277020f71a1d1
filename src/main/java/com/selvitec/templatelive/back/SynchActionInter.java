package com.selvitec.templatelive.back;

/**
 * Called by SynchChannel when its animation ends, so the next queued entry can play.
 */
public interface SynchActionInter {
    /**
     * Called while the calling channel still counts as running, so it must not start a new entry
     * synchronously.
     */
    void pollDanmu();
}
