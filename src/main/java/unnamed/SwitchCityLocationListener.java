package unnamed;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.garnevex.youji.SwitchCityActivity;
import com.garnevex.youji.bean.Area;
import com.garnevex.youji.login.LocationManager;

public class SwitchCityLocationListener implements AMapLocationListener {
    final SwitchCityActivity activity;
    public SwitchCityLocationListener(SwitchCityActivity activity){
        this.activity = activity;
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            //判断返回值是否不为空
            SwitchCityActivity.setLocation(activity, aMapLocation);
            Double geoLat = aMapLocation.getLatitude();
            Double geoLng = aMapLocation.getLongitude();
            String cityCode = "";
            String desc = "";
            Bundle locBundle = aMapLocation.getExtras();
            // Without an extras bundle the area code stays an empty string; a bundle lacking the
            // "citycode" key gives null through Bundle.getString.
            if (locBundle != null) {
                cityCode = locBundle.getString("citycode");
                desc = locBundle.getString("desc");
            }
            Area area = new Area();
            area.cname = aMapLocation.getCity();
            area.areacode = cityCode;
            LocationManager.saveLocation(area);
            // Removing the timeout runnable keeps SwitchCityTimeoutTask from running later against
            // a screen that already has a fix.
            SwitchCityActivity.getTimeoutHandler(activity).removeCallbacks(SwitchCityActivity.getTimeoutRunnable(activity));
            SwitchCityActivity.callStopLocating(activity);
            SwitchCityActivity.callUpdateLocationText(activity);
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
