package com.garnevex.youji.local;

import static org.junit.Assert.assertEquals;

import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YJLocalTest {

    /**
     * An album saved as SelectPhotoActivity saves one: the album, read back by its create date for
     * its id, a group read back the same way, and two pictures of one photo in that group.
     */
    @Test
    public void albumGroupAndPicturesReadBackThroughTheDaos() {
        YJLocal local = YJLocal.getInstance();
        AlbumInfo album = new AlbumInfo();
        album.name = "Tom's trip";
        album.createDate = "1000";
        album.face = "/sdcard/DCIM/a.jpg";
        album.typeSid = 3;
        album.templeteSid = 9;
        album.is_contribute = 1;
        album.is_on_list = 1;
        album.comment_nr = 6;
        album.browse_nr = 8;
        local.saveAlbum(album);
        AlbumInfo savedAlbum = local.getAlbumByCreateDateTime("1000");
        assertEquals("Tom's trip", savedAlbum.getName());
        assertEquals("/sdcard/DCIM/a.jpg", savedAlbum.getFace());
        assertEquals(3, savedAlbum.typeSid);
        assertEquals(9, savedAlbum.templeteSid);
        assertEquals(1, savedAlbum.is_contribute);
        assertEquals(1, savedAlbum.is_on_list);
        assertEquals(6, savedAlbum.comment_nr);
        assertEquals(8, savedAlbum.browse_nr);

        GroupInfo group = new GroupInfo();
        group.albumId = savedAlbum.id;
        group.name = "2015.03.01";
        group.addr = "West Lake";
        group.createDate = "2000";
        local.saveGroupInfo(group);
        GroupInfo savedGroup = local.getGroupInfoByCreateTime("2000");
        assertEquals(savedGroup.getId(), local.getGroupInfoByAlbum(savedAlbum.id).get(0).getId());
        assertEquals("West Lake", savedGroup.getAddr());

        for (int order = 0; order < 2; order++) {
            PictureInfo picture = new PictureInfo();
            picture.albumId = savedAlbum.id;
            picture.groupId = savedGroup.id;
            picture.path = "/sdcard/DCIM/a.jpg";
            picture.des = "it's " + order;
            picture.order = order;
            picture.content_type = 2;
            local.savePicture(picture);
        }
        List<PictureInfo> pictures = local.getPictureByGroupId(savedGroup.id);
        assertEquals(2, pictures.size());
        PictureInfo second = pictures.get(0).order == 1 ? pictures.get(0) : pictures.get(1);
        assertEquals("it's 1", second.getDes());
        assertEquals(savedAlbum.id, second.albumId);
        assertEquals(2, second.content_type);
    }
}
