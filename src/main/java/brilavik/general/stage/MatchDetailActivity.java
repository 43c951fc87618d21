/*
 * Shows head-to-head statistics and venue details for the match at the position stored in Commons,
 * reading the matching entry of Commons' stages array. The "nome" field is split on spaces: word 0
 * is taken as the home team and word 2 as the away team. These words, passed through
 * GestioneStringhe.traduceName, build drawable names for the stadium picture and both team logos.
 * Failed lookups are caught, so views keep their layout content instead of the screen closing. A
 * web icon opens the stadium's wiki page in WebViewGiro.
 */
package brilavik.general.stage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brilavik.general.BaseActivity;
import brilavik.general.R;
import brilavik.general.util.Commons;
import brilavik.general.util.GestioneStringhe;
import brilavik.general.util.web.WebViewGiro;

public class MatchDetailActivity extends BaseActivity {

	
	private JSONObject mJsonObject;
	private int mNameResourceID;
	private Bitmap mBitmap;
	private String mImgCircuitString;
	private int mStageNumber;
	private MatchDetailActivity mActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);



		setContentView(R.layout.match_detail_info);

		mActivity = this;

		initToolbar();

		// Header elements
		TextView nameText = (TextView) findViewById(R.id.stage_detail_item_text);
		TextView winHomeText = (TextView) findViewById(R.id.win_home);
		TextView winHomeHeaderText = (TextView) findViewById(R.id.win_home_header);
		TextView winAwayText = (TextView) findViewById(R.id.win_away);
		TextView winAwayHeaderText = (TextView) findViewById(R.id.win_away_header);
		TextView matchesText = (TextView) findViewById(R.id.matches);
		TextView drawnText = (TextView) findViewById(R.id.drawn);
		TextView PointsHomeText = (TextView) findViewById(R.id.points_home);
		TextView PointsHomeHeaderText = (TextView) findViewById(R.id.points_home_header);
		TextView PointsAwayText = (TextView) findViewById(R.id.points_away);
		TextView PointsAwayHeaderText = (TextView) findViewById(R.id.points_away_header);


		// footer elements
		TextView stadioNameText = (TextView) findViewById(R.id.stadio_name);
		TextView cittaText = (TextView) findViewById(R.id.citta);
		TextView capienzaText = (TextView) findViewById(R.id.capienza);
		ImageView imageStadio = (ImageView) findViewById(R.id.stadio_img);
		// This default picture stays only if the lookup below throws before replacing it.
		imageStadio.setImageResource(R.drawable.stadium_wales);

		JSONArray jsonArray = Commons.getInstance().getStagesArray();
		mStageNumber = Commons.getInstance().getSelectItemPosition();

		mJsonObject = null;

		try {

			// Selected positions are 1-based, so position 3 reads element 2; a position of 0 or
			// past the end throws JSONException, leaving mJsonObject null and no field filled.
			mJsonObject = (JSONObject) jsonArray.get(mStageNumber-1);
			String[] split = null;
			try {

				// estrae i nomi delle squadre dal nome del match
				split = mJsonObject.getString("nome").split(" "); 

				// For example, a name "Wales v England" gives "wales", translated by traduceName
				// and prefixed with "stadium_" to form the drawable name; any failure here is
				// swallowed.
				int nameResourceID = getResources().getIdentifier("stadium_" + GestioneStringhe.getInstance().traduceName(split[0].toLowerCase() ), "drawable", getApplicationInfo().packageName);
				imageStadio.setImageResource(nameResourceID);
			} catch(Exception e ) {}

			nameText.setText(mJsonObject.getString("nome"));

			winHomeText.setText(mJsonObject.getString("win_home"));
			winHomeHeaderText.setText(getString(R.string.won_by) + " " + split[0].toUpperCase());

			winAwayText.setText(mJsonObject.getString("win_away"));
			// For a two-word name this throws, so the views set after it, from matches through
			// city, keep their layout text.
			winAwayHeaderText.setText(getString(R.string.won_by) + " " + split[2].toUpperCase());

			matchesText.setText(mJsonObject.getString("matches"));
			drawnText.setText(mJsonObject.getString("drawn"));

			PointsHomeText.setText(mJsonObject.getString("points_home"));
			PointsHomeHeaderText.setText((split[0] + " " + getString(R.string.points)).toUpperCase());

			PointsAwayText.setText(mJsonObject.getString("points_away"));
			PointsAwayHeaderText.setText((split[2] + " " + getString(R.string.points)).toUpperCase());

			capienzaText.setText(mJsonObject.getString("capienza"));
			stadioNameText.setText(mJsonObject.getString("stadio"));
			cittaText.setText(mJsonObject.getString("citta"));

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			// A name of fewer than three words has no away team.
			e.printStackTrace();
		}

		// The logos redo the split independently, so they still load if the block above stopped
		// early; any failure, including a null mJsonObject, is swallowed.
		ImageView house_team   = (ImageView) findViewById(R.id.home_team);
		ImageView foreing_team = (ImageView) findViewById(R.id.foreign_team);
		
		// logo_small_belgio
		try {
			String nome = mJsonObject.getString("nome");
			String[] split = nome.split(" ");
			int nameResourceID = getResources().getIdentifier("logo_small_" + GestioneStringhe.getInstance().traduceName(split[0].toLowerCase() ), "drawable", getApplicationInfo().packageName);
			house_team.setImageResource(nameResourceID);
			nameResourceID = getResources().getIdentifier("logo_small_" + GestioneStringhe.getInstance().traduceName(split[2].toLowerCase() ), "drawable", getApplicationInfo().packageName);
			foreing_team.setImageResource(nameResourceID);
			
		} catch(Exception e ) {}
		
		ImageView imgViewW = (ImageView) findViewById(R.id.link_web);
		imgViewW.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(MatchDetailActivity.this, WebViewGiro.class);

				// Only the "it" language picks the Italian wiki and every other language the
				// English one; the stadium name is appended as stored.
				String language = Locale.getDefault().getLanguage();
				try {
					if(language.equals("it") )
						browserIntent.putExtra("url", "http://it.wikipedia.org/wiki/" + mJsonObject.getString("stadio"));
					else
						browserIntent.putExtra("url", "http://en.wikipedia.org/wiki/" + mJsonObject.getString("stadio"));

				} catch (JSONException e) {
					// If "stadio" is missing, the browser still starts, but without a url extra.
					e.printStackTrace();
				}
				startActivity(browserIntent);
			}

		});

	}
}
