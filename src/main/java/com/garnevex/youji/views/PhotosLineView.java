/*
 * Custom View that draws straight segments between consecutive points with a paint supplied by the
 * caller, and only when no album template has been set; setPoints replaces the point list, paint
 * and template and asks for a redraw.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.AlbumTemplete;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 画线的view
 */
public class PhotosLineView extends View{

	private Paint paint = new Paint();
	private AlbumTemplete albumTemplete = null;
	/**
	 * Holds the list object passed to setPoints, not a copy, so changes the caller makes show up
	 * on the next draw and release() empties the caller's list too.
	 */
	private List<Point> points = new ArrayList<Point>();
	public PhotosLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhotosLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotosLineView(Context context) {
		super(context);
	}
	
	public void release(){
		points.clear();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	public void setPoints(List<Point> points, Paint paint, AlbumTemplete albumTemplete){
		this.paint = paint;
		this.points = points;
		this.albumTemplete = albumTemplete;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Draws only without a template. Segments join each point to the next, up to the last
		// point: 4 points give 3 lines.
		if(points.size() > 1 ){
			if(albumTemplete == null){
				for(int i = 1; i< points.size() ; i++){
					Point startPoint = points.get(i - 1);
					Point endPoint = points.get(i);
					canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
					LogManager.d("PhotosLineView", "x--->"+endPoint.x + "   y--->"+endPoint.y);
				}
			}
		}
		super.onDraw(canvas);
	}
}
