/*
 * Plain data holder for a weather reply, nested three deep. The outer object carries a status code
 * and its text, its result names a city, and the realtime part carries the current readings. Every
 * level is Serializable so the whole tree can be written out in one piece. Each field has a
 * matching getter and setter with no logic.
 */
package com.landalix.jyh.bean;

import java.io.Serializable;

/**
 * Reply of the weather service. Field names serve as the response keys, underscores included.
 */
public class CityWeatherBean implements Serializable {

    /**
     * A fixed value keeps the stream class check passing across recompiles; the nested classes
     * declare none, so theirs is computed from their shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 0 when the key is absent, the same as a success code.
     */
    private int error_code;
    private String reason;
    /**
     * Null when the reply carries no result object.
     */
    private ResultBean result;

    public int getError_code() {
        return error_code;
    }

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Must stay Serializable: serializing the outer bean writes this object too, and a
     * non-serializable class here would throw NotSerializableException whenever result is
     * non-null.
     */
    public static class ResultBean implements Serializable {

        private String city;
        /**
         * Null when the result has no realtime object, so a reader reaching the readings must pass
         * two possible nulls, result and then realtime.
         */
        private RealtimeBean realtime;

        public String getCity() {
            return city;
        }

        public RealtimeBean getRealtime() {
            return realtime;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setRealtime(RealtimeBean realtime) {
            this.realtime = realtime;
        }

        /**
         * All values are kept as text, as the service sends them.
         */
        public static class RealtimeBean implements Serializable {

            /**
             * Each reading is null when its key is missing, and a text value such as the
             * temperature must be parsed before any numeric use.
             */
            private String temperature;
            private String humidity;
            private String info;
            private String wid;
            private String direct;
            private String power;
            private String aqi;

            public String getTemperature() {
                return temperature;
            }

            public String getHumidity() {
                return humidity;
            }

            public String getInfo() {
                return info;
            }

            public String getWid() {
                return wid;
            }

            public String getDirect() {
                return direct;
            }

            public String getPower() {
                return power;
            }

            public String getAqi() {
                return aqi;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public void setHumidity(String humidity) {
                this.humidity = humidity;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setWid(String wid) {
                this.wid = wid;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }

            public void setPower(String power) {
                this.power = power;
            }

            public void setAqi(String aqi) {
                this.aqi = aqi;
            }
        }
    }
}
