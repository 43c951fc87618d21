/*
 * Robolectric tests that walk from the main screen to the team list, then to a team's details and
 * a player's details. tap clicks a list row and returns the intent it started, and row inflates a
 * row through the adapter. team chains these steps, passing the intent started at each step to
 * open. The checks cover the shown text and images, views hidden when a team has no data for them,
 * and the extras each screen passes on.
 */
package brilavik.general.team;

import static org.junit.Assert.assertEquals;
import static brilavik.general.Screens.clickOnMain;
import static brilavik.general.Screens.imageOf;
import static brilavik.general.Screens.open;
import static brilavik.general.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brilavik.general.R;
import brilavik.general.util.web.WebViewGiro;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

	private static Intent tap(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// The shadow click runs the list's item click handler, which queues the next activity
		// instead of starting it.
		shadowOf(list).performItemClick(position);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static View row(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// A null convertView makes the adapter inflate a new row each time.
		return list.getAdapter().getView(position, null, list);
	}

	/** Opens the team list from the main screen, then the details of the team at position. */
	private static DettagliSquadra team(int position) {
		// Steps: click the teams button on the main screen, open the list, tap the row, then open
		// the details with that intent.
		return open(DettagliSquadra.class, tap(open(Squadre.class, clickOnMain(R.id.squadre)), position));
	}

	@Test
	public void listShowsTheSixTeamsAndOpensTheTappedOne() {
		Squadre teams = open(Squadre.class, clickOnMain(R.id.squadre));

		String[] names = { "England", "France", "Ireland", "Italy", "Scotland", "Wales" };
		ListView list = (ListView) teams.findViewById(android.R.id.list);
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], text(row(teams, i), R.id.label));
		}
		// Row 3 is Italy in the alphabetical list above.
		Intent details = tap(teams, 3);
		assertEquals(DettagliSquadra.class.getName(), details.getComponent().getClassName());
		// The details screen receives the team by name, not by position.
		assertEquals("Italy", details.getStringExtra("brilavik.general.squadra"));
	}

	@Test
	public void detailsShowTheTeamAndItsSquad() {
		// Position 5 is Wales, a team that has an emblem.
		DettagliSquadra wales = team(5);
		View screen = wales.getWindow().getDecorView();

		assertEquals(R.drawable.wallogo, imageOf(screen, R.id.icon));
		assertEquals("Welsh Rugby Union", text(screen, R.id.union));
		assertEquals("Rob Howley", text(screen, R.id.coach));
		assertEquals("Prince of Wales's feathers", text(screen, R.id.emblem));
		// The emblem stays visible here; the Italy test checks the hidden case.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.emblem).getVisibility());
		assertEquals("Ryan Jones", text(screen, R.id.captain));
		// The squad list for Wales holds six players.
		assertEquals(6, ((ListView) wales.findViewById(android.R.id.list)).getAdapter().getCount());
		assertEquals("Leigh Halfpenny", text(row(wales, 1), R.id.lista_corridori));
		// Players shown without a photo get their team's default image.
		assertEquals(R.drawable.default_wal, imageOf(row(wales, 1), R.id.icon));

		Intent player = tap(wales, 1);
		assertEquals(DettagliCorridore.class.getName(), player.getComponent().getClassName());
		// The player's position travels as a string extra.
		assertEquals("1", player.getStringExtra("brilavik.general.position"));
	}

	@Test
	public void emblemRowIsHiddenForATeamWithoutOne() {
		DettagliSquadra italy = team(3);

		// The label and the value are both hidden, so no empty row remains.
		assertEquals(View.GONE, italy.findViewById(R.id.emblem_name).getVisibility());
		assertEquals(View.GONE, italy.findViewById(R.id.emblem).getVisibility());
	}

	@Test
	public void playerDetailsShowThePlayerAndLinkToWikipedia() {
		DettagliSquadra ireland = team(2);
		DettagliCorridore player = open(DettagliCorridore.class, tap(ireland, 4));
		View screen = player.getWindow().getDecorView();

		// The name is shown in upper case.
		assertEquals("SEAN O'BRIEN", text(screen, R.id.nome));
		assertEquals("n/a", text(screen, R.id.caps));
		assertEquals(R.drawable.default_ire, imageOf(screen, R.id.foto_corridore));
		// The Twitter link is hidden for this player, while the web link below stays active.
		assertEquals(View.GONE, screen.findViewById(R.id.link_twitter).getVisibility());

		screen.findViewById(R.id.link_web).performClick();
		Intent wiki = shadowOf(player).getNextStartedActivity();
		assertEquals(WebViewGiro.class.getName(), wiki.getComponent().getClassName());
		// The Wikipedia link opens in WebViewGiro, with the address passed in the url extra.
		assertEquals("http://en.wikipedia.org/wiki/Sean_O'Brien", wiki.getStringExtra("url"));
	}
}
