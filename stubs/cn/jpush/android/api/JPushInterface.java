package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

// Stand-in for the JPush SDK's static API: setting an alias and tags succeeds (code 0), reported
// to the callback on the main thread, unless a test gave the code of the next answer
// (setNextCodeForTest, e.g. 6002 for a time-out). The last call's alias and code are kept.
public class JPushInterface {

    private static Integer nextCode;
    private static String alias;
    private static int code;

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        final int answer;
        synchronized (JPushInterface.class) {
            answer = nextCode != null ? nextCode : 0;
            nextCode = null;
            JPushInterface.alias = alias;
            code = answer;
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(answer, alias, tags);
            }
        });
    }

    /** For tests: the code of the next answer only; later answers succeed again. */
    public static synchronized void setNextCodeForTest(int code) {
        nextCode = code;
    }

    /** For tests: the alias of the last call, or null. */
    public static synchronized String aliasForTest() {
        return alias;
    }

    /** For tests: the code the last call answered. */
    public static synchronized int codeForTest() {
        return code;
    }
}
