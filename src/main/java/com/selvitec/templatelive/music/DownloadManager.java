/*
 * Runs song downloads on a pool of three threads and reports progress through a Handler supplied
 * by the caller. startDownload stores the DownloadFile under its row position and queues a
 * DownloadTask, which looks the file up again by that position when it starts. The task streams
 * the URL into HnMp3Dir on external storage and sends a message each time the whole-number
 * percentage changes. When the stream ends it sends a final message with the finish state.
 * setHandler must be called before any task reports, since update sends through mHandler.
 */
package com.selvitec.templatelive.music;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {

    /**
     * State codes written into DownloadFile.downloadState. A task moves a file from waiting to
     * downloading when it starts, and to finish when the stream ends.
     */
    public static final int DOWNLOAD_STATE_NORMAL = 0;
    public static final int DOWNLOAD_STATE_PAUSE = 1;
    public static final int DOWNLOAD_STATE_DOWNLOADING = 2;
    public static final int DOWNLOAD_STATE_FINISH = 3;
    public static final int DOWNLOAD_STATE_WAITING = 4;
    private ExecutorService executorService;
    private ArrayList<DownloadTask> taskList;
    /**
     * Files keyed by row position. Starting a second download for the same position replaces the
     * entry, and a task reads whichever entry is there when it runs.
     */
    private SparseArray<DownloadFile> downloadFiles;
    private static DownloadManager instance;
    private static final Object syncObj = new Object();


    private DownloadManager() {
        downloadFiles = new SparseArray<DownloadFile>();
        taskList = new ArrayList<DownloadTask>();
        // Fixed at three threads, so a fourth download waits in the executor's queue until one of
        // the running ones ends.
        executorService = Executors.newFixedThreadPool(3);
    }

    public static DownloadManager getInstance() {

        // Creates the instance when the field is still null.
        if (DownloadManager.instance == null) {
            synchronized (syncObj) {
                DownloadManager.instance = new DownloadManager();
            }
            return DownloadManager.instance;
        } else {
            return DownloadManager.instance;
        }
    }

    private Handler mHandler;

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * 开启下载任务
     */
    public void startDownload(DownloadFile downloadFile) {
        downloadFiles.put(downloadFile.position, downloadFile);
        DownloadTask task = new DownloadTask(downloadFile.position);
        taskList.add(task);
        executorService.submit(task);
    }

    class DownloadTask implements Runnable {
        private int position;

        public DownloadTask(int position) {
            this.position = position;
        }


        public void stopTask() {
        }

        /**
         * 更新进度
         */
        public void update(DownloadFile downloadFile) {
            Message m = mHandler.obtainMessage();
            // Mid-download calls are filtered to values below 100, so only the final call can
            // reach exactly 100 here.
            if (downloadFile.currentSize == 100) {
                //更新状态
                downloadFile.downloadState = DownloadManager.DOWNLOAD_STATE_FINISH;
            }
            // The same DownloadFile object is sent every time, so the handler reads its fields as
            // they are when the message is handled, not when it was sent.
            m.obj = downloadFile;
            m.sendToTarget();
        }

        @Override
        public void run() {
            DownloadFile downloadFile = downloadFiles.get(position);
            downloadFile.downloadState = DownloadManager.DOWNLOAD_STATE_DOWNLOADING; // 更改为正在下载
            String urlStr = downloadFile.downLoadUrl;
            //保存的文件夹;
            String path = "HnMp3Dir";
            //保存的文件名;
            String fileName = downloadFile.name + "&" + downloadFile.songer + ".mp3";
            OutputStream output = null;
            HttpURLConnection conn = null;
            InputStream input = null;
            try {
                URL url = new URL(urlStr);
                Log.i("nino", "urlStr : " + urlStr);
                conn = (HttpURLConnection) url.openConnection();
                String SDCard = Environment.getExternalStorageDirectory() + "";
                String pathName = SDCard + "/" + path + "/" + fileName;
                File file = new File(pathName);
                // Canonical paths resolve any ".." in the song or singer name. A file that would
                // land outside HnMp3Dir stops the task before anything is read, and the finally
                // block still closes the connection.
                String baseDir = new File(SDCard + "/" + path).getCanonicalPath() + File.separator;
                if (!file.getCanonicalPath().startsWith(baseDir)) {
                    return;
                }
                input = conn.getInputStream();
                // An existing file, such as a partial one from a failed download, is deleted and
                // downloaded again; only one that cannot be deleted is left as it is.
                if (file.exists() && !file.delete()) {
                    return;
                } else {
                    String dir = SDCard + "/" + path;
                    new File(dir).mkdirs();// 新建文件夹
                    file.createNewFile();//新建文件
                    output = new FileOutputStream(file);
                    byte[] buffer = new byte[4 * 1024];
                    int len;
                    double count = downloadFile.size;
                    int lastPercent = 0;
                    while ((len = input.read(buffer)) != -1) {
                        output.write(buffer, 0, len);
                        // Percent is the bytes written so far over size, so size must be in bytes:
                        // 2,500,000 of 5,000,000 gives 50. A size of 0 gives infinity, which the
                        // int cast turns into Integer.MAX_VALUE, so no mid-download message is
                        // sent.
                        downloadFile.currentSize = (int) (((double) file.length() / count) * 100);
                        // Only values from 1 to 99 that differ from the previous chunk's value are
                        // sent, giving at most one message per percent instead of one per 4 KB
                        // chunk.
                        if (downloadFile.currentSize > 0 && lastPercent != downloadFile.currentSize
                                && downloadFile.currentSize < 100) {
                            update(downloadFile); // 更新界面
                            Log.i("更新大小", "更新进度: " + downloadFile.currentSize);
                        }
                        lastPercent = downloadFile.currentSize;
                    }
                    // Reached only when the stream ends without an exception. The file is reported
                    // finished whatever percentage its last chunk gave.
                    downloadFile.size = 100;
                    downloadFile.downloadState = DownloadManager.DOWNLOAD_STATE_FINISH;
                    taskList.remove(this);
                    update(downloadFile); // 更新界面
                    Log.i("更新大小", "更新进度: " + downloadFile.currentSize);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }

    }


}
