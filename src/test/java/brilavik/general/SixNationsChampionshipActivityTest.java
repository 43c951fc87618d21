/*
 * Drives the main screen under Robolectric and reads each button's click back as the intent it
 * starts. A first launch shows no dialog. A second launch must show a warning that blocks the
 * buttons until it is accepted or cancelled. Back must be pressed twice in a row to close the
 * screen. The standings link must follow the default locale and must need a connection.
 */
package brilavik.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import brilavik.general.rss.RssActivity;
import brilavik.general.stage.StagesActivity;
import brilavik.general.stage.finder.StagesFinderActivity;
import brilavik.general.team.Squadre;
import brilavik.general.util.web.WebViewGiro;

@RunWith(RobolectricTestRunner.class)
public class SixNationsChampionshipActivityTest {

	/**
	 * The English standings address, expected under the runner's default locale; the last test
	 * also passes it straight to WebViewGiro.
	 */
	private static final String TABLE_EN = "http://www.rbs6nations.com/en/match-centre_table.php?includeref=739&season=2012-2013";

	/**
	 * Captured when the test object is built, before any test changes it, so restoreLocale can put
	 * it back and no locale leaks into later tests in the same JVM.
	 */
	private final Locale mLocale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(mLocale);
	}

	/**
	 * Takes the activity through create, start and resume, so its views exist and can be clicked.
	 */
	private SixNationsChampionshipActivity start() {
		return Robolectric.setupActivity(SixNationsChampionshipActivity.class);
	}

	/**
	 * Returns null when the click started nothing, which is how a blocked or offline button shows
	 * up; reading the intent also takes it off the shadow's queue, so one click's intent is not
	 * seen by the next.
	 */
	private Intent click(SixNationsChampionshipActivity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachButtonOpensItsScreen() {
		SixNationsChampionshipActivity activity = start();

		// On a first launch no warning dialog has been shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(StagesActivity.class.getName(), click(activity, R.id.info_tappe).getComponent().getClassName());
		assertEquals(StagesFinderActivity.class.getName(), click(activity, R.id.filtro_tappe).getComponent().getClassName());
		Intent standings = click(activity, R.id.classifiche);
		assertEquals(WebViewGiro.class.getName(), standings.getComponent().getClassName());
		assertEquals(TABLE_EN, standings.getStringExtra("url"));
		assertEquals(Squadre.class.getName(), click(activity, R.id.squadre).getComponent().getClassName());
		assertEquals(RssActivity.class.getName(), click(activity, R.id.rss).getComponent().getClassName());
	}

	@Test
	public void secondStartShowsTheWarningAndWiresTheButtonsOnlyAfterOk() {
		// The first launch is finished so that the next start is a repeat start, the case in which
		// the warning must appear.
		start().finish();
		SixNationsChampionshipActivity activity = start();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.msg_warning), shadowOf(dialog).getMessage().toString());
		// While the dialog is up, the buttons start nothing.
		assertNull(click(activity, R.id.info_tappe));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog passes the button press on to its listener as a message on the main looper,
		// so the looper is idled before the buttons are tried again.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(StagesActivity.class.getName(), click(activity, R.id.info_tappe).getComponent().getClassName());
	}

	@Test
	public void dismissingTheWarningAlsoWiresTheButtons() {
		start().finish();
		SixNationsChampionshipActivity activity = start();

		// Cancelling instead of pressing OK must end in the same wiring; the idle lets the
		// dialog's queued callbacks run.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(android.os.Looper.getMainLooper()).idle();

		assertEquals(StagesActivity.class.getName(), click(activity, R.id.info_tappe).getComponent().getClassName());
	}

	@Test
	public void backClosesOnlyOnASecondPressBeforeLeaving() {
		SixNationsChampionshipActivity activity = start();

		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals(activity.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());

		// Leaving the screen in between makes the next press warn again.
		activity.onPause();
		// This press counts as a first press again, so the screen stays open.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());

		// Two presses with no pause between them finish the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void standingsFollowTheLocaleAndNeedTheNetwork() {
		// Set before start, so the activity builds its links under the Italian locale;
		// restoreLocale undoes it afterwards.
		Locale.setDefault(Locale.ITALY);
		SixNationsChampionshipActivity activity = start();
		assertEquals("http://www.rbs6nations.com/it/partite_tabelle.php?includeref=739&season=2012-2013",
				click(activity, R.id.classifiche).getStringExtra("url"));

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the ConnectivityManager reports null, which ConnectNet.isOnline
		// counts as offline; the click must then start nothing and show the toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertNull(click(activity, R.id.classifiche));
		assertEquals("No Internet connected", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void webViewGiroLoadsTheUrlItIsGiven() {
		// WebViewGiro is started directly with the url extra, not through the main screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewGiro.class)
				.putExtra("url", TABLE_EN);
		WebViewGiro screen = Robolectric.buildActivity(WebViewGiro.class, intent).setup().get();

		// The shadow WebView records the last url given to loadUrl, so the load is checked without
		// a network.
		assertEquals(TABLE_EN, shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
