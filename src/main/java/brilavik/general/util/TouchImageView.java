package brilavik.general.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Fits its image to the view; a pinch zooms it between 1x and the maximum zoom, and a one-finger
 * drag pans the zoomed image without leaving a gap at an edge that the image covers.
 */
public class TouchImageView extends ImageView {

	private final Matrix mMatrix = new Matrix();
	private final ScaleGestureDetector mScaleDetector;
	private final PointF mLast = new PointF();
	private float mMaxZoom = 3f;
	private float mZoom = 1f;

	public TouchImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {

					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// The factor is cut so that the zoom stays between 1x and the maximum.
						float factor = Math.max(1f / mZoom,
								Math.min(detector.getScaleFactor(), mMaxZoom / mZoom));
						// Example: at mZoom 2.5 with a maximum of 3, a 1.5 pinch is cut to 1.2,
						// giving exactly 3x.
						mZoom *= factor;
						// Scaling about the focus keeps the point between the fingers still;
						// fixTranslation then pulls the edges back.
						mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						fixTranslation();
						return true;
					}
				});
	}

	public void setMaxZoom(float maxZoom) {
		mMaxZoom = maxZoom;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Drawable d = getDrawable();
		if (d != null) {
			// At 1x the whole image fits the view.
			float scale = Math.min((float) w / d.getIntrinsicWidth(), (float) h / d.getIntrinsicHeight());
			// setScale drops any earlier pan and zoom, so a size change always returns to the
			// fitted 1x view.
			mMatrix.setScale(scale, scale);
			mZoom = 1f;
			fixTranslation();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector is fed every event, including those that end up handled as a drag below.
		mScaleDetector.onTouchEvent(event);
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// No panning while a pinch runs, so the two gestures never both move the matrix.
			if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
				mMatrix.postTranslate(x - mLast.x, y - mLast.y);
				fixTranslation();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The drag goes on from the finger that stays down.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			x = event.getX(stays);
			y = event.getY(stays);
			break;
		}
		// Every event, ACTION_DOWN included, records the point that the next move's delta is
		// measured from.
		mLast.set(x, y);
		return true;
	}

	/**
	 * Centres the image along a side where it is smaller than the view, and otherwise closes any
	 * gap between its edges and the view's.
	 */
	private void fixTranslation() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		float[] v = new float[9];
		mMatrix.getValues(v);
		mMatrix.postTranslate(
				fixShift(v[Matrix.MTRANS_X], getWidth(), d.getIntrinsicWidth() * v[Matrix.MSCALE_X]),
				fixShift(v[Matrix.MTRANS_Y], getHeight(), d.getIntrinsicHeight() * v[Matrix.MSCALE_Y]));
		setImageMatrix(mMatrix);
	}

	/**
	 * Returns the shift to add to trans, not a new position.
	 */
	private static float fixShift(float trans, float viewSize, float imageSize) {
		if (imageSize <= viewSize) {
			// Example: view 100, image 60, trans 5 gives 15, which places the image at 20 with
			// equal margins.
			return (viewSize - imageSize) / 2 - trans;
		}
		if (trans > 0) {
			// A positive trans would leave a gap at the left or top edge.
			return -trans;
		}
		// The far edge has come inside the view; this shift makes it meet the view's edge.
		if (trans + imageSize < viewSize) {
			return viewSize - imageSize - trans;
		}
		return 0;
	}

}
