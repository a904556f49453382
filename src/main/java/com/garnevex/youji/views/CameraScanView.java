/*
 * Draws a scanning overlay of five bitmaps: a frame, a line piece and three corner pieces, each
 * placed by its own translation matrix. initViews runs from onFinishInflate; it decodes the images
 * and works out a square scan area from the screen size. onDraw then schedules a redraw every 5 ms
 * and steps the frame image down the square. onSensorChanged queues message 1 or 2 on
 * messageHandler. The static ...Of helpers expose the private move methods, which slide pieces
 * diagonally between the screen edges and the square's corners. clearMessage drops queued messages
 * 0 to 4, and recycleBitmap frees all nine bitmaps.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.garnevex.common.tools.LogManager;

import unnamed.CameraScanHandler;

public class CameraScanView extends View {

    /**
     * Shorter and longer display side, set in initViews whatever the orientation, so the scan
     * geometry is always worked out in portrait terms.
     */
    private int width;           //屏幕宽度
    private int height;          //屏幕高度
    private int centerX;
    private int centerY;
    /**
     * Decoded once in initViews. The line, bottom-left and top-right pieces switch to their
     * Down/Up variants when they snap onto the square, and bottom-right switches to cornerBitmap.
     * cornerBitmap's size also sets the insets of scanRight, scanBottom and the outer stops.
     */
    private Bitmap frameBitmap = null;
    private Bitmap lineBitmap = null;
    private Bitmap bottomLeftBitmap = null;
    private Bitmap topRightBitmap = null;
    private Bitmap bottomRightBitmap = null;
    private Bitmap lineDownBitmap = null;
    private Bitmap bottomLeftDownBitmap = null;
    private Bitmap topRightUpBitmap = null;
    private Bitmap cornerBitmap = null;

    /**
     * Each holder pairs the bitmap being drawn with a matrix whose translation entries (values[2]
     * for x, values[5] for y) are its screen position. The move methods and adjustFrameY rewrite
     * only these entries.
     */
    private BitmapEx frameEx = null;
    private BitmapEx lineEx = null;
    private BitmapEx bottomLeftEx = null;
    private BitmapEx topRightEx = null;
    private BitmapEx bottomRightEx = null;

    private Paint mPaint = new Paint();

    /**
     * Square bounds in screen pixels. scanLeft and scanTop are where the frame, the line and the
     * left corner sit. scanRight and scanBottom are inset by the corner size, so a corner drawn
     * there ends flush with the square's edge.
     */
    private int scanLeft = 0;
    private int scanRight = 0;
    private int scanTop = 0;
    private int scanBottom = 0;
    private int scanBottomLimit = 0;
    private int scanRightLimit = 0;
    /**
     * scanLineY and scanLineBottom are the y positions the pieces take when pushed out to a screen
     * edge. onDraw also invalidates only from scanLineY downward.
     */
    private int scanLineY = 0;
    private int scanLineBottom = 0;
    /**
     * Set to false only when the line piece snaps onto the square. Every other call to moveLine
     * sets it back to true.
     */
    private boolean moving = true;

    /**
     * Built with a reference to this view; every message this class posts or removes goes through
     * it.
     */
    private Handler messageHandler = new CameraScanHandler(this);

    private OnMoveListener moveListener = null;

    /**
     * Reading stored at the last near/far switch. The two flags make each state queue its message
     * only once, until the opposite reading or moveLine resets them.
     */
    private float lastSensor = 0;
    private boolean sensorFar = false;
    private boolean sensorNear = false;

    // 供消息处理器访问的方法
    public static BitmapEx getFrameEx(CameraScanView view) {
        return view.frameEx;
    }

    /**
     * Static forwarders take the view explicitly, so code outside the class can drive the private
     * movement methods and read the frame holder.
     */
    public static void moveLineOf(CameraScanView view, int step) {
        view.moveLine(step);
    }

    public static Handler getMessageHandler(CameraScanView view) {
        return view.messageHandler;
    }

    public static void moveBottomLeftOf(CameraScanView view, int step) {
        view.moveBottomLeft(step);
    }

    public static void moveTopRightOf(CameraScanView view, int step) {
        view.moveTopRight(step);
    }

    public static boolean isMovingOf(CameraScanView view) {
        return view.moving;
    }

    public static OnMoveListener getMoveListener(CameraScanView view) {
        return view.moveListener;
    }

    public static void moveBottomRightOf(CameraScanView view, int step) {
        view.moveBottomRight(step);
    }

    public static class BitmapEx {
        Bitmap bitmap;
        Matrix matrix;

        public static Matrix getMatrix(BitmapEx ex) {
            return ex.matrix;
        }
    }

    /**
     * 移动标记监听接口
     */
    public interface OnMoveListener {
        void onNoMove();
    }

    public CameraScanView(Context context) {
        super(context);
    }

    public CameraScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // Bitmaps and geometry are set up before the parent callback. A view built in code and
        // never inflated keeps frameEx null, so it draws nothing.
        initViews();
        super.onFinishInflate();
    }

    public boolean isMoving() {
        return moving;
    }

    /**
     * 初始化View
     */
    private void initViews() {
        Resources res = getResources();
        frameBitmap = BitmapFactory.decodeResource(res, 2130837950);
        lineBitmap = BitmapFactory.decodeResource(res, 2130837876);
        bottomLeftBitmap = BitmapFactory.decodeResource(res, 2130837875);
        topRightBitmap = BitmapFactory.decodeResource(res, 2130837622);
        bottomRightBitmap = BitmapFactory.decodeResource(res, 2130837877);
        lineDownBitmap = BitmapFactory.decodeResource(res, 2130838045);
        bottomLeftDownBitmap = BitmapFactory.decodeResource(res, 2130838044);
        topRightUpBitmap = BitmapFactory.decodeResource(res, 2130838048);
        cornerBitmap = BitmapFactory.decodeResource(res, 2130838047);
        mPaint.setAntiAlias(true);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Shorter side becomes width and longer side becomes height; a 1920x1080 landscape display
        // still gives width 1080 and height 1920.
        width = displayMetrics.widthPixels < displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        height = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        centerX = width / 2;
        centerY = height / 2;
        Log.d("CameraScanView", "mScreenWidth-->" + width + "  mScreenHeight-->" + height +
                "  mScreenCenterX-->" + centerX + "  mScreenCenterY-->" + centerY);
        // Example: width 1080, height 1920, a 600 px frame and a 60 px corner give scanLeft 240,
        // scanRight 780, scanTop 660 and scanBottom 1200. The frame's width also sets the vertical
        // extent, so the area is a square.
        scanLeft = (width / 2) - (frameBitmap.getWidth() / 2);
        scanRight = (width / 2) + (frameBitmap.getWidth() / 2) - cornerBitmap.getWidth();
        scanTop = (height / 2) - (frameBitmap.getWidth() / 2);
        scanBottom = (height / 2) + (frameBitmap.getWidth() / 2) - cornerBitmap.getHeight();
        scanBottomLimit = scanBottom;
        scanRightLimit = (width / 2) + (frameBitmap.getWidth() / 2) + cornerBitmap.getWidth();
        // Same example: scanLineY = 960 - 540 - 30 = 390, and scanLineBottom = 960 + 540 - 60 =
        // 1440.
        scanLineY = centerY - centerX - cornerBitmap.getWidth() / 2;
        scanLineBottom = centerY + centerX - cornerBitmap.getWidth();
        Log.d("CameraScanView", "mLeft-->" + scanLeft + "  mRight-->" + scanRight +
                "  mTop-->" + scanTop + "  mBottom-->" + scanBottom);
        // Frame and line start at the square's top-left, and the three corners start at their
        // snapped positions on the square.
        frameEx = createBitmapEx(frameBitmap, scanLeft, scanTop);
        lineEx = createBitmapEx(lineBitmap, scanLeft, scanTop);
        topRightEx = createBitmapEx(topRightBitmap, scanRight, scanTop);
        bottomLeftEx = createBitmapEx(bottomLeftBitmap, scanLeft, scanBottom);
        bottomRightEx = createBitmapEx(bottomRightBitmap, scanRight, scanBottom);
    }

    public int getScanTop() {
        return scanTop;
    }

    public int getScanBottom() {
        return scanBottom;
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.moveListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // frameEx stays null until initViews has run.
        if (frameEx != null) {
            // Drawing order sets the stacking: the frame first, then the line and the corners on
            // top of it.
            canvas.save();
            canvas.drawBitmap(frameEx.bitmap, BitmapEx.getMatrix(frameEx), null);
            canvas.drawBitmap(lineEx.bitmap, BitmapEx.getMatrix(lineEx), null);
            canvas.drawBitmap(topRightEx.bitmap, BitmapEx.getMatrix(topRightEx), null);
            canvas.drawBitmap(bottomLeftEx.bitmap, BitmapEx.getMatrix(bottomLeftEx), null);
            canvas.drawBitmap(bottomRightEx.bitmap, BitmapEx.getMatrix(bottomRightEx), null);
            canvas.restore();

            // Queues the next frame 5 ms later and redraws only the band from scanLineY to the
            // bottom. Combined with adjustFrameY, the frame image keeps scrolling for as long as
            // the view is drawn.
            postInvalidateDelayed(5l, 0, scanLineY, width, height);
            adjustFrameY();
        }

    }

    /**
     * Moves the frame image 4 px down per draw and loops it. Example: scanTop 662 and limit 1200.
     * A frame at 1198 would reach 1202, which lies strictly between 1200 and 1204, so it is
     * clamped to 1200. A step landing more than 4 px past the limit sends it back to scanTop.
     */
    private void adjustFrameY() {
        float[] values = new float[9];
        BitmapEx.getMatrix(frameEx).getValues(values);
        float y = values[5];

        // y is reassigned inside the condition, so both later branches test the already advanced
        // value.
        if ((y = y + 4) > scanBottomLimit && y < scanBottomLimit + 4) {
            values[5] = scanBottomLimit;
        } else if (y > scanBottomLimit + 4) {
            values[5] = scanTop;
        } else {
            values[5] += 4;
        }
        BitmapEx.getMatrix(frameEx).setValues(values);
    }

    private BitmapEx createBitmapEx(Bitmap bitmap, float x, float y) {
        BitmapEx bp = new BitmapEx();
        bp.bitmap = bitmap;
        bp.matrix = createMatrix(x, y);
        return bp;
    }

    /**
     * A new Matrix is the identity. Writing only the two translation entries gives a pure offset
     * to (x, y).
     */
    private Matrix createMatrix(float x, float y) {
        Matrix matrix = new Matrix();
        float[] values = new float[9];
        matrix.getValues(values);
        values[2] = x;
        values[5] = y;
        matrix.setValues(values);
        return matrix;
    }

    /**
     * 清空消息
     */
    public void clearMessage() {
        // Removes every message code this class uses, 0 through 4, so no pending delayed one fires
        // afterwards.
        LogManager.d("CameraScanView", "clearMessage---------");
        if (messageHandler != null) {
            // 移除信息
            messageHandler.removeMessages(1);
            messageHandler.removeMessages(2);
            messageHandler.removeMessages(3);
            messageHandler.removeMessages(4);
            messageHandler.removeMessages(0);
        }
    }

    /**
     * 回收图片
     */
    public void recycleBitmap() {
        // Each bitmap is checked for null and for earlier recycling, so a second call, or a call
        // before initViews, skips it.
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }
        if (lineBitmap != null && !lineBitmap.isRecycled()) {
            lineBitmap.recycle();
        }
        if (bottomLeftBitmap != null && !bottomLeftBitmap.isRecycled()) {
            bottomLeftBitmap.recycle();
        }
        if (topRightBitmap != null && !topRightBitmap.isRecycled()) {
            topRightBitmap.recycle();
        }
        if (bottomRightBitmap != null && !bottomRightBitmap.isRecycled()) {
            bottomRightBitmap.recycle();
        }
        if (lineDownBitmap != null && !lineDownBitmap.isRecycled()) {
            lineDownBitmap.recycle();
        }
        if (bottomLeftDownBitmap != null && !bottomLeftDownBitmap.isRecycled()) {
            bottomLeftDownBitmap.recycle();
        }
        if (topRightUpBitmap != null && !topRightUpBitmap.isRecycled()) {
            topRightUpBitmap.recycle();
        }
        if (cornerBitmap != null && !cornerBitmap.isRecycled()) {
            cornerBitmap.recycle();
        }
    }

    /**
     * 推动线条图片
     */
    private void moveLine(int step) {
        // A negative step moves the line piece right and down by |step|, toward the square's
        // top-left. A zero or positive step moves it left and up, toward the screen's left edge.
        float[] values = new float[9];
        BitmapEx.getMatrix(lineEx).getValues(values);
        LogManager.d("CameraScanView", "step----------------->" + step + "  mTop----------->" + scanTop);
        // Example: scanLeft 240, x 200 and step -10 give temp 210, so the piece moves to x 210 and
        // y grows by 10. At x 235, temp would be 245 and the piece snaps.
        if (step < 0) {
            float temp = values[2] - step;
            // On arrival the piece is pinned to (scanLeft, scanTop) and both sensor flags reset,
            // so the next reading queues a message again. Pending message 2 is dropped, message 4
            // is posted for 3 s later, and moving goes false.
            if (temp >= scanLeft) {
                values[5] = scanTop;
                values[2] = scanLeft;
                sensorFar = false;
                sensorNear = false;
                messageHandler.removeMessages(2);
                lineEx.bitmap = lineDownBitmap;
                moving = false;
                LogManager.d("CameraScanView", "temp----------------->" + temp + "  mTop----------->" + scanTop);
                messageHandler.sendEmptyMessageDelayed(4, 3000l);

            } else {
                // While the piece is still travelling inward, a message 4 left from an earlier
                // arrival is cancelled.
                messageHandler.removeMessages(4);
                values[5] -= step;
                values[2] -= step;
                lineEx.bitmap = lineBitmap;
                moving = true;
            }
        } else {
            // Outward movement always cancels message 4 and marks the view as moving again.
            messageHandler.removeMessages(4);
            moving = true;
            lineEx.bitmap = lineBitmap;
            float temp = values[2] - step;
            // Passing x 0 pins the piece at (0, scanLineY), resets both sensor flags and drops
            // pending message 1.
            if (temp < 0) {
                values[5] = scanLineY;
                values[2] = 0;
                sensorFar = false;
                sensorNear = false;
                messageHandler.removeMessages(1);
            } else {
                values[2] = temp;
                values[5] -= step;

            }
        }
        BitmapEx.getMatrix(lineEx).setValues(values);
    }

    /**
     * 推动右上角的图片
     */
    private void moveTopRight(int step) {
        // Same pattern as moveLine for the top-right corner, with no message or flag handling.
        // Negative steps move it left and down until x reaches scanRight, where it snaps to
        // (scanRight, scanTop) and shows topRightUpBitmap. Positive steps move it right and up.
        float[] values = new float[9];
        BitmapEx.getMatrix(topRightEx).getValues(values);
        float temp = values[2] + step;
        if (step < 0) {
            if (temp <= scanRight) {
                values[5] = scanTop;
                values[2] = scanRight;
                topRightEx.bitmap = topRightUpBitmap;
            } else {
                values[2] = temp;
                values[5] -= step;
                topRightEx.bitmap = topRightBitmap;
            }
        } else {
            topRightEx.bitmap = topRightBitmap;
            // The outer stop keeps the corner fully on screen; with width 1080 and a 60 px corner
            // it is x 1020, at y scanLineY.
            if (temp > (width - cornerBitmap.getWidth())) {
                values[5] = scanLineY;
                values[2] = (width - cornerBitmap.getWidth());
            } else {
                values[2] = temp;
                values[5] -= step;

            }
        }
        BitmapEx.getMatrix(topRightEx).setValues(values);
    }

    /**
     * 推动左下的图片
     */
    private void moveBottomLeft(int step) {
        // Negative steps move the piece right and up until x reaches scanLeft, where it snaps to
        // (scanLeft, scanBottom) with bottomLeftDownBitmap. Zero or positive steps move it left
        // and down, stopping at (0, scanLineBottom).
        float[] values = new float[9];
        BitmapEx.getMatrix(bottomLeftEx).getValues(values);
        float temp = values[2] - step;
        if (step < 0) {
            if (temp >= scanLeft) {
                values[5] = scanBottom;
                values[2] = scanLeft;
                bottomLeftEx.bitmap = bottomLeftDownBitmap;
            } else {
                values[2] = temp;
                values[5] += step;
                bottomLeftEx.bitmap = bottomLeftBitmap;
            }
        } else {
            bottomLeftEx.bitmap = bottomLeftBitmap;
            if (temp < 0) {
                values[5] = scanLineBottom;
                values[2] = 0;
            } else {
                values[2] = (temp);
                values[5] += step;

            }
        }
        BitmapEx.getMatrix(bottomLeftEx).setValues(values);
    }

    /**
     * 推动右下的图片
     */
    private void moveBottomRight(int step) {
        // Negative steps move it left and up until x reaches scanRight, where it snaps to
        // (scanRight, scanBottom) and shows cornerBitmap. Positive steps move it right and down,
        // stopping at x = width minus the corner height, y = scanLineBottom.
        float[] values = new float[9];
        BitmapEx.getMatrix(bottomRightEx).getValues(values);
        float temp = values[2] + step;
        LogManager.d("CameraScanView", "temp--------------->" + temp);
        if (step < 0) {
            if (temp <= scanRight) {
                values[5] = scanBottom;
                values[2] = scanRight;
                bottomRightEx.bitmap = cornerBitmap;
            } else {
                bottomRightEx.bitmap = bottomRightBitmap;
                values[2] = temp;
                values[5] += step;
            }
        } else {
            bottomRightEx.bitmap = bottomRightBitmap;
            if (temp > (width - cornerBitmap.getHeight())) {
                values[5] = scanLineBottom;
                values[2] = (width - cornerBitmap.getHeight());
            } else {
                values[2] = (temp);
                values[5] += step;

            }
        }
        BitmapEx.getMatrix(bottomRightEx).setValues(values);
    }

    /**
     * 处理传感器数值变化
     */
    public void onSensorChanged(float result) {
        // 感应值变化操作
        float value = result - lastSensor;
        // The difference from lastSensor is worked out only for this log line.
        LogManager.d("CameraScanView", "value=" + value + "  result=" + result + " lastSensor=" + lastSensor);
        // Readings below 0.05 count as near and anything else as far. Each switch cancels the
        // other state's message and queues its own 5 ms later: 2 for near, 1 for far. Repeated
        // readings in the same state do nothing.
        if (result < 0.05) {
            if (!sensorNear) {
                sensorNear = true;
                sensorFar = false;
                messageHandler.removeMessages(1);
                messageHandler.sendEmptyMessageDelayed(2, 5l);
                lastSensor = result;
            }
            return;
        }
        if (!sensorFar) {
            sensorFar = true;
            sensorNear = false;
            messageHandler.removeMessages(2);
            messageHandler.sendEmptyMessageDelayed(1, 5l);
            lastSensor = result;
        }
    }
}
