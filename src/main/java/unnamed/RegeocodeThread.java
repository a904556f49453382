/*
 * Background thread that reverse-geocodes album photos into city names for their groups, and then
 * saves those place details on the groups. The first pass walks a snapshot of the picture list. It
 * looks up each picture that has coordinates and whose group has no address in the address map
 * yet, and fills four per-group maps. The second pass copies the results into each GroupInfo that
 * still lacks an address, saves it through YJLocal, and posts a grid refresh to the UI thread if
 * any group changed. The maps and the group list belong to the activity and are written from this
 * thread.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.EditAlbumActivity;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RegeocodeThread extends Thread {
    final EditAlbumActivity activity;

    public RegeocodeThread(EditAlbumActivity editAlbumActivity) {
        this.activity = editAlbumActivity;
    }

    @Override
    public void run() {
        // The address map is not cleared, so groups that already have an address are skipped by
        // the lookup below.
        EditAlbumActivity.getGroupTitleMap(this.activity).clear();
        EditAlbumActivity.getGroupLatLonMap(this.activity).clear();
        EditAlbumActivity.getGroupRegeocodeMap(this.activity).clear();
        // Iterates a copy of the picture list, so later changes to the activity's own list don't
        // affect this loop.
        List<PictureInfo> tmpList = new ArrayList<>();
        tmpList.addAll(EditAlbumActivity.getPictureList(this.activity));
        Iterator<PictureInfo> it = tmpList.iterator();
        while (it.hasNext()) {
            PictureInfo pictureInfo = it.next();
            // 单张图片解析失败时跳过，继续处理下一张
            try {
                LogManager.d("EditAlbumActivity", "longitude " + pictureInfo.lng + " latitude " +
                        pictureInfo.lat);
                // Once a group gets an address, its later pictures fail the empty check, so each
                // group needs one successful lookup at most.
                if (StringUtils.isNotEmpty(pictureInfo.lat) && StringUtils.isNotEmpty(pictureInfo
                        .lng) && StringUtils.isEmpty((String) EditAlbumActivity
                        .getGroupAddrMap(this.activity).get(pictureInfo.getGroupId()))) {
                    LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(pictureInfo.lat),
                            Double.parseDouble(pictureInfo.lng));
                    // A blocking network call with a 100-metre radius, and the coordinates read as
                    // GPS. That is why this runs off the UI thread.
                    RegeocodeAddress regeocodeAddress = EditAlbumActivity.getGeocodeSearch(this.activity)
                            .getFromLocation(new RegeocodeQuery(latLonPoint, 100.0f, GeocodeSearch.GPS));
                    // If the activity was destroyed while waiting, the thread ends at once and no
                    // later groups are saved.
                    if (!EditAlbumActivity.isActivityDestroyed(this.activity)) {
                        if (regeocodeAddress != null) {
                            String cityName = null;
                            // City is used first. If the city is empty, the province stands in,
                            // and if both are empty the group gets no address from this picture.
                            if (!TextUtils.isEmpty(regeocodeAddress.getCity())) {
                                cityName = regeocodeAddress.getCity();
                            } else if (!TextUtils.isEmpty(regeocodeAddress.getProvince())) {
                                cityName = regeocodeAddress.getProvince();
                            }
                            if (cityName != null) {
                                // All four maps take the same group id key, so the second pass can
                                // read a title, point and address together.
                                EditAlbumActivity.getGroupAddrMap(this.activity).put(pictureInfo
                                        .getGroupId(), cityName);
                                EditAlbumActivity.getGroupTitleMap(this.activity).put(pictureInfo
                                        .getGroupId(), cityName);
                                EditAlbumActivity.getGroupLatLonMap(this.activity).put(pictureInfo
                                        .getGroupId(), latLonPoint);
                                EditAlbumActivity.getGroupRegeocodeMap(this.activity).put
                                        (pictureInfo.getGroupId(), regeocodeAddress);
                            }
                        }
                        LogManager.d("EditAlbumActivity", "regeocodeAddress " +
                                regeocodeAddress.getProvince());
                    } else {
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Nothing was resolved, so there is nothing to save and no refresh is posted.
        if (EditAlbumActivity.getGroupTitleMap(this.activity).size() > 0) {
            int count = 0;
            for (GroupInfo groupInfo : (List<GroupInfo>) EditAlbumActivity.getGroupInfos(this.activity)) {
                // Groups that already have an address are not overwritten. Only groups resolved in
                // this run are filled.
                if (StringUtils.isEmpty(groupInfo.getAddr()) && EditAlbumActivity
                        .getGroupTitleMap(this.activity).get(groupInfo.getId()) != null) {
                    groupInfo.addr = (String) EditAlbumActivity.getGroupTitleMap(this.activity)
                            .get(groupInfo.getId());
                    LatLonPoint groupLatLon = (LatLonPoint) EditAlbumActivity
                            .getGroupLatLonMap(this.activity).get(groupInfo.getId());
                    RegeocodeAddress groupAddress = (RegeocodeAddress) EditAlbumActivity
                            .getGroupRegeocodeMap(this.activity).get(groupInfo.getId());
                    // The coordinates are kept as strings, built by joining to an empty string.
                    groupInfo.latitude = "" + groupLatLon.getLatitude();
                    groupInfo.longitude = "" + groupLatLon.getLongitude();
                    groupInfo.district = groupAddress.getDistrict();
                    groupInfo.zipcode = groupAddress.getAdCode();
                    // Each changed group is saved one at a time from this background thread.
                    YJLocal.getInstance().saveGroupInfo(groupInfo);
                    count++;
                }
            }
            if (count > 0) {
                // Adapter work must happen on the UI thread, so the refresh is posted there.
                this.activity.runOnUiThread(new GroupRefreshRunnable(this));
            }
        }
    }
}
