package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the PLDroid player's options: keeps the integer options it is given (the stand-in
// player does not act on them).
public class AVOptions {
    public static final String KEY_PREPARE_TIMEOUT = "prepare-timeout";
    public static final String KEY_GET_AV_FRAME_TIMEOUT = "get-av-frame-timeout";
    public static final String KEY_LIVE_STREAMING = "live-streaming";
    public static final String KEY_MEDIACODEC = "mediacodec";
    public static final String KEY_MAX_CACHE_BUFFER_DURATION = "max-cache-buffer-duration";
    public static final String KEY_START_ON_PREPARED = "start-on-prepared";
    public static final String KEY_DELAY_OPTIMIZATION = "delay-optimization";
    public static final String KEY_TIMEOUT = "timeout";
    public static final String KEY_PROBESIZE = "probesize";

    private final Map<String, Integer> values = new HashMap<>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }
}
