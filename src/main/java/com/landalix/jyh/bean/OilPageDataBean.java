/*
 * Pairs a parse URL string with a tab title; there is no no-argument constructor, so every
 * instance is built by passing both values, which the setters can later replace.
 */
package com.landalix.jyh.bean;

public class OilPageDataBean {
    String parseUrl;
    String tabTitle;
    public String getParseUrl() {
        return parseUrl;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public OilPageDataBean(String parseUrl, String tabTitle) {
        this.parseUrl = parseUrl;
        this.tabTitle = tabTitle;
    }

    public void setParseUrl(String parseUrl) {
        this.parseUrl = parseUrl;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }
}
