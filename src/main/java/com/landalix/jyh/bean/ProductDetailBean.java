/*
 * Plain data holder for a product detail reply: a success flag and message on the outside, and the
 * product's fields two levels down under map and then info. Every level is Serializable and has
 * only getters and setters. A reader must check map and info for null before reaching any product
 * value.
 */
package com.landalix.jyh.bean;

import java.io.Serializable;

/**
 * Reply of /shop/detail.dos. Field names serve as the response keys.
 */
public class ProductDetailBean implements Serializable {

    /**
     * Fixed so serialized replies keep passing the stream class check; the nested classes have
     * none and get a computed one.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A missing success key reads as false.
     */
    private boolean success;
    private String msg;
    /**
     * Null when the reply carries no map object.
     */
    private MapBean map;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public MapBean getMap() {
        return map;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * Holds only the info object, so a null info means the reply named no product even when map
     * itself is present.
     */
    public static class MapBean implements Serializable {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean implements Serializable {

            private String id;
            private String name;
            private String primaryPicUrl;
            private String promotionDesc;
            /**
             * A primitive, so it stays 0.0 when never set and cannot tell a missing price from a
             * zero one; as binary floating point, a value such as 19.9 is held only approximately.
             */
            private double retailPrice;
            /**
             * HTML text of the goods description.
             */
            private String goodsDesc;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrimaryPicUrl() {
                return primaryPicUrl;
            }

            public String getPromotionDesc() {
                return promotionDesc;
            }

            public double getRetailPrice() {
                return retailPrice;
            }

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrimaryPicUrl(String primaryPicUrl) {
                this.primaryPicUrl = primaryPicUrl;
            }

            public void setPromotionDesc(String promotionDesc) {
                this.promotionDesc = promotionDesc;
            }

            public void setRetailPrice(double retailPrice) {
                this.retailPrice = retailPrice;
            }

            public void setGoodsDesc(String goodsDesc) {
                this.goodsDesc = goodsDesc;
            }
        }
    }
}
