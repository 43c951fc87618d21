/*
 * Main screen: counts launches in private preferences, shows a warning on some launches, then
 * wires the screen. It parses stage data from a raw JSON resource into the shared Commons store
 * and sets click listeners on five buttons that open other screens. Two of them, standings and the
 * RSS feed, check connectivity first and show a toast when offline. The standings page address
 * depends on the default locale. Leaving needs two back presses with no pause in between.
 */
package brilavik.general;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import belbeVia.Net.ConnectNet;

import java.util.Locale;

import org.json.JSONArray;

import brilavik.general.rss.RssActivity;
import brilavik.general.stage.StagesActivity;
import brilavik.general.stage.finder.StagesFinderActivity;
import brilavik.general.team.Squadre;
import brilavik.general.util.Commons;
import brilavik.general.util.Parser;
import brilavik.general.util.web.WebViewGiro;

public class SixNationsChampionshipActivity extends BaseActivity {
	private JSONArray mStagesArray;
	private JSONArray mTappeArray;

	private Activity mActivity;
	/**
	 * Set by the first back press and cleared in onPause.
	 */
	private boolean mBackAlreadyPressed;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		checkFirstLogin();

	}

	private void checkFirstLogin() {

		SharedPreferences settings = getSharedPreferences("giro", MODE_PRIVATE);

		if (settings != null) {
			// Reads 0 when nothing has been stored yet, so the first start skips the warning.
			int count = settings.getInt("numLogin", 0);

			// show the warning on every fifth start, beginning with the second
			if (count % 5 == 1) {
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle(R.string.warning)
						.setMessage(R.string.msg_warning)
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										// On those starts the screen is wired only after the user
										// presses Ok or dismisses the warning.
										startGiro();
									}
								})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								// Back or a touch outside the warning dismisses it.
								startGiro();
							}
						}).show();
			} else {
				startGiro();
			}

			// Reached as soon as show() returns, without waiting for an answer, so the count is
			// saved on every start.
			SharedPreferences.Editor editor = settings.edit();

			// Pre-increment stores the next value: a read of 6 (which showed the warning, since 6
			// % 5 == 1) is stored as 7, so the next start skips it.
			editor.putInt("numLogin", ++count);
			editor.commit();
		}
	}

	/**
	 * Needs setContentView done first, because the buttons are looked up by id; on warning starts
	 * it runs only from the dialog listeners.
	 */
	public void startGiro() {
		Button info_tappe = (Button) findViewById(R.id.info_tappe);
		Button filtro_tappe = (Button) findViewById(R.id.filtro_tappe);
		Button classifica = (Button) findViewById(R.id.classifiche);
		Button squadre = (Button) findViewById(R.id.squadre);
		Button rss = (Button) findViewById(R.id.rss);

		mStagesArray = Parser.getInstance().createArrayJson(this,
				R.raw.tappe);
		// Derived from the parsed stages array, so it must come after the call above.
		mTappeArray = Parser.getInstance().createTappeArrayJson(mStagesArray);

		// Kept for the listeners below, which pass it to the connectivity check and the toasts.
		mActivity = this;

		Commons.getInstance().setStagesArray(mStagesArray);
		Commons.getInstance().setTappeArray(mTappeArray);
		// The same array reference is stored as both the current and the backup tappe array.
		Commons.getInstance().setTappeArrayJsonBackup(mTappeArray);

		classifica.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (ConnectNet.isOnline(mActivity)) {

					Intent intent = new Intent(SixNationsChampionshipActivity.this,
							WebViewGiro.class);
					Locale locale = Locale.getDefault();
					// Locale.equals also compares country and variant, so only plain Italian or
					// Italian for Italy match; Italian for Switzerland, for example, gets the
					// English page.
					if (locale.equals(Locale.ITALIAN)
							|| locale.equals(Locale.ITALY)) {
						intent.putExtra(
								"url",
								"http://www.rbs6nations.com/it/partite_tabelle.php?includeref=739&season=2012-2013");

					} else {
						intent.putExtra(
								"url",
								"http://www.rbs6nations.com/en/match-centre_table.php?includeref=739&season=2012-2013");
					}

					startActivity(intent);
				} else {
					Toast.makeText(mActivity, "No Internet connected",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		filtro_tappe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(SixNationsChampionshipActivity.this,
						StagesFinderActivity.class);
				startActivity(intent);

			}
		});

		info_tappe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(SixNationsChampionshipActivity.this,
						StagesActivity.class);
				startActivity(intent);

			}
		});

		rss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (ConnectNet.isOnline(mActivity)) {

					Intent intent = new Intent(SixNationsChampionshipActivity.this,
							RssActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(mActivity, "No Internet connected",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		squadre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(SixNationsChampionshipActivity.this, Squadre.class);
				startActivity(intent);
			}
		});

	}

	@Override
	public void onBackPressed() {
		// A second press while the flag is still set finishes the activity instead of showing the
		// hint again.
		if (mBackAlreadyPressed) {
			finish();
		} else {
			mBackAlreadyPressed = true;
			Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT)
					.show();

		}
	}

	@Override
	protected void onPause() {
		// Reset before pausing, so after the user returns, the first back press shows the hint
		// again.
		mBackAlreadyPressed = false;
		super.onPause();
	}

}
