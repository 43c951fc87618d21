/*
 * Lists matches from a JSON array and marks each row by how its date relates to the moment the
 * adapter was created. getView parses the "data" string through the shared GestioneStringhe helper
 * into a Date at 02:00. It compares that date with the stored moment to choose the background and
 * whether a marker text is visible. It then fills name, stadium, time and date, and loads team
 * logos from "nome" as the detail gallery does.
 */
package brilavik.general.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brilavik.general.R;
import brilavik.general.util.GestioneStringhe;

public class StagesAdapter extends BaseAdapter {
  
  private Context mContext;
  private JSONArray mStagesList;
  /**
   * Captured once in the constructor; every row is compared against this instant, so a list kept
   * open past midnight still uses the earlier day.
   */
  private Date mDate;
  
  public StagesAdapter(Context context, JSONArray stagesArray) {
    
    mContext = context;
    mStagesList = stagesArray;
    mDate = new Date();

    // Date's getMonth is zero-based and getYear counts from 1900, so these logs show raw Date
    // fields, not calendar values.
    Log.d(this.getClass().getSimpleName(), "Mese Corrente: " + mDate.getMonth());
    Log.d(this.getClass().getSimpleName(), "Giorno Corrente: " + mDate.getDate());
    Log.d(this.getClass().getSimpleName(), "Anno Corrente: " + mDate.getYear());
    Log.d(this.getClass().getSimpleName(), "Data Corrente: " + mDate.toGMTString());

    
  }
  
  @Override
  public int getCount() {
    return (mStagesList != null ? mStagesList.length() : 0);
  }
  
  public Object getItem(int position) {
    // Returns the raw element, or null when the array is null or the index is out of range.
    if (mStagesList != null) {
      try {
        return mStagesList.get(position);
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

    // Tests convertView, which is the same reference as view; a row is inflated only when none is
    // recycled.
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) mContext
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = (LinearLayout) inflater.inflate(R.layout.stages_item, null);
    }
    JSONObject o = null;
    try {
      o = (JSONObject) mStagesList.get(position);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    
    try {
      String matchDate = o.getString("data");
      
      Log.d(this.getClass().getSimpleName(), "Data del Match: " + matchDate);

      // The deprecated Date constructor takes years since 1900 and a zero-based month and builds
      // local time, so the helper's getAnno and getMese must return values in that form; the match
      // instant is fixed at 02:00 that day.
      Date d = new Date(GestioneStringhe.getInstance().getAnno(matchDate),GestioneStringhe.getInstance().getMese(matchDate), GestioneStringhe.getInstance().getGiorno(matchDate),2,0);
      Log.d(this.getClass().getSimpleName(), "Data del Match rielaborata: " + d.toGMTString());

      // Upcoming, same-day and past matches are highlighted differently
      if (mDate.compareTo(d) < 0)  {
          // Taken while the present is before 02:00 on the match day. An adapter made at 01:00
          // that day lands here, while one made at 10:00 goes to the same-day branch.
          Log.d(this.getClass().getSimpleName(), "Sono minore");
          LinearLayout stageLayoutItem = (LinearLayout) view.findViewById(R.id.stage_layout_item);
          stageLayoutItem.setBackgroundColor(Color.TRANSPARENT);
          TextView stageDone = (TextView) view.findViewById(R.id.text_selected);
          stageDone.setVisibility(View.GONE);
      } else if (mDate.getDate() == d.getDate() && mDate.getMonth() == d.getMonth() && mDate.getYear() == d.getYear()){
        Log.d(this.getClass().getSimpleName(), "Sono nello stesso giorno");
          LinearLayout stageLayoutItem = (LinearLayout) view.findViewById(R.id.stage_layout_item);
          stageLayoutItem.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.background_done_match));
          TextView stageDone = (TextView) view.findViewById(R.id.text_selected);
          stageDone.setVisibility(View.GONE);
      }else{
          Log.d(this.getClass().getSimpleName(), "Sono successiva");
          LinearLayout stageLayoutItem = (LinearLayout) view.findViewById(R.id.stage_layout_item);
          stageLayoutItem.setBackgroundColor(Color.TRANSPARENT);
          TextView stageDone = (TextView) view.findViewById(R.id.text_selected);
          stageDone.setVisibility(View.VISIBLE);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    
    
    TextView stageNumber = (TextView) view.findViewById(R.id.stage_number);
    TextView stageName = (TextView) view.findViewById(R.id.stage_name);
    TextView stageKm = (TextView) view.findViewById(R.id.stage_km);
    TextView stageData = (TextView) view.findViewById(R.id.stage_data);

    // Text colours are reset to blue on every bind, so rows look alike whatever their date.
    stageNumber.setTextColor(mContext.getResources().getColor(R.color.blue));
    stageName.setTextColor(mContext.getResources().getColor(R.color.blue));
    stageKm.setTextColor(mContext.getResources().getColor(R.color.blue));
    stageData.setTextColor(mContext.getResources().getColor(R.color.blue));
    ImageView house_team = (ImageView) view.findViewById(R.id.home_team);
    ImageView foreing_team = (ImageView) view.findViewById(R.id.foreign_team);
    // Expects "nome" as "Home x Away"; split[2] is the away team. A name of fewer than three words
    // leaves the away logo empty, and a recycled row shows none of the previous match's logos.
    house_team.setImageDrawable(null);
    foreing_team.setImageDrawable(null);
    try {
      String nome = o.getString("nome");
      String[] split = nome.split(" ");
      int nameResourceID = mContext.getResources().getIdentifier("logo_small_"+GestioneStringhe.getInstance().traduceName(split[0].toLowerCase()), "drawable",
          mContext.getApplicationInfo().packageName);
      house_team.setImageResource(nameResourceID);
      nameResourceID = mContext.getResources().getIdentifier("logo_small_"+GestioneStringhe.getInstance().traduceName(split[2].toLowerCase()), "drawable",
          mContext.getApplicationInfo().packageName);
      foreing_team.setImageResource(nameResourceID);
    } catch (Resources.NotFoundException e1) {
      e1.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (ArrayIndexOutOfBoundsException e) {
      e.printStackTrace();
    }
    // The same four fields as the detail card; a missing key stops the rest, so a missing "ora"
    // leaves time and date unset.
    try {
      stageNumber.setText(o.getString("nome"));
      stageName.setText(o.getString("stadio"));
      stageKm.setText(" - " + o.getString("ora") + " (GMC)");
      stageData.setText(o.getString("data"));
     
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return view;
  }
}
