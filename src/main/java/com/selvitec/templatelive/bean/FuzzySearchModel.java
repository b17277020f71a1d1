/*
 * Extends BaseResponseModel with one list field, d, of FuzzySearchInfo entries, each an id and
 * name string pair.
 */
package com.selvitec.templatelive.bean;

import com.selvitec.templatelive.http.BaseResponseModel;
import java.util.List;

/**
 * Response of /app/1/fuzzySearch; d holds the matching names.
 */
public class FuzzySearchModel extends BaseResponseModel {

    /**
     * Null until set, so a reader must check it before iterating.
     */
    private List<FuzzySearchInfo> d;

    public List<FuzzySearchInfo> getD() {
        return d;
    }

    public void setD(List<FuzzySearchInfo> d) {
        this.d = d;
    }

    /**
     * Each match carries only an id and a name, both strings.
     */
    public static class FuzzySearchInfo {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
