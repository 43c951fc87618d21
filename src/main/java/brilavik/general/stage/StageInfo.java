/*
 * Displays a stage's description and heading, both taken from the description and tappa intent
 * extras.
 */
package brilavik.general.stage;

import android.os.Bundle;
import android.widget.TextView;

import brilavik.general.BaseActivity;
import brilavik.general.R;

public class StageInfo extends BaseActivity
{

    /** Called when the activity is first created. */
    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.stage_detail_info);

        initToolbar();
        
        String info = getIntent().getStringExtra("description");
        String nome = getIntent().getStringExtra("tappa");

        ((TextView)findViewById(R.id.stage_detail_info_text)).setText(info);
        ((TextView)findViewById(R.id.stage_detail_info_nome_text)).setText(getResources().getString(R.string.Stage_Lowercase)+" "+nome);

        // A tappa of "0" is labelled as the prologue; any other value shows the lowercase stage
        // word followed by the value, so "3" gives the stage word and 3.
        if(!nome.equals("0"))
        {
            ((TextView)findViewById(R.id.stage_detail_info_nome_text)).setText(getResources().getString(R.string.Stage_Lowercase)+" "+nome);
        }
        else ((TextView)findViewById(R.id.stage_detail_info_nome_text)).setText(getResources().getString(R.string.Stage_Prologue_lowercase));
    }

}
