package com.selvitec.templatelive.back;

import java.util.ArrayList;
import java.util.List;

/**
 * The replay's SynchChannel manager. Nothing in the app queues replay entries for it, so a
 * finished channel has nothing further to play.
 */
public class SynchActionManager implements SynchActionInter {

    private final List<SynchChannel> mChannels = new ArrayList<>();

    public void addChannel(SynchChannel channel) {
        mChannels.add(channel);
    }

    @Override
    public void pollDanmu() {
    }
}
