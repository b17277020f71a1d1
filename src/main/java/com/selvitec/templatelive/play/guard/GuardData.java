/*
 * Plain holder of the list of guard terms. Each MonthsBean gives a term's length in months, its
 * price and an icon, with getters and setters only and no checks.
 */
package com.selvitec.templatelive.play.guard;

import java.util.ArrayList;

/**
 * Payload of GuardModel: the guard terms on sale.
 */
public class GuardData {

    /**
     * Stays null when the payload has no months list.
     */
    private ArrayList<MonthsBean> months;

    public ArrayList<MonthsBean> getMonths() {
        return months;
    }

    public void setMonths(ArrayList<MonthsBean> months) {
        this.months = months;
    }

    public static class MonthsBean {

        private int month;
        private int price;
        private String icon;

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
