/*
 * Carries a list of DEntity rows in the public field d, each pairing a totals string with a days
 * string.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

/**
 *     收益
 */
public class IncomeModel extends BaseResponseModel{

    public List<DEntity> d ;

    public static class DEntity{
        /**30天收益*/
        public String totals ;
        /**日期*/
        public String days ;
    }

}
