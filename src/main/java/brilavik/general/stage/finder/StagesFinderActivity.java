/*
 * Searches the stages by name for the text of the chosen radio option and opens the matches in
 * StageDetailActivity. A click on the search button takes the first checked option and keeps every
 * stage object from Commons whose nome contains that text, ignoring case. When nothing matches, it
 * shows a toast and stops. Otherwise it hands the matches to Parser, stores the result in Commons,
 * and starts the detail screen with fromFinder set, which makes that screen read the filtered
 * array and start at the first item.
 */
package brilavik.general.stage.finder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brilavik.general.BaseActivity;
import brilavik.general.R;
import brilavik.general.adapter.StagesAdapter;
import brilavik.general.stage.StageDetailActivity;
import brilavik.general.util.Commons;
import brilavik.general.util.Parser;

public class StagesFinderActivity extends BaseActivity
{
    private JSONArray        mStagesArray = null;
    private StagesAdapter    mStagesAdapter;
    private JSONArray        mTappeArray;
    private RadioButton      mOption1;
    private RadioButton      mOption2;
    private RadioButton      mOption3;
    private RadioButton      mOption4;
    private RadioButton      mOption5;
    private RadioButton      mOption6;
    private Button           mRicercaButton;
    private ListView         mStagesList;

    /** Called when the activity is first created. */
    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.stages_finder);
        initToolbar();
        
        mOption1 = (RadioButton)findViewById(R.id.option1);
        mOption2 = (RadioButton)findViewById(R.id.option2);
        mOption3 = (RadioButton)findViewById(R.id.option3);
        mOption4 = (RadioButton)findViewById(R.id.option4);
        mOption5 = (RadioButton)findViewById(R.id.option5);
        mOption6 = (RadioButton)findViewById(R.id.option6);
        mRicercaButton = (Button)findViewById(R.id.search);

        mRicercaButton.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v)
           {
                   // Stays empty when no option is checked, and then the click does nothing.
                   String  stringaRicerca = "";
           
                   // The options are tested in order from 1 to 6, and the first checked one
                   // supplies its label as the search text.
                   if (mOption1.isChecked())
                   {
                       stringaRicerca = mOption1.getText().toString();
                   }
                   else if (mOption2.isChecked())
                   {
                       stringaRicerca = mOption2.getText().toString();
                   }
                   else if (mOption3.isChecked())
                   {
                       stringaRicerca = mOption3.getText().toString();
                   }
                   else if (mOption4.isChecked())
                   {
                       stringaRicerca = mOption4.getText().toString();
                   }
                   else if (mOption5.isChecked())
                   {
                       stringaRicerca = mOption5.getText().toString();
                   }
                   else if (mOption6.isChecked())
                   {
                       stringaRicerca = mOption6.getText().toString();
                   }
           
                   
                   if (!stringaRicerca.equals(""))
                   {
                       // Each search starts again from the full stage list, so an earlier search
                       // never narrows a later one.
                       JSONArray jsonMainArray  = Commons.getInstance().getStagesArray();
                       // A local array that collects the matches; it is built fresh on each click.
                       JSONArray mStagesArray = new JSONArray();
           
                       JSONObject o = null;
                       for (int count = 0; count < jsonMainArray.length(); count++)
                       {
                           try
                           {
                               o = jsonMainArray.getJSONObject(count);
           
                               if (!stringaRicerca.equals(""))
                               {
                                   // Both sides are lowercased, so the match ignores case: "alp"
                                   // matches a name containing "Alpe". An object without nome
                                   // throws, is logged and skipped, and the loop goes on.
                                   if (o.getString("nome").toLowerCase().indexOf(stringaRicerca.toLowerCase()) != -1)
                                   {
                                       mStagesArray.put(o);
                                   }
                               }
           
                           }
                           catch (JSONException e)
                           {
                               e.printStackTrace();
                           }
                       }
           
                       // With no match the detail screen is not opened, since it would have no
                       // item to show.
                       if (mStagesArray.length() == 0)
                       {
                           postToast("No result");
                           return;
                       }
           
                       // Must be stored before the detail screen starts, because its init reads
                       // the tappe array from Commons when fromFinder is true.
                       Commons.getInstance().setTappeArray(Parser.getInstance().createTappeArrayJson(mStagesArray));
           
                       Intent i = new Intent(StagesFinderActivity.this, StageDetailActivity.class);
           
                       i.putExtra("fromFinder", true);
                       StagesFinderActivity.this.startActivity(i);
                   }
           }
        });
    }
}
