/*
 * Holds the four fields of one feed item; RSSHandler fills them from the text of an item's title,
 * description, pubDate and link elements, and any field whose element is absent stays null.
 */
package brilavik.general.rss;

import java.net.URL;

/**
 * One feed item as RSSHandler reads it from an item element.
 */
public class Article {

	private String title;
	private String description;
	private String pubDate;
	private URL url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public URL getUrl() {
		return url;
	}

	public void setUrl(URL url) {
		this.url = url;
	}

}
