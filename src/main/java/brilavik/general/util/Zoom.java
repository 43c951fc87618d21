package brilavik.general.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

public class Zoom extends View {
	private Drawable image;

	public Zoom(Context context,int foto) {
		super(context);
		image = context.getResources().getDrawable(foto);
		setFocusable(true); 
	}
	/**
	 * Half the side of the drawn square in pixels, so 80 draws a 160 by 160 image centred in the
	 * view.
	 */
	private int zoomControler=80;	/** Both for setting the image and for repainting the zoomed image*/  
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		image.setBounds(getWidth()/2-zoomControler,getHeight()/2-zoomControler,
				getWidth()/2+zoomControler, getHeight()/2+zoomControler);
		image.draw(canvas);
	}

	/** This will change the area of zoom. The image is zoomed around the view centre */
	public boolean onKeyDown(int keyCode, KeyEvent msg) {	
		// Each key step changes the half-size by 10; there is no upper limit.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
		
			zoomControler += 10;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
		
			zoomControler -= 10;
		}
		
		// Keeps the image at least 20 pixels wide so it never disappears or turns inside out.
		if (zoomControler < 10) {
			
			zoomControler = 10;
		}
		invalidate();

		// Only up and down are consumed; other keys, such as Back, keep their usual handling.
		return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				|| super.onKeyDown(keyCode, msg);
	}
}
