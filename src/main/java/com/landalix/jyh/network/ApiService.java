package com.landalix.jyh.network;

import c.b.d;
import c.b.e;
import c.b.f;
import c.b.o;
import c.b.x;

import com.landalix.jyh.bean.CarBreakRuleBean;
import com.landalix.jyh.bean.CityOilStationBean;
import com.landalix.jyh.bean.CityWeatherBean;
import com.landalix.jyh.bean.IndexShopsBean;
import com.landalix.jyh.bean.OilCardRules;
import com.landalix.jyh.bean.OilNewsBean;
import com.landalix.jyh.bean.PeerCompanyNewsBean;
import com.landalix.jyh.bean.ProductDetailBean;

import java.util.Map;

import okhttp3.ad;

public interface ApiService {

    /**
     * 按完整URL请求资讯数据
     *
     * @param fetchUrl 新闻URL
     */
    @o
    c.b_2<OilNewsBean> fetchOilNews(@x String fetchUrl);

    @e
    @o(a = "http://apis.juhe.cn/oil/region")
    c.b_2<CityOilStationBean> queryOilRegion(@d Map<String, String> params);

    // 查询违章
    @e
    @o(a = "http://v.juhe.cn/wz/query")
    c.b_2<CarBreakRuleBean> queryCarBreakRules(@d Map<String, String> params);


    @e
    @o(a = "http://apis.juhe.cn/simpleWeather/query")
    c.b_2<CityWeatherBean> queryWeather(@d Map<String, String> params);

    @f(a = "https://static.example/json_test_1.html")
    c.b_2<ad> fetchTestJson();


    @e
    @o(a = "/aboutus/newsInformationList.dos")
    c.b_2<PeerCompanyNewsBean> fetchNewsList(@d Map<String, String> params);


    @e
    @o(a = "/product/getPorductList.dos")
    c.b_2<OilCardRules> fetchOilCardRules(@d Map<String, String> params);

    @e
    @o(a = "/shop/detail.dos")
    c.b_2<ProductDetailBean> fetchProductDetail(@d Map<String, String> params);

    @e
    @o(a = "/shop/hotList.dos")
    c.b_2<IndexShopsBean> fetchHotShops(@d Map<String, String> params);

}
