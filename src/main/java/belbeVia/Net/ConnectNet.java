package belbeVia.Net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectNet {

	/**
	 * True only when the active network is connected; no active network counts as offline.
	 */
	public static boolean isOnline(Activity act) {
		// Needs an Activity only to reach the system service; asking for CONNECTIVITY_SERVICE
		// gives back a ConnectivityManager, so the cast holds.
		ConnectivityManager cm = (ConnectivityManager) act
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

}
