/*
 * Wraps the PackageManager calls behind the home selector. getHomeInfos resolves every activity
 * that answers MAIN with HOME and marks each one whose package equals queryDefaultHome's result.
 * setDefaultHome and removeDefaultHome both call clearDefaultHome first, which clears the
 * preferred activities of the current default package. queryDefaultHome reads the
 * preferred-activity table on every call, so nothing is cached between calls and each result
 * reflects the PackageManager's current state.
 */
package zte.com.cn.HomeSelector;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed home apps, opens one, and sets or clears the default home through the
 * PackageManager's preferred activities.
 */
public class HomeManager {
	private PackageManager mPm;

	public HomeManager(PackageManager pm, ActivityManager am) {
		mPm = pm;
	}

	public List<HomeInfo> getHomeInfos() {
		String defaultHome = queryDefaultHome();
		List<HomeInfo> homes = new ArrayList<HomeInfo>();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		// Flags 0 return every matching activity, in whatever order the PackageManager gives; the
		// list keeps that order.
		for (ResolveInfo ri : mPm.queryIntentActivities(intent, 0)) {
			HomeInfo hi = new HomeInfo();
			hi.packageName = ri.activityInfo.packageName;
			hi.className = ri.activityInfo.name;
			hi.label = ri.loadLabel(mPm);
			hi.icon = ri.loadIcon(mPm);
			// Only the package is compared, so every home activity in the default package is
			// marked as default.
			hi.isDefault = hi.packageName.equals(defaultHome);
			homes.add(hi);
		}
		return homes;
	}

	/** Returns the package name of the preferred HOME activity, or null when there is none. */
	public String queryDefaultHome() {
		List<IntentFilter> filters = new ArrayList<IntentFilter>();
		List<ComponentName> activities = new ArrayList<ComponentName>();
		mPm.getPreferredActivities(filters, activities, null);
		// getPreferredActivities fills both lists in step, so filters[i] belongs to activities[i];
		// the first filter carrying MAIN and HOME decides the result.
		for (int i = 0; i < filters.size(); i++) {
			IntentFilter filter = filters.get(i);
			if (filter.hasAction(Intent.ACTION_MAIN) && filter.hasCategory(Intent.CATEGORY_HOME)) {
				return activities.get(i).getPackageName();
			}
		}
		return null;
	}

	public void switchHome(Activity activity, String packageName) {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		// setPackage limits the launch to the chosen package, so the intent goes to that home
		// rather than to the current default.
		intent.setPackage(packageName);
		activity.startActivity(intent);
	}

	public void setDefaultHome(Context context, List<HomeInfo> homes, HomeInfo home) {
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_HOME);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// Every listed home goes into the set, paired by package and class, as the candidates the
		// preference was chosen among.
		ComponentName[] set = new ComponentName[homes.size()];
		for (int i = 0; i < set.length; i++) {
			set[i] = new ComponentName(homes.get(i).packageName, homes.get(i).className);
		}
		// Clearing first drops the old default's preference; otherwise two HOME preferences would
		// remain and queryDefaultHome would return whichever comes first.
		clearDefaultHome();
		mPm.addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY, set,
				new ComponentName(home.packageName, home.className));
	}

	/** Clears the default home, then starts cls so that the list shows afresh. */
	public void removeDefaultHome(Context context, Class<?> cls) {
		clearDefaultHome();
		context.startActivity(new Intent(context, cls));
	}

	private void clearDefaultHome() {
		String defaultHome = queryDefaultHome();
		if (defaultHome != null) {
			mPm.clearPackagePreferredActivities(defaultHome);
		}
	}
}
