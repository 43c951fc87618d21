/*
 * Checks the ranking screens under Robolectric. Choosing a stage in RankingFinderActivity's
 * spinner must start WebViewGiro with that stage's classifications page, and choosing the first
 * entry must start nothing. Generale must show its tab text and open its page as soon as it is set
 * up.
 */
package brilavik.general.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brilavik.general.R;
import brilavik.general.util.web.WebViewGiro;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

	private static Intent choose(RankingFinderActivity finder, Spinner spinner, int position) {
		// The selection reaches the listener only after the main looper runs what setSelection
		// queued, so the looper is idled before the started intent is read.
		spinner.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// The host may report one choice more than once; the latest start is the one that counts.
		Intent latest = shadowOf(finder).getNextStartedActivity();
		// Clearing the queue keeps intents left from this choice out of the next call to choose.
		shadowOf(finder).clearNextStartedActivities();
		return latest;
	}

	@Test
	public void choosingAStageOpensItsClassificationsPage() {
		RankingFinderActivity finder = Robolectric.setupActivity(RankingFinderActivity.class);
		Spinner stages = (Spinner) finder.findViewById(R.id.spinner_tappa);
		// Setting up the finder starts nothing by itself, although the spinner already sits on an
		// entry.
		assertNull(shadowOf(finder).getNextStartedActivity());

		// Entries from position 1 on are stages; position 0 is the entry that starts nothing,
		// which is checked at the end.
		assertEquals("Prologue", stages.getAdapter().getItem(1).toString());
		Intent prologue = choose(finder, stages, 1);
		assertEquals(WebViewGiro.class.getName(), prologue.getComponent().getClassName());
		assertEquals("http://www.letour.fr/le-tour/2012/us/classifications.html", prologue.getStringExtra("url"));

		assertEquals("Stage 5", stages.getAdapter().getItem(5).toString());
		assertEquals("http://www.letour.fr/le-tour/2012/us/stage-5/classifications.html",
				choose(finder, stages, 5).getStringExtra("url"));

		// Going back to position 0 must start nothing.
		assertNull(choose(finder, stages, 0));
	}

	@Test
	public void generalRankingShowsItsTextAndOpensItsPage() {
		Generale generale = Robolectric.setupActivity(Generale.class);

		// Generale's text view is read as the first child of the content frame.
		TextView text = (TextView) ((ViewGroup) generale.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Classifica Generale tab", text.getText().toString());
		// The page is started during setup, with no click.
		Intent page = shadowOf(generale).getNextStartedActivity();
		assertEquals(WebViewGiro.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.gazzetta.it/Speciali/Giroditalia/2011/classifiche/it/t_01_class.shtml?lang=it",
				page.getStringExtra("url"));
	}
}
