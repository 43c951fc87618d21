/*
 * Builds one card per match from a JSON array of objects with "tappa", "nome", "ora", "stadio",
 * "descrizione" and "data". getView fills the card's texts and loads small logos for the two teams
 * parsed out of "nome". It also wires an info button that starts the StageInfo screen, passing
 * that match's description and "tappa" as intent extras. getCount and getItem read the same array
 * and treat a null array as empty.
 */
package brilavik.general.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brilavik.general.R;
import brilavik.general.stage.StageInfo;
import brilavik.general.util.GestioneStringhe;

public class StageDetailGalleryAdapter extends BaseAdapter {
  
  /**
   * Created once from the context and reused for every card.
   */
  private LayoutInflater mLayoutInflater; 

  private Context mContext;
  private JSONArray mStageArray;
  /**
   * Reassigned on each bind, so it refers only to the button of the most recently bound card.
   */
  private ImageButton mInfoButton;
  
  /**
   * Both fields are overwritten on every getView call, so they hold the values of whichever card
   * was bound last.
   */
  private String mTappa;
  private String mDescrition;

  public StageDetailGalleryAdapter(Context context, JSONArray stageArray) {
    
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
  
  public Object getItem(int position) {
    if (mStageArray != null) {
      try {
        // Gives the raw element, or null when the array is null or the index is out of range.
        return mStageArray.get(position);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return null;
  }
  
  public long getItemId(int position) {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent) {
    LinearLayout view = (LinearLayout) convertView;
    if (view == null) {
      // Inflated without a parent; a recycled card is reused as it is and refilled below.
      view = (LinearLayout) mLayoutInflater.inflate(R.layout.stage_detail_item, null);
    }
    JSONObject o = null;
    try {
      o = (JSONObject) mStageArray.get(position);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String tappaStage = "";
    String nomeStage = "";
    String oraStage = "";
    String descritionStage = "";
    String dataStage = "";
    String stadioStage = "";
    // The keys are read in this order, and the first missing one stops the rest. For example, a
    // missing "stadio" leaves stadium, description and date empty while name and time are still
    // shown.
    try {
      tappaStage = o.getString("tappa");
      nomeStage = o.getString("nome");
      oraStage = o.getString("ora");
      stadioStage = o.getString("stadio");
      descritionStage = o.getString("descrizione");
      dataStage = o.getString("data");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    mDescrition = descritionStage;
    mTappa =tappaStage;
    // Values of this item, so the button opens the stage it belongs to
    final String descrizione = descritionStage;
    final String tappa = tappaStage;
    TextView itemNumberText = (TextView) view.findViewById(R.id.stage_detail_item_text);
    TextView itemNameText = (TextView) view.findViewById(R.id.stage_detail_item_name_text);
    TextView itemKmText = (TextView) view.findViewById(R.id.stage_detail_item_detail_text);
    TextView itemDescText = (TextView) view.findViewById(R.id.stage_text_item);
    itemDescText.setText(descritionStage);
    TextView itemDataText = (TextView) view.findViewById(R.id.stage_detail_item_data_text);
    itemNumberText.setText(nomeStage);
    itemNameText.setText(stadioStage);
    // The time is shown after a dash with a fixed suffix, so "18:00" becomes " - 18:00 (GMC)".
    itemKmText.setText(" - "+oraStage+" (GMC)");
    itemDataText.setText(dataStage);
    ImageView house_team = (ImageView) view.findViewById(R.id.home_team);
    ImageView foreing_team = (ImageView) view.findViewById(R.id.foreign_team);
    // Expects "nome" as "Home x Away", with the team names at split[0] and split[2]; a shorter
    // name throws and is logged, leaving the away logo empty, and a recycled card shows none of
    // the previous match's logos.
    house_team.setImageDrawable(null);
    foreing_team.setImageDrawable(null);
    try {
      String nome = o.getString("nome");
      String[] split = nome.split(" ");
      // The logo name is "logo_small_" followed by the helper's result for the lowercased word,
      // looked up as a drawable in the app package.
      int nameResourceID = mContext.getResources().getIdentifier("logo_small_"+GestioneStringhe.getInstance().traduceName(split[0].toLowerCase()), "drawable",
          mContext.getApplicationInfo().packageName);
      house_team.setImageResource(nameResourceID);
      nameResourceID = mContext.getResources().getIdentifier("logo_small_"+GestioneStringhe.getInstance().traduceName(split[2].toLowerCase()), "drawable",
          mContext.getApplicationInfo().packageName);
      foreing_team.setImageResource(nameResourceID);
    } catch (Exception e) {
      e.printStackTrace();
    }
    mInfoButton = (ImageButton) view.findViewById(R.id.info_button);
    // A new listener replaces the one set on the card's previous bind, so a recycled card opens
    // the match it now shows.
    mInfoButton.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(mContext, StageInfo.class);
        intent.putExtra("description", descrizione);
        intent.putExtra("tappa", tappa);
        mContext.startActivity(intent);
        
      }
    });
    return view;
  }
}
