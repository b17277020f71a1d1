/*
 * Mutable record of one download, passed from the adapter to the manager and back in handler
 * messages.
 */
package com.selvitec.templatelive.music;

public class DownloadFile {
    public int downloadID;
    public String downLoadUrl;
    public int downloadState; // 0正常 1暂停 2正在下载
    public int size;
    public int currentSize;
    public int position;
    public String name;
    public String songer;
}
