package com.selvitec.templatelive.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stands in for an image library's view: shows the picture at a URI. http(s) images are fetched
 * on a plain thread and posted back to the main thread; {@code res:///<id>} shows a packaged
 * drawable or mipmap; other URIs (file, content) go to ImageView.
 */
public class FrescoImageView extends ImageView {

    /**
     * One main-thread handler shared by every instance.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The last URI asked for. A download that finishes for any other URI is dropped.
     */
    private Uri mUri;

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageURI(String uriString) {
        // A null string clears the image.
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }

    @Override
    public void setImageURI(Uri uri) {
        mUri = uri;
        if (uri == null) {
            setImageDrawable(null);
            return;
        }
        String scheme = uri.getScheme();
        if ("res".equals(scheme)) {
            // The last path segment must be a decimal resource id. Anything else throws
            // NumberFormatException.
            setImageResource(Integer.parseInt(uri.getLastPathSegment()));
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            // A recycled list cell may ask for another picture before this one arrives.
            setImageDrawable(null);
            load(uri);
        } else {
            super.setImageURI(uri);
        }
    }

    private void load(final Uri uri) {
        // A new thread for every load, with no cache, so the same URL is fetched again each time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    // Each of connecting and reading may take up to 10 seconds before failing.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    try {
                        // Null when the data is not a decodable image.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    // Nothing is shown for a picture that cannot be had.
                }
                final Bitmap result = bitmap;
                // The bitmap is set on the main thread, because views may only be changed there.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only applied if this view still wants the same URI. Null results leave
                        // the view empty.
                        if (result != null && uri.equals(mUri)) {
                            setImageBitmap(result);
                        }
                    }
                });
            }
        }).start();
    }
}
