package com.selvitec.templatelive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.widget.HNAlert;
import com.selvitec.templatelive.widget.HNDialog;
import com.selvitec.templatelive.widget.HNLoadingDialog;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

import java.io.File;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stands in for the missing utility class: the shared HTTP client and Gson, logging, the app's
 * dialogs, share-text Base64, dates, sizes and input checks. Written from its callers.
 */
public class HNUtil {
    /**
     * log() writes only while this is true; as it stands, every message goes to Log.i.
     */
    public static final boolean DEBUG = true;
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * One client is shared by every caller, so the timeouts set in the static block below apply to
     * all requests.
     */
    protected static AsyncHttpClient client = new AsyncHttpClient();
    public static Gson gson;

    public HNUtil() {
    }

    public static void log(String tag, String msg) {
        if (DEBUG)
            Log.i(tag, msg);
    }

    /**
     * True when s has content; null and "" give false.
     */
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The + 0.5f rounds to the nearest pixel instead of truncating. For example, 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5, where a plain cast would give 4.
        return (int) (dpValue * scale + 0.5f);
    }

    public static HNAlert alert(Context context, String msg) {
        HNAlert alert = new HNAlert(context);
        alert.setMsg(msg);
        alert.show();
        return alert;
    }

    public static HNDialog dialog(Activity activity, String title, String description, View.OnClickListener listener) {
        HNDialog dialog = new HNDialog(activity);
        dialog.setTitle(title);
        dialog.setDescription(description);
        dialog.addListener(listener);
        return dialog;
    }

    public static HNDialog dialog(Activity activity, String okText, String cancelText, int okTextColor, int cancelTextColor,
                                  String title, String description, View.OnClickListener listener) {
        HNDialog dialog = new HNDialog(activity, okTextColor, cancelTextColor);
        dialog.setOKText(okText);
        dialog.setCancelText(cancelText);
        dialog.setTitle(title);
        dialog.setDescription(description);
        dialog.addListener(listener);
        return dialog;
    }

    /**
     * Creates the loading dialog with its message; the caller shows it.
     */
    public static HNLoadingDialog showDoing(Activity activity, String msg, DialogInterface.OnCancelListener listener) {
        HNLoadingDialog loading = new HNLoadingDialog(activity);
        loading.setTag(msg);
        loading.setOnCancelListener(listener);
        return loading;
    }

    public static void setRefreshing(HnSwipeRefreshLayout layout, boolean refreshing) {
        layout.setRefreshing(refreshing);
    }

    public static String encryptBASE64(String text) {
        // NO_WRAP keeps the result on one line; DEFAULT would insert a line break every 76
        // characters.
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * Base64 to UTF-8 text. android.util.Base64 skips characters outside its alphabet, so the
     * share marker (Chinese text) in front of the code does not disturb the decoding.
     */
    public static String decryptBASE64(String text) {
        // A malformed input makes decode throw IllegalArgumentException, and isShareText depends
        // on catching it.
        return new String(Base64.decode(text, Base64.DEFAULT), UTF_8);
    }

    /**
     * The app's share text: it holds the invite marker, and from the marker on it decodes to
     * "roomId:title".
     */
    public static boolean isShareText(String text) {
        String marker = Constants.DESCRIBE_TEXT.SECRET_INVITE_TEXT2;
        if (text == null || !text.contains(marker)) {
            return false;
        }
        try {
            // Only the part from the marker on is decoded, so any text before the marker is
            // ignored. The ':' is the separator between roomId and title.
            return decryptBASE64(text.substring(text.indexOf(marker))).contains(":");
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Length with every character outside Latin-1 (e.g. Chinese) counted twice.
     */
    public static int getCharacterNum(String s) {
        int num = 0;
        for (int i = 0; i < s.length(); i++) {
            // For example, "ab" followed by one Chinese character counts 1 + 1 + 2 = 4.
            num += s.charAt(i) > 0xff ? 2 : 1;
        }
        return num;
    }

    /** Server time in seconds, e.g. a letter's update_time. */
    public static String getDateToString(long time) {
        // The multiplication is done in long, so seconds such as 1500000000 become 1500000000000
        // ms without overflow. The result uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time * 1000));
    }

    /** Milliseconds to the day, as the income requests send it. */
    public static String getDayToString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** Milliseconds (a local message's time). */
    public static String getMillisToShortDate(long time) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** Server time in seconds (a message's create_time), same format as getMillisToShortDate. */
    public static String getSecondsToShortDate(long time) {
        // Converts to milliseconds; 1500000000 s becomes 1500000000000 ms.
        return getMillisToShortDate(time * 1000);
    }

    public static String getUniqueid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, 0 is returned.
            return 0;
        }
    }

    public static String getLocaVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void hideSoftKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Bitmap getVideoThumbnail(String path) {
        // This can return null when the video cannot be decoded.
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * Size of a file or folder tree as text with a two-letter unit, e.g. "1.50MB".
     */
    public static String getAutoFileOrFilesSize(String path) {
        long size = getSize(new File(path));
        // US symbols keep '.' as the decimal separator, so the text is "1.50MB" and never
        // "1,50MB".
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Anything under 1 MiB is shown in KB. 512 bytes gives "0.50KB", and an empty file or
        // missing path gives "0.00KB".
        if (size < 1024 * 1024) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format((double) size / (1024 * 1024)) + "MB";
        } else {
            return df.format((double) size / (1024 * 1024 * 1024)) + "GB";
        }
    }

    private static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder that cannot be read; that folder counts as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }

    public static boolean isMobileNo(String mobile) {
        // matches needs the whole string: 11 digits, a leading 1, then 3 to 8. "13800000001"
        // passes and the 10-digit "1380000000" fails.
        return mobile != null && mobile.matches("1[3-8]\\d{9}");
    }

    /** 15 digits, or 17 digits and a check digit or X. */
    public static boolean isIdCard(String idCard) {
        // The whole string must match. 14 digits fail, while 17 digits followed by X pass.
        return idCard != null && idCard.matches("\\d{15}|\\d{17}[0-9Xx]");
    }

    static {
        // Static initializers run in text order, so client already exists when this block sets its
        // timeouts.
        gson = new Gson();
        // Connect timeout 25 s; response timeout 20 s (as the poker module's copy).
        client.setTimeout(25000);
        client.setResponseTimeout(20000);
    }
}
