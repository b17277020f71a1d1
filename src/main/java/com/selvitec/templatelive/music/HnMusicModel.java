/*
 * Holds the songs of a search answer under d, beside the code and message of the shared envelope.
 * Each DBean mixes server fields (id, name, singer, mp3 address and size) with downloadState,
 * which only the app changes as a song moves through states 1, 2 and 3.
 */
package com.selvitec.templatelive.music;

import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

/**
 * Answer of /app/1/searchMusic: the songs found, each with its download state in the list
 * (1 not downloaded, 2 downloading, 3 downloaded).
 */
public class HnMusicModel extends BaseResponseModel {

    /**
     * Stays null when the answer has no list.
     */
    private List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    public void setD(List<DBean> d) {
        this.d = d;
    }

    /**
     * One song of the answer. Its getters and setters hold no logic.
     */
    public static class DBean {

        private int id;
        private String name;
        private String songerName;
        private String mp3Url;
        private int size;
        /**
         * Not sent by the server: a new search result starts as not downloaded.
         */
        public int downloadState = 1;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSongerName() {
            return songerName;
        }

        public void setSongerName(String songerName) {
            this.songerName = songerName;
        }

        public String getMp3Url() {
            return mp3Url;
        }

        public void setMp3Url(String mp3Url) {
            this.mp3Url = mp3Url;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getDownloadState() {
            return downloadState;
        }

        /**
         * Stores any int with no range check, though only 1, 2 and 3 have a meaning in the list.
         */
        public void setDownloadState(int downloadState) {
            this.downloadState = downloadState;
        }
    }
}
