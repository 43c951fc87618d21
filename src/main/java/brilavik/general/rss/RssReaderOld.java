/*
 * Builds the same JSON item list as RssReader from a single feed chosen by device locale: fr_FR or
 * plain fr gets one feed, every other locale another. Unlike RssReader it stores only the link's
 * path under "url", which ExpandableListAdapter, when created with fromEnglish true, prefixes with
 * a host chosen by the same locale test.
 */
package brilavik.general.rss;

import android.text.Html;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RssReaderOld {

	public static List<JSONObject> getLatestRssFeed() {

		String feed =""; 

		if ( (Locale.getDefault().equals(Locale.FRANCE) || Locale.getDefault().equals(Locale.FRENCH) ) )
			feed = "http://sports.feedsportal.com/c/282/f/3666/index.rss";
		else
			feed = "http://feeds.feedburner.com/cyclingnews/news?format=xml";

		RSSHandler rh = new RSSHandler();
		List<Article> latestNews = rh.getLatestArticles(feed);

		return fillData(latestNews);

	}

	private static List<JSONObject> fillData( List<Article> latestNews ) {

		List<JSONObject> items = new ArrayList<JSONObject>();

		for(Article article : latestNews) {

			JSONObject current = new JSONObject();
			try {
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
		// Keeps only the path, e.g. a link ending in /abc?x=1 stores "/abc", dropping host and
		// query.
		current.put("url", url.getPath());
		current.put("date", Html.fromHtml(sb_date.toString()));
	}

}
