/*
 * Gives list screens the same helpers as the plain base activity. initToolbar, called after the
 * content view is set, wires a home button that opens the main screen and finishes this one.
 * postToast shows a short toast through the Handler, so worker threads can call it.
 */
package brilavik.general;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ListBaseActivity extends ListActivity {

	private LinearLayout mHomeToolbarLayout;

	protected Handler mHandler = new Handler();

	protected void initToolbar() {
		LinearLayout fidatyToolbar = (LinearLayout) findViewById(R.id.home_toolbar);

		// A layout without home_toolbar leaves the button unwired.
		if (fidatyToolbar != null) {
			mHomeToolbarLayout = (LinearLayout) findViewById(R.id.home_layout);
			ImageButton homeButton = (ImageButton) mHomeToolbarLayout
					.findViewById(R.id.home_button);

			homeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ListBaseActivity.this,
							SixNationsChampionshipActivity.class);

					startActivity(intent);
					finish();

				}

			});

		}
	}

	protected void postToast(final String toastMsg) {
		// Posting moves the toast onto the thread the Handler was created on.
		mHandler.post(new Runnable() {

			@Override
			public void run() {

				Toast.makeText(ListBaseActivity.this, toastMsg,
						Toast.LENGTH_SHORT).show();

			}
		});
	}

}
