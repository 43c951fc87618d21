/*
 * Shows one entry's photo, name, age, height, weight, caps and points, plus links that open
 * WebViewGiro. The entry is picked by the position extra, which is parsed to an int and used as
 * the index into the parallel arrays held by Commons. Those arrays must already be filled for the
 * team, as DettagliSquadra does with parseCorridori before it starts this activity. The team name
 * extra is used only for the fallback photo.
 */
package brilavik.general.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import brilavik.general.BaseActivity;
import brilavik.general.R;
import brilavik.general.util.Commons;
import brilavik.general.util.GestioneStringhe;
import brilavik.general.util.web.WebViewGiro;

public class DettagliCorridore extends BaseActivity{

	/**
	 * Parallel arrays copied from Commons; the same index selects one entry in each.
	 */
	private String[] altezza, eta, peso, nazione, corridore, caps, points;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dettagli_corridore);
		initToolbar();


		Intent intent = getIntent();
		String pkg = getPackageName();
		String nomeSquadra = intent.getStringExtra(pkg + ".squadra");
		intent.getStringExtra(pkg + ".corridore");
		String position = intent.getStringExtra(pkg + ".position");


		altezza = Commons.getInstance().getAltezza();
		eta = Commons.getInstance().getEta();
		peso = Commons.getInstance().getPeso();
		nazione = Commons.getInstance().getNazione();
		corridore = Commons.getInstance().getCorridore();
		caps = Commons.getInstance().getCaps();
		points = Commons.getInstance().getPoints();

		ImageView imageviewCorridore = (ImageView) findViewById(R.id.foto_corridore);
		// Builds a drawable name from the entry name by lower-casing it and turning spaces and
		// apostrophes into underscores, so "Jean O'Neil" looks up jean_o_neil; getIdentifier
		// returns 0 when no such drawable exists.
		int corridoreID = getResources().getIdentifier(corridore[Integer.parseInt(position)].toLowerCase().replace(" ", "_")
				.replace("'", "_"), "drawable", getPackageName());
		if(corridoreID != 0)
			imageviewCorridore.setImageResource(corridoreID);
		else setImageTeam(imageviewCorridore, nomeSquadra);
		
		TextView nomeText = (TextView) findViewById(R.id.nome);
		nomeText.setText(corridore[Integer.parseInt(position)].toUpperCase());

		TextView ageText = (TextView) findViewById(R.id.age);
		TextView heightText = (TextView) findViewById(R.id.height);
		TextView weightText = (TextView) findViewById(R.id.weight);
		TextView capsText = (TextView) findViewById(R.id.caps);
		TextView pointsText = (TextView) findViewById(R.id.points);

		ageText.setText(eta[Integer.parseInt(position)]);
		heightText.setText(altezza[Integer.parseInt(position)]);
		weightText.setText(peso[Integer.parseInt(position)]);
		capsText.setText(caps[Integer.parseInt(position)]);
		pointsText.setText(points[Integer.parseInt(position)]);

		ImageView imgViewW = (ImageView) findViewById(R.id.link_web);
		final String queryWiki = GestioneStringhe.getInstance().adattaStringaWiki(corridore[Integer.parseInt(position)]);

		imgViewW.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DettagliCorridore.this, WebViewGiro.class);
				Locale locale = Locale.getDefault();
				
				// equals compares the whole locale, so only it and it_IT pick the Italian page;
				// it_CH, for example, gets the English one.
				if (locale.equals(Locale.ITALIAN) || locale.equals(Locale.ITALY))
					intent.putExtra("url", "http://it.wikipedia.org/wiki/" + queryWiki);
				else
					intent.putExtra("url", "http://en.wikipedia.org/wiki/" + queryWiki);

				startActivity(intent);

			}
		});

		ImageView imgViewTw = (ImageView) findViewById(R.id.link_twitter);
		final String queryTwi = GestioneStringhe.getInstance().controllaTwitter(corridore[Integer.parseInt(position)]);
		// An empty result hides the link; the listener is still attached, but a view set to GONE
		// cannot be clicked.
		if (queryTwi.equals(""))
			imgViewTw.setVisibility(View.GONE);
		imgViewTw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(DettagliCorridore.this, WebViewGiro.class);

				intent.putExtra("url", "http://" + queryTwi);

				startActivity(intent);
			}
		});
	}

	/**
	 * Checks each prefix in turn with independent ifs, so the last matching prefix wins; if none
	 * matches, the view keeps whatever image it already had.
	 */
	private void setImageTeam(ImageView imageViewCorr, String nomeSquadra) {
		if (nomeSquadra.startsWith("England")){
			imageViewCorr.setImageResource(R.drawable.defaulteng);
		}if (nomeSquadra.startsWith("France")){
			imageViewCorr.setImageResource(R.drawable.default_fra);
		}if (nomeSquadra.startsWith("Italy")){
			imageViewCorr.setImageResource(R.drawable.default_ita);
		}if (nomeSquadra.startsWith("Ire")){
			imageViewCorr.setImageResource(R.drawable.default_ire);
		}if (nomeSquadra.startsWith("Sco")){
			imageViewCorr.setImageResource(R.drawable.default_sco);
		}if (nomeSquadra.startsWith("Wal")){
			imageViewCorr.setImageResource(R.drawable.default_wal);
		}
		
	}
}
