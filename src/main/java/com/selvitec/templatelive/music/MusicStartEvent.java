/*
 * Event posted on EventBus to ask for playback; both senders put a local file path in musicUrl.
 */
package com.selvitec.templatelive.music;

/**
 * 本类描述：开始播放事件
 */

public class MusicStartEvent {
    String musicUrl;

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public MusicStartEvent(String musicUrl) {
        this.musicUrl = musicUrl;
    }
}
