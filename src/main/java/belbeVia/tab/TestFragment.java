package belbeVia.tab;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import brilavik.general.R;
import brilavik.general.rss.ExpandableListAdapter;
import brilavik.general.rss.RssReader;

public final class TestFragment extends Fragment {

	private Context mContext;

	private ExpandableListAdapter adapter;
	/**
	 * Set through newInstance and kept in the arguments bundle, so a fragment recreated by the
	 * system reads it back.
	 */
	private int mPosition = 0;

	/**
	 * One slot per tab position, seven in all, matching the titles in TestFragmentAdapter; a
	 * position of 7 or more would throw here.
	 */
	private JsonArrayArray[] mArticleLists = new JsonArrayArray[7];

	protected final Handler mHandler = new Handler();

	public static TestFragment newInstance(int num, Context context) {
		TestFragment fragment = new TestFragment();
		fragment.mPosition = num;
		fragment.mContext = context;
		Bundle args = new Bundle();
		args.putInt("position", num);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rowView = inflater.inflate(R.layout.rss, container, false);

		adapter = null;
		// A fragment that the system recreates is not built through newInstance, so its position
		// and context come back from its arguments and its activity.
		mPosition = getArguments().getInt("position");
		mContext = getActivity();

		final ExpandableListView listViewExp = (ExpandableListView) rowView
				.findViewById(R.id.listViewExp);

		listViewExp.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView arg0, View arg1,
					int arg2, long arg3) {

				return false;
			}
		});

		adapter = new ExpandableListAdapter(mContext);

		listViewExp.setAdapter(adapter);
		// Each fragment has its own array, so on a fresh instance this test always leads to a
		// fetch.
		if (mArticleLists.length == 0 || mArticleLists[mPosition] == null
				|| mArticleLists[mPosition].getArticles().size() == 0) {
			// Fetches when the position has no list yet or the stored list is empty.
			getRssFeedArticle();
		} else {
			// Posting defers setList until after the view is returned and attached.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					adapter.setList(mArticleLists[mPosition]
							.getArticles());
				}
			});
		}

		return rowView;
	}

	private void getRssFeedArticle() {

		// The feed is read off the main thread; only the adapter update is posted back to it.
		Thread t = new Thread(new Runnable() {

			private List<JSONObject> mArticles;

			@Override
			public void run() {
				// here I read the Rss Feeda an put in adapter element to display
				try {
					mArticles = RssReader.getLatestRssFeed(mPosition);

					if (mArticleLists[mPosition] == null) {
						mArticleLists[mPosition] = new JsonArrayArray();
					}

					mArticleLists[mPosition].setArticles(mArticles);

				} catch (Exception e) {
					e.printStackTrace();
				}

				// This post runs whether or not the read succeeded.
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						adapter.setList(mArticles);
					}
				});
			}
		});
		t.start();

	}

	/**
	 * Holds one tab's list; setArticles replaces the reference rather than copying the
	 * items.
	 */
	class JsonArrayArray {

		private List<JSONObject> articles = new ArrayList<JSONObject>();

		public List<JSONObject> getArticles() {
			return articles;
		}

		public void setArticles(List<JSONObject> articles) {
			this.articles = articles;
		}

	}
}
