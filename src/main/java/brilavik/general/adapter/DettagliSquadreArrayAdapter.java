/*
 * Shows a list of strings, one row each, with the string as its label and an icon from a drawable
 * named after it. When no such drawable exists, the row falls back to a default picture chosen
 * from the team name given at construction.
 */
package brilavik.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import brilavik.general.R;

public class DettagliSquadreArrayAdapter extends ArrayAdapter<String> {
  private final Context mContext;
  private final String[] values;
  private String mNomeSquadra;
  
  public DettagliSquadreArrayAdapter(Context context, String[] values, String nomeSquadra)
  {
    super(context, R.layout.list_dettagli_squadre, values);
    this.mContext = context;
    this.values = values;
    mNomeSquadra = nomeSquadra;
  }
  
  @Override
  public int getCount() {
    // Counts the array held here rather than the adapter's own store, so a null array gives an
    // empty list.
    return (values != null ? values.length : 0);
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A row is inflated only when no recycled view is offered; a recycled row is refilled below.
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) mContext
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.list_dettagli_squadre, parent, false);
    }
    TextView textView = (TextView) convertView.findViewById(R.id.lista_corridori);
    textView.setText(values[position]);
    ImageView imageView = (ImageView) convertView.findViewById(R.id.icon);
    // Derives the drawable name by lowercasing the string and turning spaces and apostrophes into
    // underscores, so "Ab Cd'Ef" looks for "ab_cd_ef"; getIdentifier returns 0 when nothing
    // matches.
    int nameResourceID = mContext.getResources().getIdentifier(values[position].toLowerCase().replace(
        " ", "_").replace("'", "_"), "drawable", mContext.getApplicationInfo().packageName);
    if (nameResourceID != 0) {
      imageView.setImageResource(nameResourceID);
    } else {
      setImageTeam(imageView, mNomeSquadra);
    }
    
    return convertView;
  }
  
  private void setImageTeam(ImageView imageView, String nomeSquadra) {
    // No name can start with two of these six prefixes, so at most one branch sets the picture; a
    // name matching none leaves the icon as it is.
    if (nomeSquadra.startsWith("England")) {
      imageView.setImageResource(R.drawable.defaulteng);
    }
    if (nomeSquadra.startsWith("France")) {
      imageView.setImageResource(R.drawable.default_fra);
    }
    if (nomeSquadra.startsWith("Italy")) {
      imageView.setImageResource(R.drawable.default_ita);
    }
    if (nomeSquadra.startsWith("Ire")) {
      imageView.setImageResource(R.drawable.default_ire);
    }
    if (nomeSquadra.startsWith("Sco")) {
      imageView.setImageResource(R.drawable.default_sco);
    }
    if (nomeSquadra.startsWith("Wal")) {
      imageView.setImageResource(R.drawable.default_wal);
    }
  }
  
}
