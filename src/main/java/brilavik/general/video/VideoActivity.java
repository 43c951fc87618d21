package brilavik.general.video;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brilavik.general.BaseActivity;
import brilavik.general.R;
import brilavik.general.adapter.VideoAdapter;
import brilavik.general.util.Parser;

public class VideoActivity extends BaseActivity {

	private JSONArray mVideoArray;
	private VideoAdapter mVideoAdapter;
	private ListView mVideoList;
	
	private final boolean TEST = false;
	
	final static private String APP_KEY = "YOUR_APP_KEY";
    final static private String APP_SECRET = "YOUR_APP_SECRET";
	
    private static final String ACCOUNT_KEY = "YOUR_ACCESS_TOKEN_KEY";
    private static final String ACCOUNT_SECRET = "YOUR_ACCESS_TOKEN_SECRET";
    private final static Session.AccessType ACCESS_TYPE = Session.AccessType.DROPBOX;
    
    private DropboxAPI<AndroidAuthSession> mDBApi;
    
	
	@Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos);
        initToolbar();
        	
        	AppKeyPair appKeys = new AppKeyPair(APP_KEY, APP_SECRET);
        	 AndroidAuthSession session = new AndroidAuthSession(appKeys, ACCESS_TYPE);
        	mDBApi = new DropboxAPI<AndroidAuthSession>(session);
        	
        	// The session is given a fixed token pair, so no interactive login runs before getFile
        	// is called.
        	mDBApi.getSession().setAccessTokenPair(new AccessTokenPair(ACCOUNT_KEY, ACCOUNT_SECRET));
        	
        	
        	SharedPreferences settings = getSharedPreferences("giro", Context.MODE_PRIVATE);
        			if(settings != null)
        			{
        			String data = settings.getString("giornoLink", "");
        			
        			GregorianCalendar gc = new GregorianCalendar();
                    int giorno = gc.get(Calendar.DAY_OF_MONTH);
                    int mese = gc.get(Calendar.MONTH)+1;
                    int anno = gc.get(Calendar.YEAR);
                    
                    // Day, month and year are joined with separators, so 5 March 2024 gives
                    // "5/3/2024"; this string is compared with the saved value as is.
                    String date_now = ""+giorno+"/"+mese+"/"+anno;
                    
                    //se la variabile non cambia, allora carica il file in locale
                    if(date_now.equals(data)){
                    	initActivity();
                    }
                    else
                    {
                    	//altrimenti scarica il nuovo json dalla repository e ripari
                    	// The download runs off the UI thread, which may not use the network.
                    	new Thread(new Runnable() {

                    		@Override
                    		public void run() {
                    			try {
                    				//salvo la data corrente per il controllo del giorno
                    				// The date is saved only after a download that succeeded, so the
                    				// download runs at most once per day while the saved date
                    				// matches, and a failed one is tried again at the next launch.
                    				if (downloadDropboxFile()) {
                    					SharedPreferences.Editor editor = settings.edit();
                    					editor.putString("giornoLink",date_now);

                    					editor.commit();
                    				}
                    				// The list is built only after the download returns, so it reads
                    				// the newly written link.json.
                    				mHandler.post(new Runnable() {

                    					@Override
                    					public void run() {
                    						initActivity();
                    					}
                    				});
                    			} catch (IOException e) {
                    				// An IOException from the download skips initActivity and the
                    				// date save, so the list stays empty and the next launch tries
                    				// the download again.
                    				e.printStackTrace();
                    			}
                    		}
                    	}).start();
                    }
}
    }
	
	private void initActivity()
	{
		
		mVideoArray = Parser.getInstance().createArrayJsonLink(VideoActivity.this);		
		//creo adapter
		 mVideoAdapter = new VideoAdapter(VideoActivity.this, mVideoArray);
	        mVideoList = (ListView) findViewById(R.id.list_stages);
	        mVideoList.setAdapter(mVideoAdapter);
	            //gestione click su elemento nella lista
	           
	        mVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			    	// Each list item is cast to a JSONObject that is expected to hold a "link"
			    	// key.
			    	JSONObject o= (JSONObject)mVideoList.getItemAtPosition(position);
		   			String url="";
					try {
						url = o.getString("link");
					} catch (JSONException e) {
						e.printStackTrace();
					}
		   			
		   			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://"+url));  
		   			startActivity(intent); 
			    	
	            }
	        });
       
	}
	
	@Override 
	protected void onResume() {
	    super.onResume();
	}
	
	//downloding the file in the devices
    private boolean downloadDropboxFile() throws IOException
    {
    	// The folder is created when missing so the FileOutputStream below can create link.json
    	// inside it.
    	File f1 = new File(Environment.getExternalStorageDirectory()+"/tourdefrance");
    	if(!f1.exists()){
    		f1.mkdirs();
    	}
    	
    	//controllo se e' la prima volta che vieni salvato il file
    	File file = new File(Environment.getExternalStorageDirectory()+"/tourdefrance/link.json");
    	// An existing link.json is deleted first, so a new download always replaces the previous
    	// day's content.
    	if(file.exists()){
    		file.delete();
    	}
    		
    	File outFile = new File(Environment.getExternalStorageDirectory()+"/tourdefrance/link.json");
    	
		try {
			// The stream is opened before the download starts, so a failed getFile can leave an
			// empty or partial link.json in place.
			OutputStream out = new BufferedOutputStream(new FileOutputStream(outFile));
			try {
				mDBApi.getFile("/Public/tour_youtube_link.json", null, out, null);
			} finally {
				// flush the buffered data to the file before it is read back
				out.close();
			}
		} catch (DropboxException e) {
			e.printStackTrace();
			return false;
		}
		return true;
    }
}
