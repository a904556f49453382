package com.amap.api.services.geocoder;

/**
 * Stand-in for the location and map SDK (com.amap.api), written from the app's calls: the
 * address that GeocodeSearch finds for a point.
 */
public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String district;
    private final String adCode;

    RegeocodeAddress(String province, String city, String district, String adCode) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }
}
