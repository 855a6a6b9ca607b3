/*
 * Holds a three-level tree of plain values: an outer object with an int code, a String msg and a
 * DataBean, which groups one DiscoverBean and a list of NewsBean entries. DiscoverBean carries one
 * Discover2Bean and a list of Discover1Bean, two classes with the same seven fields. Every class
 * is a mutable holder whose setters store the given reference and whose getters return that same
 * reference, so nothing is validated, copied or derived. All classes implement Serializable, so a
 * whole tree can be written and read with Java object serialization.
 */
package com.landalix.jyh.bean;

import java.io.Serializable;
import java.util.List;

public class OilNewsBean implements Serializable{
    /**
     * Fixed serialization version for the outer class only; the nested classes declare none, so
     * the JVM computes theirs from their members, and adding, removing or retyping one of their
     * fields makes earlier serialized streams fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 22222222L;

    private int code;
    /**
     * Null until setData is called, so callers must check it before walking down to discover or
     * news.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so instances are created without an outer OilNewsBean and can be filled
     * and passed around on their own.
     */
    public static class DataBean implements Serializable{

        private DiscoverBean discover;
        private List<NewsBean> news;

        public DiscoverBean getDiscover() {
            return discover;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing entries through
         * the result changes this bean; it is null if setNews was never called.
         */
        public List<NewsBean> getNews() {
            return news;
        }

        public void setDiscover(DiscoverBean discover) {
            this.discover = discover;
        }

        /**
         * Stores the caller's list by reference; for serialization to succeed, the list
         * implementation and every element in it must be serializable, which NewsBean is.
         */
        public void setNews(List<NewsBean> news) {
            this.news = news;
        }

        public static class DiscoverBean implements Serializable{

            private Discover2Bean discover2;
            /**
             * discover1 is a list of entries while discover2 is a single entry, although both
             * entry classes carry the same fields.
             */
            private List<Discover1Bean> discover1;

            public Discover2Bean getDiscover2() {
                return discover2;
            }

            public List<Discover1Bean> getDiscover1() {
                return discover1;
            }

            public void setDiscover2(Discover2Bean discover2) {
                this.discover2 = discover2;
            }

            public void setDiscover1(List<Discover1Bean> discover1) {
                this.discover1 = discover1;
            }

            /**
             * Discover2Bean and Discover1Bean are separate types with identical fields, so a value
             * of one cannot be assigned to the other; data has to be copied field by field.
             */
            public static class Discover2Bean  implements Serializable{

                /**
                 * Typed as Object, so any value may be stored; when the tree is serialized, the
                 * stored value must itself be Serializable, otherwise writeObject throws
                 * NotSerializableException.
                 */
                private Object height;
                /**
                 * Defaults to 0 when never set, which cannot be told apart from a stored id of 0.
                 */
                private int id;
                private String image;
                private String redirect_to;
                private String redirect_type;
                private String url;
                private Object width;

                public Object getHeight() {
                    return height;
                }

                public int getId() {
                    return id;
                }

                public String getImage() {
                    return image;
                }

                public String getRedirect_to() {
                    return redirect_to;
                }

                public String getRedirect_type() {
                    return redirect_type;
                }

                public String getUrl() {
                    return url;
                }

                public Object getWidth() {
                    return width;
                }

                public void setHeight(Object height) {
                    this.height = height;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setRedirect_to(String redirect_to) {
                    this.redirect_to = redirect_to;
                }

                public void setRedirect_type(String redirect_type) {
                    this.redirect_type = redirect_type;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setWidth(Object width) {
                    this.width = width;
                }
            }

            public static class Discover1Bean  implements Serializable{

                /**
                 * Same rule as in Discover2Bean: height and width accept any Object, and the
                 * runtime value must be Serializable for the tree to serialize.
                 */
                private Object height;
                private int id;
                private String image;
                private String redirect_to;
                private String redirect_type;
                private String url;
                private Object width;

                public Object getHeight() {
                    return height;
                }

                public int getId() {
                    return id;
                }

                public String getImage() {
                    return image;
                }

                public String getRedirect_to() {
                    return redirect_to;
                }

                public String getRedirect_type() {
                    return redirect_type;
                }

                public String getUrl() {
                    return url;
                }

                public Object getWidth() {
                    return width;
                }

                public void setHeight(Object height) {
                    this.height = height;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setRedirect_to(String redirect_to) {
                    this.redirect_to = redirect_to;
                }

                public void setRedirect_type(String redirect_type) {
                    this.redirect_type = redirect_type;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setWidth(Object width) {
                    this.width = width;
                }
            }
        }

        public static class NewsBean  implements Serializable{

            /**
             * Kept as the raw String it was set with; no date parsing or formatting happens here.
             */
            private String created_at;
            private int id;
            private String image;
            private String title;
            private String url;

            public String getCreated_at() {
                return created_at;
            }

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
