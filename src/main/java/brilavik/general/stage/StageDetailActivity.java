/*
 * Shows stages as a swipeable gallery with a "current of total" label and buttons that open a
 * stage's map screen or its results page. onCreate first calls init, which picks the stage array
 * from the fromFinder extra and builds the adapter. It then selects the starting item, sets the
 * results button's visibility from the stage date, and wires the touch and click listeners. The
 * gallery's selected position indexes mTappeArray throughout, so the label, the date check and the
 * clicked stage all refer to the same JSON object. Commons is the shared state: it supplies the
 * arrays and the starting position, and it receives the stage number that the next screen reads.
 */
package brilavik.general.stage;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brilavik.general.BaseActivity;
import brilavik.general.R;
import brilavik.general.adapter.StageDetailGalleryAdapter;
import brilavik.general.util.Commons;
import brilavik.general.util.GestioneStringhe;
import brilavik.general.util.web.WebViewGiro;

public class StageDetailActivity extends     BaseActivity
{
    private StageDetailGalleryAdapter   mStageDetailGalleryAdapter;
    private Gallery                     mStageDetailGallery;
    private Button                      mDetailButton;
    private Button                      mSaliteButton;
    private Button                      mAltimetriaButton;
    private TextView                    mIndexFormattedText;
    /**
     * Kept so the anonymous listeners can pass this activity as the Intent context, since inside
     * them this refers to the listener.
     */
    private StageDetailActivity         mStageDetailActivity;
    /**
     * Stage objects shown by the gallery; each is read for its data, tappa and url_risultato
     * fields.
     */
    private JSONArray                   mTappeArray;
    /**
     * True when the screen is opened from the finder, which shows the filtered array and starts at
     * the first item.
     */
    private Boolean                     mFromFinder;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.stage_detail);

        initToolbar();

        // init must run before the gallery is used, because it sets mFromFinder, mTappeArray, the
        // adapter and the gallery view that the following lines read.
        init();

        mStageDetailActivity = this;

        // From the finder the gallery starts at item 0; otherwise it starts at the position
        // StagesActivity stored, so stage 5 gives position 4.
        int position = 0;

        if (!mFromFinder)
        {
            position = Commons.getInstance().getSelectTappaPosition();
        }

        
        mStageDetailGallery.setAdapter(mStageDetailGalleryAdapter);
        mStageDetailGallery.setSelection(position);

        // Posted rather than run inline, so the refresh and the 1-based label happen after
        // onCreate returns and the selection has been applied; for example, position 2 shows "3".
        mHandler.post(new Runnable() {

            public void run ()
            {
                mStageDetailGalleryAdapter.notifyDataSetChanged();
                mIndexFormattedText.setText(Integer.toString(mStageDetailGallery.getSelectedItemPosition() + 1));
            }
        });

        // The results button is hidden until 2:00 on the day of the selected stage
        try
        {
            Date mDate = new Date();
            String matchDate = mTappeArray.getJSONObject(mStageDetailGallery.getSelectedItemPosition()).getString("data");
            // The deprecated Date constructor takes the year as an offset from 1900 and a 0-based
            // month, so the helpers' values are read in those terms; the time is fixed at 2:00
            // local.
            Date d = new Date(GestioneStringhe.getInstance().getAnno(matchDate),
                    GestioneStringhe.getInstance().getMese(matchDate),
                    GestioneStringhe.getInstance().getGiorno(matchDate), 2, 0);

            // Before that moment the results button is gone; at or after it, whether on the stage
            // day or any later day, it is visible.
            if (mDate.compareTo(d) < 0)
            {
                mAltimetriaButton.setVisibility(View.GONE);
            }
            else if (mDate.getDate() == d.getDate() && mDate.getMonth() == d.getMonth() && mDate.getYear() == d.getYear())
            {
                mAltimetriaButton.setVisibility(View.VISIBLE);
            }
            else mAltimetriaButton.setVisibility(View.VISIBLE);
        }
        catch (JSONException e2)
        {
            e2.printStackTrace();
        }

        // The climbs button stays hidden whatever stage is selected, both here and after each
        // swipe.
        mSaliteButton.setVisibility(View.GONE);
        mStageDetailGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected (AdapterView<?> parent, View view, int position, long id)
            {

            }

            public void onNothingSelected (AdapterView<?> parent)
            {

            }
        });

        // Swipes change the selection without the selection listener doing any work, so the label
        // and the results button are refreshed from the touch instead.
        mStageDetailGallery.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch (View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    // The 200 ms delay lets the gallery settle on its new item before its selected
                    // position is read.
                    mIndexFormattedText.postDelayed(new Runnable() {

                        public void run ()
                        {
                            mIndexFormattedText.setText(Integer.toString(mStageDetailGallery.getSelectedItemPosition() + 1));

                            mSaliteButton.setVisibility(View.GONE);
                            try
                            {
                                Date mDate = new Date();
                                String matchDate = mTappeArray.getJSONObject(mStageDetailGallery.getSelectedItemPosition()).getString("data");
                                Date d = new Date(GestioneStringhe.getInstance().getAnno(matchDate),
                                        GestioneStringhe.getInstance().getMese(matchDate),
                                        GestioneStringhe.getInstance().getGiorno(matchDate), 2, 0);

                                if (mDate.compareTo(d) < 0)
                                {
                                    mAltimetriaButton.setVisibility(View.GONE);
                                }
                                else if (mDate.getDate() == d.getDate() && mDate.getMonth() == d.getMonth() && mDate.getYear() == d.getYear())
                                {
                                    mAltimetriaButton.setVisibility(View.VISIBLE);
                                }
                                else mAltimetriaButton.setVisibility(View.VISIBLE);
                            }
                            catch (JSONException e2)
                            {
                                e2.printStackTrace();
                            }
                        }
                    }, 200);
                }

                // Returning false leaves the event unconsumed, so the gallery still scrolls and
                // flings.
                return false;
            }
        });

        // Shared by all three buttons; the switch on the view id decides which screen opens.
        View.OnClickListener detailListner = new View.OnClickListener() {

            public void onClick (View v)
            {
                // The number of the match on screen, 1-based, which indexes the full stages array
                // that MatchDetailActivity reads, also when the finder filtered the gallery.
                Commons.getInstance().setSelectItemPosition(mTappeArray.optJSONObject(mStageDetailGallery.getSelectedItemPosition()).optInt("tappa"));

                switch (v.getId())
                {
                    case R.id.planimetria_button:
                        {
                            Intent i = new Intent(mStageDetailActivity, MatchDetailActivity.class);
                            i.putExtra("fromDetail", "Planimetria");
                            startActivity(i);
                        }
                        break;

                    case R.id.altimetria_button:
                        try
                        {
                            // The object at the selected position supplies the results URL opened
                            // in WebViewGiro; a missing url_risultato throws, the exception is
                            // only logged, and nothing opens.
                            JSONObject o = (JSONObject)mTappeArray.get(mStageDetailGallery.getSelectedItemPosition());

                            Intent intent = new Intent(mStageDetailActivity, WebViewGiro.class);
                            Locale current = Locale.getDefault();
                            if (current.equals(Locale.ITALIAN) || current.equals(Locale.ITALY))
                            {
                                intent.putExtra("url", o.getString("url_risultato"));
                            }
                            else
                            {
                                intent.putExtra("url", o.getString("url_risultato"));
                            }
                            startActivity(intent);
                        }
                        catch (JSONException e1)
                        {
                            e1.printStackTrace();
                        }
                        break;
                        
                }
            }
        };

        mDetailButton.setOnClickListener(detailListner);
        mAltimetriaButton.setOnClickListener(detailListner);
        mSaliteButton.setOnClickListener(detailListner);
    }

    /**
     * Reads the intent extra before choosing the array, since the choice depends on it; the total
     * label is set once here from the adapter count and is not updated later.
     */
    private void init ()
    {
        mFromFinder = getIntent().getBooleanExtra("fromFinder", false);

        mDetailButton = (Button)findViewById(R.id.planimetria_button);
        mSaliteButton = (Button)findViewById(R.id.salite_button);
        mAltimetriaButton = (Button)findViewById(R.id.altimetria_button);
        
        if (!mFromFinder)
        {
            // Outside the finder the gallery shows Commons' backup array, which the stored
            // position indexes.
            mTappeArray = Commons.getInstance().getTappeArrayJsonBackup();
        }
        else
        {
            mTappeArray = Commons.getInstance().getTappeArrayJson();
        }

        mStageDetailGalleryAdapter = new StageDetailGalleryAdapter(StageDetailActivity.this, mTappeArray);
        mStageDetailGallery = (Gallery)findViewById(R.id.stages_gallery);

        TextView index_total_text = (TextView)findViewById(R.id.stage_detail_total_text);
        index_total_text.setText(Integer.toString(mStageDetailGalleryAdapter.getCount()));

        mIndexFormattedText = (TextView)findViewById(R.id.stage_detail_index_text);
    }

}
