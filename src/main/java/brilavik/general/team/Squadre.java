/*
 * Lists the teams and opens DettagliSquadra for the tapped one. It loads the squadre raw JSON
 * resource and stores the array in Commons for the later screens. It then parses the squadra field
 * so that Commons.getSquadre returns the names shown.
 */
package brilavik.general.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;

import brilavik.general.ListBaseActivity;
import brilavik.general.R;
import brilavik.general.adapter.SquadreArrayAdapter;
import brilavik.general.util.Commons;
import brilavik.general.util.Parser;

public class Squadre extends ListBaseActivity {

	private JSONArray squadreArray = null;

	private String[] squadre = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.squadre);
		initToolbar();

		squadreArray = Parser.getInstance().createArrayJson(this, R.raw.squadre);
		// Must be stored before parse, which reads the array back from Commons; DettagliSquadra
		// also relies on it.
		Commons.getInstance().setSquadreArray(squadreArray);
		try {
			Parser.getInstance().parse(Commons.getInstance().getsquadreArray(), "squadra");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		squadre = Commons.getInstance().getSquadre();

		SquadreArrayAdapter adapter = new SquadreArrayAdapter(this, squadre);
		setListAdapter(adapter);

		final ListView lv = getListView();
		lv.setTextFilterEnabled(true);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(getApplicationContext(), DettagliSquadra.class);
				String pkg = getPackageName();
				Object o = lv.getItemAtPosition(position);

				// The tapped item's text becomes the team name that DettagliSquadra matches
				// against each object's squadra field and against the logo prefixes.
				intent.putExtra(pkg + ".squadra", o.toString());

				startActivity(intent);
			}
		});

	}

}
