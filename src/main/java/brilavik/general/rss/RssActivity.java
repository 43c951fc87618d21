/*
 * Builds the news screen from the simple_titles layout. The pager gets its adapter first, and only
 * then is the indicator attached, because an indicator such as TitlePageIndicator reads the
 * current page's title from that adapter as soon as it is attached.
 */
package brilavik.general.rss;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import belbeVia.tab.PageIndicator;
import belbeVia.tab.TestTitleFragmentAdapter;
import brilavik.general.R;

/**
 * The news screen: one page per feed, titled by the indicator above the pager.
 */
public class RssActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.simple_titles);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new TestTitleFragmentAdapter(getSupportFragmentManager(), this));

		PageIndicator indicator = (PageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
	}

}
