/*
 * Converts density-independent sizes to pixels and reads the screen size, all from the given
 * activity's display metrics.
 */
package belbeVia.ViewUtility;

import android.app.Activity;

public class PixDipUtility {

	public static int getPIXfromDIP(Activity act, int dip) {
		final float scale = act.getResources().getDisplayMetrics().density;
		// The cast truncates toward zero: 15 dip at density 1.5 gives 22.5, returned as 22 pixels.
		return (int) (dip * scale);
	}

	public static int getPIXwidth(Activity act) {
		return act.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getPIXheight(Activity act) {
		return act.getResources().getDisplayMetrics().heightPixels;
	}

}
