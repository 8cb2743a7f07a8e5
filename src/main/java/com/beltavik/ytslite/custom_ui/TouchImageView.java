/*
 * Zooms and pans an image by changing one Matrix that is set as the image matrix.
 * ScaleGestureDetector handles pinches and onTouchEvent handles one-finger drags. scale keeps the
 * total zoom, so each pinch factor can be clamped to keep it between 1x and 4x.
 */
package com.beltavik.ytslite.custom_ui;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that pinches to zoom (1x to 4x) and drags to pan; what it shows is what gets drawn.
 */
public class TouchImageView extends ImageView {

    private static final float MIN_SCALE = 1f, MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    /**
     * Product of all zoom factors applied so far; matrix holds the actual transform, including any
     * pan.
     */
    private float scale = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the factor so scale stays in range. At scale 3, a pinch factor of 2
                // becomes min(2, 4/3) ≈ 1.33, which gives 4. At scale 1.25, a factor of 0.5
                // becomes max(0.8, 0.5) = 0.8, which gives 1.
                float factor = Math.max(MIN_SCALE / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                // Scaling about the focus point keeps the spot between the fingers in place.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below reflects the current gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // No panning while a pinch is running, so the fingers' spread does not also move
                // the image.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // Updated even during a pinch, so the first drag step after it does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * A new picture starts unzoomed, at the view's top left.
     */
    @Override
    public void setImageBitmap(android.graphics.Bitmap bitmap) {
        scale = 1f;
        matrix.reset();
        setImageMatrix(matrix);
        super.setImageBitmap(bitmap);
    }
}
