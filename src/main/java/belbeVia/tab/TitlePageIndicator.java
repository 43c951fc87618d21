package belbeVia.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the title of the pager's current page, taken from its TitleProvider adapter, and passes
 * the pager's events on to the listener given by setOnPageChangeListener.
 */
public class TitlePageIndicator extends TextView implements PageIndicator {

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;

	public TitlePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// This takes the pager's single listener slot, so anything else must listen through
		// setOnPageChangeListener here, or titles stop updating.
		mViewPager.setOnPageChangeListener(this);
		// Read before notifyDataSetChanged, so the first title shown is that of the page the pager
		// already has open.
		mCurrentPage = mViewPager.getCurrentItem();
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		// Must run first, because setCurrentItem goes through mViewPager.
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		// The pager reports the change back through onPageSelected, which updates the title.
		mViewPager.setCurrentItem(item);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		// The pager's adapter must implement TitleProvider, or this cast fails; it runs as soon as
		// setViewPager is called.
		setText(((TitleProvider) mViewPager.getAdapter()).getTitle(mCurrentPage));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		notifyDataSetChanged();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

}
