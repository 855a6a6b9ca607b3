/*
 * Holds a three-level response: status fields at the top, one ResultBean with city, province, hphm
 * and hpzl strings, and under it a list of ListsBean records of nine strings each. The classes
 * only store and return values through plain accessors, with no validation or conversion, so every
 * reader must allow for null references and unparsed text.
 */
package com.landalix.jyh.bean;

import java.util.List;

public class CarBreakRuleBean
{
    /**
     * Defaults to 0 until setError_code runs, so an unset code reads the same as a code of 0.
     */
    private int error_code;
    private String reason;
    /**
     * Null until setResult is called, so a chain such as getResult().getLists() throws
     * NullPointerException on a bean whose result was never set.
     */
    private ResultBean result;
    /**
     * Kept as a String while error_code is an int; the two status values are stored independently
     * and never compared.
     */
    private String resultcode;

    public int getError_code()
    {
        return error_code;
    }

    public String getReason()
    {
        return reason;
    }

    public ResultBean getResult()
    {
        return result;
    }

    public String getResultcode()
    {
        return resultcode;
    }

    public void setError_code(int error_code)
    {
        this.error_code = error_code;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public void setResult(ResultBean result)
    {
        this.result = result;
    }

    public void setResultcode(String resultcode)
    {
        this.resultcode = resultcode;
    }

    /**
     * Static nested class, so it needs no outer CarBreakRuleBean instance and keeps no reference
     * back to one.
     */
    public static class ResultBean
    {
        private String city;
        private String hphm;
        private String hpzl;
        private List<ListsBean> lists;
        private String province;

        public String getCity()
        {
            return city;
        }

        public String getHphm()
        {
            return hphm;
        }

        public String getHpzl()
        {
            return hpzl;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this ResultBean.
         */
        public List<ListsBean> getLists()
        {
            return lists;
        }

        public String getProvince()
        {
            return province;
        }

        public void setCity(String city)
        {
            this.city = city;
        }

        public void setHphm(String hphm)
        {
            this.hphm = hphm;
        }

        public void setHpzl(String hpzl)
        {
            this.hpzl = hpzl;
        }

        public void setLists(List<ListsBean> lists)
        {
            this.lists = lists;
        }

        public void setProvince(String province)
        {
            this.province = province;
        }

        /**
         * One record of the lists collection; every field is a String and starts as null.
         */
        public static class ListsBean
        {
            private String act;
            private String archiveno;
            private String area;
            private String code;
            private String date;
            private String fen;
            /**
             * Held as text rather than a boolean, so any yes/no test compares strings; the
             * accepted values are not fixed in this class.
             */
            private String handled;
            /**
             * Held as text, so arithmetic needs parsing first, and Integer.parseInt throws
             * NumberFormatException on an empty string or one such as 100.5.
             */
            private String money;
            private String wzcity;

            public String getAct()
            {
                return act;
            }

            public String getArchiveno()
            {
                return archiveno;
            }

            public String getArea()
            {
                return area;
            }

            public String getCode()
            {
                return code;
            }

            public String getDate()
            {
                return date;
            }

            public String getFen()
            {
                return fen;
            }

            public String getHandled()
            {
                return handled;
            }

            public String getMoney()
            {
                return money;
            }

            public String getWzcity()
            {
                return wzcity;
            }

            public void setAct(String act)
            {
                this.act = act;
            }

            public void setArchiveno(String archiveno)
            {
                this.archiveno = archiveno;
            }

            public void setArea(String area)
            {
                this.area = area;
            }

            public void setCode(String code)
            {
                this.code = code;
            }

            public void setDate(String date)
            {
                this.date = date;
            }

            public void setFen(String fen)
            {
                this.fen = fen;
            }

            public void setHandled(String handled)
            {
                this.handled = handled;
            }

            public void setMoney(String money)
            {
                this.money = money;
            }

            public void setWzcity(String wzcity)
            {
                this.wzcity = wzcity;
            }
        }
    }
}
