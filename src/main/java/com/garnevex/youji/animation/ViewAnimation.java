/*
 * A view animation that slides a view from an offset of (startX, startY) back to its place while
 * turning it by up to degrees about its centre. It runs over a fixed 1500 ms with linear timing.
 */
package com.garnevex.youji.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class ViewAnimation extends Animation
{
    public static final int mDuration = 1500;
    Camera camera;
    float degrees;
    int pivotX;
    int pivotY;
    int startX;
    int startY;

    public ViewAnimation(final int startX, final int startY, final float degrees) {
        this.startX = 500;
        this.startY = 1300;
        this.camera = new Camera();
        this.startX = startX;
        this.startY = startY;
        this.degrees = degrees;
    }

    @Override
    public void initialize(final int n, final int n2, final int n3, final int n4) {
        super.initialize(n, n2, n3, n4);
        // The pivot is set to the centre of the view's width and height, and this duration
        // overrides any duration the caller set earlier.
        this.pivotX = n / 2;
        this.pivotY = n2 / 2;
        this.setDuration(1500L);
        this.setFillAfter(true);
        this.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void applyTransformation(final float n, final Transformation transformation) {
        final Matrix matrix = transformation.getMatrix();
        this.camera.save();
        final float n2 = (float) this.startX;
        final float n4 = (float) this.startY;
        // At progress n the offset shrinks linearly to zero while the angle grows: with startX 500
        // and n 0.4, x is 300 and the angle is 0.4 × degrees.
        this.camera.translate(n2 - n2 * n, n4 - n4 * n, 0.0f);
        this.camera.rotateZ(this.degrees * n);
        this.camera.getMatrix(matrix);
        // Shifting by the negative pivot before the camera matrix and back by the pivot after it
        // makes the rotation turn about the view's centre.
        matrix.preTranslate((float) (-this.pivotX), (float) (-this.pivotY));
        matrix.postTranslate((float) this.pivotX, (float) this.pivotY);
        this.camera.restore();
    }
}
