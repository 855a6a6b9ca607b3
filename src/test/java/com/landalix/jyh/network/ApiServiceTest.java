package com.landalix.jyh.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.landalix.jyh.bean.CityWeatherBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** J15: the weather query through ApiFactory's client answers by city. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    private static CityWeatherBean weather(String city) throws Exception {
        return ApiFactory.createService(ApiService.class)
                .queryWeather(Collections.singletonMap("city", city)).execute().body();
    }

    @Test
    public void knownCityGivesItsWeatherUnknownCityAnError() throws Exception {
        CityWeatherBean shanghai = weather("上海");
        assertEquals(0, shanghai.getError_code());
        assertEquals("上海", shanghai.getResult().getCity());
        CityWeatherBean.ResultBean.RealtimeBean now = shanghai.getResult().getRealtime();
        assertEquals("12", now.getTemperature());
        assertEquals("多云", now.getInfo());
        assertEquals("东北风", now.getDirect());

        CityWeatherBean unknown = weather("火星");
        assertNotEquals(0, unknown.getError_code());
        assertNull(unknown.getResult());
    }
}
