package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the UMeng share SDK's ShareAction: share() records what was shared (read by tests
// through sharesForTest()) and reports the share done to the listener, on the main thread.
public class ShareAction {

    /** One share as the app handed it over. */
    public static class Shared {
        public final SHARE_MEDIA platform;
        public final String title;
        public final String text;
        public final String targetUrl;
        public final UMImage image;

        Shared(SHARE_MEDIA platform, String title, String text, String targetUrl, UMImage image) {
            this.platform = platform;
            this.title = title;
            this.text = text;
            this.targetUrl = targetUrl;
            this.image = image;
        }
    }

    private static final List<Shared> SHARES = new ArrayList<>();

    private String text;
    private String targetUrl;
    private String title;
    private UMImage image;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public void withText(String text) {
        this.text = text;
    }

    public void withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void withTitle(String title) {
        this.title = title;
    }

    public void withMedia(UMImage image) {
        this.image = image;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        synchronized (SHARES) {
            SHARES.add(new Shared(platform, title, text, targetUrl, image));
        }
        final UMShareListener listener = callback;
        final SHARE_MEDIA media = platform;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(media);
                }
            });
        }
    }

    /** For tests: every share made since the last clear, oldest first. */
    public static List<Shared> sharesForTest() {
        synchronized (SHARES) {
            return new ArrayList<>(SHARES);
        }
    }

    /** For tests: forgets the recorded shares. */
    public static void clearSharesForTest() {
        synchronized (SHARES) {
            SHARES.clear();
        }
    }
}
