/*
 * Shows every photo from the local store in a grid, fetched with the DESC order, and on confirm
 * saves the selection as a new album with one picture per photo. It then broadcasts the album
 * change and opens that album. The adapter gets the shared selectedMap, which is the only data
 * saveAlbum reads. saveAlbum inserts the album from the first entry it iterates, reads it back by
 * createDate to learn its id, and then stores every entry as a picture under that id.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garnevex.common.tools.DateTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.adapter.SelectPhotoAdapter;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.tools.AlbumTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.SelectLimitListener;

public class SelectPhotoActivityNormal extends RootActivity implements View.OnClickListener{
	private GridView photoGrid;
	private List<PhotoInfo> selectedPhotos=new ArrayList<PhotoInfo>();
	private HashMap<String, PhotoInfo> selectedMap=new HashMap<String, PhotoInfo>();
	private TextView backButton;
	private TextView confirmButton;
	private SelectPhotoAdapter photoAdapter;
	/**
	 * Built with this activity and passed to the adapter as its selection callback.
	 */
	private SelectPhotoActivityNormal$OnSelectListener selectListener=new SelectLimitListener(this);
	/**
	 * Makes sure the album is inserted only once per activity instance.
	 */
	private boolean firstSave=true;
	/**
	 * Set by toAlbumInfo and used to find the saved album again; toPictureInfo overwrites it too.
	 */
	private String createDate="";
	private int albumId=-1;
	
	public static void start(Context context){
		Intent intent = new Intent(context, SelectPhotoActivityNormal.class);
		context.startActivity(intent);
	}
	
	private void initViews(){
		backButton=(TextView)findViewById(R.id.left_btn);
		confirmButton=(TextView)findViewById(R.id.right_btn);
		photoGrid=(GridView)findViewById(R.id.grid_view);

		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	
	private void loadPhotos() {
		final List<PhotoInfo> photoInfoList = YJLocal.getInstance().getAllPhotos("DESC");
		photoAdapter=new SelectPhotoAdapter(getApplicationContext(),photoInfoList,selectedMap,selectListener);
		photoGrid.setAdapter(photoAdapter);
	}
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_photo_normal);
		initViews();
		loadPhotos();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.left_btn){
			finish();
		}else if(v.getId()==R.id.right_btn){
			// The save runs before the broadcast and the album screen; if nothing was saved,
			// AlbumActivity is started with albumId -1.
			saveAlbum();
			sendBroadcast(new Intent("action.album.changed"));
			AlbumActivity.start(this, albumId);
			finish();
			LogManager.d("SelectPhotoActivity", "photoInfoList.size()---->"+selectedPhotos.size());
		}
	}
	
	
	/**
	 * store current operation to local database
	 */
	public void saveAlbum(){
		long old=System.currentTimeMillis();
		// HashMap iteration order is unspecified, so the photo that supplies the album's face and
		// date does not follow the order of selection.
		Iterator<Map.Entry<String, PhotoInfo>> iterator=selectedMap.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry<String, PhotoInfo> entry=iterator.next();
			PhotoInfo val=entry.getValue();
			LogManager.d("SelectPhotoActivity", "saveAlbum Image_id---->"+val.getImage_id()+"  size-->"+selectedMap.size());
			if(firstSave){
				firstSave=false;
				YJLocal.getInstance().saveAlbum(toAlbumInfo(val));
				AlbumInfo info=YJLocal.getInstance().getAlbumByCreateDateTime(createDate);
				if(info!=null){
					albumId=info.id;
				}
			}
			
			// If the album could not be read back, the method stops and no pictures are saved.
			if(albumId==-1){
				return;
			}
			YJLocal.getInstance().savePicture(toPictureInfo(val));
		}
		LogManager.d("SelectPhotoActivity", "end-start-->"+(System.currentTimeMillis()-old));
	}


	
	private PictureInfo toPictureInfo(PhotoInfo val){
		LogManager.d("SelectPhotoActivity", "val.getWidth()-->"+val.getWidth()+"  val.getHeight()-->"+val.getHeight());
		// Used as the picture's date when the photo's date is null, empty or the text "null".
		createDate=DateTools.transTimeInMillisToString(System.currentTimeMillis());
		PictureInfo info=new PictureInfo();
		info.albumId=this.albumId;
		info.dateTime=val.getDateTime()==null||val.getDateTime().equals("")||val.getDateTime().equals("null")?createDate:val.getDateTime();
		info.des=AlbumTools.getRandomDes();
		info.key="";
		info.height=val.getHeight();
		info.width=val.getWidth();
		info.image_id=val.getImage_id();
		info.lat=val.getLat();
		info.lng=val.getLng();
		info.path=val.getPath_absolute();
		info.upload=0;
		info.url="";
		info.id=-1;
		return info;
	}
	private AlbumInfo toAlbumInfo(PhotoInfo val){
		createDate=DateTools.transTimeInMillisToString(System.currentTimeMillis());
		AlbumInfo info=new AlbumInfo();
		// Counts every selected photo at the moment the album is built.
		info.count=selectedMap.size();
		info.createDate=createDate;
		info.date=val.getDateTime()==null||val.getDateTime().equals("")||val.getDateTime().equals("null")?createDate:val.getDateTime();
		info.face=val.getPath_absolute();
		// The album name is derived from the chosen date.
		info.name=AlbumTools.getAlbumName(info.date);
		info.state=0;
		info.id=-1;
		info.travel_id=0;
		info.travel_url="";
		info.music=AlbumTools.getRandomMusic();
		return info;
	}

}
