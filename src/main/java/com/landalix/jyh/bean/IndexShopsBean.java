/*
 * Holds a success flag and a MapBean carrying an int total, a list of GoodslistBean product
 * records and a list of MiddlebannerBean records. GoodslistBean mixes long addTime and updateTime,
 * int ids and counters, double prices and boolean flags, while MiddlebannerBean holds strings plus
 * an int id and sort. The classes only store and return values; nothing sorts, filters or checks
 * them, so any ordering by sortOrder or sort, and any use of flags such as isDelete, happens in
 * callers.
 */
package com.landalix.jyh.bean;

import java.util.List;

/**
 * 首页商品列表与中部广告
 */
public class IndexShopsBean
{

    private MapBean map;
    /**
     * false by default, so a bean whose flag was never set reads as unsuccessful.
     */
    private boolean success;

    public MapBean getMap()
    {
        return map;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setMap(MapBean map)
    {
        this.map = map;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public static class MapBean
    {
        /**
         * Stored apart from goodslist, and nothing ties it to goodslist.size(); a bean can hold
         * total 40 alongside a list of 10.
         */
        private int total;
        /**
         * Null until setGoodslist runs; getGoodslist returns this same list, not a copy.
         */
        private List<GoodslistBean> goodslist;
        /**
         * A separate list from goodslist with its own null default; the two are never merged or
         * cross-checked.
         */
        private List<MiddlebannerBean> middlebanner;

        public int getTotal()
        {
            return total;
        }

        public List<GoodslistBean> getGoodslist()
        {
            return goodslist;
        }

        public List<MiddlebannerBean> getMiddlebanner()
        {
            return middlebanner;
        }

        public void setTotal(int total)
        {
            this.total = total;
        }

        public void setGoodslist(List<GoodslistBean> goodslist)
        {
            this.goodslist = goodslist;
        }

        public void setMiddlebanner(List<MiddlebannerBean> middlebanner)
        {
            this.middlebanner = middlebanner;
        }

        public static class GoodslistBean
        {
            /**
             * long rather than int, so values above 2147483647 fit; the unit is not fixed by this
             * class.
             */
            private long addTime;
            private int attributeCategory;
            private int brandId;
            /**
             * Ids such as brandId and categoryId are bare ints with no lookup here; 0 is both the
             * default and a storable value, so an unset id and an id of 0 look the same.
             */
            private int categoryId;
            private int createUserDeptId;
            private int createUserId;
            private String goodsBrief;
            private int goodsNumber;
            private String goodsSn;
            private int id;
            /**
             * Boolean fields here begin with is, so each getter doubles the prefix, as in
             * isIsAppExclusive, while the setter is setIsAppExclusive.
             */
            private boolean isAppExclusive;
            private boolean isDelete;
            private boolean isHot;
            private boolean isLimited;
            private boolean isNew;
            private boolean isOnSale;
            private String keywords;
            private String listPicUrl;
            /**
             * double, so prices carry binary rounding error: 0.1 + 0.2 gives 0.30000000000000004,
             * so sums meant for display need rounding.
             */
            private double marketPrice;
            private String name;
            private String primaryPicUrl;
            private int primaryProductId;
            private String promotionDesc;
            /**
             * Independent of marketPrice; nothing enforces retailPrice <= marketPrice or a
             * non-negative value.
             */
            private double retailPrice;
            /**
             * Only stored; goodslist keeps the order it was set with, whatever the sortOrder
             * values are.
             */
            private int sortOrder;
            private long updateTime;
            private int updateUserId;

            public long getAddTime()
            {
                return addTime;
            }

            public int getAttributeCategory()
            {
                return attributeCategory;
            }

            public int getBrandId()
            {
                return brandId;
            }

            public int getCategoryId()
            {
                return categoryId;
            }

            public int getCreateUserDeptId()
            {
                return createUserDeptId;
            }

            public int getCreateUserId()
            {
                return createUserId;
            }

            public String getGoodsBrief()
            {
                return goodsBrief;
            }

            public int getGoodsNumber()
            {
                return goodsNumber;
            }

            public String getGoodsSn()
            {
                return goodsSn;
            }

            public int getId()
            {
                return id;
            }

            public String getKeywords()
            {
                return keywords;
            }

            public String getListPicUrl()
            {
                return listPicUrl;
            }

            public double getMarketPrice()
            {
                return marketPrice;
            }

            public String getName()
            {
                return name;
            }

            public String getPrimaryPicUrl()
            {
                return primaryPicUrl;
            }

            public int getPrimaryProductId()
            {
                return primaryProductId;
            }

            public String getPromotionDesc()
            {
                return promotionDesc;
            }

            public double getRetailPrice()
            {
                return retailPrice;
            }

            public int getSortOrder()
            {
                return sortOrder;
            }

            public long getUpdateTime()
            {
                return updateTime;
            }

            public int getUpdateUserId()
            {
                return updateUserId;
            }

            public boolean isIsAppExclusive()
            {
                return isAppExclusive;
            }

            public boolean isIsDelete()
            {
                return isDelete;
            }

            public boolean isIsHot()
            {
                return isHot;
            }

            public boolean isIsLimited()
            {
                return isLimited;
            }

            public boolean isIsNew()
            {
                return isNew;
            }

            public boolean isIsOnSale()
            {
                return isOnSale;
            }

            /**
             * Stores any long, including 0 or negative values, without a range check.
             */
            public void setAddTime(long addTime)
            {
                this.addTime = addTime;
            }

            public void setAttributeCategory(int attributeCategory)
            {
                this.attributeCategory = attributeCategory;
            }

            public void setBrandId(int brandId)
            {
                this.brandId = brandId;
            }

            public void setCategoryId(int categoryId)
            {
                this.categoryId = categoryId;
            }

            public void setCreateUserDeptId(int createUserDeptId)
            {
                this.createUserDeptId = createUserDeptId;
            }

            public void setCreateUserId(int createUserId)
            {
                this.createUserId = createUserId;
            }

            public void setGoodsBrief(String goodsBrief)
            {
                this.goodsBrief = goodsBrief;
            }

            public void setGoodsNumber(int goodsNumber)
            {
                this.goodsNumber = goodsNumber;
            }

            public void setGoodsSn(String goodsSn)
            {
                this.goodsSn = goodsSn;
            }

            /**
             * Accepts any int; nothing checks that ids are unique across goodslist records.
             */
            public void setId(int id)
            {
                this.id = id;
            }

            /**
             * Setter names keep a single Is, so code that assigns flags calls setIsAppExclusive,
             * not setIsIsAppExclusive.
             */
            public void setIsAppExclusive(boolean isAppExclusive)
            {
                this.isAppExclusive = isAppExclusive;
            }

            public void setIsDelete(boolean isDelete)
            {
                this.isDelete = isDelete;
            }

            public void setIsHot(boolean isHot)
            {
                this.isHot = isHot;
            }

            public void setIsLimited(boolean isLimited)
            {
                this.isLimited = isLimited;
            }

            public void setIsNew(boolean isNew)
            {
                this.isNew = isNew;
            }

            public void setIsOnSale(boolean isOnSale)
            {
                this.isOnSale = isOnSale;
            }

            public void setKeywords(String keywords)
            {
                this.keywords = keywords;
            }

            public void setListPicUrl(String listPicUrl)
            {
                this.listPicUrl = listPicUrl;
            }

            /**
             * Accepts any double, including negative values, NaN or infinity, without a range
             * check.
             */
            public void setMarketPrice(double marketPrice)
            {
                this.marketPrice = marketPrice;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public void setPrimaryPicUrl(String primaryPicUrl)
            {
                this.primaryPicUrl = primaryPicUrl;
            }

            public void setPrimaryProductId(int primaryProductId)
            {
                this.primaryProductId = primaryProductId;
            }

            public void setPromotionDesc(String promotionDesc)
            {
                this.promotionDesc = promotionDesc;
            }

            /**
             * Like setMarketPrice, stores the value as given, with no link to the market price.
             */
            public void setRetailPrice(double retailPrice)
            {
                this.retailPrice = retailPrice;
            }

            public void setSortOrder(int sortOrder)
            {
                this.sortOrder = sortOrder;
            }

            /**
             * Independent of addTime; nothing enforces updateTime >= addTime.
             */
            public void setUpdateTime(long updateTime)
            {
                this.updateTime = updateTime;
            }

            public void setUpdateUserId(int updateUserId)
            {
                this.updateUserId = updateUserId;
            }
        }

        /**
         * One record of middlebanner; its strings start as null and its ints start as 0.
         */
        public static class MiddlebannerBean
        {
            private String code;
            private int id;
            /**
             * Stored as given; nothing checks that the text is a well-formed URL or non-empty.
             */
            private String imgUrl;
            private String location;
            /**
             * Held as text, so comparing versions with String.compareTo puts "10" before "9";
             * numeric parts must be parsed to get a correct order.
             */
            private String minVersion;
            private String remark;
            /**
             * int default 0, so records never given a sort value all tie at 0; nothing here orders
             * the list by it.
             */
            private int sort;
            private String title;

            public String getCode()
            {
                return code;
            }

            public int getId()
            {
                return id;
            }

            public String getImgUrl()
            {
                return imgUrl;
            }

            public String getLocation()
            {
                return location;
            }

            public String getMinVersion()
            {
                return minVersion;
            }

            public String getRemark()
            {
                return remark;
            }

            public int getSort()
            {
                return sort;
            }

            public String getTitle()
            {
                return title;
            }

            public void setCode(String code)
            {
                this.code = code;
            }

            public void setId(int id)
            {
                this.id = id;
            }

            public void setImgUrl(String imgUrl)
            {
                this.imgUrl = imgUrl;
            }

            public void setLocation(String location)
            {
                this.location = location;
            }

            /**
             * Stores the text unchanged; no format is enforced.
             */
            public void setMinVersion(String minVersion)
            {
                this.minVersion = minVersion;
            }

            public void setRemark(String remark)
            {
                this.remark = remark;
            }

            /**
             * Accepts any int, including negative values or duplicates of other records' sort
             * values.
             */
            public void setSort(int sort)
            {
                this.sort = sort;
            }

            /**
             * Stores the reference as given; null is accepted.
             */
            public void setTitle(String title)
            {
                this.title = title;
            }
        }
    }
}
