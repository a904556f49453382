package com.garnevex.youji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.widget.ListView;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.garnevex.youji.bean.Group;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.dbtask.GetSystemPhotosTaskTest;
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
        GetSystemPhotosTaskTest.FakeMediaProvider media = Robolectric.setupContentProvider(
                GetSystemPhotosTaskTest.FakeMediaProvider.class, MediaStore.AUTHORITY);
        addPhoto(media, "IMG_0501_0900.jpg", 1714525200000L, 0x3366cc);
        addPhoto(media, "IMG_0501_1000.jpg", 1714528800000L, 0xcc6633);
        WelcomeActivity.isInted = false;
        YoujiApplication.mPhotoInfoList.clear();
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity welcome = AppRun.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AppRun.runFor(2500);
        VerticalPlayActivity intro = AppRun.next(welcome);
        intro.findViewById(R.id.start_experience_tv).performClick();
        HomeActivity home = AppRun.next(intro);
        AppRun.waitFor("the start's scan of the phone's photos",
                () -> YJLocal.getInstance().getAllPhotos("DESC").size() == 2);
        return home;
    }

    private static void addPhoto(GetSystemPhotosTaskTest.FakeMediaProvider media, String name, long taken, int rgb)
            throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 64, 48);
        ImageIO.write(image, "jpg", file);
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("bucket_display_name", "Camera");
        values.put("datetaken", taken);
        values.put("width", 64);
        values.put("height", 48);
        values.put("latitude", "30.246");
        values.put("longitude", "120.150");
        media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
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
