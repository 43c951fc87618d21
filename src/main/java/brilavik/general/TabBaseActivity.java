/*
 * Gives tab host screens the same home toolbar button as the other base activities. initToolbar,
 * called after the content view is set, finds home_button inside home_layout and makes it open the
 * main screen and finish this one.
 */
package brilavik.general;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class TabBaseActivity extends TabActivity {
	private LinearLayout mHomeToolbarLayout;
	
	protected Handler mHandler = new Handler();

	protected void initToolbar() {
		LinearLayout fidatyToolbar = (LinearLayout) findViewById(R.id.home_toolbar);

		// A layout without home_toolbar skips the wiring entirely.
		if (fidatyToolbar != null) {
			mHomeToolbarLayout = (LinearLayout) findViewById(R.id.home_layout);
			ImageButton homeButton = (ImageButton) mHomeToolbarLayout
					.findViewById(R.id.home_button);

			homeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(TabBaseActivity.this,
							SixNationsChampionshipActivity.class);

					startActivity(intent);
					// Finishing here keeps the tab screen off the back stack behind the main
					// screen.
					finish();

				}

			});

		}
	}
}
