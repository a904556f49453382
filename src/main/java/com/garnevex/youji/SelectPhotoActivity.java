/*
 * Lets the user pick device photos, grouped into sections, and either turns them into a new local
 * album or adds them to an existing one, depending on the caller code in the FROM extra. onCreate
 * reads the intent, loading the album and its picture paths when ALBUM_ID is given, then wires the
 * views and starts an async load whose listener passes grouped photos back through updateGroups
 * into setupAdapter. The adapter shares the selectedPhotos list, which the confirm button reads.
 * From the main screen, confirm opens theme selection and the result saves a new album; from
 * editing it appends to the album; from upload or post it saves and returns the album id.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnevex.common.task.MyAsyncTaskHandler;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.adapter.SelectPhotosElvAdapter;
import com.garnevex.youji.adapter.SystemAlbumAdapter;
import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.bean.Group;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.bean.SystemAlbum;
import com.garnevex.youji.dbtask.GetSystemPhotosTask;
import com.garnevex.youji.iface.IFace;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.AlbumTemplete;
import com.garnevex.youji.local.bean.DesInfo;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.local.bean.TypeNameInfo;
import com.garnevex.youji.tools.AddScoreTools;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.ReportTools;
import com.garnevex.youji.tools.ReportTools.Event;
import com.garnevex.youji.tools.UploadAlbum;
import com.garnevex.youji.tools.UploadAlbum2;
import com.garnevex.youji.tools.UploadAlbumTools2;

import config.MyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.AlbumLoadListener;
import unnamed.PhotoPanelTouchListener;
import unnamed.SelectedCountListener;
import unnamed.AlbumItemClickListener;
import unnamed.ChildClickIgnoreListener;
import unnamed.GroupClickListener;
import unnamed.GroupDateComparator;
import unnamed.UploadAlbumNoopListener;

public class SelectPhotoActivity extends RootActivity implements View.OnClickListener{
	/**
	 * Intent extra key naming the screen that opened this one; the four int codes below are its
	 * values and decide what confirm and cancel do.
	 */
	public static final String  FROM="from";
	public static final int MAIN_ACTIVITY=1;
	public static final int EDIT_ALBUM_ACTIVITY=2;
	public static final int UPLOAD_BMP_ACTIVITY = 3;
	public static final int POST_GOWITH_ACTIVITY = 4;
	public static final String  ALBUM_ID="ALBUM_ID";
	private TextView backButton;
	private TextView confirmButton;
	private ExpandableListView expandableList;
	private SelectPhotosElvAdapter photosAdapter;
	private View toggleArea;
	private TextView toggleButton;
	private ListView albumListView;
	private View bottomPanel,maskView;
	private ArrayList<PhotoInfo> selectedPhotos=new ArrayList<PhotoInfo>();
	/**
	 * Paths of pictures already in the album being edited, each path used as both key and value;
	 * stays null unless an album with at least one picture was passed in.
	 */
	private HashMap<String, String> selectedPaths=null;
	private int sourceFrom=MAIN_ACTIVITY;
	/**
	 * -1 means no album yet; saveAlbum replaces it with the id of the album it stores.
	 */
	private int albumId=-1;
	private AlbumInfo album=null;
	private List<PictureInfo> albumPictures=null;
	private List<SystemAlbum> systemAlbums=null;
	private SystemAlbumAdapter systemAlbumAdapter=null;
	private String albumName="";
	/**
	 * Number of pictures the edited album already holds, handed to the adapter together with
	 * selectedPaths.
	 */
	private int picCount=0;
	private View guideView;
	
	private IFace.IOnItemSelected itemSelectedListener=new SelectedCountListener(this);
	
	private ExpandableListView.OnChildClickListener childClickListener=new ChildClickIgnoreListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener=new AlbumItemClickListener(this);
	
	private ExpandableListView.OnGroupClickListener groupClickListener=new GroupClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903083);
		// Any exception during setup is logged, and the activity stays open with whatever part of
		// the setup had already run.
		try{
			readIntent();
			initViews();
			loadSystemPhotos();
		}catch(Exception e){
			LogManager.e("SelectPhotoActivity", "onCreate", e);
		}
	}

	/**
	 * load system photos
	 */
	private void loadSystemPhotos(){
		GetSystemPhotosTask task=new GetSystemPhotosTask();
		// Start time taken before the task runs and handed to its listener.
		final long time=System.currentTimeMillis();
		task.setListener(new AlbumLoadListener(this,time));
		MyAsyncTaskHandler.execute("LocalFileTask",task);
	}
	
	private void readIntent(){
		Intent intent=getIntent();
		if(intent!=null){
			sourceFrom=intent.getIntExtra(FROM, MAIN_ACTIVITY);
			// May be null when the caller did not pass a name; saveAlbum uses it when no type name
			// is given.
			albumName=intent.getStringExtra("name");
			albumId=intent.getIntExtra(ALBUM_ID, -1);
			// Only a non-negative id loads an existing album; the default -1 leaves album,
			// albumPictures and selectedPaths null.
			if(albumId>=0){
				album=YJLocal.getInstance().getAlbumByAlbumId(albumId);
				albumPictures=YJLocal.getInstance().getPictureByAlbum(albumId);
				initSelectedPaths();
			}
		}
	}
	
	private void initSelectedPaths() {
		// With no existing pictures, selectedPaths stays null and picCount stays 0.
		if(albumPictures==null||albumPictures.size()==0){
			return;
		}
		selectedPaths=new HashMap<String, String>();
		picCount=albumPictures.size();
		for(int i=0;i<albumPictures.size();i++){
			PictureInfo pi=albumPictures.get(i);
			// The map is used as a set of paths, so a path that appears twice is stored once.
			selectedPaths.put(pi.getPath(), pi.getPath());
		}
	}

	/**
	 * Neither start overload sets ALBUM_ID, so an activity opened through them begins with albumId
	 * -1 and no existing album.
	 */
	public static void start(Context context,int from){
		Intent intent = new Intent(context, SelectPhotoActivity.class);
		intent.putExtra(FROM, from);
		context.startActivity(intent);
	}
	public static void start(Context context,int from,String name){
		Intent intent = new Intent(context, SelectPhotoActivity.class);
		intent.putExtra(FROM, from);
		intent.putExtra("name", name);
		context.startActivity(intent);
	}

	/**
	 * Static accessors for the listener classes in the unnamed package, which reach this
	 * activity's private fields and methods through them.
	 */
	public static ListView getAlbumListView(SelectPhotoActivity activity){
		return activity.albumListView;
	}

	public static View getBottomPanel(SelectPhotoActivity activity){
		return activity.bottomPanel;
	}

	public static View getMaskView(SelectPhotoActivity activity){
		return activity.maskView;
	}

	public static TextView getConfirmButton(SelectPhotoActivity activity){
		return activity.confirmButton;
	}

	public static ArrayList<PhotoInfo> getSelectedPhotos(SelectPhotoActivity activity){
		return activity.selectedPhotos;
	}

	public static List<SystemAlbum> getSystemAlbums(SelectPhotoActivity activity){
		return activity.systemAlbums;
	}

	/**
	 * Returns the value it stored so a caller can assign and use it in one expression.
	 */
	public static List<SystemAlbum> setSystemAlbums(SelectPhotoActivity activity,List<SystemAlbum> systemAlbums){
		activity.systemAlbums=systemAlbums;
		return systemAlbums;
	}

	public static SystemAlbumAdapter getSystemAlbumAdapter(SelectPhotoActivity activity){
		return activity.systemAlbumAdapter;
	}

	public static SystemAlbumAdapter setSystemAlbumAdapter(SelectPhotoActivity activity,SystemAlbumAdapter systemAlbumAdapter){
		activity.systemAlbumAdapter=systemAlbumAdapter;
		return systemAlbumAdapter;
	}

	/**
	 * Called with freshly loaded photo groups; each call rebuilds the whole list adapter.
	 */
	public static void updateGroups(SelectPhotoActivity activity,List<List<PhotoInfo>> groups){
		activity.setupAdapter(groups);
	}
	
	private void initViews(){
		backButton=(TextView)findViewById(R.id.left_btn);
		confirmButton=(TextView)findViewById(R.id.right_btn);
		title_normal_tv=(TextView)findViewById(R.id.title_normal_tv);
		toggleButton=(TextView)findViewById(R.id.toggle_button);
		toggleArea=findViewById(R.id.toggle_button_area);
		expandableList=(ExpandableListView)findViewById(R.id.expandable_list);
		albumListView=(ListView)findViewById(2131558496);
		bottomPanel=findViewById(R.id.grid_view_bottom);
		maskView=findViewById(R.id.common_mask);
		
		albumListView.setOnItemClickListener(itemClickListener);
		confirmButton.setTextColor(getResources().getColor(R.color.black));
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		toggleArea.setOnClickListener(this);
		maskView.setOnTouchListener(new PhotoPanelTouchListener(this));
		if(sourceFrom==MAIN_ACTIVITY){
			confirmButton.setText(R.string.button_next);
			initGuide();
		}
		expandableList.setOnGroupClickListener(groupClickListener);
		expandableList.setOnChildClickListener(childClickListener);
		// Zero-duration versions of the animations used on back press, so the album panel and mask
		// start out of view.
		AnimationTools.showAnimation(bottomPanel, 0, 0, YoujiApplication.mScreenHeight);
		AnimationTools.showAlphaAnimation(maskView, 0, 1, 0);
		// Reports an empty selection once before any photos have loaded.
		itemSelectedListener.onItemSelected(false);
	}
	

	/**
	 * 初始化选择照片引导
	 */
	private void initGuide() {
		guideView=findViewById(R.id.guide);
		if(MyConfig.getNormalValue("SELECTPHOTOACTIVITY_GUIDE", 1)==1){
			
		}
	}
	
	/**
	 * While the guide is visible, a call only fades it out and clears the guide flag; the activity
	 * closes only on a call made when the guide is absent or not visible.
	 */
	public void finish(){
		if(guideView!=null&&guideView.getVisibility()==View.VISIBLE){
			AnimationTools.showAlphaAnimation(guideView, 300, 1, 0);
			MyConfig.setNormalValue("SELECTPHOTOACTIVITY_GUIDE", 0);
		}else{
			super.finish();
		}
	}
	
	/**
	 * Each rebuild starts with an empty selection, because the new adapter is given the same
	 * cleared selectedPhotos list.
	 */
	private void setupAdapter(List<List<PhotoInfo>> groups){
		if(selectedPhotos!=null){
			selectedPhotos.clear();
		}
		if(itemSelectedListener!=null){
			itemSelectedListener.onItemSelected(false);
		}
		photosAdapter=new SelectPhotosElvAdapter(this,groups,selectedPhotos,selectedPaths,picCount,itemSelectedListener);
		// Photos opened for a post are capped at 3 selections.
		if(sourceFrom==POST_GOWITH_ACTIVITY){
			photosAdapter.setSelectMax(3);
		}
		expandableList.setAdapter(photosAdapter);
		// Every group is expanded so all photos show without tapping headers.
		if(groups!=null){
			for(int i=0;i<groups.size();i++){
				expandableList.expandGroup(i);
			}
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back while the mask is visible slides the panel down and fades the mask instead of
		// leaving, and the key is consumed; the menu key is consumed with no action; every other
		// key is logged and passed on.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK &&maskView.getVisibility()==View.VISIBLE) {
			AnimationTools.showAnimation(bottomPanel, 300, 0, bottomPanel.getBottom());
			AnimationTools.showAlphaAnimation(maskView, 300, 1, 0);
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
		} else {
			LogManager.d("SelectPhotoActivity", "dispatchKeyEvent  keyCode--->"+event.getKeyCode());
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.left_btn){
			cancelAndFinish();
		}else if(v.getId()==R.id.right_btn){
			// Confirming with nothing selected only shows a toast.
			if(selectedPhotos.size()!=0){
				confirmSelection();
			}else{
				Toast.makeText(getApplicationContext(), R.string.dialog_not_select_photo, Toast.LENGTH_SHORT).show();
			}
		}else if(v.getId()==R.id.toggle_button||v.getId()==R.id.toggle_button_area){
			// Slides the album panel up from its bottom and fades the mask in, the reverse of the
			// back-key path.
			AnimationTools.showAnimation(bottomPanel, 300, bottomPanel.getBottom(), 0);
			AnimationTools.showAlphaAnimation(maskView, 300, 0, 1);
		}
	}
	
	/**
	 * cancel operation,and finish curr activity
	 */
	private void cancelAndFinish(){
		// Only the edit caller receives an explicit canceled result; other callers get whatever
		// result was set before.
		if(sourceFrom==MAIN_ACTIVITY){
			
		}else if(sourceFrom==EDIT_ALBUM_ACTIVITY){
			setResult(Activity.RESULT_CANCELED, new Intent());
		}
		finish();
	}
	
	/**
	 * confirm selected photos
	 */
	private void confirmSelection(){
		if(sourceFrom==MAIN_ACTIVITY){
			if(selectedPhotos==null||selectedPhotos.size()==0){
				return;
			}
			Intent intent=new Intent(this,SelectThemeActivity.class);
			// The first selected photo's absolute path becomes the face passed to theme selection;
			// request code 100 is the one onActivityResult handles.
			intent.putExtra("face", selectedPhotos.get(0).getPath_absolute());
			if(album!=null){
				intent.putExtra("typeSid", album.typeSid);
			}
			startActivityForResult(intent,100);
		}else if(sourceFrom==EDIT_ALBUM_ACTIVITY){
			// Without an album id there is nothing to append to, so the edit caller gets a
			// canceled result.
			if(albumId!=-1){
				saveSelectedToAlbum();
				setResult(Activity.RESULT_OK);
				notifyAlbumChanged();
			}else{
				setResult(Activity.RESULT_CANCELED, new Intent());
			}
			finish();
		}else if((sourceFrom==UPLOAD_BMP_ACTIVITY)||(sourceFrom == POST_GOWITH_ACTIVITY)){
			if(selectedPhotos==null||selectedPhotos.size()==0){
				return;
			}
			// With no existing album a new one is saved with no type name and type sid 0, so
			// albumName is used; the returned albumId stays -1 if that save could not be read
			// back.
			if(albumId!=-1){
				saveSelectedToAlbum();
			}else{
				saveAlbum(null,0,false);
			}
			Intent intent=new Intent();
			intent.putExtra("albumId", albumId);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request 100 is handled, and its data intent is read without
		// a null check.
		if(resultCode==RESULT_OK){
			switch(requestCode){
			case 100:
				LogManager.d("aa", " onActivityResult ");
				// The theme screen returns the type name, its id and whether to contribute; these
				// go straight into saveAlbum.
				TypeNameInfo name=(TypeNameInfo)data.getSerializableExtra("name");
				int typeSid=data.getIntExtra("id", 0);
				boolean contributeYouji=data.getBooleanExtra("contribute_to_youji",false);
				saveAlbum(name,typeSid,contributeYouji);
				notifyAlbumChanged();
				// albumId here is the one saveAlbum just assigned.
				AlbumActivity.start(this, albumId);
				ReportTools.report(1, "", "SelectPhotoActivity", "SelectPhotoActivity");
				ReportTools.Event.getInstance();
				ReportTools.Event.create_count++;
				AddScoreTools.report(1);
				finish();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * notify album changed
	 */
	private void notifyAlbumChanged(){
		// Sends the same action.album.changed broadcast that SelectPhotoActivityNormal sends after
		// saving.
		Intent intent=new Intent("action.album.changed");
		sendBroadcast(intent);
	}
	
	
	/**
	 * will remove used description
	 */
	private List<DesInfo> removeMatchingDes(List<DesInfo> data,
			PictureInfo pi) {
		// Removes only the first description whose text equals the picture's, then stops; for
		// example [a, b, a] and a picture with a gives [b, a]. The list passed in is changed and
		// returned.
		for(int i=0;i<data.size();i++){
			if(data.get(i).des.equals(pi.des)){
				data.remove(i);
				break;
			}
		}
		return data;
	}
	
	/**
	 * 将选中的照片添加到指定相册 
	 */
	private void saveSelectedToAlbum(){
		if(selectedPhotos==null||selectedPhotos.size()==0){
			return;
		}
		// Builds the pool of descriptions for the album's type minus those its pictures already
		// use; once the pool is empty it is refilled with the full list.
		List<DesInfo> des=AlbumTools.getDesList(album.typeSid);
		for(int i=0;i<albumPictures.size();i++){
			des=removeMatchingDes(des,albumPictures.get(i));
		}
		if(des.size()==0){
			des=AlbumTools.getDesList(album.typeSid);
		}
		List<Group> groups=photosAdapter.getGroup();
		List<PictureInfo> addPictures=new ArrayList<PictureInfo>();
		for(int i=0;i<groups.size();i++){
			Group g=groups.get(i);
			// The album's date is taken from the first selected group.
			if(i==0){
				album.date=g.date;
			}
			// A group with the same name in this album is reused; otherwise one is created and
			// read back by its create time to get its id.
			GroupInfo info=YJLocal.getInstance().getGroupInfoByName(albumId,g.name);
			int picCount=0;
			if(info==null){
				GroupInfo gi=AlbumTools.getGroupInfo(g,albumId);
				LogManager.d("SelectPhotoActivity"," mAlbumId mAlbumId mAlbumId "+   albumId);
				YJLocal.getInstance().saveGroupInfo(gi);
				info=YJLocal.getInstance().getGroupInfoByCreateTime(gi.createDate);
			
			}else{
				// Existing pictures offset the new positions: a group that already holds 4
				// pictures gives new pictures 4, 5 and so on.
				picCount=YJLocal.getInstance().getPictureByGroupId(info.id).size();
			}
			for(int j=0;j<g.list.size();j++){
				PhotoInfo pi=g.list.get(j);
				int desId=0;
				String d="";
				// Each picture draws a random description and removes it from the pool, so none
				// repeats until the pool runs out and is refilled.
				int index=AlbumTools.getRandomDes(des);
				DesInfo di=des.get(index);
				if(di!=null){
					d=di.des;
					desId=di.desId;
				}
				System.err.println(" j "+ picCount +""+ j);
				PictureInfo pii=AlbumTools.getPictureInfo(pi,albumId,d,info.id,picCount+j,desId);
				YJLocal.getInstance().savePicture(pii);
				addPictures.add(pii);
				des.remove(index);
				if(des.size()==0){
					des=AlbumTools.getDesList(album.typeSid);
				}
			}
		}
		// The count grows by the number of selected photos, not by the number of pictures saved in
		// the loop.
		album.count=album.count+selectedPhotos.size();
		album.state=0;
		// modify is set only when the album already has a travel_url that is not empty and not the
		// text "null".
		if(album.travel_url!=null&&!album.travel_url.equals("")&&!album.travel_url.equals("null")){
			album.modify=1;
		}
		// Any upload entry held for this album is dropped before the changed album is saved.
		UploadAlbum.getInstance().removeUploadAlbumTools(album.id);
		YJLocal.getInstance().saveAlbum(album);
	}
	
	/**
	 * store current operation to local database
	 * @param typeName
	 * @param typeSid
	 */
	public void saveAlbum(TypeNameInfo typeName,int typeSid,boolean contributeYouji){
		// Nothing is stored when no photo is selected, so albumId keeps its old value.
		if(selectedPhotos==null||selectedPhotos.size()==0){
			return;
		}
		MyConfig.setNormalValue("key_no_create_youji", false);
		AlbumInfo info=null;
		if(typeName==null){
			// Without a type name, the album is named from albumName; with one, from typeName.
			info=AlbumTools.getAlbumInfo(selectedPhotos.get(0),selectedPhotos.size(),null,albumName);
		}else{
			info=AlbumTools.getAlbumInfo(selectedPhotos.get(0),selectedPhotos.size(),typeName);
		}
		info.typeSid=typeSid;
		// The album takes the s_id of the first template returned for its type, when there is one.
		List<AlbumTemplete> list=YJLocal.getInstance().getShowTempletesByTypeSid(typeSid,1);
		if(list!=null&&list.size()>0){
			info.templeteSid=list.get(0).s_id;
		}
		info.contribute_state=contributeYouji?1:0;
		YJLocal.getInstance().saveAlbum(info);
		// The new album's id is recovered by reading it back by its create date; if that fails,
		// albumId keeps its earlier value and -1 ends the save here.
		AlbumInfo dbInfo=YJLocal.getInstance().getAlbumByCreateDateTime(info.getCreateDate());
		if(dbInfo!=null){
			albumId=dbInfo.id;
			info.id=dbInfo.id;
		}
		if(albumId==-1){
			return;
		}
		List<Group> groups=photosAdapter.getGroup();
		// Groups are sorted by GroupDateComparator before saving, so the first group after sorting
		// sets the album's date.
		Collections.sort(groups, new GroupDateComparator(this));
		List<DesInfo> des=AlbumTools.getDesList(info.typeSid);//get description random
		for(int i=0;i<groups.size();i++){
			Group g=groups.get(i);
			GroupInfo groupInfo=AlbumTools.getGroupInfo(g,albumId);
			YJLocal.getInstance().saveGroupInfo(groupInfo);
			if(i==0){
				info.date=groupInfo.date;
				YJLocal.getInstance().saveAlbum(info);
			}
			GroupInfo gi=YJLocal.getInstance().getGroupInfoByCreateTime(groupInfo.createDate);
			// A group that cannot be read back with a valid id is skipped along with its photos.
			if(gi==null||gi.id<0){
				continue;
			}
			for(int j=0;j<g.list.size();j++){
				PhotoInfo pi=g.list.get(j);
				String d="";
				int desId=0;
				int index=AlbumTools.getRandomDes(des);//select one des
				DesInfo di=des.get(index);
				if(di!=null){
					d=di.des;
					desId=di.desId;
				}
				// In a new album, positions start at 0 within each group.
				PictureInfo pii=AlbumTools.getPictureInfo(pi,albumId,d,gi.id,j,desId);
				YJLocal.getInstance().savePicture(pii);
				des.remove(index);
				des=des.size()==0?AlbumTools.getDesList(info.typeSid):des;
			}
		}
		des.clear();
		
		//begin upload
		if(info.contribute_state!=0){
			album=YJLocal.getInstance().getAlbumByAlbumId(dbInfo.id);
			if(StringUtils.isEmpty(album.travel_url)){
				if(album.state!=2){
					album.state=2;
					YJLocal.getInstance().saveAlbum(album);
				}
				if(UploadAlbum2.getInstance().getUploadAlbumTools(album.id)==null){
					if(NetTools.isWifi()){//自动上传
						Toast.makeText(getApplicationContext(), R.string.post_youji_wifi_tip, Toast.LENGTH_SHORT).show();
						UploadAlbumTools2 tools=new UploadAlbumTools2(album);
						tools.setListener(new UploadAlbumNoopListener(this));
						tools.uploadBitmap(album,true);
						LogManager.d("SelectPhotoActivity","正在上传");
					}
				}
			}
		}
	}
	
}
