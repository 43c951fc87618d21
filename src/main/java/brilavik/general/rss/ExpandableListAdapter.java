/*
 * Adapts a list of JSON feed items to an expandable list: each group is one item showing its
 * "title", with exactly one child showing its "description" and a button that opens the item's
 * "url" in WebViewGiro. Data arrives through setList, which triggers a redraw; until then the
 * adapter reports zero groups. When built with fromEnglish true, the stored "url" is used as a
 * path and prefixed at click time with one of two hosts, chosen by the device locale.
 */
package brilavik.general.rss;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import brilavik.general.R;
import brilavik.general.util.web.WebViewGiro;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
	private List<JSONObject> jsonObject;
	private Context context;
	/**
	 * False unless the two-argument constructor sets it, in which case the plain stored "url" is
	 * not used as is.
	 */
	private boolean mFromEnglish ;

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	public ExpandableListAdapter(Context context) {
		this.context = context;
	}
	public ExpandableListAdapter(Context context, boolean fromEnglish) {
		this.context = context;
		mFromEnglish = fromEnglish;
	}

	public void setList(List<JSONObject> jsonObject) {
		this.jsonObject = jsonObject;
		notifyDataSetChanged();
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Every group has a single child, so childPosition is ignored; a missing "description" is
	 * logged and yields null, which the child view then shows as empty text.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		String description = null;
		try {
			description = jsonObject.get(groupPosition).getString("description");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return description;

	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		final String description = (String) getChild(groupPosition, childPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.child_layout, null);
		}
		Button browser = (Button) convertView.findViewById(R.id.browser_button);
		// A new listener is attached on every bind because a recycled convertView may still hold
		// one for another group; groupPosition is final so the listener reads this group's item.
		browser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent browserIntent = new Intent(context, WebViewGiro.class );
					if ( mFromEnglish ) {
						// Only fr_FR or the bare fr language picks the first host; any other
						// locale, e.g. fr_CA or en_GB, picks the second.
						if ( Locale.getDefault().equals(Locale.FRANCE) || Locale.getDefault().equals(Locale.FRENCH)  ) {
							// http://sports.feedsportal.com/8h2z
							String url = "http://sports.feedsportal.com"+jsonObject.get(groupPosition).getString("url");
							browserIntent.putExtra("url", url );
						} else {
							// http://feedproxy.google.com/
							String url = "http://feedproxy.google.com"+jsonObject.get(groupPosition).getString("url");
							browserIntent.putExtra("url", url );
						}
					}
					else
						browserIntent.putExtra("url", jsonObject.get(groupPosition).getString("url"));
					// Needed because the context may not be an Activity, and starting an activity
					// from a plain Context without this flag throws.
					browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(browserIntent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		TextView tv = (TextView) convertView.findViewById(R.id.tvChild);
		tv.setText(description);
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	public Object getGroup(int groupPosition) {
		return jsonObject.get(groupPosition);
	}

	public int getGroupCount() {
		// Returns zero while no list is set, so the view can be attached before setList is first
		// called.
		return jsonObject!=null?jsonObject.size():0;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		JSONObject group = (JSONObject) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.group_layout, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tvGroup);
		try {
			tv.setText(group.getString("title"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
