/*
 * Adds page titles to the pager adapter by reading the shared labels.
 */
package belbeVia.tab;

import android.content.Context;
import android.support.v4.app.FragmentManager;

public class TestTitleFragmentAdapter extends TestFragmentAdapter implements
		TitleProvider {

	public TestTitleFragmentAdapter(FragmentManager fm, Context context) {
		super(fm, context);
	}

	@Override
	public String getTitle(int position) {
		// The modulo wraps positions past the last label: position 8 with seven labels gives index
		// 1.
		return mContent[position % mContent.length];
	}
}
