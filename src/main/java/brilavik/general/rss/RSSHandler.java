package brilavik.general.rss;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an RSS document into one Article per item element.
 */
public class RSSHandler extends DefaultHandler {

	private List<Article> mArticles;
	private Article mCurrent;
	private final StringBuilder mText = new StringBuilder();

	/**
	 * Fetches and parses the feed; a feed that cannot be fetched or parsed gives an empty list.
	 */
	public List<Article> getLatestArticles(String feedUrl) {
		// State is reset on every call, so one handler can read feeds one after another.
		mArticles = new ArrayList<Article>();
		mCurrent = null;
		try {
			InputStream in = new URL(feedUrl).openStream();
			try {
				SAXParserFactory.newInstance().newSAXParser().parse(in, this);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a malformed link, drops the items already parsed, so callers
			// get all or nothing.
			return new ArrayList<Article>();
		}
		return mArticles;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("item")) {
			mCurrent = new Article();
		}
		// Cleared at every start tag, so a leaf element's text is read on its own.
		mText.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Appended because the parser may deliver one element's text in several chunks.
		mText.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Elements outside an item, such as the channel's own title, are skipped.
		if (mCurrent == null) {
			return;
		}
		String text = mText.toString().trim();
		if (qName.equals("title")) {
			mCurrent.setTitle(text);
		} else if (qName.equals("description")) {
			mCurrent.setDescription(text);
		} else if (qName.equals("pubDate")) {
			mCurrent.setPubDate(text);
		} else if (qName.equals("link")) {
			try {
				mCurrent.setUrl(new URL(text));
			} catch (MalformedURLException e) {
				// Wrapping it aborts the parse; getLatestArticles then returns an empty list.
				throw new SAXException(e);
			}
		} else if (qName.equals("item")) {
			// Only a closed item is kept; an item cut off by the end of the document is never
			// added.
			mArticles.add(mCurrent);
			mCurrent = null;
		}
	}

}
