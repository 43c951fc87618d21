/*
 * Turns JSON into arrays for the rest of the app. It reads JSON array text from a raw resource or
 * from a file in external storage, then extracts one string per team or the rider fields of one
 * team. Team names and rider arrays are stored in the Commons singleton, and other code reads them
 * from there. Most JSON failures are caught and printed, so a bad input usually gives null rather
 * than a checked exception.
 */
package brilavik.general.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parser {

	private static Parser _instance;
	private String [] temp=null;

	private Parser() {
	}

	public static Parser getInstance() {
		if (_instance == null)
			_instance = new Parser();
		return _instance;
	}
	
	/**
	 * Collects the string under key from each element and stores the array in Commons. The same
	 * array is stored again after each iteration, so Commons holds it fully filled once the loop
	 * ends; an empty input stores nothing.
	 */
	public void parseVoid(JSONArray squadreArray,String key){
		String[] squadre = new String[squadreArray.length()];

		for( int i = 0; i < squadreArray.length(); i++) {
			JSONObject o = null;
			try {
				o = (JSONObject) squadreArray.get(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				squadre[i] = o.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Commons.getInstance().setSquadre(squadre);

		}
	}
	
/**
 * Does the same extraction as parseVoid, except that a missing key throws JSONException to the
 * caller instead of being printed. The names reach callers through Commons.getSquadre().
 */
public String[] parse(JSONArray squadreArray,String key) throws JSONException {
		String[] squadre = new String[squadreArray.length()];
		
		
		for( int i = 0; i < squadreArray.length(); i++) {
			JSONObject o = null;
			try {
				o = (JSONObject) squadreArray.get(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			squadre[i] = o.getString(key);
			Commons.getInstance().setSquadre(squadre);

		}
		return temp;

		
	}

		/**
		 * Finds the team whose "squadra" equals nomeSquadra and fills seven parallel arrays from
		 * its "corridori", one per key from "nome" to "points". The arrays are stored in Commons
		 * and the names array is returned. If no team matches, null is returned and nothing is
		 * stored; if several teams match, the last one wins.
		 */
		public String[] parseCorridori(JSONArray squadreArray,String nomeSquadra) throws JSONException {
			String[] corridore=null;
			String[] altezza;
			String[] eta;
			String[] peso;
			String[] nazione;
			String[] caps ;
			String[] points ;
			JSONArray corridori;
		
		for( int i = 0; i < squadreArray.length(); i++) {
			JSONObject o = null;
			try {
				o = (JSONObject) squadreArray.get(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if(o.getString("squadra").equals(nomeSquadra)){
			 corridori= o.getJSONArray("corridori");
			 corridore= new String[corridori.length()];
			 
			  altezza= new String[corridori.length()];
			 eta= new String[corridori.length()];
			peso= new String[corridori.length()];
			nazione= new String[corridori.length()];
			caps= new String[corridori.length()];
			points= new String[corridori.length()];



			for(int j=0;j<corridori.length();j++){
				try {
					o = (JSONObject) corridori.get(j);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				
				corridore[j]=o.getString("nome");
				altezza[j]=o.getString("altezza");
				eta[j]=o.getString("eta");
				peso[j]=o.getString("peso");
				nazione[j]=o.getString("nazione");
				caps[j]=o.getString("caps");
				points[j]=o.getString("points");


			}
			Commons.getInstance().setCorridore(corridore);
			Commons.getInstance().setAltezza(altezza);
			Commons.getInstance().setEta(eta);
			Commons.getInstance().setPeso(peso);
			Commons.getInstance().setNazione(nazione);
			Commons.getInstance().setCaps(caps);
			Commons.getInstance().setPoints(points);

			}
		}
		return corridore;
		}
		
		/**
		 * Reads the resource as UTF-8 in chunks of 1024 characters, closing the stream in finally
		 * even when a read fails, then parses the whole text as one JSON array; text that is not a
		 * JSON array gives null.
		 */
		public JSONArray createArrayJson(Context context,int id){
			InputStream is = context.getResources().openRawResource(id);

			final Writer writer = new StringWriter();
			final char[] buffer = new char[1024];

			try {
				final Reader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"));
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}

			finally {
				try {
					is.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}

			final String jsonString = writer.toString();

			JSONArray stagesJsonArray = null;
			try {
				stagesJsonArray = new JSONArray(jsonString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return stagesJsonArray;
		}
		
		public JSONArray createArrayJsonLink(Context context){
			JSONArray stagesJsonLink = null;

			// A missing file returns null.
			File stageFile = new File(Environment.getExternalStorageDirectory()+"/tourdefrance/link.json");

			if(stageFile.exists()){
				final Writer writer = new StringWriter();
				final char[] buffer = new char[1024];


				final Reader reader;
				try {
					reader = new BufferedReader(
							new FileReader(stageFile));
					int n;
					while ((n = reader.read(buffer)) != -1) {
						writer.write(buffer, 0, n);
					}
					reader.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}



				final String jsonString = writer.toString();

				// A file that exists but does not hold a JSON array also gives null.
				try {
					stagesJsonLink = new JSONArray(jsonString);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			return stagesJsonLink;
		}
		/**
		 * Copies each stage whose "tappa" is not "Riposo" into a new array, keeping the original
		 * order. An element without "tappa" throws inside the try and is skipped as well.
		 */
		public JSONArray createTappeArrayJson(JSONArray StagejsonArray){
			
			String tempString = "";
			JSONArray tappeJsonArray = new JSONArray();
			for(int i=0; i<StagejsonArray.length(); i++){
				
				try {
					JSONObject jsonObject = (JSONObject) StagejsonArray.get(i);
					if(!(jsonObject.getString("tappa").equals("Riposo")))
					{
						
						tempString = jsonObject.toString() + tempString;
						tappeJsonArray.put(StagejsonArray.get(i));
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
			
			return tappeJsonArray;
			
		}
		
		/**
		 * number is one-based, so 1 reads element 0. Returns that stage's "salite" array, or null
		 * when the stage lacks that key.
		 */
		public JSONArray getAttributeFromJsonStage(JSONArray jsonArray, int number, String attribute){
			JSONObject jsonObject = null;
			try {
				jsonObject = (JSONObject) jsonArray.get(number-1);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			JSONArray saliteJsonArray = null;
			try {
				saliteJsonArray = jsonObject.getJSONArray("salite");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		
			return saliteJsonArray;
	
		
		}
		
	

}
