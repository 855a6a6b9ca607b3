/*
 * Holds the five text parts of one news entry as plain strings, with getters and setters and no
 * checks, so any part that was never set stays null.
 */
package com.landalix.jyh.bean;

import java.io.Serializable;

/**
 * One entry of a news list page, filled from the page's HTML by OilNewsFragment.
 */
public class OilNewsItemBean implements Serializable {

    /**
     * Fixed so saved entries keep passing the stream class check after recompiling.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stored exactly as given; nothing here checks that it is a complete, loadable address.
     */
    private String imgUrl;
    private String title;
    private String message;
    private String time;
    private String href;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getHref() {
        return href;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
