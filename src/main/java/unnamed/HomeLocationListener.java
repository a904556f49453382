/*
 * Receives AMap location fixes for HomeActivity. Each non-null fix is stored on the activity. Its
 * city name and citycode extra are then saved as an Area through LocationManager.saveLocation, and
 * refreshCity updates the shown city. The four Android LocationListener methods do nothing.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.bean.Area;
import com.garnevex.youji.login.LocationManager;

/******************************************************
 *
 * 首页定位回调监听
 *
 ******************************************************/

public class HomeLocationListener implements AMapLocationListener {

    /** 所属首页*/
    final HomeActivity homeActivity;

    public HomeLocationListener(HomeActivity homeActivity){
        this.homeActivity = homeActivity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // A null fix changes nothing, so the timeout task in HomeRunnable still sees no stored
        // location.
        if (aMapLocation != null) {

            //存储地理位置对象
            HomeActivity.setLocation(homeActivity,aMapLocation);

            //获取经纬度--------------------
            Double geoLat = aMapLocation.getLatitude();
            Double geoLng = aMapLocation.getLongitude();

            String cityCode = "";
            String desc = "";
            // Without an extras bundle, the area code is saved with the initial value set above.
            Bundle locBundle = aMapLocation.getExtras();
            if (locBundle != null) {

                cityCode = locBundle.getString("citycode");
                desc = locBundle.getString("desc");

            }

            //成功获取地理位置后进行保存
            Area area = new Area();
            area.cname = aMapLocation.getCity();
            area.areacode = cityCode;

            //保存当前定位地点
            LocationManager.saveLocation(area);

            //刷新城市的名称
            HomeActivity.refreshCity(homeActivity);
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
