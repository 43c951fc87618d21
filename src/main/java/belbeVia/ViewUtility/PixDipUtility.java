package belbeVia.ViewUtility;

import android.app.Activity;

public class PixDipUtility {

	public static int getPIXfromDIP(Activity act, int dip) {
		final float scale = act.getResources().getDisplayMetrics().density;
		// The cast truncates rather than rounds, so 10 dip at density 1.5 gives 15 px and 3 dip at
		// 1.33 gives 3 px.
		int pix = (int) (dip * scale);
		return pix;
	}

	public static int getPIXwidth(Activity act) {
		int width = act.getResources().getDisplayMetrics().widthPixels;
		return width;
	}

	public static int getPIXheight(Activity act) {
		int height = act.getResources().getDisplayMetrics().heightPixels;
		return height;
	}

}
