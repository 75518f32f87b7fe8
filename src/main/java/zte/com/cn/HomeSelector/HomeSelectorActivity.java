/*
 * Shows a list of HomeInfo entries. onCreate inflates the main layout and calls init, which builds
 * the HomeManager and the adapter. Each onResume then refills the adapter from getHomeInfos() and
 * attaches it to the list view again. init must run before bindViews, and the lifecycle order
 * guarantees this.
 */
package zte.com.cn.HomeSelector;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import java.util.List;

public class HomeSelectorActivity extends Activity {
	private static final String TAG = "HomeSelector";

	private HomeManager mHManager;
	private ListView mHomeList;
	private ResolveListAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		setContentView(R.layout.main);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
		bindViews();
	}

	public void bindViews() {
		// addItemList ignores a null or empty result, so in that case the entries shown before
		// stay in place.
		mAdapter.addItemList(mHManager.getHomeInfos());
		mHomeList.setAdapter(mAdapter);
	}

	List<HomeInfo> rList = null;

	public void init() {
		PackageManager pm = getPackageManager();
		ActivityManager am = (ActivityManager) getSystemService(
				Context.ACTIVITY_SERVICE);

		mHomeList = findViewById(R.id.home_selector_list);
		mHManager = new HomeManager(pm, am);
		mAdapter = new ResolveListAdapter(this);
	}
}
