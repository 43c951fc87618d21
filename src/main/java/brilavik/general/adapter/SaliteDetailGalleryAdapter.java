/*
 * Feeds a gallery from a JSON array of objects, each giving a drawable name under "dafile" and a
 * label under "nome". For each position getView reads that object, resolves the name to a drawable
 * in the app package, decodes it at reduced size and shows it above the label. getItem hands back
 * the raw array element.
 */
package brilavik.general.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brilavik.general.R;

public class SaliteDetailGalleryAdapter extends BaseAdapter {
  
  private LayoutInflater mLayoutInflater;
  
  private Context mContext;
  
  private JSONArray mStageArray;
  private int position;

  public SaliteDetailGalleryAdapter(Context context, JSONArray stageArray) {
    
    this.mContext = context;
    mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
    wm.getDefaultDisplay().getMetrics(metrics);
 
    
    mStageArray = stageArray;
  }
  
  @Override
  public int getCount() {
    return (mStageArray != null ? mStageArray.length() : 0);
  }
  
  /**
   * Returns the element as stored, or null when the array is null or the index lies outside it,
   * since JSONArray.get throws JSONException then.
   */
  public Object getItem(int position) {
    if (mStageArray != null) {
      try {
        return mStageArray.get(position);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return null;
  }
  
  public long getItemId(int position) {
    // Positions double as ids, so an id refers to the same item only while the array keeps its
    // order.
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent) {
    this.position = position;
    LinearLayout view = (LinearLayout) convertView;
    if (view == null) {
      // If the gallery item layout cannot be inflated, the salite_gallery layout is used instead;
      // either one must hold the image and name views looked up below.
      try {
        view = (LinearLayout) mLayoutInflater.inflate(R.layout.salite_gallery_item, null);
      } catch (Exception e) {
        view = (LinearLayout) mLayoutInflater.inflate(R.layout.salite_gallery, null);
      }
    }
    JSONObject o = null;
    try {
      o = (JSONObject) mStageArray.get(position);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // These empty defaults stay when a key is missing; "dafile" is read first, so a missing
    // "dafile" leaves both values empty.
    String fileSalita = "";
    String nomeSalita = "";
    try {
      fileSalita = o.getString("dafile");
      nomeSalita = o.getString("nome");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    int nameResourceID = mContext.getResources().getIdentifier(fileSalita, "drawable",
        mContext.getApplicationInfo().packageName);
    ImageView imageView = (ImageView) view
        .findViewById(R.id.salita_gallery_item_image);
    BitmapFactory.Options options = new BitmapFactory.Options();
    // A sample size of 2 halves each dimension, so an 800x600 drawable decodes to a 400x300
    // bitmap, a quarter of the memory.
    options.inSampleSize=2;
    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), nameResourceID, options);
    imageView.setImageBitmap(bitmap);
    TextView itemNumberText = (TextView) view.findViewById(R.id.salita_gallery_item__nome);
    itemNumberText.setText(nomeSalita);
    
    return view;
  }
  
  public void getSalita(){
    
  }
}
