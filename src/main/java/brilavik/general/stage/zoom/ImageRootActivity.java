/*
 * Shows a subclass-supplied bitmap in a zoomable TouchImageView. onCreate asks the subclass for
 * the bitmap, and onDestroy asks it to recycle that bitmap, so the subclass owns the bitmap's
 * lifetime.
 */
package brilavik.general.stage.zoom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import brilavik.general.BaseActivity;
import brilavik.general.R;
import brilavik.general.util.TouchImageView;

public abstract class ImageRootActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.zoom);
		TouchImageView touch = new TouchImageView(this);
		
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// A sample size of 1 decodes at full resolution, with no downsampling.
		opt.inSampleSize = 1;
		Bitmap icon = getBitmapImage(opt);
		
		touch.setImageBitmap(icon);
		touch.setMaxZoom(5f);

		setContentView(touch);

	}
	
	@Override
	protected void onDestroy() {
		recycleBitmap();
		super.onDestroy();
	}

	protected abstract Bitmap getBitmapImage(BitmapFactory.Options opt);
	
	protected abstract void recycleBitmap();
}
