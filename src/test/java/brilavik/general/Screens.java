package brilavik.general;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Starts screens the way the app starts them, and reads what they show. */
public final class Screens {

	private Screens() {
	}

	/** Starts the main screen and returns the intent that a click on its button id starts. */
	public static Intent clickOnMain(int id) {
		SixNationsChampionshipActivity main = Robolectric.setupActivity(SixNationsChampionshipActivity.class);
		main.findViewById(id).performClick();
		// Null when the click started nothing.
		return shadowOf(main).getNextStartedActivity();
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Runs the main looper's pending tasks, so work the screen posted during setup is done
		// before the caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	public static int imageOf(View view, int id) {
		// The resource id the drawable was created from, to compare with R.drawable values.
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
