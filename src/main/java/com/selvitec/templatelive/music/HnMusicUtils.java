/*
 * Lists the names of all entries in HnMp3Dir on external storage, creating that folder when it is
 * missing.
 */
package com.selvitec.templatelive.music;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HnMusicUtils {


    public static List<String> getMINIMP3() {
        List<String> listMp3 = new ArrayList<>();
        String SDCard = Environment.getExternalStorageDirectory() + "";
        String pathName = SDCard + "/HnMp3Dir/";
        File bitmap = new File(pathName);
        if (!bitmap.exists()) {
            bitmap.mkdir();
        }
        // 赋值名称
        String[] mp3Names = bitmap.list();
        // list() returns null when the path is not a readable directory, for example after mkdir
        // failed; an empty list is returned in that case.
        if (mp3Names == null) {
            return listMp3;
        }
        // 查看当前项目下所有的mp3列表
        for (int i = 0; i < mp3Names.length; i++) {
            Log.i("nino", mp3Names[i] + "");
            // These are bare file names without the directory; callers add HnMp3Dir back
            // themselves.
            listMp3.add(mp3Names[i]);
        }
        return listMp3;
    }

}
