/*
 * Static helpers for device checks on camera, microphone and network, and wrappers that send GET,
 * POST, upload and download calls through the shared async client against one fixed base URL.
 * request and requestPost check connectivity, attach a persistent cookie store to the client and
 * tag the handler before sending. The cookie helpers pick values out of a cookie list by name, and
 * the paging helpers split lists into pages of eight.
 */
package com.selvitec.templatelive.http.util;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.selvitec.templatelive.gift.Gift;
import com.selvitec.templatelive.http.FileRequestParam;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.play.guard.GuardData;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtil extends HNUtil {

    /**
     * Opens the default camera and writes its own parameters back; any exception in that round
     * trip, including a missing camera, means unusable. The camera is released whenever it was
     * opened.
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }


    /**
     * Settings shared by isAudioPermission: microphone, 44.1 kHz, stereo, 16-bit PCM; they are
     * public and mutable, so changing them alters the check.
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRateInHz = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int bufferSizeInBytes = 0;

    /**
     * 录音权限判断
     */
    public static boolean isAudioPermission() {
        boolean result = true;
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
        // 开始录音
        try {
            // startRecording can throw when the recorder failed to initialize; the exception is
            // logged and the state check below decides the result.
            audioRecord.startRecording();
            HNUtil.log("mainActivity","try");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            HNUtil.log("mainActivity","catch");
        }
        int recordingState = audioRecord.getRecordingState();
        HNUtil.log("mainActivity","recordingState为:"+recordingState+"");
        // Only an actual RECORDING state counts as access; the recorder is stopped and released in
        // that branch.
        if (recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            result = false;
            HNUtil.log("mainActivity", "不等于ing返回false");
        } else {
            HNUtil.log("mainActivity", "返回true");
            audioRecord.stop();
            audioRecord.release();
        }
        return result;
    }

    public static boolean checkConnectionOk(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network gives false; a network that is still connecting counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static void ToastShow(String msg) {
        Toast.makeText(HnUiUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void request(Context context, String api, RequestParam param
            , String tag, HNResponseHandler httpResponseHandler) {
        // A null context makes the call a silent no-op, and with no connection only a toast
        // appears, so the handler gets none of its callbacks.
        if (context != null) {
            if (!CommonUtil.checkConnectionOk(context)) {
                ToastShow("网络连接失败！");
            } else {
                // A persistent cookie store is set on the shared client before each request so
                // stored cookies go out with it.
                PersistentCookieStore cookieStore = new PersistentCookieStore(context);
                client.setCookieStore(cookieStore);
                String url;
                // The size check keeps httpFormat from returning null; e.g. api "/a" with {id=5}
                // becomes the base URL plus "/a?id=5".
                if (param != null && param.size() > 0) {
                    url = "http://live.example" + api + "?" + RequestParam.httpFormat(param);
                } else {
                    url = "http://live.example" + api;
                }
                CommonUtil.log(tag, "请求:" + url);
                List<Cookie> cookies = cookieStore.getCookies();
                // The returned text is discarded; the call only logs cookie names and the text
                // length.
                CommonUtil.getCookieText(cookies);
                httpResponseHandler.setTag(tag);
                client.get(url, httpResponseHandler);
            }
        }
    }

    public static void requestPost(Context context, String api, RequestParams param
            , String tag, AsyncHttpResponseHandler httpResponseHandler) {
        // Same connectivity check and cookie setup as request, but the params travel in the POST
        // body to the base URL plus api.
        if (!CommonUtil.checkConnectionOk(context)) {
            ToastShow("无网络服务,请检查您的网络！");
        } else {
            PersistentCookieStore cookieStore = new PersistentCookieStore(context);
            client.setCookieStore(cookieStore);
            List<Cookie> cookies = cookieStore.getCookies();
            CommonUtil.getCookieText(cookies);
            httpResponseHandler.setTag(tag);
            Logger.d("---参数--" + param);
            client.post("http://live.example" + api, param, httpResponseHandler);
        }
    }

    public static void uploadFile(String path, AsyncHttpResponseHandler httpResponseHandler) {
        FileRequestParam param = new FileRequestParam();
        try {
            // Sent as a multipart part named "file" to the fixed upload endpoint.
            param.put("file", new File(path));
        } catch (FileNotFoundException e) {
        }
        client.post("http://live.example/upload/index.php", param, httpResponseHandler);
    }

    public static void uploadVideo(String path, AsyncHttpResponseHandler httpResponseHandler) {
        FileRequestParam param = new FileRequestParam();
        try {
            param.put("file", new File(path));
        } catch (FileNotFoundException e) {
        }
        // This changes the shared client, so disabled URL encoding persists for every later
        // request made through it.
        client.setURLEncodingEnabled(false);
        client.post("http://live.example/upload/video.php", param, httpResponseHandler);
    }

    public static void downloadFile(String path,
                                    FileAsyncHttpResponseHandler httpResponseHandler) {
        // The path is appended directly to the base URL, so it needs its own leading slash.
        path = "http://live.example" + path;
        client.get(path, httpResponseHandler);
    }

    public static String toString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            // readLine strips line terminators, so lines are joined with no separator; bytes are
            // decoded with the platform default charset.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            is.close();
        } catch (IOException e) {
            // On a read error the exception is logged and whatever was read so far is returned.
            Logger.e(e.toString());
        }
        return sb.toString();
    }

    public static String getCookieText(List<Cookie> cookies) {
        Logger.d("Cookie", "cookies.size() = " + cookies.size());
        for (Cookie cookie : cookies) {
            Logger.d("cookie", cookie.getName());
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cookies.size(); i++) {
            Cookie cookie = cookies.get(i);
            String cookieName = cookie.getName();
            String cookieValue = cookie.getValue();
            // Entries with an empty name or value are skipped; each kept entry ends with "; ", so
            // uid=5 and k=ab give "uid=5; k=ab; ".
            if (!TextUtils.isEmpty(cookieName) && !TextUtils.isEmpty(cookieValue)) {
                sb.append(cookieName + "=");
                sb.append(cookieValue + "; ");
            }
        }
        Logger.e("cookie", "cookie text length = " + sb.length());
        return sb.toString();
    }

    public static String getCookieLoginType(List<Cookie> cookies) {
        Map<String, String> map = new HashMap<String, String>();
        Logger.d("---c--" + cookies.size());
        for (Cookie cookie : cookies) {
            // With repeated names the later cookie wins, since each put overwrites.
            map.put(cookie.getName(), cookie.getValue());
        }
        String logintype = map.get("logintype");
        // An empty value becomes null, so callers need to test only for null.
        if (TextUtils.isEmpty(logintype)) {
            logintype = null;
        }
        return logintype;
    }

    public static String getCookieUid(List<Cookie> cookies) {
        Map<String, String> map = new HashMap<String, String>();
        for (Cookie cookie : cookies) {
            map.put(cookie.getName(), cookie.getValue());
        }
        String uid = map.get("uid");
        Logger.d("---uid--" + uid);
        // As with the login type, a missing or empty uid yields null.
        if (TextUtils.isEmpty(uid)) {
            uid = null;
        }
        return uid;
    }

    public static ArrayList<ArrayList<Gift>> pageGifts(ArrayList<Gift> gifts) {
        // Ceiling division into pages of eight: 17 gifts give 2 full pages plus a remainder of 1,
        // so 3 pages holding 8, 8 and 1.
        int pageNum = gifts.size() / 8;
        int remainder = gifts.size() % 8;
        if (remainder != 0) {
            pageNum += 1;
        }
        ArrayList<ArrayList<Gift>> pagers = new ArrayList<>();

        for (int i = 0; i < pageNum; i++) {

            pagers.add(i, new ArrayList<Gift>());
            // Math.min caps the last page at the list end, and addAll copies the sublist so the
            // page is not a view of gifts.
            pagers.get(i).addAll(gifts.subList(i * 8, Math.min(i * 8 + 8, gifts.size())));
        }
        // An empty input still yields one empty page, so callers always get at least one.
        if (pagers.size() == 0) {
            pagers.add(new ArrayList<Gift>());
        }
        return pagers;
    }

    /**
     * Same paging into groups of eight as pageGifts, applied to guard month entries.
     */
    public static ArrayList<ArrayList<GuardData.MonthsBean>> pageGuards(ArrayList<GuardData.MonthsBean> guards) {
        int pageNum = guards.size() / 8;
        int remainder = guards.size() % 8;
        if (remainder != 0) {
            pageNum += 1;
        }
        ArrayList<ArrayList<GuardData.MonthsBean>> pagers = new ArrayList<>();

        for (int i = 0; i < pageNum; i++) {

            pagers.add(i, new ArrayList<GuardData.MonthsBean>());
            pagers.get(i).addAll(guards.subList(i * 8, Math.min(i * 8 + 8, guards.size())));
        }
        if (pagers.size() == 0) {
            pagers.add(new ArrayList<GuardData.MonthsBean>());
        }
        return pagers;
    }

}
