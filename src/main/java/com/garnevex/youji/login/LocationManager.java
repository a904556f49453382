/*
 * Keeps the chosen city in key-value config and caches a list of recognised cities loaded from the
 * local database. The chosen city is stored as a name plus an area code. The recognised list is
 * loaded lazily on the first check and replaced as a whole on set.
 */
package com.garnevex.youji.login;

import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.bean.Area;
import com.garnevex.youji.local.YJLocal;

import config.MyConfig;

import java.util.List;

public class LocationManager {
    public static List<Area> recognize_city;
    public static void saveLocation(Area area) {
        MyConfig.setNormalString("key_city",area.cname);
        MyConfig.setNormalString("key_city_code",area.areacode);
    }

    public static Area getLocation() {
        Area area = null;
        // Returns null when no city name is stored; the area code can still be null if it was
        // never saved.
        String cname = MyConfig.getNormalString("key_city",null);
        if(StringUtils.isNotEmpty(cname)){
            area = new Area();
            area.cname = cname;
            area.areacode = MyConfig.getNormalString("key_city_code",null);
        }
        return area;
    }

    public static boolean hasRecognise(Area area){
        if(recognize_city == null){
            recognize_city = YJLocal.getInstance().getReCognizeCity();
        }
        // contains uses Area's equals; if the database gave no list, no city counts as recognised.
        return recognize_city != null && recognize_city.contains(area);
    }
    public static void setRecognize_city(List<Area> recognize_city){
        // Deletes the stored cities before saving the new list, so the database and the cached
        // field hold the same list.
        YJLocal.getInstance().delAllRecognizeCity();
        YJLocal.getInstance().saveRecognizeCity(recognize_city);
        LocationManager.recognize_city = recognize_city;
    }
}
