package com.qiniu.pili.droid.streaming;

// Stand-in for the Qiniu streaming SDK's codec choice: the value the app passes.
public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC
}
