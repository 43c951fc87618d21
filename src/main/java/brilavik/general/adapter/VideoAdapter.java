/*
 * Shows one row per object in a JSON array, labelled with that object's "descrizione" in the app's
 * blue colour. getCount and getItem read the same array and treat a null array as empty.
 */
package brilavik.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brilavik.general.R;

public class VideoAdapter extends BaseAdapter {
  
  private Context mContext;
  
  private JSONArray mVideoList;
  
  public VideoAdapter(Context context, JSONArray stagesArray) {
    
    this.mContext = context;
    
    mVideoList = stagesArray;
  }
  
  @Override
  public int getCount() {
    return (mVideoList != null ? mVideoList.length() : 0);
  }
  
  public Object getItem(int position) {
    if (mVideoList != null) {
      try {
        return mVideoList.get(position);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return null;
  }
  
  public long getItemId(int position) {
    // The position serves as the id.
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent) {
    LinearLayout view = (LinearLayout) convertView;
    // A row is inflated only when none is recycled; a recycled row keeps its layout and only has
    // its text replaced.
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) mContext
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = (LinearLayout) inflater.inflate(R.layout.videos_item, null);
    }
    TextView videoNumber = (TextView) view.findViewById(R.id.video_name);
    videoNumber.setTextColor(mContext.getResources().getColor(R.color.blue));
    JSONObject o = null;
    try {
      o = (JSONObject) mVideoList.get(position);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    
    // When "descrizione" is missing, the exception is logged and the row keeps its old text: empty
    // for a fresh row, or the previous entry's text for a recycled one.
    try {
      videoNumber.setText(o.getString("descrizione"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return view;
  }
}
