/*
 * Supplies a pager with one TestFragment per position, using seven fixed labels kept in a static
 * array that subclasses read. The page count starts at the array length, and setCount can change
 * it.
 */
package belbeVia.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TestFragmentAdapter extends FragmentPagerAdapter {
	/**
	 * Static, so all instances share it and each constructor call rewrites the same seven entries.
	 */
	protected static String[] mContent = new String[7];
	private int mCount;
	protected Context mContext;

	public TestFragmentAdapter(FragmentManager fm, Context context) {
		super(fm);
		mContent[0] = "Championship";
		mContent[1] = "England";
		mContent[2] = "France";
		mContent[3] = "Ireland";
		mContent[4] = "Italy";
		mContent[5] = "Scotland";
		mContent[6] = "Wales";
		this.mContext = context;
		mCount = mContent.length;

	}

	@Override
	public Fragment getItem(int position) {
		return TestFragment.newInstance(position, mContext);
	}

	@Override
	public int getCount() {
		return mCount;
	}

	public void setCount(int count) {
		// Counts outside 1 to 10 are ignored, and the pager is left as it was.
		if (count > 0 && count <= 10) {
			mCount = count;
			notifyDataSetChanged();
		}
	}
}
