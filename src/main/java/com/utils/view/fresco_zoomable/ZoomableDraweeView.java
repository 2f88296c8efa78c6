/*
 * Adds pinch zoom to a Fresco view without changing its drawee hierarchy. Touch events feed a
 * ScaleGestureDetector, whose listener updates zoomMatrix. onDraw then applies the matrix to the
 * whole canvas before the normal drawing. currentScale and the last focus point carry state
 * between scale events, and setController clears that state for each new image.
 */
package com.utils.view.fresco_zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * SimpleDraweeView with pinch zoom (1x to 4x) around the pinch point; moving both fingers pans.
 * The zoom is a Matrix applied to the canvas in onDraw, and a new image starts unzoomed.
 */
public class ZoomableDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 4f;
    private Matrix zoomMatrix;
    private ScaleGestureDetector scaleGestureDetector;
    private float currentScale = 1f;
    /**
     * Focus point of the previous scale event; its difference from the current focus is the pan
     * applied next.
     */
    private float lastFocusX, lastFocusY;

    public ZoomableDraweeView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        zoomMatrix = new Matrix();
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();
                // Returning true keeps the detector sending onScale events for the rest of this
                // gesture.
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The running scale is clamped to 1..4. Example: at 3.5 with a gesture factor of
                // 1.5, the product 5.25 clamps to 4, so factor becomes 4 / 3.5 ≈ 1.14.
                float newScale = Math.max(1f, Math.min(currentScale * detector.getScaleFactor(), MAX_SCALE));
                float factor = newScale / currentScale;
                currentScale = newScale;
                // Back at 1x the matrix is cleared, which drops any leftover pan so the image sits
                // in its normal place.
                if (currentScale == 1f) {
                    zoomMatrix.reset();
                } else {
                    // The pan is applied first, so the image follows the fingers, and the zoom is
                    // then centred on the new focus point.
                    zoomMatrix.postTranslate(detector.getFocusX() - lastFocusX, detector.getFocusY() - lastFocusY);
                    zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();
                invalidate();
                return true;
            }
        });
    }

    @Override
    public void setController(DraweeController draweeController) {
        super.setController(draweeController);
        // The super constructor may set a controller before init has run.
        if (zoomMatrix != null) {
            zoomMatrix.reset();
            currentScale = 1f;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            scaleGestureDetector.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true claims every touch so the detector gets the whole gesture; the base class
        // never sees these events.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the matrix from affecting anything drawn after this view.
        int saveCount = canvas.save();
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
