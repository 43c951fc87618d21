/*
 * Lists the stages from Commons; on a tap it records which stage was picked and opens
 * StageDetailActivity, which starts its gallery at that position.
 */
package brilavik.general.stage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brilavik.general.BaseActivity;
import brilavik.general.R;
import brilavik.general.adapter.StagesAdapter;
import brilavik.general.util.Commons;

public class StagesActivity extends BaseActivity
{
    private JSONArray   mStagesArray = null;
    private ListView    mStagesList;
    private StagesAdapter  mStagesAdapter;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.stages);
        initToolbar();

        mStagesArray = Commons.getInstance().getStagesArray();

        mStagesAdapter = new StagesAdapter(this, mStagesArray);

        mStagesList = (ListView)findViewById(R.id.list_stages);
        mStagesList.setAdapter(mStagesAdapter);

        mStagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick (AdapterView<?> parent, View view, int position, long id)
            {
                Intent i = new Intent(StagesActivity.this, StageDetailActivity.class);

                JSONObject jsonObject = (JSONObject)mStagesAdapter.getItem(position);
                String     tappa = "";

                try
                {
                    tappa = jsonObject.getString("tappa");

                    // A rest-day row opens nothing, and no position is stored for it.
                    if (tappa.equals("Riposo"))
                        return;

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // The stage number is 1-based while the gallery position is 0-based, so stage "5"
                // is stored as 4; no fromFinder extra is added, so the detail screen reads this
                // stored position.
                int pos = Integer.parseInt(tappa)-1;
                Commons.getInstance().setSelectTappaPosition(pos);

                StagesActivity.this.startActivity(i);
            }
        });
    }

}
