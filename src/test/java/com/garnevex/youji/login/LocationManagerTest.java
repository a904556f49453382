package com.garnevex.youji.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnevex.youji.bean.Area;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {

    private static Area area(String cname, String areacode) {
        Area area = new Area();
        area.cname = cname;
        area.areacode = areacode;
        return area;
    }

    /**
     * The camera button shows when the stored city is one of the recognised cities, which come
     * back from the database as new Area objects; a fix without the citycode extra still matches.
     */
    @Test
    public void storedCityMatchesTheRecognisedCities() {
        LocationManager.setRecognize_city(Arrays.asList(area("北京市", "010"), area("杭州市", "0571")));
        LocationManager.recognize_city = null;

        LocationManager.saveLocation(area("杭州市", ""));
        assertTrue(LocationManager.hasRecognise(LocationManager.getLocation()));

        LocationManager.saveLocation(area("上海市", "021"));
        assertFalse(LocationManager.hasRecognise(LocationManager.getLocation()));
    }
}
