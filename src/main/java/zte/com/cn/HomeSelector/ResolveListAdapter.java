/*
 * Backs the home list view. addItemList copies HomeInfo entries into mList. getView inflates or
 * reuses a row, and bindView fills in its label and icon and wires its click handlers to the
 * adapter's own HomeManager. Which buttons a row shows depends on the whole list: with a single
 * entry both buttons are hidden, otherwise the default entry offers clearing and the others offer
 * setting. The context passed in must be an Activity, because the row click casts it to one.
 */
package zte.com.cn.HomeSelector;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ResolveListAdapter extends BaseAdapter{
	private static final String TAG = "ResolveListAdapter";
	/**
	 * Starts empty and is never reassigned, so getCount's null branch is not reached; only
	 * addItemList changes its contents.
	 */
	private List<HomeInfo> mList = new ArrayList<HomeInfo>();
	PackageManager pm = null;
	private Context mContext;
	private HomeManager mHManager;
	private LayoutInflater mInflater;

	public ResolveListAdapter(Context context) {
		mContext = context;
		pm = mContext.getPackageManager();

		ActivityManager am = (ActivityManager) mContext.getSystemService(
				Context.ACTIVITY_SERVICE);
		mHManager = new HomeManager(pm, am);
		mInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Replaces the contents only when items is non-empty. It does not call notifyDataSetChanged,
	 * so the caller's setAdapter call is what refreshes the list.
	 */
	public void addItemList(List<HomeInfo> items) {
		if (items != null && items.size() > 0) {
			mList.clear();
			for (HomeInfo hi : items) {
				mList.add(hi);
			}
		}
	}

	public int getCount() {
		return (mList != null) ? mList.size() : 0;
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list is replaced.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		// Reuses the recycled row when the list view supplies one. Otherwise it inflates a new row
		// without attaching it, since the list view adds it itself.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.homelist_itemview, parent, false);
		} else {
			view = convertView;
		}

		bindView(view, mList.get(position));

		return view;
	}

	private final void bindView(View view, final HomeInfo hInfo) {

		Log.i(TAG, "bind view");
		LinearLayout listItem;
		ImageView homeScreenIcon;
		TextView homeScreenName;
		Button SetDefaultBton;
		Button ScreenClearBton;
		listItem = view.findViewById(R.id.home_info_line);
		homeScreenIcon = view.findViewById(R.id.HomeScreenIcon);
		homeScreenName = view.findViewById(R.id.HomeScreenName);
		SetDefaultBton = view.findViewById(R.id.HomeScreenSetDefault);
		ScreenClearBton = view.findViewById(R.id.HomeScreenSetClear);

		homeScreenName.setText(hInfo.label);
		homeScreenIcon.setImageDrawable(hInfo.icon);

		// With one entry, both buttons are hidden whatever isDefault holds. With three entries,
		// the default one turns light green and shows only the clear button, and the other two
		// show only the set button.
		if (getCount() == 1) {
			SetDefaultBton.setVisibility(View.GONE);
			ScreenClearBton.setVisibility(View.GONE);
		} else if (hInfo.isDefault) {
			int color = mContext.getResources().getColor(R.color.light_green);

			homeScreenName.setTextColor(color);
			SetDefaultBton.setVisibility(View.GONE);
			ScreenClearBton.setVisibility(View.VISIBLE);
		} else {
			int color = mContext.getResources().getColor(R.color.normal);

			homeScreenName.setTextColor(color);
			ScreenClearBton.setVisibility(View.GONE);
			SetDefaultBton.setVisibility(View.VISIBLE);
		}

		// Listeners are set again on every bind, so a recycled row acts on the HomeInfo it
		// currently displays.
		listItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mHManager.switchHome((Activity) mContext, hInfo.packageName);
			}
		});
		SetDefaultBton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mHManager.setDefaultHome(mContext, mList, hInfo);
			}
		});
		ScreenClearBton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "ScreenClearBton the last DefaultHome () is  "
						+ mHManager.queryDefaultHome());

				// Passes HomeSelectorActivity.class rather than hInfo, so the call does not depend
				// on which row was tapped.
				mHManager.removeDefaultHome(mContext, HomeSelectorActivity.class);

				Log.w(TAG, "ScreenClearBton after clean DefaultHome()= "
						+ mHManager.queryDefaultHome());
			}
		});
	}

	/**
	 * Builds an implicit intent with action MAIN, categories HOME and DEFAULT, and no explicit
	 * component.
	 */
	public Intent getHomeIntent() {
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		homeIntent.addCategory(Intent.CATEGORY_DEFAULT);
		homeIntent.setComponent(null);
		return homeIntent;
	}

}
