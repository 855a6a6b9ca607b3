/*
 * Holds a success flag and a MapBean grouping four sections: industryMap, platformMap, reportMap
 * and systemMsg. The industry and platform sections each wrap one flat record of ints, longs and
 * Strings, reached as map, then the section, then its single record, with every level possibly
 * null. All classes are plain mutable holders that store and return exactly what their setters
 * receive, with no checks or derived values. Unlike OilNewsBean and PeerCompanyNewsBean, none of
 * these classes implements Serializable, so passing a PingTaiBean tree to
 * ObjectOutputStream.writeObject throws NotSerializableException.
 */
package com.landalix.jyh.bean;

public class PingTaiBean {

    /**
     * Null until setMap is called; the four sections are only reachable through it.
     */
    private MapBean map;
    /**
     * Primitive boolean, false until setSuccess(true) is called, so a missing flag and an explicit
     * false read the same.
     */
    private boolean success;

    public MapBean getMap() {
        return map;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Stores the given MapBean by reference, so later changes to that object are visible through
     * getMap.
     */
    public void setMap(MapBean map) {
        this.map = map;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class; each of its four fields stays null until its setter runs, so every
     * getter result must be checked before use.
     */
    public static class MapBean {

        /**
         * Holds an IndustryMapBean that in turn holds one IndustryBean, so reading an industry
         * title takes getMap().getIndustryMap().getIndustry().getTitle(), with a null possible at
         * each step.
         */
        private IndustryMapBean industryMap;
        /**
         * Follows the same two-level shape, ending in one PlatformBean.
         */
        private PlatformMapBean platformMap;
        /**
         * reportMap and systemMsg hold instances of classes that declare no fields of their own,
         * so the only information they carry is whether they are null or not.
         */
        private ReportMapBean reportMap;
        private SystemMsgBean systemMsg;

        public IndustryMapBean getIndustryMap() {
            return industryMap;
        }

        public PlatformMapBean getPlatformMap() {
            return platformMap;
        }

        public ReportMapBean getReportMap() {
            return reportMap;
        }

        public SystemMsgBean getSystemMsg() {
            return systemMsg;
        }

        public void setIndustryMap(IndustryMapBean industryMap) {
            this.industryMap = industryMap;
        }

        public void setPlatformMap(PlatformMapBean platformMap) {
            this.platformMap = platformMap;
        }

        public void setReportMap(ReportMapBean reportMap) {
            this.reportMap = reportMap;
        }

        public void setSystemMsg(SystemMsgBean systemMsg) {
            this.systemMsg = systemMsg;
        }

        /**
         * Wrapper with a single field; it adds a level of nesting but no behavior.
         */
        public static class IndustryMapBean {

            private IndustryBean industry;

            public IndustryBean getIndustry() {
                return industry;
            }

            /**
             * Replaces the held record by reference; the previous IndustryBean is left unmodified.
             */
            public void setIndustry(IndustryBean industry) {
                this.industry = industry;
            }

            /**
             * Has the same field names and types as PeerCompanyNewsBean.MapBean.PageBean.RowsBean
             * but is a separate class, so records cannot be assigned between them and must be
             * copied field by field.
             */
            public static class IndustryBean {

                /**
                 * artiId, createUser, proId, uid and updateUser are ints and default to 0, which
                 * reads the same as a stored 0.
                 */
                private int artiId;
                private String content;
                /**
                 * createTime and updateTime are longs held exactly as set; no time conversion
                 * happens in this class.
                 */
                private long createTime;
                private int createUser;
                private String description;
                /**
                 * ishead, isrecommend, status, type and sortRank accept any int with no range
                 * check.
                 */
                private int ishead;
                private int isrecommend;
                private String keywords;
                /**
                 * Present here but absent from PlatformBean, so code moving data from an industry
                 * record to a platform record has nowhere to put this value.
                 */
                private String litpic;
                private String metakyword;
                private String metatitle;
                private int proId;
                /**
                 * proName is stored alongside proId with nothing keeping the two in step; changing
                 * one leaves the other as it was.
                 */
                private String proName;
                private int sortRank;
                private String source;
                private int status;
                /**
                 * Each String field is null until set, and its getter returns that null rather
                 * than an empty string.
                 */
                private String summaryContents;
                /**
                 * A plain String; no trimming or length limit is applied.
                 */
                private String title;
                private int type;
                private int uid;
                private long updateTime;
                private int updateUser;
                private String writer;

                /**
                 * The getters and setters below map one-to-one onto the fields and do nothing
                 * beyond reading or writing them.
                 */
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

                /**
                 * Setters store the argument without validation; passing null to a String setter
                 * clears that field.
                 */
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

        /**
         * Same wrapper shape as IndustryMapBean, holding one PlatformBean.
         */
        public static class PlatformMapBean {

            private PlatformBean platform;

            public PlatformBean getPlatform() {
                return platform;
            }

            /**
             * Stores the given PlatformBean by reference; changes made to it later through another
             * reference are visible here.
             */
            public void setPlatform(PlatformBean platform) {
                this.platform = platform;
            }

            /**
             * Has the same fields as IndustryBean except litpic, which is why it has no getLitpic
             * or setLitpic.
             */
            public static class PlatformBean {

                /**
                 * Numeric fields default to 0 and String fields to null; every value is returned
                 * exactly as last set.
                 */
                private int artiId;
                private String content;
                private long createTime;
                private int createUser;
                private String description;
                private int ishead;
                private int isrecommend;
                private String keywords;
                private String metakyword;
                private String metatitle;
                private int proId;
                private String proName;
                private int sortRank;
                private String source;
                private int status;
                private String summaryContents;
                private String title;
                private int type;
                private int uid;
                /**
                 * A long like createTime, so values beyond the int range are kept without
                 * truncation.
                 */
                private long updateTime;
                private int updateUser;
                /**
                 * writer and source are independent Strings with no format imposed.
                 */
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

        public static class ReportMapBean {

            public static class ReportBean {
            }
        }

        public static class SystemMsgBean {
        }
    }
}
