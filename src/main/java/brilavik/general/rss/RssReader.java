/*
 * Fetches one of seven news feeds, picked by mode 0 to 6, through RSSHandler, and turns each
 * Article into a JSONObject with "title", "description", "date" and a full "url" string, the keys
 * ExpandableListAdapter reads. Title, description and date pass through Html.fromHtml, so markup
 * and entities become styled text.
 */
package brilavik.general.rss;

import android.text.Html;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RssReader {

	public static List<JSONObject> getLatestRssFeed( int mode ) {

		String feed =""; 
		// A mode outside 0 to 6 leaves feed empty, and that empty string is still passed to
		// RSSHandler.
		if ( mode == 0 ) 
			feed = "http://www.rbs6nations.com/en/RssLatestNews.xml";
		else if ( mode == 1 )
			feed = "http://www.rbs6nations.com/en/RssEnglandNews.xml";
		else if ( mode == 2 )
			feed = "http://www.rbs6nations.com/en/RssFrenchNews.xml";
		else if ( mode == 3 )
			feed ="http://www.rbs6nations.com/en/RssIrishNews.xml";
		else if ( mode == 4 )
			feed ="http://www.rbs6nations.com/en/RssItalianNews.xml";
		else if ( mode == 5 )
			feed ="http://www.rbs6nations.com/en/RssScotlandNews.xml";
		else if ( mode == 6 )
			feed ="http://www.rbs6nations.com/en/RssWelshNews.xml";
			
        RSSHandler rh = new RSSHandler();
        List<Article> latestNews = rh.getLatestArticles(feed);

        return fillData( latestNews );
    }


    private static List<JSONObject> fillData( List<Article> latestNews ) {

    	List<JSONObject> items = new ArrayList<JSONObject>();

    	for(Article article : latestNews) {

    		JSONObject current = new JSONObject();
    		try {
				// If building throws, the possibly incomplete object is still added, so the result
				// keeps one entry per article.
				buildJsonObject(article, current);
			} catch (JSONException e) {
			}
    		items.add(current);
    	}

    	return items;
    }


	private static void buildJsonObject(Article article, JSONObject current)
			throws JSONException {
		String title = article.getTitle();
		String description = article.getDescription();
		String date = article.getPubDate();
		URL url = article.getUrl();

		StringBuffer sb_title = new StringBuffer();
		sb_title.append(title);
		StringBuffer sb_desc = new StringBuffer();
		sb_desc.append(description);
		StringBuffer sb_date = new StringBuffer();
		sb_date.append(date);

		current.put("description", Html.fromHtml(sb_desc.toString()));
		current.put("title", Html.fromHtml(sb_title.toString()));
		current.put("url", url.toString());
		current.put("date", Html.fromHtml(sb_date.toString()));
	}

}
