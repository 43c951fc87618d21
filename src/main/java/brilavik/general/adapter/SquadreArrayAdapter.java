package brilavik.general.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import brilavik.general.R;

/**
 * List adapter showing each team name in the label of a list_squadre row.
 */
public class SquadreArrayAdapter extends ArrayAdapter<String> {

  public SquadreArrayAdapter(Context context, String[] values) {
    // R.id.label names the TextView inside list_squadre that gets each value's text.
    super(context, R.layout.list_squadre, R.id.label, values);
  }

}
