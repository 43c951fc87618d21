/*
 * Shows one team's logo, header fields and list of entries, and opens DettagliCorridore for a
 * tapped entry. It reads the team array that Squadre stored in Commons, so Squadre must have run
 * first. parseCorridori fills Commons' per-entry arrays for the named team. This class copies
 * those arrays for the list, and DettagliCorridore later indexes them by the same list position.
 */
package brilavik.general.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brilavik.general.ListBaseActivity;
import brilavik.general.R;
import brilavik.general.adapter.DettagliSquadreArrayAdapter;
import brilavik.general.util.Commons;
import brilavik.general.util.Parser;

public class DettagliSquadra extends ListBaseActivity {
	
	private JSONArray squadreArray = null;
	
	private String[] corridori = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dettagli_squadre);
		initToolbar();

		Intent intent = getIntent();
		final String pkg = getPackageName();
		final String nomeSquadra = intent.getStringExtra(pkg + ".squadra");
		
		ImageView image = (ImageView) findViewById(R.id.icon);
		setImageTeam(image, nomeSquadra);
		
		try {
		
		Parser.getInstance().parseCorridori(Commons.getInstance().getsquadreArray(), nomeSquadra);
		
		String[] temp = Commons.getInstance().getCorridore();
		// Counts the non-null names so the list array holds only filled slots.
		int count = 0;
		for(int i = 0; i < temp.length; i++)
			if (temp[i]!= null) count ++;
		
		corridori = new String[count];
		for(int i = 0; i < temp.length; i++)
			if (temp[i]!= null){
				corridori[i] = temp[i];
			}
			
			// Scans every team object and fills the header from the one whose squadra field equals
			// the team name passed in the intent.
			for (int i =0 ; i < Commons.getInstance().getsquadreArray().length() ; i++){
				JSONObject json = null;
				try {
					json = (JSONObject) Commons.getInstance().getsquadreArray().get(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
					
				if(json.getString("squadra").equals(nomeSquadra)){
					String union = json.getString("union");
					String coach = json.getString("coach");
					String emblem = json.getString("emblem");
					String captain = json.getString("captain");
					
					TextView unionText = (TextView) findViewById(R.id.union);
					TextView coachText = (TextView) findViewById(R.id.coach);
					TextView emblemText = (TextView) findViewById(R.id.emblem);
					TextView captainText = (TextView) findViewById(R.id.captain);
					unionText.setText(union);
				coachText.setText(coach);
				// An empty emblem hides both the emblem value and its label instead of showing a
				// blank row.
				if(emblem.equals("")){
					TextView nameEmblem = (TextView) findViewById(R.id.emblem_name);
					nameEmblem.setVisibility(View.GONE);
					emblemText.setVisibility(View.GONE);
				}
				else
					emblemText.setText(emblem);
				captainText.setText(captain);
			}
		}
	} catch (JSONException e){
		e.printStackTrace();
	}
		DettagliSquadreArrayAdapter adapter = new DettagliSquadreArrayAdapter(this, corridori, nomeSquadra);  
		setListAdapter(adapter);
		
		final ListView lv = getListView();
		lv.setTextFilterEnabled(true);
	
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), DettagliCorridore.class);
				String pkg = getPackageName();
				Object o = lv.getItemAtPosition(position);
				// Position is sent as a string because DettagliCorridore parses it back and uses
				// it as the index into the Commons arrays, which only lines up if the list order
				// matches those arrays.
				intent.putExtra(pkg + ".position", String.valueOf(position));
				intent.putExtra(pkg + ".corridore", o.toString());
				intent.putExtra(pkg + ".squadra", nomeSquadra);
				startActivity(intent);
				
			}
		});
	}
	
	/**
	 * Same prefix checks as the player screen but with team logos; the independent ifs mean the
	 * last match wins, and no match leaves the view unchanged.
	 */
	private void setImageTeam(ImageView imageViewCorr, String nomeSquadra) {
		if (nomeSquadra.startsWith("England")){
			imageViewCorr.setImageResource(R.drawable.englogo);
		}if (nomeSquadra.startsWith("France")){
			imageViewCorr.setImageResource(R.drawable.fralogo);
		}if (nomeSquadra.startsWith("Italy")){
			imageViewCorr.setImageResource(R.drawable.italogo);
		}if (nomeSquadra.startsWith("Ire")){
			imageViewCorr.setImageResource(R.drawable.irelogo);
		}if (nomeSquadra.startsWith("Sco")){
			imageViewCorr.setImageResource(R.drawable.scologo);
		}if (nomeSquadra.startsWith("Wal")){
			imageViewCorr.setImageResource(R.drawable.wallogo);
		}
		
	}
	
	
}
