/*
 * Walks the match screens under Robolectric, starting from the main screen. It covers the list of
 * fifteen matches, the gallery opened at a tapped match and moved by a simulated swipe, the info,
 * result and details screens, the team search and the home button. Two tests store their own
 * matches in the shared Commons instance before opening a screen with an empty intent. Another
 * sets the default time zone so that a match dated today has already passed.
 */
package brilavik.general.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static brilavik.general.Screens.clickOnMain;
import static brilavik.general.Screens.imageOf;
import static brilavik.general.Screens.open;
import static brilavik.general.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import brilavik.general.R;
import brilavik.general.SixNationsChampionshipActivity;
import brilavik.general.adapter.StagesAdapter;
import brilavik.general.stage.finder.StagesFinderActivity;
import brilavik.general.util.Commons;
import brilavik.general.util.web.WebViewGiro;

@RunWith(RobolectricTestRunner.class)
public class MatchesTest {

	/**
	 * Saved at construction so restoreTimeZone can undo the zone set by
	 * rowsTellComingTodaysAndPlayedMatchesApart; the zone arithmetic there also starts from it.
	 */
	private final TimeZone mTimeZone = TimeZone.getDefault();

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(mTimeZone);
	}

	/** Opens the gallery the way the list does when the match at position is tapped. */
	private static StageDetailActivity galleryAt(int position) {
		// The list is opened from the intent of the main screen's button, and the gallery from the
		// intent of the row click, so the position travels the app's own path.
		StagesActivity list = open(StagesActivity.class, clickOnMain(R.id.info_tappe));
		shadowOf((ListView) list.findViewById(R.id.list_stages)).performItemClick(position);
		return open(StageDetailActivity.class, shadowOf(list).getNextStartedActivity());
	}

	/**
	 * Returns the intent the click started, or null if it started none.
	 */
	private static Intent click(Activity activity, View view) {
		view.performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void listShowsEveryMatchAndTappingOneOpensTheGalleryAtIt() {
		StagesActivity list = open(StagesActivity.class, clickOnMain(R.id.info_tappe));
		ListView listView = (ListView) list.findViewById(R.id.list_stages);
		// Fifteen rows, one per match.
		assertEquals(15, listView.getAdapter().getCount());

		// Row 13, the fourteenth match, is built straight from the adapter, with no scrolling.
		View row = listView.getAdapter().getView(13, null, listView);
		assertEquals("Wales v England", text(row, R.id.stage_number));
		assertEquals("Millennium Stadium", text(row, R.id.stage_name));
		assertEquals(" - 14:30 (GMC)", text(row, R.id.stage_km));
		assertEquals("16/03/2013", text(row, R.id.stage_data));
		assertEquals(R.drawable.logo_small_wales, imageOf(row, R.id.home_team));
		assertEquals(R.drawable.logo_small_england, imageOf(row, R.id.foreign_team));
		// text_selected is shown for a match whose day has passed.
		assertEquals(View.VISIBLE, row.findViewById(R.id.text_selected).getVisibility());

		shadowOf(listView).performItemClick(13);
		StageDetailActivity gallery = open(StageDetailActivity.class, shadowOf(list).getNextStartedActivity());
		// The gallery's counter counts from one, so position 13 shows 14 of 15.
		assertEquals("14", text(gallery, R.id.stage_detail_index_text));
		assertEquals("15", text(gallery, R.id.stage_detail_total_text));
	}

	@Test
	public void rowsTellComingTodaysAndPlayedMatchesApart() throws Exception {
		// A zone where it is now midday, so that today's match has passed 02:00.
		int hour = Integer.parseInt(new SimpleDateFormat("H").format(new Date()));
		// The current hour minus the default zone's offset in hours gives the hour in GMT, kept in
		// 0 to 23 by adding 24 before the modulo, and 12 minus that hour is the zone where it is
		// midday; for example, at 15 in GMT+2 the GMT hour is 13 and the zone is GMT-01:00, while
		// %+03d always writes the sign and two digits.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00",
				12 - (hour - mTimeZone.getOffset(System.currentTimeMillis()) / 3600000 + 24) % 24)));
		// today is formatted after the zone change, so it is the date in the midday zone.
		String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		JSONArray matches = new JSONArray();
		// One match far ahead, one today and one in the past, read back as rows 0, 1 and 2.
		for (String date : new String[] { "01/01/2099", today, "02/02/2013" }) {
			matches.put(new JSONObject().put("data", date).put("nome", "Italy v Wales"));
		}
		StagesAdapter adapter = new StagesAdapter(RuntimeEnvironment.getApplication(), matches);

		View coming = adapter.getView(0, null, null);
		// A coming match keeps a ColorDrawable of colour 0, which is fully transparent.
		assertEquals(0, ((ColorDrawable) coming.getBackground()).getColor());
		assertEquals(View.GONE, coming.findViewById(R.id.text_selected).getVisibility());
		View playedToday = adapter.getView(1, null, null);
		// Today's match already gets the played background, but text_selected does not mark it.
		assertEquals(R.drawable.background_done_match, shadowOf(playedToday.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, playedToday.findViewById(R.id.text_selected).getVisibility());
		View played = adapter.getView(2, null, null);
		// Only the match from a past day shows text_selected.
		assertEquals(View.VISIBLE, played.findViewById(R.id.text_selected).getVisibility());
	}

	@Test
	public void aMatchNamedWithoutTwoTeamsShowsWithoutTheirLogos() throws Exception {
		JSONArray matches = new JSONArray();
		for (String name : new String[] { "Wales v England", "Final" }) {
			matches.put(new JSONObject().put("nome", name).put("data", "16/03/2013").put("win_home", "n/a").put("win_away", "n/a"));
		}
		// StagesActivity is opened below with an empty intent, so its rows come from the array
		// stored here in the shared Commons instance.
		Commons.getInstance().setStagesArray(matches);
		ListView listView = (ListView) open(StagesActivity.class, new Intent()).findViewById(R.id.list_stages);

		// Row 0's view is passed back in as the convertView for row 1, so this also checks that a
		// recycled row loses the logo set for a two-team name.
		View row = listView.getAdapter().getView(1, listView.getAdapter().getView(0, null, listView), listView);
		assertEquals("Final", text(row, R.id.stage_number));
		assertNull(((ImageView) row.findViewById(R.id.foreign_team)).getDrawable());

		// With only two matches stored, position 2 must show the second one, Final.
		Commons.getInstance().setSelectItemPosition(2);
		assertEquals("Final", text(open(MatchDetailActivity.class, new Intent()), R.id.stage_detail_item_text));
	}

	@Test
	public void gallerySwipesAndOpensTheInfoAndTheResultOfTheMatchOnScreen() {
		StageDetailActivity gallery = galleryAt(0);
		Gallery pages = (Gallery) gallery.findViewById(R.id.stages_gallery);
		assertEquals("1", text(gallery, R.id.stage_detail_index_text));

		// Every event shares one down time, and the move times step by 100 ms, so the swipe is a
		// steady drag.
		long now = SystemClock.uptimeMillis();
		float y = pages.getHeight() / 2f;
		// The finger goes down 10 px inside the right edge, at mid-height.
		pages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pages.getWidth() - 10, y, 0));
		float x = pages.getWidth() - 10;
		for (int i = 1; i <= 10; i++) {
			// Ten moves of a tenth of the selected page's width drag the gallery left by one whole
			// page.
			x -= pages.getSelectedView().getWidth() / 10f;
			pages.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 100, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// The finger lifts at the last move's point, 500 ms after that move at 1000 ms.
		pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 1500, MotionEvent.ACTION_UP, x, y, 0));
		// The gallery's scroll reposts itself at once, so time is moved on by hand between its steps.
		for (int i = 0; i < 100; i++) {
			// 100 steps of 20 ms give the scroll two simulated seconds, and each step runs at most
			// one queued task, so a task that reposts itself cannot loop forever at one instant.
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			if (!shadowOf(Looper.getMainLooper()).isIdle()) {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
		// The swipe moved the gallery on by one match.
		assertEquals("2", text(gallery, R.id.stage_detail_index_text));

		// info_button sits inside the selected gallery page, so it is looked up in that page.
		Intent info = click(gallery, pages.getSelectedView().findViewById(R.id.info_button));
		StageInfo infoScreen = open(StageInfo.class, info);
		assertEquals("Match 2", text(infoScreen, R.id.stage_detail_info_nome_text));
		assertEquals("Round 1. Final score: England 38 - 18 Scotland.", text(infoScreen, R.id.stage_detail_info_text));

		// For this match salite_button is hidden, and altimetria_button opens the result page in
		// WebViewGiro.
		assertEquals(View.GONE, gallery.findViewById(R.id.salite_button).getVisibility());
		Intent result = click(gallery, gallery.findViewById(R.id.altimetria_button));
		assertEquals(WebViewGiro.class.getName(), result.getComponent().getClassName());
		assertEquals("http://en.wikipedia.org/wiki/2013_Six_Nations_Championship", result.getStringExtra("url"));
	}

	@Test
	public void resultIsHiddenBeforeTheMatchDay() throws Exception {
		// A single match dated far ahead is stored and selected, so the gallery, opened with an
		// empty intent, shows that match.
		Commons.getInstance().setTappeArrayJsonBackup(new JSONArray().put(new JSONObject()
				.put("tappa", "1").put("nome", "Italy v Wales").put("data", "01/01/2099")));
		Commons.getInstance().setSelectTappaPosition(0);

		StageDetailActivity gallery = open(StageDetailActivity.class, new Intent());

		// Before the match day the result button is gone.
		assertEquals(View.GONE, gallery.findViewById(R.id.altimetria_button).getVisibility());
	}

	@Test
	public void matchDetailsShowTheMatchOnScreen() {
		StageDetailActivity gallery = galleryAt(0);
		// planimetria_button opens the details of the match on screen.
		MatchDetailActivity details = open(MatchDetailActivity.class,
				click(gallery, gallery.findViewById(R.id.planimetria_button)));

		assertEquals("Wales v Ireland", text(details, R.id.stage_detail_item_text));
		assertEquals("WON BY WALES", text(details, R.id.win_home_header));
		assertEquals("WON BY IRELAND", text(details, R.id.win_away_header));
		assertEquals("IRELAND POINTS", text(details, R.id.points_away_header));
		assertEquals("n/a", text(details, R.id.matches));
		assertEquals("Millennium Stadium", text(details, R.id.stadio_name));
		assertEquals("Cardiff", text(details, R.id.citta));
		assertEquals("74,500", text(details, R.id.capienza));
		View screen = details.getWindow().getDecorView();
		assertEquals(R.drawable.stadium_wales, imageOf(screen, R.id.stadio_img));
		assertEquals(R.drawable.logo_small_ireland, imageOf(screen, R.id.foreign_team));

		Intent wiki = click(details, details.findViewById(R.id.link_web));
		// The stadium name is appended to the link as it stands, space included.
		assertEquals("http://en.wikipedia.org/wiki/Millennium Stadium", wiki.getStringExtra("url"));
	}

	@Test
	public void searchOpensTheGalleryWithTheTeamsMatchesOnly() {
		StagesFinderActivity finder = open(StagesFinderActivity.class, clickOnMain(R.id.filtro_tappe));
		// With no team option checked, search starts nothing.
		assertNull(click(finder, finder.findViewById(R.id.search)));

		((RadioButton) finder.findViewById(R.id.option4)).setChecked(true);
		Intent search = click(finder, finder.findViewById(R.id.search));
		StageDetailActivity gallery = open(StageDetailActivity.class, search);
		// option4 narrows the gallery to five matches and starts at the first of them.
		assertEquals("5", text(gallery, R.id.stage_detail_total_text));
		assertEquals("1", text(gallery, R.id.stage_detail_index_text));

		MatchDetailActivity details = open(MatchDetailActivity.class,
				click(gallery, gallery.findViewById(R.id.planimetria_button)));
		// The details screen shows the first of that team's matches.
		assertEquals("Italy v France", text(details, R.id.stage_detail_item_text));
	}

	@Test
	public void homeOpensTheMainScreenAndClosesTheInnerOne() {
		StagesActivity list = open(StagesActivity.class, clickOnMain(R.id.info_tappe));

		// home_button must start the main screen and finish the list screen itself.
		Intent home = click(list, list.findViewById(R.id.home_button));

		assertEquals(SixNationsChampionshipActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(list.isFinishing());
	}
}
