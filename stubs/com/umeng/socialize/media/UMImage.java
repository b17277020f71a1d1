package com.umeng.socialize.media;

import android.content.Context;

// Stand-in for the UMeng share SDK's share image: keeps the URL or the resource id it was made from.
public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    /** The image URL, or null when made from a resource (read by tests through ShareAction's record). */
    public String getUrl() {
        return url;
    }

    /** The image resource id, or 0 when made from a URL. */
    public int getResId() {
        return resId;
    }

    @Override
    public String toString() {
        return url != null ? url : "res:" + resId;
    }
}
