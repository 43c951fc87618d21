/*
 * Gives subclasses a home toolbar button, plus helpers that post toasts and a full-screen progress
 * dialog through one Handler, so worker threads can call them. initToolbar needs the content view
 * set first, because it looks up views by id. showProgressAsync and hideProgressAsync share
 * mProgressDialog and both run on the Handler's thread, so these methods show at most one dialog
 * at a time.
 */
package brilavik.general;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

public class BaseActivity extends Activity {
	private LinearLayout mHomeToolbarLayout;
	
	/**
	 * Built while the activity is constructed on the main thread, so posted runnables run there.
	 */
	protected final Handler mHandler = new Handler();
	
	protected Dialog mProgressDialog;

	protected void initToolbar() {
		LinearLayout fidatyToolbar = (LinearLayout) findViewById(R.id.home_toolbar);

		if (fidatyToolbar != null) {
			mHomeToolbarLayout = (LinearLayout) findViewById(R.id.home_layout);
			// The button is looked up inside home_layout, not inside the toolbar found above.
			ImageButton homeButton = (ImageButton) mHomeToolbarLayout
					.findViewById(R.id.home_button);

			homeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BaseActivity.this,
							SixNationsChampionshipActivity.class);

					startActivity(intent);
					// Finishing after starting the main screen keeps this activity off the back
					// stack.
					finish();

				}

			});

		}
	}

	protected void postToast(final String toastMsg) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(BaseActivity.this, toastMsg, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	protected void showProgressAsync() {

		mHandler.post(new Runnable() {

			@Override
			public void run() {

				// The null check means repeated calls before a hide show only one dialog.
				if (mProgressDialog == null) {
					mProgressDialog = new Dialog(BaseActivity.this,
							android.R.style.Theme_Translucent_NoTitleBar);
					mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					mProgressDialog.setContentView(R.layout.progress_layout);
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();
				}

			}
		});

	}

	public void hideProgressAsync() {

		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mProgressDialog != null) {
					try {
						mProgressDialog.dismiss();
					} catch (Exception e) {
						return;
					} finally {
						// Cleared in finally, so even when dismiss throws, the next
						// showProgressAsync builds a new dialog.
						mProgressDialog = null;
					}
				}
			}
		});		
	}
}
