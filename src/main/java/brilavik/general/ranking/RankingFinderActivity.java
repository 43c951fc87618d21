package brilavik.general.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import brilavik.general.BaseActivity;
import brilavik.general.R;
import brilavik.general.util.web.WebViewGiro;

public class RankingFinderActivity extends BaseActivity {

	// http://www.letour.fr/le-tour/2012/us/stage-14/classifications.html
	private String urlPrefix = "http://www.letour.fr/le-tour/2012/us/stage-";
	private String urlPostfix = "/classifications.html";
	private String prologo = "http://www.letour.fr/le-tour/2012/us/classifications.html";

	private String lingua;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ranking_finder);

		initToolbar();

		// Assigned here but not read by the URL building below.
		lingua = "en";

		Spinner spinnerTappa = (Spinner) findViewById(R.id.spinner_tappa);
		// Create an ArrayAdapter using the string array and a default spinner layout
		ArrayAdapter<CharSequence> adapterTappa = ArrayAdapter.createFromResource(this,
				R.array.stage_array, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapterTappa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		spinnerTappa.setAdapter(adapterTappa);
		// Position 0 is the prompt entry and opens nothing; position 1 is the prologue page, and
		// any later position is used directly as the stage number in the URL, e.g. position 5
		// gives ".../stage-5/classifications.html".
		spinnerTappa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(position != 0 ){
					Intent browserIntent = new Intent(RankingFinderActivity.this, WebViewGiro.class );
					if(position == 1 )
						browserIntent.putExtra("url", prologo);
					else
						browserIntent.putExtra("url", urlPrefix+position+urlPostfix);
					startActivity(browserIntent);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// This spinner only lists jersey types; no listener is attached, so a choice here opens
		// nothing.
		Spinner spinnerTipo = (Spinner) findViewById(R.id.spinner_tipo);
		// Create an ArrayAdapter using the string array and a default spinner layout
		ArrayAdapter<CharSequence> adapterTipo = ArrayAdapter.createFromResource(this,
				R.array.jersey_array, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapterTipo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		spinnerTipo.setAdapter(adapterTipo);
	}

}
