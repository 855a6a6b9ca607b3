// Stand-in for Baidu's search SDK class PoiCitySearchOption.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String city;
    String keyword;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * Paging is not modelled: every match comes back at once.
     */
    public PoiCitySearchOption pageNum(int pageNum) {
        return this;
    }
}
