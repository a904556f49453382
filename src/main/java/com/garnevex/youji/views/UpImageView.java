/*
 * An ImageView in MATRIX scale mode that rescales its drawable whenever it is measured and
 * whenever setImageBitmap is called. The X scale always fits the image width to the view. The Y
 * scale fills the view height, unless the view is flatter than the image; then it reuses the X
 * scale, so the aspect ratio holds and the image runs past the bottom edge.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class UpImageView extends ImageView {  
    //缩放Matrix  
    private Matrix matrix;  
    //记录上一次Matrix  
    private Matrix prevMatrix;      
    
    private Context context;  
    private int viewWidth;  
    private int viewHeight;  
      
    public UpImageView(Context context) {  
        super(context);  
        sharedConstructing(context);  
    }   
    public UpImageView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        sharedConstructing(context);  
    }  
      
    public UpImageView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        sharedConstructing(context);  
    }  
      
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
        // The size is stored before fitting, so the fit always uses the latest measured size.
        viewWidth = getMeasuredWidth();  
        viewHeight = getMeasuredHeight();  
        fitImageToView();  
    }  
      
    @Override  
    public void setImageBitmap(Bitmap bm) {  
        // Only this setter and onMeasure refit; other ways of setting the drawable keep the
        // current matrix.
        super.setImageBitmap(bm);  
        fitImageToView();  
    }  
      
    private void fitImageToView() {  
        Drawable drawable = getDrawable();  
          
        // Returns early on a missing drawable or a zero intrinsic size, which would otherwise
        // cause a division by zero.
        if(drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)  
            return ;  
        // The matrices are null until sharedConstructing runs after the super constructor, so
        // calls made during super construction are ignored.
        if(matrix == null || prevMatrix == null)  
            return ;  
          
        int drawableWidth = drawable.getIntrinsicWidth();  
        int drawableHeight = drawable.getIntrinsicHeight();  
          
        float imageWidth = drawableWidth;  
        float imageHeight = drawableHeight;  
            
        float scaleX = (float) viewWidth / imageWidth;  
        float scaleY = (float) viewHeight / imageHeight;  
          
        // 视图比图片更扁时纵向也按宽度比例缩放
        if(((float)viewHeight / viewWidth) < (imageHeight / imageWidth))  
            scaleY = scaleX;  
          
        // For a 1000x500 view and a 200x200 image, the scales are 5 and 2.5; 0.5 < 1, so Y becomes
        // 5 and the image is drawn at 1000x1000. Before the first measure, both view sizes are 0,
        // the ratio is NaN, the comparison is false, and both scales are 0 until onMeasure refits.
        matrix.setScale(scaleX, scaleY);  
 
        setImageMatrix(matrix);  
    }  
      
    private void sharedConstructing(Context context) {  
        super.setClickable(true);  
        this.context = context;  
        
        matrix = new Matrix();  
        prevMatrix = new Matrix();      
          
        // The matrix is installed before MATRIX mode is set, so fitImageToView only needs to
        // update it.
        setImageMatrix(matrix);  
        setScaleType(ScaleType.MATRIX);  
        
    }  
      
}
