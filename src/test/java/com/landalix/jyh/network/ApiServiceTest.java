/*
 * Calls the weather query end to end through ApiFactory.createService and ApiService.queryWeather.
 * It checks both the parsed CityWeatherBean and the headers of the request that actually went out.
 * weather builds a fresh service for each call, so the second query also shows that repeated
 * createService calls do not add the Cache-Control header twice.
 */
package com.landalix.jyh.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.landalix.jyh.bean.CityWeatherBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import retrofit2.Response;

/** The weather query through ApiFactory's client, which sends no-cache headers, answers by city. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    /**
     * execute() runs synchronously, so the assertions see the finished reply without waiting on
     * the main looper.
     */
    private static Response<CityWeatherBean> weather(String city) throws Exception {
        return ApiFactory.createService(ApiService.class)
                .queryWeather(Collections.singletonMap("city", city)).execute();
    }

    @Test
    public void knownCityGivesItsWeatherUnknownCityAnError() throws Exception {
        Response<CityWeatherBean> reply = weather("上海");
        // headers() returns every Cache-Control value in order, so exactly these two means each
        // was added once.
        assertEquals(Arrays.asList("no-cache", "no-store"), reply.raw().request().headers("Cache-Control"));
        CityWeatherBean shanghai = reply.body();
        assertEquals(0, shanghai.getError_code());
        assertEquals("上海", shanghai.getResult().getCity());
        CityWeatherBean.ResultBean.RealtimeBean now = shanghai.getResult().getRealtime();
        assertEquals("12", now.getTemperature());
        assertEquals("多云", now.getInfo());
        assertEquals("东北风", now.getDirect());

        reply = weather("火星"); // a second service from the factory: still one set of headers
        assertEquals(Arrays.asList("no-cache", "no-store"), reply.raw().request().headers("Cache-Control"));
        CityWeatherBean unknown = reply.body();
        // An unknown city still yields a parsed body: failure is reported by a non-zero error_code
        // and a null result, not by an HTTP error.
        assertNotEquals(0, unknown.getError_code());
        assertNull(unknown.getResult());
    }
}
