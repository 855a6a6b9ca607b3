/*
 * Holds a status header plus a list of ResultBean rows, each carrying a city string and eight more
 * strings. Four row fields are bound through Gson's SerializedName and the rest by their own field
 * names; no class converts or checks values.
 */
package com.landalix.jyh.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 城市油价数据
 */
public class CityOilPrice
{

    private int error_code;
    private String reason;
    private String resultcode;

    /**
     * Unlike the single result object in CarBreakRuleBean, result here is a list, so one response
     * holds many rows; it stays null until set.
     */
    private List<ResultBean> result;

    public int getError_code()
    {
        return error_code;
    }

    public String getReason()
    {
        return reason;
    }

    public List<ResultBean> getResult()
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

    public void setResult(List<ResultBean> result)
    {
        this.result = result;
    }

    public void setResultcode(String resultcode)
    {
        this.resultcode = resultcode;
    }

    public static class ResultBean
    {
        // JSON 键以数字开头，需通过注解映射
        @SerializedName("0h")
        private String _$0h;
        /**
         * Gson fills the field from the key written in the annotation, so the Java field may be
         * renamed freely but the annotation text must match the key exactly.
         */
        @SerializedName("92h")
        private String _$92h;
        @SerializedName("95h")
        private String _$95h;
        @SerializedName("98h")
        private String _$98h;

        /**
         * No annotation, so Gson reads this field under the key city; renaming it, or any of b90,
         * b93 and b97, changes the key that is read.
         */
        private String city;

        private String b0;

        private String b90;
        private String b93;
        private String b97;

        public String getB0()
        {
            return b0;
        }

        public String getB90()
        {
            return b90;
        }

        public String getB93()
        {
            return b93;
        }

        public String getB97()
        {
            return b97;
        }

        public String getCity()
        {
            return city;
        }

        /**
         * The accessor keeps the field's _$ prefix, which is legal in a Java identifier, so
         * callers write get_$0h().
         */
        public String get_$0h()
        {
            return _$0h;
        }

        public String get_$92h()
        {
            return _$92h;
        }

        public String get_$95h()
        {
            return _$95h;
        }

        public String get_$98h()
        {
            return _$98h;
        }

        public void setB0(String b0)
        {
            this.b0 = b0;
        }

        public void setB90(String b90)
        {
            this.b90 = b90;
        }

        public void setB93(String b93)
        {
            this.b93 = b93;
        }

        public void setB97(String b97)
        {
            this.b97 = b97;
        }

        public void setCity(String city)
        {
            this.city = city;
        }

        public void set_$0h(String _$0h)
        {
            this._$0h = _$0h;
        }

        public void set_$92h(String _$92h)
        {
            this._$92h = _$92h;
        }

        public void set_$95h(String _$95h)
        {
            this._$95h = _$95h;
        }

        public void set_$98h(String _$98h)
        {
            this._$98h = _$98h;
        }
    }
}
