/*
 * Builds and scrolls an album timeline that is several screens wide. addGroups reads each group's
 * pictures from YJLocal and turns them into Element entries: a date marker, photos, and a blank
 * closing entry. Each entry gets a Point one screen width further right at a randomised height.
 * The points are shared with a PhotosLineView that draws the path, and the elements go to a
 * PhotosImgView. dispatchTouchEvent receives a horizontal scroll offset from outside and shifts
 * the top margins of both children so the view follows the path vertically between points. The
 * children exist only after onFinishInflate or reLoadView calls initData, so init and update must
 * come after that.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevex.common.tools.DateTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.AlbumActivity.OnPhotosImgViewClick;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.Element;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.AlbumTemplete;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.tools.UploadAlbumTools.IUploadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** 
 * @description  Photos View
 */
public class PhotosView extends RelativeLayout {

    private static final String TAG = "PhotosView";
    /**
     * Five minutes in milliseconds (300000): a photo further than this from the last marked photo
     * gets showTime set.
     */
    private static final int TIME_SHOW_CLICK = 5 * 60 * 1000;
    private PhotosLineView lineView;
    private List<GroupInfo> mGroupInfoList = null;
    private Paint mPaint = new Paint();
    private int marginTop = 0;
    private int startX = 0;
    private int startY = 0;
    /**
     * Running x coordinate of the last point placed; each point getter advances it before using
     * it.
     */
    private int lastX = 0;
    
    /**
     * After addGroups, pointList holds one more entry than elementList because the first point is
     * inserted at position 0, so element i belongs to point i + 1.
     */
    private List<Point> pointList = new ArrayList<Point>();
    private List<Element> elementList = new ArrayList<Element>();
    /**
     * Fixed when this view is constructed, from the static screen height.
     */
    private int halfScreenHeight = YoujiApplication.mScreenHeight / 2;
    private AlbumInfo mAlbumInfo = null;
    private Context mContext;
    private float mDownX, mDownY;
    private boolean isDemo = false;
    /**
     * Starts at one screen width, the offset at which the first page counts as fully shown; it is
     * updated only while scrollX exceeds one screen width.
     */
    private int lastScrollX = YoujiApplication.mScreenWidth;
    float sum = 0;
    private AlbumTemplete mTemplete = null;
    private OnPhotosImgViewClick mOnClickListener;
    RelativeLayout.LayoutParams photosImageViewLayoutParams = null;
    RelativeLayout.LayoutParams lineLayoutParams = null;
    /**
     * Reference photo for the five-minute gap check; set to each group's first photo and to every
     * photo that passes the check.
     */
    private PictureInfo lastShowClickPhotoInfo = null;
    private int dayIndex = 1;
    private PhotosImgView mPhotosImgView;
    public PhotosView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public PhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PhotosView(Context context) {
        super(context);
        mContext = context;
    }
    
    /**
     * Releasing the line view clears pointList too, because PhotosLineView holds the same list
     * object; the children are then removed and a garbage collection is requested.
     */
    public void release(){
    	if(lineView != null){
    		lineView.release();
    	}
    	
    	if(mPhotosImgView != null){
    		mPhotosImgView.release();
    	}
    	removeAllViews();
    	System.gc();
    }
    
    /**
     * Forwards every event to the image view, then records the down position in mDownX and mDownY.
     */
    public void onViewTouchEvent(MotionEvent event){
    	mPhotosImgView.onViewTouchEvent(event);
    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = event.getX();
			mDownY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float dx = event.getX() - mDownX;
			float dy = event.getY() - mDownY;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {			
		}
    }

    @Override
    protected void onFinishInflate() {
        initData();
        super.onFinishInflate();
    }
    
    /**
     * index is scrollX divided by the screen width, rounded up: with width 1080 and scrollX 2500,
     * the value 2.31 gives index 3. Scrolling forward, mod is 2500 % 1080 = 340 pixels into the
     * page, so onItemShow(2, 340, true) and move(true, 340, 3) run. Scrolling back, mod is the
     * remaining 1080 - 340 = 740 and onItemShow gets index - 2. At an exact multiple such as 2160
     * the remainder is 0, mod equals 1080, and index - 1 is used instead.
     */
    public void dispatchTouchEvent(int scrollX) {
    	// Both layout params are created by setImgLayout and setLineLayout, the latter only once
    	// addGroups has built points, so this must run after init with at least one group.
    	int dx = scrollX - lastScrollX;
    	LogManager.d(TAG, "*********dx--->"+dx + "  scrollX--->"+scrollX+"   lastScrollX--->"+lastScrollX);
    	if(scrollX > YoujiApplication.mScreenWidth){
    		float value = scrollX / (float)(YoujiApplication.mScreenWidth);
    		int index = (int)value;
    		if(index < value){
    			index+=1;
    		}
    		if(scrollX > lastScrollX){
    			if( scrollX > YoujiApplication.mScreenWidth){
    				int mod = scrollX % (YoujiApplication.mScreenWidth);
    				mPhotosImgView.onItemShow(index - 1, mod, true);
    		        LogManager.d(TAG, "movetoLeft   mod--------->"+mod+"  index--->"+index+"  dx-->"+dx);
    		        move(true, mod, index);
    			}
		    }else if (scrollX < lastScrollX){
		    	 if(index == 1){
		    		 if(photosImageViewLayoutParams.topMargin != -halfScreenHeight){
		    			 photosImageViewLayoutParams.topMargin = -halfScreenHeight;
		    			 mPhotosImgView.setLayoutParams(photosImageViewLayoutParams);
		    			 lineLayoutParams.topMargin = 0;
		    			 lineView.setLayoutParams(lineLayoutParams);
		    		 }
		    		
		    	 }else{
		    		 int mod = (YoujiApplication.mScreenWidth - scrollX % (YoujiApplication.mScreenWidth));
		    		 if(mod == YoujiApplication.mScreenWidth){
		    			 mPhotosImgView.onItemShow(index - 1, mod, false);
		    		 }else{
		    			 mPhotosImgView.onItemShow(index - 2, mod, false);
		    		 }
		 		     LogManager.d(TAG, "movetoRight   mod--------->"+mod+"  index--->"+index);
		 		     move(false, mod, index);
		    	 }
		    }
		    lastScrollX = scrollX;
    	}else {
    		// At or before the first screen width, both children snap back to their starting
    		// margins: the image view half a screen up and the line at 0.
    		if(photosImageViewLayoutParams.topMargin != -halfScreenHeight){
    			photosImageViewLayoutParams.topMargin = -halfScreenHeight;
    			mPhotosImgView.setLayoutParams(photosImageViewLayoutParams);
    			lineLayoutParams.topMargin = 0;
    			lineView.setLayoutParams(lineLayoutParams);
    		}
    	}
    }
    
    /**
     * Keeps index between 1 and pointList.size() - 1 so that pointList.get(index) and get(index -
     * 1) in the helpers stay in range; dx is the pixel offset within the page, not a scroll delta.
     */
    private void move(boolean isLeft, float dx,  int index){
    	if(index > pointList.size() - 1 || index < 1)
    		return;
    	if(isLeft)
    		moveToLeft(dx, index);
    	else
    		moveToRight(dx, index);
    }
    
    /**
     * Interpolates the image view's top margin linearly, from minus the previous point's y at dx 0
     * to minus this point's y at a full screen width. The algebra reduces dy to (prev.y - point.y)
     * * dx / width. Example: prev.y 900, point.y 1100, width 1080 and dx 540 give a dy of -100 and
     * a margin of -1000. For index 2 or lower the start is -halfScreenHeight instead of a point's
     * y. A dx of 0 leaves the layout untouched.
     */
    private void moveToLeft(float dx, int index ){
    	if(dx == 0)
    		return;
		int p1,p2;
		int offsetY1, offsetY2;
		if( index > 2)
			offsetY1 = -pointList.get(index - 1).y;
		else
			offsetY1 = -halfScreenHeight;
		Point point = pointList.get(index);
		p1 = point.y - (-halfScreenHeight - offsetY1);
		p2 = halfScreenHeight - p1;
		float dy = p2 * dx/ YoujiApplication.mScreenWidth;
		offsetY2 = (int) (offsetY1 + dy);
		photosImageViewLayoutParams.topMargin = offsetY2;
		mPhotosImgView.setLayoutParams(photosImageViewLayoutParams);
		// The line view gets the same shift plus half a screen, because the image view starts at
		// -halfScreenHeight while the line starts at 0.
		int top = photosImageViewLayoutParams.topMargin + halfScreenHeight;
		lineLayoutParams.topMargin = top;
		lineView.setLayoutParams(lineLayoutParams);
		LogManager.d(TAG, "p1.y-->"+point.y+ "  photosImageViewLayoutParams.topMargin-->"+photosImageViewLayoutParams.topMargin+"  index-->"+index+"  dy-->"+dy +"  dx-->"+dx+"  newY-->"+p1);
    }
    
    /**
     * Here dx is the distance still to go back. The margin runs from minus the y of point index at
     * dx 0 toward minus the y of point index - 1 as dx nears the screen width, which returns
     * early. Example: y 1100 at index, 900 at index - 1, width 1080 and dx 540 give a dy of (1100
     * - 900) * 540 / 1080 = 100 and a margin of -1000.
     */
    private void moveToRight(float dx, int index ){
    	if(dx == YoujiApplication.mScreenWidth)
    		return;
		int p1,p2;
		int offsetY1, offsetY2;
		if(index < pointList.size())
			offsetY1 = -pointList.get(index).y;
		else
			offsetY1 = -halfScreenHeight;
		Point point = pointList.get(index - 1);
		p1 = point.y - (-halfScreenHeight - offsetY1);
		p2 = halfScreenHeight - p1;
		float dy = 0;
		// When the earlier point is at position 1, the first element's point, the target becomes
		// -halfScreenHeight instead. p2 reduces to the next point's y minus halfScreenHeight,
		// which matches moveToLeft's start for low indexes.
		if(index - 1 == 1){
			p2 = point.y - p1;
			 dy = p2 * dx/ YoujiApplication.mScreenWidth;
		}else{
			 dy = p2 * dx/ YoujiApplication.mScreenWidth;
		}
		offsetY2 = (int) (offsetY1 + dy);
		photosImageViewLayoutParams.topMargin = offsetY2;
		mPhotosImgView.setLayoutParams(photosImageViewLayoutParams);
		int top = photosImageViewLayoutParams.topMargin + halfScreenHeight;
		lineLayoutParams.topMargin = top;
		lineView.setLayoutParams(lineLayoutParams);
		LogManager.d(TAG, "p1.y-->"+point.y+ "  photosImageViewLayoutParams.topMargin-->"+photosImageViewLayoutParams.topMargin+"  index-->"+index+"  dy-->"+dy +"  dx-->"+dx+"  newY-->"+p1);
    }
    
    /**
     * Makes the image view twice the screen height and pulls it up by half a screen with equal
     * negative top and bottom margins; marginTop keeps that half height and is handed to
     * PhotosImgView.
     */
    private void setImgLayout(){
    	photosImageViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    	marginTop = YoujiApplication.mScreenHeight / 2;
    	photosImageViewLayoutParams.height = YoujiApplication.mScreenHeight * 2;
    	photosImageViewLayoutParams.setMargins(0, -marginTop, 0, -marginTop);
    	mPhotosImgView.setLayoutParams(photosImageViewLayoutParams);
    }
    
    /**
     * Width is the screen width times the number of points, set once the points are built.
     */
    private void setLineLayout(int width){
    	lineLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    	lineLayoutParams.height = YoujiApplication.mScreenHeight * 2;
    	lineLayoutParams.width = width;
    	lineView.setLayoutParams(lineLayoutParams);
    }
    
    /**
     * startY is the screen height minus two dimension resources and positions the first point and
     * the first date point. lastX starts at half a screen width, so the first point placed by
     * getFirstDatePoint or getPoint lands at 1.5 screen widths, while getFirstPoint sits at one.
     * The line view is added before the image view, so the image view is drawn above it.
     */
    private void initData() {
        setPaint();
        startX = YoujiApplication.mScreenWidth;
        lastX = YoujiApplication.mScreenWidth / 2;
        int height = (int) mContext.getResources().getDimension(2131230737);
        int temp = (int) mContext.getResources().getDimension(2131230736);
        startY = YoujiApplication.mScreenHeight - temp - height;
        lineView = new PhotosLineView(mContext);
    	mPhotosImgView = new PhotosImgView(mContext);
    	setImgLayout();
    	addView(lineView);
    	addView(mPhotosImgView);
    }
    
    /**
     * Returns the image view's laid-out width, which is 0 before the first layout pass.
     */
    public int getMaxWidth(){
    	return mPhotosImgView.getWidth();
    }
    
    public IUploadListener getIUploadListener(){
    	return mPhotosImgView.mIUploadListener;
    }

    private void setPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mContext.getResources().getColor(R.color.white));
        int strokeWidth = (int) getResources().getDimension(
                R.dimen.photos_line_width);
        mPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Stores the arguments and builds points and elements at once; the children must already exist
     * from initData.
     */
    public void init(AlbumInfo albumInfo, AlbumTemplete templete,
            boolean isDemo, List<GroupInfo> groupInfoList,
            OnPhotosImgViewClick onClickListener) {
        mAlbumInfo = albumInfo;
        mGroupInfoList = groupInfoList;
        mOnClickListener = onClickListener;
        this.isDemo = isDemo;
        mTemplete = templete;
        addGroups();
    }
    
    /**
     * Drops all children and points and recreates the children through initData before building
     * again, unlike update, which keeps the existing children.
     */
    public void reLoadView(AlbumInfo albumInfo, AlbumTemplete templete,
            boolean isDemo, List<GroupInfo> groupInfoList,
            OnPhotosImgViewClick onClickListener){
    	removeAllViews();
    	pointList.clear();
    	elementList.clear();
    	dayIndex = 1;
    	initData();
    	init(albumInfo, templete, isDemo, groupInfoList, onClickListener);
    }

    /**
     * Rebuilds points and elements for new data on the existing children. lastX and dayIndex are
     * reset so that positions and day numbers start over, while the template, demo flag and click
     * listener from init are kept.
     */
    public void update(AlbumInfo albumInfo, List<GroupInfo> groupInfoList) {
        mAlbumInfo = albumInfo;
        mGroupInfoList = groupInfoList;
        pointList.clear();
        elementList.clear();
        lastX = YoujiApplication.mScreenWidth / 2;
        dayIndex = 1;
        addGroups();
    }

    private void addGroups() {
        if (mGroupInfoList == null || mGroupInfoList.size() == 0)
            return;
        for (int index = 0; index < mGroupInfoList.size(); index++) {
            GroupInfo groupInfo = mGroupInfoList.get(index);
            List<PictureInfo> list = YJLocal.getInstance()
                    .getPictureByGroupId(groupInfo.id);
            addPhotos(list, index, groupInfo.name, groupInfo.addr,
                    groupInfo.id);
        }
        // Built last but inserted at the front, so the path starts at this point.
        pointList.add(0, getFirstPoint());
        lineView.setPoints(pointList, mPaint, mTemplete);
        mPhotosImgView.setPoints(mAlbumInfo, mTemplete, isDemo, elementList, marginTop,
                mOnClickListener);
        setLineLayout(YoujiApplication.mScreenWidth * pointList.size());
        invalidate();
    }

    /**
     * A group's first picture yields a date element and a photo element with showTime true, and
     * becomes the gap reference. Later pictures get showTime from isShowClick. The last picture of
     * the last group is followed by an end point and a blank Element that close the path; a
     * picture that is both first and last there gets all three entries. An empty group adds
     * nothing unless it is the last group, in which case the end entries are added and the group
     * is deleted from YJLocal.
     */
    private void addPhotos(List<PictureInfo> list, int index, String groupName,
            String addr, int groupId) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                PictureInfo photo = list.get(i);
                LogManager.d(TAG,
                        "  photo.getWidth()-->" + photo.getWidth()
                                + "  photo.getHeight()-->" + photo.getHeight());
                if (i == 0) {
                    if (i == list.size() - 1
                            && index == mGroupInfoList.size() - 1) {
                        Element element = getElement(photo, true, getPoint(),
                                false, groupName, addr);
                        elementList.add(element);
                        element = getElement(photo, false, getPoint(), true,
                                groupName, addr);
                        elementList.add(element);
                        Point lastPoint = getEndPoint();
                        pointList.add(lastPoint);
                        element = new Element();
                        elementList.add(element);
                    } else {
                        // The very first group uses the special first date and first element
                        // positions.
                        if (index == 0) {
                            Element element = getElement(photo, true,
                                    getFirstDatePoint(), false, groupName, addr);
                            elementList.add(element);
                            element = getElement(photo, false,
                                    getFirstElementPoint(), true, groupName,
                                    addr);
                            elementList.add(element);
                            lastShowClickPhotoInfo = photo;
                        } else {
                            Element element = getElement(photo, true,
                                    getPoint(), false, groupName, addr);
                            elementList.add(element);
                            element = getElement(photo, false, getPoint(),
                                    true, groupName, addr);
                            elementList.add(element);
                            lastShowClickPhotoInfo = photo;
                        }
                    }
                } else if (i == list.size() - 1) {
                    if (index == mGroupInfoList.size() - 1) {
                        boolean showClick = isShowClick(photo);
                        Element element = getElement(photo, false, getPoint(),
                                showClick, groupName, addr);
                        elementList.add(element);
                        Point lastPoint = getEndPoint();
                        pointList.add(lastPoint);
                        element = new Element();
                        elementList.add(element);
                    } else {
                        boolean showClick = isShowClick(photo);
                        Element element = getElement(photo, false, getPoint(),
                                showClick, groupName, addr);
                        elementList.add(element);
                    }

                } else {
                    boolean showClick = isShowClick(photo);
                    Element element = getElement(photo, false, getPoint(),
                            showClick, groupName, addr);
                    elementList.add(element);
                }
            }
        } else {
            if (index == mGroupInfoList.size() - 1) {
                Point lastPoint = getEndPoint();
                pointList.add(lastPoint);
                Element element = new Element();
                elementList.add(element);
                YJLocal.getInstance().delGroupInfoByGroupId(groupId);
            }
        }
    }

    /**
     * Both times are parsed with the pattern yyyy:MM:dd HH:mm:ss. With a reference at 10:00:00, a
     * photo at 10:04:59 gives false, while one at 10:05:01 gives true and becomes the new
     * reference. The gap is absolute, so an earlier photo counts the same way. Any exception is
     * logged and yields false.
     */
    private boolean isShowClick(PictureInfo photo) {
        boolean bRet = false;
        try {
            long lCurrent = DateTools.transStringToTimeInMillis(
                    lastShowClickPhotoInfo.getDateTime(),
                    "yyyy:MM:dd HH:mm:ss");
            long lNext = DateTools.transStringToTimeInMillis(
                    photo.getDateTime(), "yyyy:MM:dd HH:mm:ss");
            // 判断两张照片的时间是否超过5分钟
            long interval = Math.abs(lNext - lCurrent);
            if (interval > TIME_SHOW_CLICK) {
                bRet = true;
                lastShowClickPhotoInfo = photo;
            }
        } catch (Exception e) {
            LogManager.e(TAG, "isShowClick", e);
        }
        return bRet;
    }

    /**
     * Date elements carry the picture's date and the current dayIndex, which then advances, so
     * each group with pictures gets the next day number. Either kind also appends its point to
     * pointList, keeping points in the same order as elements.
     */
    private Element getElement(PictureInfo photo, boolean isDate, Point point,
            boolean showClick, String groupName, String addr) {
        Element element = new Element();
        if (isDate) {
            element.date = photo.getDateTime();
            element.dayIndex = dayIndex;
            element.photo = null;
            element.showTime = showClick;
            element.isDate = true;
            dayIndex++;
        } else {
            element.photo = photo;
            element.showTime = showClick;
            element.isDate = false;
        }
        element.addr = addr;
        element.point = point;
        element.groupName = groupName;
        pointList.add(point);
        return element;
    }

    private String getRandomDes() {
        int index = new Random()
                .nextInt(YoujiApplication.photo_des_array.length);
        return YoujiApplication.photo_des_array[index];
    }

    /**
     * Start of the path, one screen width across and startY down.
     */
    private Point getFirstPoint() {
        Point point = new Point();
        point.x = startX;
        point.y = startY;
        return point;
    }

    /**
     * Advances one screen width and picks a height near the vertical centre.
     */
    private Point getPoint() {
        Point point = new Point();
        lastX += YoujiApplication.mScreenWidth;
        point.x = lastX;
        int y = getRandomY();
        point.y = y;
        return point;
    }

    /**
     * Closing point, only half a screen width further and exactly at the vertical centre.
     */
    private Point getEndPoint() {
        Point point = new Point();
        lastX += YoujiApplication.mScreenWidth / 2;
        point.x = lastX;
        int y = YoujiApplication.mScreenHeight / 2;
        point.y = y;
        return point;
    }

    /**
     * The offset is drawn below half the screen height, and values under 300 are raised by 300, so
     * it is at least 300. With a 1920-pixel screen, a draw of 120 becomes 420 and y is startY -
     * 420.
     */
    private Point getFirstDatePoint() {
        Point point = new Point();
        lastX += YoujiApplication.mScreenWidth;
        point.x = lastX;
        int offset = new Random().nextInt(YoujiApplication.mScreenHeight / 2);
        if (offset < 300) {
            offset += 300;
        }
        System.out.println("offset=" + offset);
        int y = startY - offset;
        point.y = y;
        return point;
    }

    /**
     * Places the first photo above the centre by at least 50 and by less than a quarter of the
     * screen height; with 1920 pixels, a draw of 30 becomes 50 and y is 910.
     */
    private Point getFirstElementPoint() {
        Point point = new Point();
        lastX += YoujiApplication.mScreenWidth;
        point.x = lastX;
        int offset = new Random().nextInt(YoujiApplication.mScreenHeight / 4);
        if (offset < 50) {
            offset = 50;
        }
        int y = halfScreenHeight - offset;
        point.y = y;
        return point;
    }

    /**
     * Returns the centre plus or minus a random amount below one eighth of the screen height, with
     * the sign chosen by a coin flip; with 1920 pixels, y lies between 721 and 1199.
     */
    private int getRandomY() {
        int y = halfScreenHeight;
        int offsetY = YoujiApplication.mScreenHeight / 8;
        Random random = new Random();
        int offset = random.nextInt(offsetY);
        int x = random.nextInt(2);
        if (x == 0) {
            y += offset;
        } else {
            y -= offset;
        }
        return y;
    }
    
    public void setGuideTextView(TextView textView){
    	mPhotosImgView.setGuideTextView(textView);
    }
}
