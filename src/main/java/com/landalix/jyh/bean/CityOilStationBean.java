/*
 * Holds a status header and one ResultBean pairing a PageinfoBean of three ints with a list of
 * DataBean records. Each DataBean holds string fields, one nested PriceBean of four strings and a
 * gastprice value typed Object, so that field can hold any object type. No class computes,
 * converts or validates anything, so null references and numbers held as text reach every reader
 * unchanged.
 */
package com.landalix.jyh.bean;

import java.util.List;

/**
 * 城市加油站数据
 */

public class CityOilStationBean
{
    private int error_code;
    private String reason;
    /**
     * Null until setResult runs, so getResult().getData() throws NullPointerException on a bean
     * whose result was never set.
     */
    private ResultBean result;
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

    public static class ResultBean
    {
        private PageinfoBean pageinfo;
        /**
         * Null until setData; getData returns this same list, not a copy, so edits made through it
         * change the bean.
         */
        private List<DataBean> data;

        public List<DataBean> getData()
        {
            return data;
        }

        public PageinfoBean getPageinfo()
        {
            return pageinfo;
        }

        public void setData(List<DataBean> data)
        {
            this.data = data;
        }

        public void setPageinfo(PageinfoBean pageinfo)
        {
            this.pageinfo = pageinfo;
        }

        public static class DataBean
        {
            /**
             * Null until setPrice runs, so a chain such as getPrice().getE90() throws
             * NullPointerException when no price block was set.
             */
            private PriceBean price;
            private String  address;
            private String  area;
            private String  areaname;
            private String  brandname;
            private String  discount;
            private String  exhaust;
            private String  fwlsmc;
            /**
             * Typed Object, so callers must check the runtime type with instanceof before use; a
             * cast to the wrong type throws ClassCastException.
             */
            private Object  gastprice;
            private String  id;
            /**
             * lat and lon are Strings, so numeric use needs parsing, and Double.parseDouble throws
             * NumberFormatException on empty or non-numeric text.
             */
            private String  lat;
            private String  lon;
            private String  name;
            private String  position;
            private String  type;

            public String getAddress()
            {
                return address;
            }

            public String getArea()
            {
                return area;
            }

            public String getAreaname()
            {
                return areaname;
            }

            public String getBrandname()
            {
                return brandname;
            }

            public String getDiscount()
            {
                return discount;
            }

            public String getExhaust()
            {
                return exhaust;
            }

            public String getFwlsmc()
            {
                return fwlsmc;
            }

            /**
             * Returns whatever object was stored, with no conversion; null when setGastprice was
             * never called.
             */
            public Object getGastprice()
            {
                return gastprice;
            }

            public String getId()
            {
                return id;
            }

            public String getLat()
            {
                return lat;
            }

            public String getLon()
            {
                return lon;
            }

            public String getName()
            {
                return name;
            }

            public String getPosition()
            {
                return position;
            }

            public PriceBean getPrice()
            {
                return price;
            }

            public String getType()
            {
                return type;
            }

            public void setAddress(String address)
            {
                this.address = address;
            }

            public void setArea(String area)
            {
                this.area = area;
            }

            public void setAreaname(String areaname)
            {
                this.areaname = areaname;
            }

            public void setBrandname(String brandname)
            {
                this.brandname = brandname;
            }

            public void setDiscount(String discount)
            {
                this.discount = discount;
            }

            public void setExhaust(String exhaust)
            {
                this.exhaust = exhaust;
            }

            public void setFwlsmc(String fwlsmc)
            {
                this.fwlsmc = fwlsmc;
            }

            public void setGastprice(Object gastprice)
            {
                this.gastprice = gastprice;
            }

            public void setId(String id)
            {
                this.id = id;
            }

            public void setLat(String lat)
            {
                this.lat = lat;
            }

            public void setLon(String lon)
            {
                this.lon = lon;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public void setPosition(String position)
            {
                this.position = position;
            }

            public void setPrice(PriceBean price)
            {
                this.price = price;
            }

            public void setType(String type)
            {
                this.type = type;
            }

            /**
             * Fields start with an uppercase E, and each setter's parameter shares the field's
             * name and shadows it, so the this. prefix is required to reach the field.
             */
            public static class PriceBean
            {
                private String E90;
                private String E93;
                private String E97;
                private String E0;

                public String getE0()
                {
                    return E0;
                }

                public String getE90()
                {
                    return E90;
                }

                public String getE93()
                {
                    return E93;
                }

                /**
                 * Each getter returns the stored text as is; a missing value comes back as null,
                 * not as an empty string.
                 */
                public String getE97()
                {
                    return E97;
                }

                public void setE0(String E0)
                {
                    this.E0 = E0;
                }

                public void setE90(String E90)
                {
                    this.E90 = E90;
                }

                public void setE93(String E93)
                {
                    this.E93 = E93;
                }

                public void setE97(String E97)
                {
                    this.E97 = E97;
                }
            }
        }

        /**
         * Page descriptor whose ints default to 0, so a page block that is never filled reads as
         * current 0 of allpage 0.
         */
        public static class PageinfoBean
        {
            /**
             * allpage and current are independent ints; nothing here keeps current between 1 and
             * allpage, so a bean can hold current 5 with allpage 3.
             */
            private int allpage;
            private int current;
            private int pnums;

            public int getAllpage()
            {
                return allpage;
            }

            public int getCurrent()
            {
                return current;
            }

            public int getPnums()
            {
                return pnums;
            }

            public void setAllpage(int allpage)
            {
                this.allpage = allpage;
            }

            public void setCurrent(int current)
            {
                // Stores any int, including 0 or negative values, without a range check.
                this.current = current;
            }

            public void setPnums(int pnums)
            {
                // pnums is stored as given; nothing here relates it to data.size(), so a bean may
                // hold pnums 20 with 7 records.
                this.pnums = pnums;
            }
        }
    }
}
