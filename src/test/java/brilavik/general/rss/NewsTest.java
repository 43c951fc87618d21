/*
 * Runs the news screen against stored feeds served by a local HTTP server, which the app reaches
 * as its HTTP proxy. The pager must have seven titled pages, each filled from its own feed, and a
 * recreated screen must keep that mapping. An article's child row must show its description and
 * open its link in WebViewGiro. A feed that cannot be fetched must leave its page empty, and with
 * no network the news button must start nothing.
 */
package brilavik.general.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static brilavik.general.Screens.clickOnMain;
import static brilavik.general.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import brilavik.general.R;
import brilavik.general.util.web.WebViewGiro;
import feeds.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Folder of stored feeds, with one subfolder per host and then the feed's own path.
	 */
	private static final String FEEDS = "stubs/feeds/www";

	private HttpServer mServer;

	/** Serves folder through the proxy settings that the app's requests follow. */
	private void serve(String folder) throws Exception {
		// The port the server actually bound is read back from its address rather than assumed.
		mServer = FeedServer.start(0, folder);
		// HTTP connections opened through java.net, such as URL.openStream in RSSHandler, go
		// through the host and port in these system properties, so every feed request reaches the
		// local server whatever host its URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(mServer.getAddress().getPort()));
	}

	@After
	public void stopServing() {
		// Null when the test never served, as in offlineNewsOpensNothing.
		if (mServer != null) {
			mServer.stop(0);
		}
		// Clearing the proxy keeps later tests in the same JVM from sending requests to a stopped
		// server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static RssActivity openNews() {
		// The screen is started from the intent that the main screen's button produces, so the
		// path from the main screen is the one tested.
		return Robolectric.buildActivity(RssActivity.class, clickOnMain(R.id.rss)).setup().get();
	}

	private static ExpandableListView list(RssActivity news, int position) {
		// This is the tag FragmentPagerAdapter gives the fragment at each position, so a page's
		// fragment is found without going through the adapter.
		Fragment fragment = news.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
		return (ExpandableListView) fragment.getView().findViewById(R.id.listViewExp);
	}

	/** The list of the page at position, once its feed has been read in the background. */
	private static ExpandableListView page(RssActivity news, int position) throws InterruptedException {
		((ViewPager) news.findViewById(R.id.pager)).setCurrentItem(position);
		// Polls up to 200 times at 25 ms, about 5 seconds, and idles the looper each time so a
		// background read can post its result; if the feed never arrives, the list is returned
		// still empty.
		for (int i = 0; i < 200 && list(news, position).getExpandableListAdapter().getGroupCount() == 0; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list(news, position);
	}

	@Test
	public void sevenTitledPagesEachFilledFromItsOwnFeed() throws Exception {
		serve(FEEDS);
		RssActivity news = openNews();
		TextView indicator = (TextView) news.findViewById(R.id.indicator);
		ViewPager pager = (ViewPager) news.findViewById(R.id.pager);

		assertEquals(7, pager.getAdapter().getCount());
		// The indicator shows the first page's title as soon as it is attached to the pager.
		assertEquals("Championship", indicator.getText().toString());
		ExpandableListView championship = page(news, 0);
		// Each article becomes one group of the expandable list.
		assertEquals(2, championship.getExpandableListAdapter().getGroupCount());

		// Moving to page 6 also moves the indicator to that page's title, through onPageSelected.
		ExpandableListView wales = page(news, 6);
		assertEquals("Wales", indicator.getText().toString());
		ExpandableListAdapter adapter = wales.getExpandableListAdapter();
		// getGroupView builds the row for group 0 with no convertView, and its tvGroup text is the
		// article's title.
		assertEquals("Wales beat England and win the title", text(adapter.getGroupView(0, false, null, wales), R.id.tvGroup));
	}

	@Test
	public void aRecreatedScreenKeepsEachPageOnItsOwnFeed() throws Exception {
		serve(FEEDS);
		ActivityController<RssActivity> controller = Robolectric.buildActivity(RssActivity.class, clickOnMain(R.id.rss)).setup();
		// recreate destroys and rebuilds the activity, and the fragment manager restores the page
		// fragments, so this checks that a restored page at position 1 still reads England's feed
		// and not another page's feed.
		controller.recreate();

		// controller.get() returns the new activity instance made by recreate.
		ExpandableListView england = page(controller.get(), 1);
		ExpandableListAdapter adapter = england.getExpandableListAdapter();
		assertEquals("England win in Dublin", text(adapter.getGroupView(0, false, null, england), R.id.tvGroup));
	}

	@Test
	public void anArticleShowsItsDescriptionAndOpensItsLink() throws Exception {
		serve(FEEDS);
		RssActivity news = openNews();
		ExpandableListView list = page(news, 0);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();

		assertEquals("Wales retain the title", text(adapter.getGroupView(0, false, null, list), R.id.tvGroup));
		// Child 0 of group 0 holds the article's description and the button that opens its link.
		View child = adapter.getChildView(0, 0, true, null, list);
		assertEquals("Wales beat England 30-3 in Cardiff and win the 2013 championship.", text(child, R.id.tvChild));

		// The link opens inside the app, in WebViewGiro.
		child.findViewById(R.id.browser_button).performClick();
		Intent browser = shadowOf(news).getNextStartedActivity();
		assertEquals(WebViewGiro.class.getName(), browser.getComponent().getClassName());
		assertEquals("http://en.wikipedia.org/wiki/2013_Six_Nations_Championship", browser.getStringExtra("url"));
	}

	@Test
	public void aFeedThatCannotBeFetchedLeavesItsPageEmpty() throws Exception {
		// Only England's feed can be fetched; the championship feed is missing from the server.
		File folder = Files.createTempDirectory("feeds").toFile();
		// Only this file is copied into a fresh temp folder, under the same host and path as in
		// the full folder, so its request still finds it.
		File england = new File(folder, "www.rbs6nations.com/en/RssEnglandNews.xml");
		england.getParentFile().mkdirs();
		Files.copy(new File(FEEDS, "www.rbs6nations.com/en/RssEnglandNews.xml").toPath(), england.toPath());
		serve(folder.getPath());

		RssActivity news = openNews();
		// Page 1 is waited for first; its two groups show that the server is answering.
		assertEquals(2, page(news, 1).getExpandableListAdapter().getGroupCount());
		// Page 0 is expected to stay empty, so it cannot be polled for content; a fixed wait and
		// an idle give its failed read time to post, and RSSHandler turns that failure into an
		// empty list.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list(news, 0).getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void offlineNewsOpensNothing() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the main screen's news button must start nothing and show the
		// offline toast.
		shadowOf(cm).setActiveNetworkInfo(null);

		assertNull(clickOnMain(R.id.rss));
		assertEquals("No Internet connected", ShadowToast.getTextOfLatestToast());
	}
}
