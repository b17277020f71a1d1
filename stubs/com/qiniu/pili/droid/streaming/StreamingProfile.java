package com.qiniu.pili.droid.streaming;

// Stand-in for the Qiniu streaming SDK's encoding profile: the publish URL is kept for the
// manager; every other setting is taken and ignored (nothing is encoded).
public class StreamingProfile {

    public enum EncoderRCModes {
        QUALITY_PRIORITY
    }

    public static class AudioProfile {
        public AudioProfile(int sampleRate, int bitrate) {
        }
    }

    public static class VideoProfile {
        public VideoProfile(int fps, int bitrate, int maxKeyFrameInterval) {
        }
    }

    public static class AVProfile {
        public AVProfile(VideoProfile video, AudioProfile audio) {
        }
    }

    String publishUrl;

    public void setPublishUrl(String url) {
        publishUrl = url;
    }

    public StreamingProfile setVideoQuality(int quality) {
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        return this;
    }

    public StreamingProfile setAVProfile(AVProfile profile) {
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        return this;
    }

    public void setAdaptiveBitrateEnable(boolean enable) {
    }
}
