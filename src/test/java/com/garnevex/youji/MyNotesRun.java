package com.garnevex.youji;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.garnevex.youji.bean.Group;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.TypeNameInfo;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.UploadAlbum2;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * Test helper for the jobs of My > my notes: the phone's photos (two small JPEGs taken by West
 * Lake on 1 May 2024), an album of them, the QQ sign-in and the screens on the way.
 */
public final class MyNotesRun {
    private MyNotesRun() {
    }

    /** From the launcher to Home, logged out, the phone holding two photos that the start scans. */
    public static HomeActivity startWithPhotos() throws Exception {
        AppRun.freshServer();
        UserManager.logout();
        WXAPIFactory.sentRequests.clear();
        Tencent.sharedBundles.clear();
        UploadAlbum2.getInstance().clear();
        AppRun.setLocation(30.2741, 120.1551);
        AppRun.addPhoto("Camera", "2024-05-01 09:00", "30.246", "120.150");
        AppRun.addPhoto("Camera", "2024-05-01 10:00", "30.246", "120.150");
        YoujiApplication.mPhotoInfoList.clear();
        HomeActivity home = AppRun.launchToHome().get();
        AppRun.waitFor("the start's scan of the phone's photos",
                () -> YJLocal.getInstance().getAllPhotos("DESC").size() == 2);
        return home;
    }

    /** An album of the phone's photos in one group, saved as SelectPhotoActivity saves one with a theme's title. */
    public static AlbumInfo makeAlbum(String title) {
        List<PhotoInfo> photos = YJLocal.getInstance().getAllPhotos("DESC");
        TypeNameInfo name = new TypeNameInfo();
        name.name = title;
        name.titleId = 1;
        AlbumInfo album = AlbumTools.getAlbumInfo(photos.get(0), photos.size(), name);
        album.typeSid = 1;
        YJLocal.getInstance().saveAlbum(album);
        album = YJLocal.getInstance().getAlbumByCreateDateTime(album.getCreateDate());
        Group group = new Group();
        group.name = "2024.05.01";
        group.date = photos.get(0).getDateTime();
        GroupInfo groupInfo = AlbumTools.getGroupInfo(group, album.id);
        YJLocal.getInstance().saveGroupInfo(groupInfo);
        groupInfo = YJLocal.getInstance().getGroupInfoByCreateTime(groupInfo.createDate);
        for (int i = 0; i < photos.size(); i++) {
            YJLocal.getInstance().savePicture(AlbumTools.getPictureInfo(photos.get(i), album.id, "", groupInfo.id, i, 0));
        }
        return album;
    }

    /** Signs in on the login screen with the QQ stand-in. */
    public static void loginByQQ(LoginActivity login) {
        login.findViewById(R.id.qqlogin).performClick();
        AppRun.waitFor("the QQ sign-in", UserManager::isLogin);
    }

    /** Signs in from the My tab's avatar. */
    public static void loginFromMyTab(HomeActivity home) {
        home.findViewById(R.id.tab_four_tv).performClick();
        home.findViewById(R.id.avatar).performClick();
        loginByQQ(AppRun.next(home));
    }

    /** My tab > my notes (MyYoujiActivity): the local list, and the cloud list on its second page. */
    public static MyYoujiActivity openMyNotes(HomeActivity home) {
        home.findViewById(R.id.tab_four_tv).performClick();
        ListView menu = home.findViewById(R.id.my_list);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        MyYoujiActivity notes = AppRun.next(home);
        AppRun.runFor(500);
        return notes;
    }

    /** The phone on Wi-Fi, or (false) on mobile data. */
    public static void useWifi(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    /** QQ installed on the phone (ShareToQQ.isInstalled asks the package manager). */
    public static void installQQ() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }
}
