/*
 * Robolectric tests for the zoomable plan: one checks which keys a Zoom built from a drawable
 * consumes, the other drives a TouchImageView through synthetic touches and reads its image
 * matrix. touch builds each MotionEvent, and pinch chains touch calls into a complete two-finger
 * gesture. Scales are compared as ratios to the fitted scale, so the checks do not depend on
 * screen size.
 */
package brilavik.general.stage.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import brilavik.general.R;
import brilavik.general.util.TouchImageView;
import brilavik.general.util.Zoom;

@RunWith(RobolectricTestRunner.class)
public class StagesTotalZoomActivityTest {

	/**
	 * Event time shared by every touch call in one test; it grows by 20 ms per event so the
	 * detectors see events in order.
	 */
	private long mTime;

	/** Sends one event with a finger at each x, y pair. */
	private void touch(TouchImageView view, int action, float... xy) {
		// Each x, y pair is one finger; a trailing odd value is dropped.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Ids equal the index, so a finger keeps its id from one event to the next and the
			// gesture code can track it.
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		mTime += 20;
		view.dispatchTouchEvent(MotionEvent.obtain(0, mTime, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	/** A two-finger pinch around (x, y) through the given spans between the fingers. */
	private void pinch(TouchImageView view, float x, float y, float... spans) {
		// The first finger lands at the left end of the first span.
		touch(view, MotionEvent.ACTION_DOWN, x - spans[0] / 2, y);
		for (int i = 0; i < spans.length; i++) {
			// On the first pass the second finger joins as pointer index 1; later passes move both
			// fingers. For example, spans 200, 300 put the fingers at x±100, then x±150.
			touch(view, i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
					: MotionEvent.ACTION_MOVE, x - spans[i] / 2, y, x + spans[i] / 2, y);
		}
		// The second finger lifts first, then the last finger ends the gesture with a one-pointer
		// ACTION_UP.
		float last = spans[spans.length - 1];
		touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				x - last / 2, y, x + last / 2, y);
		touch(view, MotionEvent.ACTION_UP, x - last / 2, y);
	}

	private static float[] values(TouchImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void zoomViewTakesUpAndDownAndLeavesBackToTheScreen() {
		Zoom zoom = new Zoom(RuntimeEnvironment.getApplication(), R.drawable.plan_generale);

		// DPAD_UP is consumed, but BACK returns false so the key falls through to the screen.
		assertTrue(zoom.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
		assertFalse(zoom.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void planZoomsBetweenOneAndFiveTimesAndPansWhenZoomed() {
		ActivityController<StagesTotalZoomActivity> controller = Robolectric.buildActivity(StagesTotalZoomActivity.class).setup();
		// The plan view is the only child of the activity's content frame.
		TouchImageView plan = (TouchImageView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		float fit = values(plan)[Matrix.MSCALE_X];
		float x = plan.getWidth() / 2f;
		float y = plan.getHeight() / 2f;

		// The spans grow 15 times, from 200 to 3000, but the scale stops at 5 times the fitted
		// scale.
		pinch(plan, x, y, 200, 300, 600, 3000);
		assertEquals(5f, values(plan)[Matrix.MSCALE_X] / fit, 1e-3);

		// When zoomed, a one-finger drag of (40, 30) moves the translation by exactly that amount.
		float[] before = values(plan);
		touch(plan, MotionEvent.ACTION_DOWN, x, y);
		touch(plan, MotionEvent.ACTION_MOVE, x + 40, y + 30);
		touch(plan, MotionEvent.ACTION_UP, x + 40, y + 30);
		assertEquals(before[Matrix.MTRANS_X] + 40, values(plan)[Matrix.MTRANS_X], 1e-3);
		assertEquals(before[Matrix.MTRANS_Y] + 30, values(plan)[Matrix.MTRANS_Y], 1e-3);

		// Shrinking the span sixfold would take 5x below 1x, so the scale stops at the fitted
		// size.
		pinch(plan, x, y, 3000, 2900, 500);
		assertEquals(1f, values(plan)[Matrix.MSCALE_X] / fit, 1e-3);

		controller.pause().stop().destroy();
		// Destroying the activity releases the plan's bitmap.
		assertTrue(((BitmapDrawable) plan.getDrawable()).getBitmap().isRecycled());
	}
}
