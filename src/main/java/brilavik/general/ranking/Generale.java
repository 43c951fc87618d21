/*
 * Shows a placeholder text view, then at once starts WebViewGiro with a fixed
 * general-classification page passed under the "url" extra, so the browser screen opens on top of
 * this one.
 */
package brilavik.general.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import brilavik.general.BaseActivity;
import brilavik.general.util.web.WebViewGiro;

public class Generale extends BaseActivity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView textview = new TextView(this);
		textview.setText("Classifica Generale tab");
		setContentView(textview);

		Intent browserIntent = new Intent(this, WebViewGiro.class );
		browserIntent.putExtra("url", "http://www.gazzetta.it/Speciali/Giroditalia/2011/classifiche/it/t_01_class.shtml?lang=it");
		startActivity(browserIntent);

	}
}
