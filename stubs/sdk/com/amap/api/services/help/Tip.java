package com.amap.api.services.help;

/**
 * Stand-in for the location and map SDK (com.amap.api), written from the app's calls: one input
 * tip (the place name, its city and district, its district's adcode).
 */
public class Tip {
    private final String name;
    private final String district;
    private final String adcode;

    public Tip(String name, String district, String adcode) {
        this.name = name;
        this.district = district;
        this.adcode = adcode;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }
}
