/*
 * Builds a horizontally scrolling album page from an element list: a header cover, one date or
 * photo card per element, and a footer with share controls. setPoints stores the data and reads
 * dimensions, then addPhotos inflates every card and records one PhotoItemHolder2 per date or
 * photo card in mViewElementList. The scrolling host then calls onItemShow and onViewTouchEvent,
 * which slide a small window of loaded cover bitmaps, nudge neighbouring cards and spin clock
 * hands. From the footer, onShareClick shares an album's existing link or first uploads pictures,
 * face and album JSON, with the listener classes calling back into the public methods here.
 */
package com.garnevex.youji.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.file.FileManager;
import com.garnevex.common.local.bean.User;
import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.DialogTools.DialogOnClickListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.common.tools.Network;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.widget.RoundProgressBar;
import com.garnevex.youji.AlbumActivity.OnPhotosImgViewClick;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.Element;
import com.garnevex.youji.bean.GroupJson;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.AlbumTemplete;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.share.ShareToQQ;
import com.garnevex.youji.share.ShareToWeiXin;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.UploadAlbum;
import com.garnevex.youji.tools.UploadAlbumTools;
import com.garnevex.youji.tools.UploadAlbumTools.UPLOAD_STATE;

import java.io.File;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;

import unnamed.PhotoItemHolder2;
import unnamed.PhotosImgHandler;
import unnamed.PhotosImgLoadListener;
import unnamed.DesTextClickListener;
import unnamed.DesLabelClickListener;
import unnamed.DescEditClickListener;
import unnamed.OtherViewClickListener;
import unnamed.ShareButtonClickListener;
import unnamed.WeixinShareClickListener;
import unnamed.ShareFriendsClickListener;
import unnamed.ShareQqClickListener;
import unnamed.ShareQzoneClickListener;
import unnamed.LocalImageLoadListener;
import unnamed.OpenHomeClickListener;
import unnamed.UploadDialogClickListener;
import unnamed.ShareWeixinResultListener;
import unnamed.AlbumUploadListener2;
import unnamed.TranslateAnimatorListener;
import unnamed.PictureDescSpanListener;
import unnamed.ImageViewNinePatchListener;
import unnamed.PictureDescTextListener;
import unnamed.ViewNinePatchListener;
import unnamed.TitleEditClickListener;
import unnamed.OpenBrowseClickListener;
import unnamed.TouchDateViewListener;
import unnamed.ShareResultListener;
import unnamed.FaceUploadResultListener;
import unnamed.GuidePlayLayoutListener;

/**
 * 编辑相册界面的图片加载显示相关
 * 
 */
public class PhotosImgView extends LinearLayout {
	private static final String TAG = "PhotosImgView";

	/**
	 * What code posted to mHandler (a PhotosImgHandler) 500 ms after the finger lifts in
	 * onViewTouchEvent.
	 */
	private static final int MSG_BACK = 0;
	/**
	 * Vertical offset added to each element's point.y when a card's box is placed.
	 */
	private int marginTop = 0;
	private List<Element> elementList;
	/**
	 * The default holds only until setPoints replaces it with a dimension resource.
	 */
	public int penWidth = 9;
	/**
	 * Horizontal inset: subtracted twice from the screen width to size photos, and once in
	 * onItemShow's re-arm threshold.
	 */
	private int paddingLeft = 20;
	private int paddingTop = 0; // PhotosImgView上下的边距
	/**
	 * Read in setPoints; the date card box is built from dateViewWidth.
	 */
	private int dateViewWidth = 0; // 日期相片的尺寸
	private int dateViewWidth2 = 0; // 日期相片的尺寸
	
	/**
	 * Clock sizes are applied to the clock views only when an album template is present.
	 */
	private int clockWidth = 0; //时钟的宽度
	private int hour_length = 0;
	private int minute_length = 0;
	
	/**
	 * Index of the holder whose clock animation last ran; -1 until the first one fires.
	 */
	private int lastIndex = -1;
	/**
	 * Last index for which onItemShow moved the load window, so the window moves at most once per
	 * newly shown item.
	 */
	private int lastShowItemIndex = -1;
	/**
	 * Neighbour of the shown item in the scroll direction: shown index minus 1 when scrolling
	 * left, plus 1 otherwise.
	 */
	private int currentIndex = -1;
	private int mShowWidth = 0;
	private boolean toLeft = true;
	/**
	 * Accumulated horizontal nudge applied to the moving card; reset to 0 by backMoveView.
	 */
	private float lastDx = 0;
	private float lastDy = 0;
	/**
	 * Holders are appended in element order, one per date or photo card. Header and footer add
	 * none, so for an n-element list this normally holds n-1 entries whose positions match element
	 * indices 0..n-2.
	 */
	private List<PhotoItemHolder2> mViewElementList = new ArrayList<PhotoItemHolder2>();
	public AlbumInfo albumInfo;
	public Context mContext;
	private AlbumTemplete mTemplete = null;


	/**
	 * Keyed by local image path and read by loadBitmap. Soft references let the VM drop bitmaps
	 * under memory pressure, and releaseMap recycles whatever is still reachable.
	 */
	public Map<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	/**
	 * Upload worker for this album, kept across share clicks so a running upload is found again
	 * instead of restarted.
	 */
	public UploadAlbumTools mUploadAlbumTools = null;
	/**
	 * Share target remembered while an upload runs. onShareClick sets it only when it is null, and
	 * share clears it.
	 */
	public SHARE_TYPE mShareType = null;
	/**
	 * While true, the no-argument speedMoveView does nothing.
	 */
	public boolean mIsDateView = true;
	public boolean isDemo = false;
	/**
	 * Each constructor keeps the context in mContext, which inflation and resource lookups use; no
	 * card is built until setPoints is called.
	 */
	public PhotosImgView(Context context) {
		super(context);
		mContext = context;
	}

	public PhotosImgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public PhotosImgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Drops all holders and elements and recycles cached bitmaps. elementList is the caller's own
	 * list (setPoints stores the reference), so the caller's list is emptied too. Afterwards
	 * onItemShow returns early because the holder list is empty.
	 */
	public void release() {
		if (mViewElementList != null) {
			mViewElementList.clear();
		}
		if (elementList != null) {
			elementList.clear();
		}
		releaseMap();
		System.gc();
	}

	/**
	 * Recycles every bitmap whose soft reference has not been cleared, then empties the map so no
	 * recycled bitmap can be served by loadBitmap.
	 */
	private void releaseMap() {
		Set<Entry<String, SoftReference<Bitmap>>> keySet = imageCache
				.entrySet();
		for (Entry<String, SoftReference<Bitmap>> item : keySet) {
			SoftReference<Bitmap> bitmapRef = item.getValue();
			if (bitmapRef != null && bitmapRef.get() != null) {
				bitmapRef.get().recycle();
				LogManager.d(TAG, "释放 map bmp--------------------");
				continue;
			}
		}
		imageCache.clear();
	}

	/**
	 * Stores the text view that setupGuideText checks.
	 */
	public void setGuideTextView(TextView tv) {
		guide_text_alert = tv;
	}

	/**
	 * Main entry point: stores the album, the elements and the click callback, reads the size
	 * dimensions, then builds all cards. Child views and holders are appended, not reset, so one
	 * call per instance gives one set of cards.
	 */
	public void setPoints(AlbumInfo albumInfo, AlbumTemplete templete, boolean isDemo, List<Element> elementList,
			int marginTop,
			OnPhotosImgViewClick OnEditTextClickListener) {
		this.elementList = elementList;
		this.marginTop = marginTop;
		this.albumInfo = albumInfo;
		this.isDemo = isDemo;
		mOnEditTextClickListener = OnEditTextClickListener;
		// The dimension resources are read here, before addPhotos, because the template builders
		// use these sizes.
		dateViewWidth = (int) mContext.getResources().getDimension(2131230745);
		dateViewWidth2 = (int) mContext.getResources().getDimension(2131230793);
		penWidth = (int) mContext.getResources().getDimension(2131230792);
		
		clockWidth = (int) mContext.getResources().getDimension(2131230732);
		
		hour_length = (int) mContext.getResources().getDimension(2131230741);
		minute_length = (int) mContext.getResources().getDimension(2131230744);
		
		// mTemplete must be assigned before addPhotos, since every template builder checks it for
		// colours and template images.
		this.mTemplete = templete;
		addPhotos();
	}

	private Handler mHandler = new PhotosImgHandler(this);

	private int movingViewIndex = 0;
	/**
	 * Card being nudged during the current drag; null when none, so the next ACTION_DOWN picks a
	 * new one.
	 */
	public View lastMoveView = null;

	/**
	 * On ACTION_DOWN the card at currentIndex becomes lastMoveView, unless one is already set.
	 * ACTION_MOVE nudges it one step, and ACTION_UP posts MSG_BACK with a 500 ms delay. Other
	 * actions are ignored.
	 */
	public void onViewTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (toLeft) {
				movingViewIndex = currentIndex;
			} else {
				movingViewIndex = currentIndex;
			}
			if (lastMoveView == null) {
				// Guards against currentIndex being -1 or past the last holder, for example just
				// after the first or last card.
				if (movingViewIndex >= 0
						&& movingViewIndex <= mViewElementList.size() - 1) {
					lastMoveView = mViewElementList.get(movingViewIndex).contentView;
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			speedMoveView();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			mHandler.sendEmptyMessageDelayed(MSG_BACK, 500);
		}

	}

	/**
	 * Each call shifts lastMoveView 4 px in the scroll direction, instantly (duration 0), until
	 * |lastDx| exceeds 180. Example scrolling left: 0, -4, -8 ... -180 is still allowed, the next
	 * step reaches -184, and further calls return at once.
	 */
	public void speedMoveView() {
		if (lastMoveView != null && !mIsDateView) {
			if (Math.abs(lastDx) > 180)
				return;
			int toX = 0;
			if (toLeft) {
				toX = -4;
			} else {
				toX = 4;
			}

			// The step is skipped while isTranslating is true, so lastDx only advances when a
			// translation actually starts.
			if (!isTranslating) {
				translateView(lastMoveView, 0, lastDx, toX + lastDx, lastDy, 0);
				lastDx = lastDx + toX;
				lastDy = 0;
			}
		}
	}

	/**
	 * Slides the nudged card back to x offset 0 over 500 ms and clears the drag state, so the next
	 * drag starts from zero.
	 */
	public void backMoveView() {
		if (lastMoveView != null) {
			LogManager.d(TAG, "backMoveView");
			translateView(lastMoveView, 500, lastDx, 0, lastDy, 0);
			lastMoveView = null;
			lastDx = 0;
			lastDy = 0;
		}
	}

	/**
	 * Nudges the holder next to currentIndex: index currentIndex-1 when scrolling left,
	 * currentIndex+1 otherwise. The cap is 80 px for cards without a cover image (date cards) and
	 * 180 px for photo cards. A positive dx moves it +4 px, and a zero or negative dx moves it -4
	 * px.
	 */
	public void speedMoveView(float dx, float dy) {
		if (currentIndex >= 0) {
			int index = 0;
			if (toLeft) {
				index = currentIndex - 1;
			} else {
				index = currentIndex + 1;
			}

			if (index >= 0 && index <= mViewElementList.size() - 1) {
				int movePx = 80;
				if (mViewElementList.get(index).coverImage != null) {
					movePx = 180;
				}
				if (Math.abs(lastDx) > movePx)
					return;
				int toX = 0;
				if (dx > 0) {
					toX = 4;
				} else {
					toX = -4;
				}

				if (!isTranslating) {
					translateView(mViewElementList.get(index).contentView, 0,
							lastDx, toX + lastDx, this.lastDy, dy);
					lastDx = lastDx + toX;
					LogManager.d(TAG, "speedMoveView 2222 index--->"
							+ currentIndex + " lastDx-->" + lastDx + " toX-->"
							+ toX);
					this.lastDy = dy;

				}

			}

		}
	}

	/**
	 * Called by the scroller with the item coming into view, how much of it shows and the
	 * direction. It moves the lazy-load window, re-arms the previously animated card, and starts
	 * this card's clock animation once enough of it is on screen.
	 */
	public void onItemShow(int index, int showWidth, boolean toLeft) {

		// Out-of-range indices change no state at all, including currentIndex and toLeft.
		if (index < 0 || index > mViewElementList.size() - 1) {
			return;
		}

		if (toLeft) {
			currentIndex = index - 1;
		} else {
			currentIndex = index + 1;
		}
		LogManager.d(TAG, "currentIndex-->" + currentIndex);
		this.mShowWidth = showWidth;
		this.toLeft = toLeft;
		// Scrolling left reveals later cards, so the window extends forward; scrolling right
		// extends it backward.
		if (lastShowItemIndex != index) {
			if (toLeft) {
				loadNext();
			} else {
				loadPrevious();
			}
			lastShowItemIndex = index;
		}

		if (index != lastIndex) {
			// When the shown item changes and the last animated card is now almost fully
			// off-screen (showWidth above the screen width minus paddingLeft), its selected flag
			// is set again so it can animate next time.
			if (lastIndex >= 0) {
				if (mShowWidth > YoujiApplication.mScreenWidth - paddingLeft) {
					mViewElementList.get(lastIndex).selected = true;
				}
			}
		}
		PhotoItemHolder2 holder = mViewElementList.get(index);
		if (holder != null) {
			// Photo cards store their clock x-range in holder.height (start) and holder.width
			// (end). Example: screen 1080 and poster width 200 give 440 and 640. Scrolling left
			// fires once showWidth ≥ 640. Scrolling right fires once 1080 - showWidth ≤ 440, which
			// is again showWidth ≥ 640. Clearing selected makes the animation run once until it is
			// re-armed.
			if (holder.visible && holder.selected) {
				if (toLeft) {
					if (showWidth >= holder.width) {
						lastIndex = index;
						holder.selected = false;
						rollClick(holder);
					}
				} else {
					if (YoujiApplication.mScreenWidth - showWidth <= holder.height) {
						lastIndex = index;
						holder.selected = false;
						rollClick(holder);
					}
				}

			}
		}
	}

	/**
	 * Spins the card's clock hands to the photo's time of day. The date-time string must be
	 * exactly 19 characters, with hours at positions 11-12 and minutes at 14-15. Any parse error
	 * is logged and swallowed.
	 */
	private void rollClick(PhotoItemHolder2 holder) {

		try {
			int index = holder.position;
			Element element = elementList.get(index);
			if (element != null) {
				PictureInfo photo = element.photo;
				if (photo != null) {
					String date = photo.getDateTime(); // "2013-12-02 12:30:00"
					if (date != null && !date.equals("") && date.length() == 19) {
						String hStr = date.substring(11, 13);
						String mStr = date.substring(14, 16);
						int hour = Integer.parseInt(hStr.trim());
						int minute = Integer.parseInt(mStr.trim());

						int degress1 = 0;
						int degress2 = 360;
						if (hour >= 12) {
							// Hours fold onto a 12-hour dial: 15 becomes 3, giving an hour-hand
							// angle of 3*360/12 = 90°.
							hour = hour % 12;
						} 
						degress1 = (hour*360)/12;
						degress1 = degress1 + 0;
						// The minute hand starts from 360° so it sweeps a full turn before its
						// target. Minute 30 gives 360 + 30*6 = 540°.
						degress2 = degress2 +  (minute*360)/60;
						
						

						// For photo cards footerView holds the hour hand and titleView the minute
						// hand; date cards pass null for both, so nothing rotates.
						if (holder.footerView != null) {
							rotateView(holder.footerView, 2000, 0, degress1);
						}
						if (holder.titleView != null) {
							rotateView(holder.titleView, 2000, 0, degress2);
						}

					}
				}
			}

		} catch (Exception e) {
			LogManager.e(TAG, "rollClick", e);
		}

	}

	/**
	 * Pivots at the horizontal centre and the bottom edge (0.5, 1.0), so a hand turns about its
	 * lower end. fillAfter keeps the final angle after the animation ends.
	 */
	private void rotateView(View view, long duration, float degress1,
			float degress2) {
		RotateAnimation ra = new RotateAnimation(degress1, degress2,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				1f);
		ra.setFillAfter(true);
		ra.setDuration(duration);
		ra.setInterpolator(new LinearInterpolator());
		view.setAnimation(ra);
		view.startAnimation(ra);
	}

	public boolean isTranslating = false;

	/**
	 * Animates translationX from fromX to toX linearly. A duration of 0 makes the step immediate,
	 * which the drag nudges use. TranslateAnimatorListener is attached to every run.
	 */
	private void translateView(View view, long duration, float fromX,
			float toX, float fromY, float toY) {

		/* 平移 */

		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(view, "translationX", fromX, toX));
		set.setInterpolator(new LinearInterpolator());
		set.setDuration(duration);
		set.addListener(new TranslateAnimatorListener(this));
		set.start();
	}

	/**
	 * Nothing is built for a null list or for a list of fewer than two elements: the header reads
	 * element 1, and the last element is spent on the footer. Example with 4 elements: header,
	 * cards for elements 0-2, then the footer; 3 holders.
	 */
	private void addPhotos() {
		if (elementList == null || elementList.size() == 0) {
			return;
		}

		if (elementList.size() > 1) {
			View header = getHeaderTemplate(elementList.get(1));
			addView(header);

			for (int index = 0; index < elementList.size(); index++) {
				View v = null;
				// The last index always becomes the footer, whatever that element holds.
				if (index == elementList.size() - 1) {
					v = getFooterTemplate();
					addView(v);
				} else {
					Element element = elementList.get(index);
					// A null element adds neither a view nor a holder.
					if (element != null) {
						if (element.isDate) {
							v = getDateTemplate(element, index);
							addView(v);
						} else {
							PictureInfo photo = element.photo;
							int w = photo.getWidth();
							int h = photo.getHeight();
							// Wider-than-tall photos get the landscape card. Square and tall
							// photos get the portrait card.
							if (w > h) {
								v = getLandscapeTemplate(element, index);
							} else {
								v = getPortraitTemplate(element, index);
							}
							addView(v);
						}
					}

				}
			}
			// Runs after the loop so that every holder exists before the first window of images is
			// loaded.
			initImageView();

		}

	}

	/**
	 * Lazy-load window: at most maxSize covers are held at once. pointer1 and pointer2 are its
	 * inclusive first and last holder indices, and pointer2 = -1 means nothing is loaded yet.
	 */
	private int maxSize = 5;
	/**
	 * Computed once from the initial 5, so it stays 2 even when initImageView lowers maxSize.
	 */
	private int offset = maxSize / 2;
	private int pointer1 = 0;
	private int pointer2 = -1;

	/**
	 * Loads the first min(5, holder count) covers. With 3 holders maxSize becomes 3, covers 0-2
	 * load and pointer2 ends at 2; with 8 holders covers 0-4 load.
	 */
	private void initImageView() {
		if (MAX_COUNT > mViewElementList.size()) {
			maxSize = mViewElementList.size();
		}
		for (int n = 0; n < maxSize; n++) {
			pointer2 = pointer2 + 1;
			loadImage(n);
		}
	}

	private static final int MAX_COUNT = 5; 

	/**
	 * Loads one holder's cover image. Out-of-range indices, holders without a picture and holders
	 * without a cover view (date cards) are skipped. The view's tag records the current source, so
	 * a cover already showing that path or URL is not requested again.
	 */
	private void loadImage(int index) {

		if (index < 0 || index > mViewElementList.size() - 1) {
			return;
		}

		try {
			PhotoItemHolder2 holder = mViewElementList.get(index);
			if (holder == null) {
				return;
			}
			if (holder.pictureInfo == null) {
				return;
			}
			if (holder.coverImage == null) {
				return;
			}

			PictureInfo photo = holder.pictureInfo;

			LogManager.d(TAG, "photo.path--->" + photo.path);

			int shadow_offset = (int) getResources().getDimension(2131230819);

			// A local path wins over a URL. The literal text "null" counts as no path.
			if (photo.path != null && !photo.path.equals("") && !photo.path.equals("null")) {
				if (!photo.path.equals(holder.coverImage.getTag())) {

					holder.coverImage.setTag(photo.path);
					int offset = shadow_offset;
					// Landscape photos subtract twice the shadow offset from the requested size.
					if(photo.height < photo.width){
						offset = shadow_offset * 2;
					}
					
					
					// padding and margin hold the photo box width and height computed by the
					// template builders, so the decode is sized to the box minus the shadow.
					loadBitmap(photo, photo.getPath(), holder.coverImage, null, holder.padding - offset,
							holder.margin - offset,AlbumTools.getDegree(photo.orientation));
				}

			} else if (photo.url != null) {
				if (!photo.url.equals(holder.coverImage.getTag())) {
					holder.coverImage.setTag(photo.url);
					DataProvider.getInstance().getImage(photo.url, holder.coverImage, 2, true, null, holder.padding - shadow_offset, holder.margin - shadow_offset);
				}

			} else if (photo.isRes != -1) {
			}

		} catch (Exception e) {
			LogManager.e(TAG, "loadImage", e);
		}

	}

	/**
	 * A cache hit is shown immediately. On a miss the file is decoded asynchronously within
	 * 800x600, or 600x800 when w <= h, rotated by d degrees, and delivered to
	 * LocalImageLoadListener with this view and photo.
	 */
	private void loadBitmap(PictureInfo photo, String resPath, ImageView view, Bitmap bitmap, int w, int h, int d) {
		int width = 800;
		int height = 600;
		SoftReference<Bitmap> ref = imageCache.get(resPath);
		if (ref != null && ref.get() != null) {
			view.setImageBitmap(ref.get());
			LogManager.d(TAG, "not null   filePath-->" + resPath);
		} else {
			if (w <= h) {
				width = 600;
				height = 800;
			}
			LogManager.d(TAG, "null   filePath-->" + resPath);
			view.setTag(resPath);
			FileManager.loadImgFormLocal(resPath, width,
					height, d,new LocalImageLoadListener(this,view,photo));
		}
	}

	/**
	 * Deletes one picture from the local store and updates its album. If the picture was the album
	 * face, face moves to the first album picture whose file exists. A group left without pictures
	 * is deleted. modify = 1 makes onShareClick upload again instead of sharing the existing link.
	 */
	public static void delPic(AlbumInfo albumInfo, PictureInfo pictureInfo) {
		List<PictureInfo> pictureInfos = YJLocal.getInstance().getPictureByAlbum(albumInfo.id);
		if (albumInfo.face != null && albumInfo.face.equals(pictureInfo.getPath())) {
			for (PictureInfo info : pictureInfos) {
				File file = new File(info.getPath());
				if (file.exists()) {
					albumInfo.face = info.getPath();
					break;
				}
			}
		}
		YJLocal.getInstance().delPictureInfo(pictureInfo.getId());
		List<PictureInfo> list = YJLocal.getInstance().getPictureByGroupId(pictureInfo.getGroupId());
		if (list == null || list.size() == 0) {
			YJLocal.getInstance().delGroupInfoByGroupId(pictureInfo.getGroupId());
		}
		// pictureInfos was read before the deletion, so subtracting one gives the new count.
		albumInfo.count = pictureInfos.size() - 1;
		albumInfo.modify = 1;
		YJLocal.getInstance().saveAlbum(albumInfo);
	}

	/**
	 * Slides the window one step back. The right end is freed only when it lies more than offset
	 * beyond currentIndex. Example: window 3..7, currentIndex 4, offset 2; 7 - 2 = 5 > 4, so cover
	 * 7 is cleared and the window becomes 2..6 after cover 2 loads. At pointer1 = 0 nothing
	 * happens.
	 */
	private void loadPrevious() {
		int pos = pointer1 - 1;
		if (pos >= 0) {
			// 释放加载窗口右端已离开可视范围的图片
			if (pointer2 < mViewElementList.size() && pointer2 - this.offset > this.currentIndex) {
				if (mViewElementList.get(pointer2).coverImage != null) {
					Drawable oldMap = mViewElementList.get(pointer2).coverImage
							.getDrawable();
					if (oldMap != null) {
						// The drawable's callback is detached before the bitmap is removed, so the
						// dropped drawable no longer refers to the view.
						oldMap.setCallback(null);
					}
					mViewElementList.get(pointer2).coverImage.setImageBitmap(null);
					// Clearing the tag lets loadImage fetch this cover again when the window
					// returns.
					mViewElementList.get(pointer2).coverImage.setTag(null);
				}
				pointer2 = pointer2 - 1;
			}
			pointer1 = pointer1 - 1;
			loadImage(pointer1);
		}
	}

	/**
	 * Slides the window one step forward. Example: window 0..4, currentIndex 3, offset 2; 3 - 2 =
	 * 1 > 0, so cover 0 is cleared and the window becomes 1..5. With currentIndex 2 nothing is
	 * freed and the window grows to 0..5.
	 */
	private void loadNext() {
		int pos = pointer2 + 1;
		if (pos < mViewElementList.size()) {
			// 释放加载窗口左端已离开可视范围的图片
			if (pointer1 >= 0 && this.currentIndex - this.offset > pointer1) {
				if (mViewElementList.get(pointer1).coverImage != null) {
					mViewElementList.get(pointer1).coverImage.setImageBitmap(null);
					mViewElementList.get(pointer1).coverImage.setTag(null);
				}
				pointer1 = pointer1 + 1;
			}
			pointer2 = pointer2 + 1;
			loadImage(pointer2);
		}
	}

	/**
	 * Builds a screen-wide day card. Its box is dateViewWidth square, or with a template 50 px
	 * wider and then 100 px taller than that: 200 becomes 250 x 350. The box is centred
	 * horizontally, and its top sits half the box width above marginTop + point.y. On any
	 * exception the error is logged and null is returned.
	 */
	private View getDateTemplate(Element ele, int index) {
		try {
			Point point = ele.point;
			View v = LayoutInflater.from(mContext).inflate(2130903203, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.width = YoujiApplication.mScreenWidth;
			v.setLayoutParams(params);

			int width = dateViewWidth;
			int height = width;
			if (mTemplete != null) {
				width = width + 50;
				height = width + 100;
			}

			RelativeLayout rl = (RelativeLayout) v.findViewById(2131558729);
			RelativeLayout.LayoutParams paramsDay = new RelativeLayout.LayoutParams(width, height);
			paramsDay.topMargin = this.marginTop + point.y - width / 2;
			paramsDay.leftMargin = YoujiApplication.mScreenWidth / 2 - width / 2;
			rl.setLayoutParams(paramsDay);

			ImageView coverImg = (ImageView) v.findViewById(2131558971);
			TextView addrTv = (TextView) v.findViewById(2131558975);
			TextView monthTv = (TextView) v.findViewById(2131558972);
			TextView dayDesTv = (TextView) v.findViewById(2131558973);
			TextView dayTv = (TextView) v.findViewById(2131558974);

			String groupName = ele.groupName;
			dayDesTv.setText("Day" + ele.dayIndex);
			addrTv.setText(ele.addr);
			// groupName is read positionally: year from characters 0-3, month from 5-6, day from
			// 8-9. Shorter names leave the month and day views untouched.
			if (groupName != null && groupName.length() >= 10) {
				String year = groupName.substring(0, 4);
				String month = groupName.substring(5, 7);
				String day = groupName.substring(8, 10);
				monthTv.setText(year + "." + month);
				dayTv.setText(day);

			}

			if (mTemplete != null) {
				monthTv.setTextColor(Color.parseColor(mTemplete.text_color));
				dayDesTv.setTextColor(Color.parseColor(mTemplete.text_color));
				dayTv.setTextColor(Color.parseColor(mTemplete.text_color));
				coverImg.setBackgroundColor(getContext().getResources()
						.getColor(2131492950));

				String imgPath = mTemplete.getPath() + "/group_bg";
				DataProvider.getInstance().getImgFromLocal(null, imgPath,
						coverImg, null, 0);
			}

			v.setOnTouchListener(new TouchDateViewListener(this, rl ,true));
			rl.setOnTouchListener(new TouchDateViewListener(this, rl ,true));

			// Date holders have no cover or clock views and are not visible, so loadImage and the
			// clock animation both skip them.
			mViewElementList.add(getViewElement(rl, null, null, null, index,
					0, 0, 0, 0, false, null));

			return v;
		} catch (Exception e) {
			LogManager.e(TAG, "getDateTemplate", e);
		}

		return null;

	}

	/**
	 * Copies its arguments into a new holder. Callers pass the clock x-range as height and width,
	 * and the photo box size as padding and margin.
	 */
	private PhotoItemHolder2 getViewElement(View contentView, ImageView coverImage, View footerView, View titleView,
			int position, int height, int width, int padding, int margin, boolean visible, PictureInfo pictureInfo) {
		PhotoItemHolder2 holder = new PhotoItemHolder2();
		holder.footerView = footerView;
		holder.titleView = titleView;
		holder.contentView = contentView;
		holder.position = position;
		holder.height = height;
		holder.width = width;
		holder.visible = visible;
		holder.coverImage = coverImage;
		holder.pictureInfo = pictureInfo;
		holder.padding = padding;
		holder.margin = margin;
		return holder;
	}

	/**
	 * Builds a screen-wide card for a wider-than-tall photo, with optional clock and pen, and
	 * registers its holder. The photo is centred vertically on marginTop + point.y, raised by the
	 * pen width when the pen shows.
	 */
	private View getLandscapeTemplate(Element ele, final int index) {
		PictureInfo photo = ele.photo;
		Point point = ele.point;
		View view = LayoutInflater.from(mContext).inflate(2130903206, null);
		RelativeLayout rl = (RelativeLayout) view.findViewById(2131558999);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.width = YoujiApplication.mScreenWidth;
		view.setLayoutParams(params);

		int penW = (int) mContext.getResources().getDimension(2131230731);
		View pen = view.findViewById(2131559000);

		TextView des_tv = (TextView) view.findViewById(2131559002);

		ImageView clock_bg = (ImageView)view.findViewById(2131558672);
		ImageView clock_hour = (ImageView)view.findViewById(2131558674);
		ImageView clock_minute = (ImageView)view.findViewById(2131558675);
		ImageView clock_center = (ImageView)view.findViewById(2131558673);

		// Outside demo mode, the leading "0" is a one-character placeholder that the ImageSpan
		// draws as an icon before the description. Demo mode shows the plain text. An empty
		// description shows the icon alone.
		if (photo.des != null && !photo.des.equals("")) {
			if (isDemo) {
				des_tv.setText(photo.des);
			} else {
				String str = "0" + photo.des;
				SpannableString ss = new SpannableString(str);
				ImageSpan span = new ImageSpan(mContext, 2130837853);
				ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				des_tv.setText(ss);
			}

		} else {
			String str = "0";
			SpannableString ss = new SpannableString(str);
			ImageSpan span = new ImageSpan(mContext, 2130837853);
			ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			des_tv.setText(ss);
		}

		des_tv.setOnClickListener(
				new DescEditClickListener(this,des_tv,photo));

		ImageView photo_iv = (ImageView) view.findViewById(2131559001);
		RelativeLayout.LayoutParams params_photo = (RelativeLayout.LayoutParams) photo_iv.getLayoutParams();
		// Example: screen 1080 and padding 20 give 1040. getRandomWidth trims that to 868..1040. A
		// 4000x3000 photo then has f = 0.75, so a width of 1000 gives a height of 750.
		int width = YoujiApplication.mScreenWidth - paddingLeft * 2;


		width = getRandomWidth(width);

		double f = 1;
		// A zero stored width falls back to a square box instead of dividing by zero.
		if (photo.getWidth() != 0) {
			f = (double) photo.getHeight() / photo.getWidth();
		}
		int height = (int) (width * f);
		

		params_photo.height = height;
		params_photo.width = width;
		photo_iv.setLayoutParams(params_photo);

		photo_iv.setOnClickListener(new OpenBrowseClickListener(this ,photo));

		if (mTemplete != null) {
			clock_bg.getLayoutParams().width =  clockWidth;
			clock_bg.getLayoutParams().height =  clockWidth;
			clock_hour.setBackgroundColor(getResources().getColor(2131492950)); 
			clock_minute.setBackgroundColor(getResources().getColor(2131492950)); 
			
			
			String clock_bg_path = mTemplete.getPath() + "/clock_bg";
			DataProvider.getInstance().getImgFromLocal(null, clock_bg_path, clock_bg, null, 0);
								
			String clock_hour_path = mTemplete.getPath() + "/clock_hour_icon";
			DataProvider.getInstance().getImgFromLocal(null, clock_hour_path, clock_hour, null, 0);	
			
			String clock_minute_path = mTemplete.getPath() + "/clock_minute_icon";
			DataProvider.getInstance().getImgFromLocal(null, clock_minute_path, clock_minute, null, 0);	
			
			
			String clock_center_path = mTemplete.getPath() + "/clock_center_icon";
			File file = new File(clock_center_path);
			// The centre icon is optional in a template; without its file the view is hidden but
			// keeps its space.
			if(file != null && file.exists()){
				DataProvider.getInstance().getImgFromLocal(null, clock_center_path, clock_center, null, 0);
				
			}else{
				clock_center.setVisibility(View.INVISIBLE);
			}
			
			des_tv.setTextColor(Color.parseColor(mTemplete.text_color));


			// The pen image and the nine-patch frame are read asynchronously, and the listeners
			// apply them to the description and the photo once loaded.
			FileManager.readImg(mTemplete.getPath() + "/pen", new PictureDescTextListener(this,photo,des_tv)
					);

			FileManager.readImg(mTemplete.getPath() + "/photo_bg.9", 
					new ImageViewNinePatchListener(this,photo_iv)
					);
		}
		if (ele.showTime) {
			pen.setVisibility(View.VISIBLE);
		} else {
			pen.setVisibility(View.GONE);
			// With the pen hidden its width is not subtracted from the top margin.
			penW = 0;
		}

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params1.topMargin = this.marginTop + point.y - height / 2 - paddingTop - penW;
		params1.width = YoujiApplication.mScreenWidth;

		rl.setLayoutParams(params1);

		int poster_w = (int) mContext.getResources().getDimension(2131230733);
		// sx and ex bound a poster-width span centred on screen. onItemShow compares the visible
		// width against it to decide when to spin the clock.
		int sx = YoujiApplication.mScreenWidth / 2 - poster_w / 2;
		int ex = YoujiApplication.mScreenWidth / 2 + poster_w / 2;

		view.setOnTouchListener(new TouchDateViewListener(this, rl ,false));
		photo_iv.setOnTouchListener(new TouchDateViewListener(this, rl ,false));
		// visible is ele.showTime, so only cards that show the time ever animate their clock.
		mViewElementList.add(getViewElement(rl, photo_iv, clock_hour, clock_minute,
				index, sx, ex, width, height, ele.showTime, photo));
		return view;

	}

	/**
	 * Builds a screen-wide card for a tall or square photo and registers its holder. When the time
	 * is shown, the pen takes right_w pixels from the available width and shifts the photo right.
	 */
	private View getPortraitTemplate(Element ele, final int index) {
		PictureInfo photo = ele.photo;
		Point point = ele.point;

		System.out.println("point.x--->" + point.x);

		View view = LayoutInflater.from(mContext).inflate(2130903207, null);
		RelativeLayout rl = (RelativeLayout) view.findViewById(2131559003);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.width = YoujiApplication.mScreenWidth;
		view.setLayoutParams(params);

		View pen = view.findViewById(2131559006);

		ImageView clock_bg = (ImageView)view.findViewById(2131558672);
		ImageView clock_hour = (ImageView)view.findViewById(2131558674);
		ImageView clock_minute = (ImageView)view.findViewById(2131558675);
		ImageView clock_center = (ImageView)view.findViewById(2131558673);
		
		
		int pen_w = (int) mContext.getResources().getDimension(2131230733);

		int right_w = 0;

		if (ele.showTime) {
			pen.setVisibility(View.VISIBLE);
			right_w = pen_w;
		} else {
			pen.setVisibility(View.GONE);
			right_w = 0;
		}

		TextView des_tv = (TextView) view.findViewById(2131559005);


		ImageView photo_iv = (ImageView) view.findViewById(2131559004);

		if (photo.des != null && !photo.des.equals("")) {
			if (isDemo) {
				des_tv.setText(photo.des);
			} else {
				String str = "0" + photo.des;
				SpannableString ss = new SpannableString(str);
				ImageSpan span = new ImageSpan(mContext, 2130837853);
				ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				des_tv.setText(ss);
			}

		} else {
			String str = "0";
			SpannableString ss = new SpannableString(str);
			ImageSpan span = new ImageSpan(mContext, 2130837853);
			ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			des_tv.setText(ss);
		}

		if (mTemplete != null) {
			clock_bg.getLayoutParams().width =  clockWidth;
			clock_bg.getLayoutParams().height =  clockWidth;
			
			clock_hour.getLayoutParams().height = hour_length;
			clock_minute.getLayoutParams().height =  minute_length;
			
			clock_hour.setBackgroundColor(getResources().getColor(2131492950)); 
			clock_minute.setBackgroundColor(getResources().getColor(2131492950)); 
			
			
			String clock_bg_path = mTemplete.getPath() + "/clock_bg";
			DataProvider.getInstance().getImgFromLocal(null, clock_bg_path, clock_bg, null, 0);
								
			String clock_hour_path = mTemplete.getPath() + "/clock_hour_icon";
			DataProvider.getInstance().getImgFromLocal(null, clock_hour_path, clock_hour, null, 0);	
			
			String clock_minute_path = mTemplete.getPath() + "/clock_minute_icon";
			DataProvider.getInstance().getImgFromLocal(null, clock_minute_path, clock_minute, null, 0);	
			
			
			String clock_center_path = mTemplete.getPath() + "/clock_center_icon";
			File file = new File(clock_center_path);
			if(file != null && file.exists()){
				DataProvider.getInstance().getImgFromLocal(null, clock_center_path, clock_center, null, 0);
				
			}else{
				clock_center.setVisibility(View.INVISIBLE);
			}
			
							
			

			des_tv.setTextColor(Color.parseColor(mTemplete.text_color));
			FileManager.readImg(mTemplete.getPath() + "/pen", new PictureDescSpanListener(this,photo,des_tv)
					);

			FileManager.readImg(mTemplete.getPath() + "/photo_bg.9", 
					new ViewNinePatchListener(this,photo_iv)
					);
		}

		des_tv.setOnClickListener(
				new TitleEditClickListener(this,des_tv,photo));

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		int width = YoujiApplication.mScreenWidth - right_w - paddingLeft * 2;
		width = getRandomWidth(width);

		double f = 1;
		if (photo.getWidth() != 0) {
			f = (double) photo.getHeight() / photo.getWidth();
		}

		int height = (int) (width * f);
		// 竖图最高不超过屏幕高度的60%，宽度按比例缩小
		if (height > YoujiApplication.mScreenHeight * 0.6) {
			height = (int) (YoujiApplication.mScreenHeight * 0.6);

			width = (int) ((double) photo.getWidth() / photo.getHeight() * height);
		}

		params1.height = height;
		params1.width = width;
		params1.topMargin = this.marginTop + point.y - height / 2 - paddingTop - 50;
		LogManager.d(TAG, "randomW-->" + width + "  randomH-->" + height + "  photo.getWidth()-->" + photo.getWidth()
				+ "  photo.getHeight()-->" + photo.getHeight() + "  f--->" + f);
		int sx = YoujiApplication.mScreenWidth / 2 - width / 2;
		// Without a pen the photo is centred. With one, the left margin is half the centring
		// offset plus the pen width.
		if (right_w == 0) {
			params1.leftMargin = sx;
		} else {
			params1.leftMargin = sx / 2 + right_w;
		}
		photo_iv.setLayoutParams(params1);
		
		photo_iv.setOnClickListener(new OpenBrowseClickListener(this , photo));

		if (ele.showTime) {
			// The pen gets a random bottom margin in [0, height - 100). Random.nextInt needs a
			// positive bound, so this relies on height exceeding 100 px.
			int rbm = new Random().nextInt(height - 100);
			((RelativeLayout.LayoutParams) pen.getLayoutParams()).bottomMargin = rbm;
		}

		int poster_w = (int) mContext.getResources().getDimension(2131230733);
		// The clock x-range for portrait cards comes from dimensions and runs from sx1 to sx1 plus
		// half the poster width.
		int sx1 = (int) mContext.getResources().getDimension(2131230729);
		int sx2 = sx1 + poster_w / 2;
		view.setOnTouchListener(new TouchDateViewListener(this, rl ,false));
		photo_iv.setOnTouchListener(new TouchDateViewListener(this, rl ,false));
		mViewElementList.add(getViewElement(rl, photo_iv, clock_hour,clock_minute, index, sx1,
				sx2, width, height, ele.showTime, photo));
		return view;

	}

	/**
	 * Returns w minus a random amount in [0, w/6). Example: w = 1040 gives a bound of 173, so the
	 * result lies in 868..1040. Random.nextInt needs w of at least 6 so that the bound is
	 * positive.
	 */
	private int getRandomWidth(int w){
		int offsetW = w / 6;
		int tempW = new Random().nextInt(offsetW);
		LogManager.d(TAG,"w------>" + (w -tempW));
		return w -tempW;
	}

	public OnPhotosImgViewClick mOnEditTextClickListener;

	/**
	 * Builds the full-screen cover page: album title, date, browse count and cover image. Its top
	 * margin is half the screen height. Any exception is logged and null is returned, so the
	 * header element's photo must be non-null.
	 */
	private View getHeaderTemplate(Element ele) {

		try {
			PictureInfo photo = ele.photo;

			View view = LayoutInflater.from(mContext).inflate(2130903205, null);

			ImageView photo_iv = (ImageView) view.findViewById(2131558990);
			ImageView open_iv = (ImageView) view.findViewById(2131558992);
			TextView title_tv = (TextView) view.findViewById(2131558728);
			ImageView arrow = (ImageView) view.findViewById(2131558993);
			TextView year_tv = (TextView) view.findViewById(2131558997);
			TextView day_tv = (TextView) view.findViewById(2131558998);
			TextView touch_count = (TextView) view.findViewById(2131558996);
			TextView hintTv = (TextView) view.findViewById(2131558995);
			HeaderImageView arrowIv = (HeaderImageView) view.findViewById(2131558994);

			open_iv.getViewTreeObserver().addOnGlobalLayoutListener(new GuidePlayLayoutListener(this,open_iv,arrowIv));
			arrowIv.setFormat(getContext().getString(2131165261));
			arrowIv.setHeadTextView(hintTv);
			ImageView coverImg = (ImageView) view.findViewById(2131558991);

			if (albumInfo.name != null && !albumInfo.name.equals("")) {
				title_tv.setText(albumInfo.name);
				// In demo mode the edit arrow stays hidden, so the title cannot be changed through
				// it.
				if (isDemo) {
					arrow.setVisibility(View.GONE);
				} else {
					arrow.setVisibility(View.VISIBLE);
				}
			}

			if (mTemplete != null) {
				String path = mTemplete.getPath() + "/face_play_icon";
				DataProvider.getInstance().getImgFromLocal(null, path, open_iv, null, 0);

				coverImg.setVisibility(View.VISIBLE);

				String coverPath = mTemplete.getPath() + "/face_cover_bg";
				// With a template the cover overlay and play icon come from the template folder,
				// and the text colours from its text_color.
				DataProvider.getInstance().getImgFromLocal(null, coverPath, coverImg, null, 600);

				title_tv.setTextColor(Color.parseColor(mTemplete.text_color));
				year_tv.setTextColor(Color.parseColor(mTemplete.text_color));
				day_tv.setTextColor(Color.parseColor(mTemplete.text_color));
				touch_count.setTextColor(Color.parseColor(mTemplete.text_color));
				hintTv.setTextColor(Color.parseColor(mTemplete.text_color));
				FileManager.readImg(mTemplete.getPath() + "/pen", new PhotosImgLoadListener(this,photo,title_tv,arrow));
			}
			title_tv.setOnClickListener(
					new DesLabelClickListener(this, title_tv));
			arrow.setOnClickListener(
					new DesTextClickListener(this,title_tv)
					);

			open_iv.setOnClickListener(
					new OtherViewClickListener(this)
					);

			try {
				String[] ymd = AlbumTools.getYearMonthDay(albumInfo.getDate());
				year_tv.setText(ymd[0]);
				day_tv.setText(ymd[1] + " / " + ymd[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The browse count appears only for albums with netCache == 1.
			if (albumInfo != null && albumInfo.netCache == 1) {
				touch_count.setText(albumInfo.browse_nr + "");
			} else {
				touch_count.setVisibility(View.GONE);
			}

			if (albumInfo != null) {
				// Cover choice: an existing local face file is decoded at 600x800 with the album
				// orientation. Otherwise faceUrl is downloaded. Failing both, the header element's
				// own photo is used. When the album has no face at all, only faceUrl is tried.
				if (albumInfo.getFace() != null) {
					if (new File(albumInfo.getFace()).exists()) {
						DataProvider.getInstance().getImgFromLocal(albumInfo.getFace(), photo_iv, null, 600, 800,
								AlbumTools.getDegree(albumInfo.orientation),false);
					} else {
						if (albumInfo.getFaceUrl() != null) {
							DataProvider.getInstance().getImage(albumInfo.getFaceUrl(), photo_iv, 1, true, null, 600,
									800);
						} else {
							DataProvider.getInstance().getImgFromLocal(photo.getPath(), photo_iv, null, 600, 800,
									AlbumTools.getDegree(albumInfo.orientation),false);
						}
					}

				} else {
					if (albumInfo.getFaceUrl() != null) {
						DataProvider.getInstance().getImage(albumInfo.getFaceUrl(), photo_iv, 1, true, null, 600, 800);
					}
				}
			} else {
				DataProvider.getInstance().getImgFromLocal(photo.getPath(), photo_iv, null, 600, 800,
						AlbumTools.getDegree(photo.orientation),false);
			}

			photo_iv.getLayoutParams().height = YoujiApplication.mScreenHeight;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.height = YoujiApplication.mScreenHeight;
			params.width = YoujiApplication.mScreenWidth;
			params.topMargin = YoujiApplication.mScreenHeight / 2;
			view.setLayoutParams(params);
			return view;
		} catch (Exception e) {
			LogManager.e(TAG, "", e);
		}
		return null;

	}

	private TextView guide_text_alert;
	
	public final void setupGuideText( CharSequence builder,
			 Bitmap bitmap) {
		if(guide_text_alert == null){
			return ;
		}
	}

	/**
	 * Builds the last page with the share buttons and the upload progress ring. It stores those
	 * views in fields, so showProgress and the share listeners work only after a footer exists,
	 * that is after addPhotos ran with two or more elements.
	 */
	private View getFooterTemplate() {
		View view = LayoutInflater.from(mContext).inflate(2130903204, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.width = YoujiApplication.mScreenWidth;
		params.height = YoujiApplication.mScreenHeight;
		params.topMargin = YoujiApplication.mScreenHeight / 2;
		view.setLayoutParams(params);

		save_pic_tv = (TextView) view.findViewById(2131558985);
		roundProgressBar = (RoundProgressBar) view.findViewById(2131558986);
		TextView shareTv = (TextView) view.findViewById(2131558977);
		TextView hintTv = (TextView) view.findViewById(2131558979);
		View line = view.findViewById(2131558976);
		HeaderImageView arrowIv = (HeaderImageView) view.findViewById(2131558980);
		arrowIv.setFormat(getContext().getString(2131165260));
		arrowIv.setHeadTextView(hintTv);
		share_btn_bg_img = (ImageView) view.findViewById(2131558987);
		share_footer_img = (ImageView) view.findViewById(2131558988);
		weixin_footer_img = (ImageView) view.findViewById(2131558981);
		frends_footer_img = (ImageView) view.findViewById(2131558982);
		qq_footer_img = (ImageView) view.findViewById(2131558983);
		zone_footer_img = (ImageView) view.findViewById(2131558984);

		// Both the share button and its background go to the same ShareButtonClickListener.
		share_btn_bg_img.setOnClickListener(mOnClickListener);
		share_footer_img.setOnClickListener(mOnClickListener);

		if (mTemplete != null) {

			line.setVisibility(View.INVISIBLE);

			shareTv.setTextColor(Color.parseColor(mTemplete.text_color));
			hintTv.setTextColor(Color.parseColor(mTemplete.text_color));
		}

		weixin_footer_img.setOnClickListener(
				new WeixinShareClickListener(this)
				);
		frends_footer_img.setOnClickListener(
				new ShareFriendsClickListener(this)
				);
		qq_footer_img.setOnClickListener(
				new ShareQqClickListener(this)
				);
		zone_footer_img.setOnClickListener(
				new ShareQzoneClickListener(this)
				);
		view.findViewById(2131558989).setOnClickListener(
				new OpenHomeClickListener(this)
				);

		return view;
	}

	private OnClickListener mOnClickListener = new ShareButtonClickListener(this);

	public ImageView share_btn_bg_img, weixin_footer_img, frends_footer_img, qq_footer_img,
			zone_footer_img;
	private ImageView share_footer_img;

	public boolean isExpansion = true;

	/**
	 * Set by onShareClick. uploadAlbumJson does nothing until it is true.
	 */
	public boolean isShareClick = false;
	private TextView save_pic_tv;
	public RoundProgressBar roundProgressBar;

	/**
	 * Decides how to share. An album that already has a travel URL and no local changes is shared
	 * at once. Demo albums get a demo URL and are shared. Otherwise pictures are uploaded first,
	 * or the album JSON is posted directly once the upload has finished, and sharing continues
	 * from the upload callbacks.
	 */
	public final void onShareClick(final SHARE_TYPE shareType) {
		isShareClick = true;

		try {
			// The album is reloaded from local storage, so modify and travel_url reflect edits
			// made elsewhere, such as delPic.
			albumInfo = YJLocal.getInstance().getAlbumByAlbumId(albumInfo.id);

			if (albumInfo.travel_url != null && !albumInfo.travel_url.equals("null") && !albumInfo.travel_url
					.equals("")) {
				// Having a link marks the album with state 2, and that is saved before deciding
				// whether to share now.
				if (albumInfo.state != 2) {
					albumInfo.state = 2;
					YJLocal.getInstance().saveAlbum(albumInfo);
				}
				LogManager.d(TAG, "onShareClick ! ");
				if (albumInfo.modify == 0) {
					share(shareType);
					return;
				}
			}
			
			if(isDemo){
				albumInfo.travel_url = URLFactory.getDemoTravelUrl(YoujiApplication.mTravelId);
				albumInfo.state = 2;
				YJLocal.getInstance().saveAlbum(albumInfo);
				share(shareType);
			}else{
				// An upload already registered for this album id is reused, so repeated clicks
				// attach to it instead of starting a new one.
				if (mUploadAlbumTools == null) {
					mUploadAlbumTools = UploadAlbum.getInstance().getUploadAlbumTools(albumInfo.id);
				}
				// Only the first target is kept while an upload is pending; a later click on
				// another target does not replace it.
				if (mShareType == null) {
					mShareType = shareType;
				}
	
				if (mUploadAlbumTools == null) {
					// Uploads start without asking only on Wi-Fi. On another network the user is
					// asked first, and with no network a toast is shown.
					if (NetTools.isWifi()) {
						showProgress(true);
						Toast.makeText(mContext, 2131165325,
								Toast.LENGTH_SHORT).show();
						
						mUploadAlbumTools = new UploadAlbumTools(albumInfo);
						mUploadAlbumTools.setListener(mIUploadListener);
						mUploadAlbumTools.uploadBitmap(albumInfo, true);
						LogManager.d(TAG, "onShareClick  正在上传");
								
					} else if (Network.isAvailable(mContext)) {
						show3GDialog();
					} else {
						ToastUtil.showToast(mContext, 2131165379);
					}
				} else if (mUploadAlbumTools.getUploadState() == UPLOAD_STATE.NO_UPLOAD) {
					if (NetTools.isWifi()) {
						showProgress(true);
						mUploadAlbumTools.uploadBitmap(albumInfo, true);
						LogManager.d(TAG, "onShareClick NO_UPLOAD  正在上传");
					} else if (Network.isAvailable(mContext)) {
						show3GDialog();
					} else {
						ToastUtil.showToast(mContext, 2131165379);
					}
				} else if (mUploadAlbumTools.getUploadState() == UPLOAD_STATE.IS_UPLOADING) {
					showProgress(true);
					Toast.makeText(mContext, 2131165326,
							Toast.LENGTH_SHORT).show();
				} else {
					uploadAlbumJson(shareType);
				}
			}

			
			
		} catch (Exception e) {
			LogManager.e(TAG, "onClick", e);
		}
	}

	/**
	 * Asks the user to confirm uploading over a non-Wi-Fi connection; m3GDialogClick receives the
	 * choice.
	 */
	private void show3GDialog() {
		
		String title = mContext.getResources().getString(2131165517);
		String upload = mContext.getResources().getString(2131165238);
		String cancel = mContext.getResources().getString(2131165218);
		String app = mContext.getResources().getString(2131165205);
		DialogTools.getMessageDialog(mContext, app, title, upload, cancel,null,
				m3GDialogClick).show();
	}

	public UploadAlbumTools.IUploadListener mIUploadListener = new AlbumUploadListener2(
			this);

	/**
	 * Showing also resets the ring to 0, so each upload starts from an empty ring. Needs the
	 * footer views set by getFooterTemplate.
	 */
	public final void showProgress(boolean visible) {

		if (visible) {
			save_pic_tv.setVisibility(View.VISIBLE);
			roundProgressBar.setVisibility(View.VISIBLE);
			roundProgressBar.setProgress(0);
		} else {
			save_pic_tv.setVisibility(View.INVISIBLE);
			roundProgressBar.setVisibility(View.INVISIBLE);
		}

	}

	public enum SHARE_TYPE {
		QQ, WEIXIN, FRENDS, QQ_ZONE
	}

	private DialogOnClickListener m3GDialogClick = new UploadDialogClickListener(this);

	/**
	 * QQ and QQ_ZONE share the travel URL through QQ with a target flag. FRENDS and WEIXIN share
	 * through WeChat as type 1 and 0. The toast appears for any of the four types, even when the
	 * app is missing. A null type shows nothing. mShareType is cleared either way.
	 */
	public final void share(SHARE_TYPE shareType) {
		boolean isSucess = true;
		if (shareType == SHARE_TYPE.QQ) {
			shareToQQ(albumInfo.travel_url, true);
		} else if (shareType == SHARE_TYPE.QQ_ZONE) {
			shareToQQ(albumInfo.travel_url, false);
		} else if (shareType == SHARE_TYPE.FRENDS) {
			shareToWX(1);
		} else if (shareType == SHARE_TYPE.WEIXIN) {
			shareToWX(0);
		} else {
			isSucess = false;
		}
		if (isSucess) {
			Toast.makeText(getContext(), 2131165457, 0).show();
		}
		mShareType = null;
	}

	/**
	 * When WeChat is installed, the album face is decoded to 150x150 and ShareWeixinResultListener
	 * receives it together with the share type.
	 */
	private void shareToWX(int type) {
		if (!ShareToWeiXin.isInstalled(mContext)) {
			Toast.makeText(mContext, 2131165386, 0).show();
		} else {

			getBitmapFromLocal(albumInfo.face, type);
		}
	}

	/**
	 * Shares only when QQ is installed, ShareToQQ.mTencent is set and the URL is non-empty and not
	 * "null"; otherwise it does nothing past the install check. The thumbnail prefers faceUrl and
	 * falls back to the local face path.
	 */
	private void shareToQQ(String url, boolean isQQ) {

		if (!ShareToQQ.isInstalled(mContext)) {
			Toast.makeText(mContext, 2131165384, 0).show();
		} else if (ShareToQQ.mTencent != null && url != null && !url.equals("null") && !url.equals("")) {
			LogManager.d(TAG, "url--->" + url);

			String appName = getResources().getString(2131165205);
			String title = albumInfo.name;
			String face = albumInfo.faceUrl;
			if (face == null || face.trim().equals("") || face.equals("null")) {
				face = albumInfo.face;
			}
			String description = getDescription();
			ShareToQQ.shareToQQ((Activity) mContext, ShareToQQ.mTencent, title, face, url, description, appName, isQQ);
		}
	}

	private void getBitmapFromLocal(String url, final int type) {

		FileManager.loadImgFormLocal(url, 150, 150, AlbumTools.getDegree(albumInfo.orientation),new ShareWeixinResultListener(this,type));

	}

	/**
	 * Formats the album date, two spaces, then the count resource formatted with albumInfo.count.
	 */
	public final String getDescription() {
		String showImgNumTip = mContext.getResources().getString(2131165411);
		int num = albumInfo.count;
		return AlbumTools.getFormatYMD(albumInfo.date) + "  " + String.format(showImgNumTip, num);
	}

	/**
	 * Posts the album to the server: one JSON group per local group with its pictures' upload
	 * data. The create URL is used for a new album and the update URL plus travel_id when modify
	 * is 1. ShareResultListener receives the reply and the share type. Any exception is logged and
	 * nothing is posted.
	 */
	public final void uploadAlbumJson( final SHARE_TYPE shareType) {
		try {
			if (isShareClick) {
				List<GroupJson> list = new ArrayList<GroupJson>();
				List<GroupInfo> groups = YJLocal.getInstance().getGroupInfoByAlbum(albumInfo.id);
				for (int j = 0; j < groups.size(); j++) {
					GroupInfo group = groups.get(j);
					GroupJson groupItem = new GroupJson();
					groupItem.name = group.name;
					groupItem.tag = group.addr;
					groupItem.images = new ArrayList<>();
					List<PictureInfo> pictureInfos = YJLocal.getInstance()
							.getPictureByGroupId(group.id);
					for (int i = 0; i < pictureInfos.size(); i++) {
						PictureInfo pictureInfo = pictureInfos.get(i);
						groupItem.images
								.add(UploadAlbumTools.getPhotosJson(pictureInfo));
						// When no face key is recorded yet, the key and URL of the picture whose
						// path equals the face path are copied into the album, so the face field
						// below is filled.
						if(albumInfo.faceMd == null 
								|| albumInfo.faceMd.equals("") 
								|| albumInfo.faceMd.equals("null")){
							if(pictureInfo.path.equals(albumInfo.face)){
								albumInfo.faceMd = pictureInfo.key;
								albumInfo.faceUrl = pictureInfo.url;
							}
						}	
						
					}
					list.add(groupItem);
				}

				String userid = "";
				User user = UserManager.getUser();
				if (user != null) {
					userid = user.id;
				}

				Gson gson = new Gson();
				String json = gson.toJson(list);
				LogManager.d(TAG, "json--->" + json);

				String url = URLFactory.URL_CREATE_TRAVEL_NOTES_V2;
				StringBuilder extraBuilder = new StringBuilder();
				
				
				// Only the title is URL-encoded; the other values, including the JSON in info, are
				// appended as they are.
				String title = URLEncoder.encode(albumInfo.name,"UTF-8");
						
						
						
				extraBuilder.append("title=").append(title);
				extraBuilder.append("&").append("title_id=")
						.append(albumInfo.titleId);
				extraBuilder.append("&").append("face=").append(albumInfo.faceMd);
				extraBuilder.append("&").append("music=").append(albumInfo.music);
				extraBuilder.append("&").append("user_id=").append(userid);
				extraBuilder.append("&").append("tag_id=").append(albumInfo.typeSid);
				extraBuilder.append("&").append("template_id=").append(albumInfo.templeteSid);
				extraBuilder.append("&").append("info=").append(json);
				LogManager.d(TAG, "");
				if (albumInfo.modify == 1) {
					
					url = URLFactory.URL_UPDATE_TRAVEL_NOTES;
					extraBuilder.append("&").append("travel_id=")
					.append(albumInfo.travel_id);

				}
				
				LogManager.d(TAG, "uploadAlbumJson  url-->" + url + extraBuilder.toString());
				DataProvider.getInstance().postString(url,
						new ShareResultListener(this,shareType), extraBuilder.toString());
			}
		} catch (Exception e) {
			LogManager.e(TAG, "onClick", e);
		}
	}

	/**
	 * Uploads the album face bitmap before the album JSON. Without a face, or when no PhotoInfo
	 * matches the face path, it goes straight to uploadAlbumJson with the pending share type.
	 * Otherwise the face is posted with from=3 and its JSON in extra, under a fresh code, and
	 * FaceUploadResultListener receives the photo and the album.
	 */
	public final void uploadFace(final AlbumInfo album) {
		String url = null;
		if (album != null && album.face != null) {
			PhotoInfo facePhoto = YJLocal.getInstance().getPhotoByPath(album.getFace());
			if (facePhoto == null) {
				uploadAlbumJson(mShareType);
			} else {
				String uploadUrl = URLFactory.getUploadBitmapUrl();
				String code = UploadAlbumTools.getCode();
				StringBuilder params = new StringBuilder();

				params.append("&").append("from=").append(3);
				params.append("&").append("extra=")
						.append(new Gson().toJson(UploadAlbumTools.getFaceJson(facePhoto, 0, code)));

				url = uploadUrl + params.toString();
				LogManager.d(TAG, "url-->" + url);

				DataProvider.getInstance().postBitmapDate(url, album.face, null,
						facePhoto.getWidth(), facePhoto.getHeight(), AlbumTools.getDegree(facePhoto.orientation), 100,
						code,
						new FaceUploadResultListener(this,facePhoto,album));

			}
		} else {
			uploadAlbumJson(mShareType);
		}
	}
}
