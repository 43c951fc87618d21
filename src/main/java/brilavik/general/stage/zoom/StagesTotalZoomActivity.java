/*
 * Supplies the plan_generale drawable to the zoom screen and frees it when the screen is
 * destroyed.
 */
package brilavik.general.stage.zoom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import brilavik.general.R;

public class StagesTotalZoomActivity extends ImageRootActivity {
	 /**
	  * Kept so recycleBitmap can free the same bitmap that getBitmapImage decoded during onCreate.
	  */
	 private Bitmap mBitmap ;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected Bitmap getBitmapImage(BitmapFactory.Options opt) {
		
		mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plan_generale,opt);
		return mBitmap;
		
	}
	
	@Override
	protected void recycleBitmap() {
		mBitmap.recycle(); //used for getting more free memory
	}
}
