/*
 * Holds a success flag and a MapBean that wraps a single PageBean, which describes one page of
 * rows: the ints pageOn, pageSize, totalPage and total, a PageInfoBean with limit and offset, and
 * a list of RowsBean records. Each RowsBean is a flat record of ints, longs and Strings with one
 * getter and one setter per field. The holders only store and return what they are given; no
 * method computes one paging number from another, so keeping them consistent is up to whoever
 * fills them. Every class is Serializable, so the whole tree can go through Java object
 * serialization.
 */
package com.landalix.jyh.bean;

import java.io.Serializable;
import java.util.List;

public class PeerCompanyNewsBean implements Serializable{
    /**
     * Explicit serialization version for the outer class only; MapBean, PageBean, PageInfoBean and
     * RowsBean get a version computed by the JVM from their members, so changing any of their
     * fields breaks reading of streams written before the change.
     */
    private static final long serialVersionUID = 33333333L;

    private MapBean map;
    /**
     * A primitive boolean, so an unset flag reads as false and looks the same as an explicit
     * false.
     */
    private boolean success;

    public MapBean getMap() {
        return map;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so a MapBean can be built without an enclosing PeerCompanyNewsBean, and
     * it must be serializable itself because the outer class holds it in a field.
     */
    public static class MapBean implements Serializable{

        /**
         * Null until setPage is called; code reaching rows must go through map and page, each of
         * which may be null.
         */
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class PageBean  implements Serializable{

            private PageInfoBean pageInfo;
            /**
             * pageOn, pageSize, totalPage and total are independent ints defaulting to 0; for
             * example, setting total to 45 and pageSize to 10 leaves totalPage at 0 unless
             * setTotalPage is also called.
             */
            private int pageOn;
            private int pageSize;
            private int totalPage;
            private int total;
            /**
             * Stored and returned by reference, never copied, so edits made through getRows change
             * this page; for serialization, the list type and its elements must be serializable.
             */
            private List<RowsBean> rows;

            public PageInfoBean getPageInfo() {
                return pageInfo;
            }

            public int getPageOn() {
                return pageOn;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public int getTotal() {
                return total;
            }

            /**
             * Returns null when setRows was never called, so callers iterating it must guard
             * against null as well as an empty list.
             */
            public List<RowsBean> getRows() {
                return rows;
            }

            public void setPageInfo(PageInfoBean pageInfo) {
                this.pageInfo = pageInfo;
            }

            public void setPageOn(int pageOn) {
                this.pageOn = pageOn;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setRows(List<RowsBean> rows) {
                this.rows = rows;
            }

            /**
             * limit and offset are stored separately from pageOn and pageSize in PageBean; nothing
             * here converts between the two pairs.
             */
            public static class PageInfoBean  implements Serializable{

                private int limit;
                private int offset;

                public int getLimit() {
                    return limit;
                }

                public int getOffset() {
                    return offset;
                }

                public void setLimit(int limit) {
                    this.limit = limit;
                }

                public void setOffset(int offset) {
                    this.offset = offset;
                }
            }

            /**
             * Flat record whose fields default to 0, 0L or null until their setters run; ishead,
             * isrecommend, status and type are plain ints with no range check, so any int is
             * accepted.
             */
            public static class RowsBean implements Serializable{

                private int artiId;
                private String content;
                /**
                 * createTime and updateTime are longs, while artiId, createUser, proId, uid and
                 * updateUser are ints; every value is held exactly as set, with no conversion.
                 */
                private long createTime;
                private int createUser;
                private String description;
                private int ishead;
                private int isrecommend;
                /**
                 * keywords, metakyword and metatitle are three independent Strings; setting one
                 * does not touch the others.
                 */
                private String keywords;
                private String litpic;
                private String metakyword;
                private String metatitle;
                private int proId;
                private String proName;
                private int sortRank;
                private String source;
                private int status;
                /**
                 * summaryContents, description and content are separate fields, none derived from
                 * another.
                 */
                private String summaryContents;
                private String title;
                private int type;
                private int uid;
                private long updateTime;
                private int updateUser;
                private String writer;

                public int getArtiId() {
                    return artiId;
                }

                public String getContent() {
                    return content;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public int getCreateUser() {
                    return createUser;
                }

                public String getDescription() {
                    return description;
                }

                public int getIshead() {
                    return ishead;
                }

                public int getIsrecommend() {
                    return isrecommend;
                }

                public String getKeywords() {
                    return keywords;
                }

                public String getLitpic() {
                    return litpic;
                }

                public String getMetakyword() {
                    return metakyword;
                }

                public String getMetatitle() {
                    return metatitle;
                }

                public int getProId() {
                    return proId;
                }

                public String getProName() {
                    return proName;
                }

                public int getSortRank() {
                    return sortRank;
                }

                public String getSource() {
                    return source;
                }

                public int getStatus() {
                    return status;
                }

                public String getSummaryContents() {
                    return summaryContents;
                }

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }

                public int getUid() {
                    return uid;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public int getUpdateUser() {
                    return updateUser;
                }

                public String getWriter() {
                    return writer;
                }

                public void setArtiId(int artiId) {
                    this.artiId = artiId;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setCreateUser(int createUser) {
                    this.createUser = createUser;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setIshead(int ishead) {
                    this.ishead = ishead;
                }

                public void setIsrecommend(int isrecommend) {
                    this.isrecommend = isrecommend;
                }

                public void setKeywords(String keywords) {
                    this.keywords = keywords;
                }

                public void setLitpic(String litpic) {
                    this.litpic = litpic;
                }

                public void setMetakyword(String metakyword) {
                    this.metakyword = metakyword;
                }

                public void setMetatitle(String metatitle) {
                    this.metatitle = metatitle;
                }

                public void setProId(int proId) {
                    this.proId = proId;
                }

                public void setProName(String proName) {
                    this.proName = proName;
                }

                public void setSortRank(int sortRank) {
                    this.sortRank = sortRank;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setSummaryContents(String summaryContents) {
                    this.summaryContents = summaryContents;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setUid(int uid) {
                    this.uid = uid;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                public void setUpdateUser(int updateUser) {
                    this.updateUser = updateUser;
                }

                public void setWriter(String writer) {
                    this.writer = writer;
                }
            }
        }
    }
}
