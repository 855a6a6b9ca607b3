/*
 * Declares the Retrofit endpoints the app calls. Relative paths resolve against the base URL set
 * in ApiFactory, while absolute URLs on other hosts and the @Url method bypass it. Form endpoints
 * send every map entry as a form field, and Gson parses each response into the named bean class,
 * except fetchTestJson, which returns the raw body.
 */
package com.landalix.jyh.network;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.landalix.jyh.bean.CarBreakRuleBean;
import com.landalix.jyh.bean.CityOilStationBean;
import com.landalix.jyh.bean.CityWeatherBean;
import com.landalix.jyh.bean.IndexShopsBean;
import com.landalix.jyh.bean.OilCardRules;
import com.landalix.jyh.bean.OilNewsBean;
import com.landalix.jyh.bean.PeerCompanyNewsBean;
import com.landalix.jyh.bean.ProductDetailBean;

import java.util.Map;

import okhttp3.ResponseBody;

public interface ApiService {

    /**
     * 按完整URL请求资讯数据
     *
     * @param fetchUrl 新闻URL
     */
    @POST
    Call<OilNewsBean> fetchOilNews(@Url String fetchUrl);

    @FormUrlEncoded
    @POST("http://apis.juhe.cn/oil/region")
    Call<CityOilStationBean> queryOilRegion(@FieldMap Map<String, String> params);

    // 查询违章
    @FormUrlEncoded
    @POST("http://v.juhe.cn/wz/query")
    Call<CarBreakRuleBean> queryCarBreakRules(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("http://apis.juhe.cn/simpleWeather/query")
    Call<CityWeatherBean> queryWeather(@FieldMap Map<String, String> params);

    @GET("https://static.example/json_test_1.html")
    Call<ResponseBody> fetchTestJson();


    /**
     * A leading slash resolves against the host root and drops any path in the base URL; the base
     * URL here has only a host, so nothing is lost.
     */
    @FormUrlEncoded
    @POST("/aboutus/newsInformationList.dos")
    Call<PeerCompanyNewsBean> fetchNewsList(@FieldMap Map<String, String> params);


    /**
     * LocalWebClient answers this same endpoint from a bundled asset when the WebView requests it,
     * but calls made through Retrofit still go to the network.
     */
    @FormUrlEncoded
    @POST("/product/getPorductList.dos")
    Call<OilCardRules> fetchOilCardRules(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/shop/detail.dos")
    Call<ProductDetailBean> fetchProductDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/shop/hotList.dos")
    Call<IndexShopsBean> fetchHotShops(@FieldMap Map<String, String> params);

}
