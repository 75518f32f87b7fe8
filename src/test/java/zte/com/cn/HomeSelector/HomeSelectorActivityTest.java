/*
 * Robolectric tests that drive HomeSelectorActivity against the shadow PackageManager of the test
 * application. installHome registers a fake launcher with a home filter, startWithTwoHomes adds a
 * second one and makes the first preferred, and row finds a list row by its label after idling the
 * main looper. The tests then click row buttons and check the started intents, the
 * preferred-activity table and the row colours and buttons. A final test checks ResolveListAdapter
 * on its own.
 */
package zte.com.cn.HomeSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeSelectorActivityTest {
	private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
	private ActivityController<HomeSelectorActivity> controller;

	/**
	 * The activity is named pkg + ".Launcher" and labelled with the package name, so rows can be
	 * found by package; the home filter makes queryIntentActivities for MAIN and HOME return it.
	 */
	private ComponentName installHome(String pkg) {
		ActivityInfo ai = new ActivityInfo();
		ai.packageName = pkg;
		ai.name = pkg + ".Launcher";
		ai.nonLocalizedLabel = pkg;
		ai.applicationInfo = new ApplicationInfo();
		ai.applicationInfo.packageName = pkg;
		ComponentName home = new ComponentName(pkg, ai.name);
		shadowOf(pm).addOrUpdateActivity(ai);
		shadowOf(pm).addIntentFilterForActivity(home, homeFilter());
		return home;
	}

	private static IntentFilter homeFilter() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_HOME);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		return filter;
	}

	/** Installs a.home, the default, and b.home, and starts the list. */
	private HomeSelectorActivity startWithTwoHomes() {
		ComponentName a = installHome("a.home");
		ComponentName[] set = { a, installHome("b.home") };
		// Makes a.home preferred among both homes, the same call shape HomeManager.setDefaultHome
		// uses.
		pm.addPreferredActivity(homeFilter(), IntentFilter.MATCH_CATEGORY_EMPTY, set, a);
		controller = Robolectric.buildActivity(HomeSelectorActivity.class).setup();
		return controller.get();
	}

	private View row(String label) {
		// Idling lets queued work run so the ListView has child views; getChildAt only sees rows
		// that exist as children.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = controller.get().findViewById(R.id.home_selector_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (label.equals(name(row).getText().toString())) {
				return row;
			}
		}
		// Fails the test when no visible row shows that label.
		throw new AssertionError("no row " + label);
	}

	private static TextView name(View row) {
		return row.findViewById(R.id.HomeScreenName);
	}

	private void assertDefaultRow(View row, boolean isDefault) {
		// Colours are compared as resolved ints: a default row is light_green with set-default
		// hidden and clear shown, and any other row is the reverse.
		int color = isDefault ? R.color.light_green : R.color.normal;
		assertEquals(controller.get().getColor(color), name(row).getCurrentTextColor());
		assertEquals(isDefault ? View.GONE : View.VISIBLE,
				row.findViewById(R.id.HomeScreenSetDefault).getVisibility());
		assertEquals(isDefault ? View.VISIBLE : View.GONE,
				row.findViewById(R.id.HomeScreenSetClear).getVisibility());
	}

	@Test
	public void listsHomesAndMarksTheDefault() {
		startWithTwoHomes();
		assertDefaultRow(row("a.home"), true);
		assertDefaultRow(row("b.home"), false);
	}

	@Test
	public void singleHomeHidesBothButtons() {
		installHome("a.home");
		controller = Robolectric.buildActivity(HomeSelectorActivity.class).setup();
		View row = row("a.home");
		assertEquals(View.GONE, row.findViewById(R.id.HomeScreenSetDefault).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.HomeScreenSetClear).getVisibility());
	}

	@Test
	public void tappingARowOpensThatHome() {
		HomeSelectorActivity activity = startWithTwoHomes();
		row("b.home").findViewById(R.id.home_info_line).performClick();
		// The shadow records started intents; switchHome sets the package, so b.home must appear
		// there with the HOME category.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("b.home", started.getPackage());
		assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void setDefaultReplacesTheEarlierDefault() {
		startWithTwoHomes();
		row("b.home").findViewById(R.id.HomeScreenSetDefault).performClick();
		List<IntentFilter> filters = new ArrayList<IntentFilter>();
		List<ComponentName> activities = new ArrayList<ComponentName>();
		pm.getPreferredActivities(filters, activities, null);
		// Only b.home's preference may remain, which holds because clearDefaultHome removed
		// a.home's before the new one was added.
		assertEquals(1, activities.size());
		assertEquals(new ComponentName("b.home", "b.home.Launcher"), activities.get(0));
		assertTrue(filters.get(0).hasCategory(Intent.CATEGORY_HOME));
		// Pause and resume before rechecking, expecting the rows to show the new default
		// afterwards.
		controller.pause().resume();
		assertDefaultRow(row("b.home"), true);
		assertDefaultRow(row("a.home"), false);
	}

	@Test
	public void clearDefaultLeavesNoDefaultAndRestartsTheList() {
		HomeSelectorActivity activity = startWithTwoHomes();
		row("a.home").findViewById(R.id.HomeScreenSetClear).performClick();
		// A HomeManager built with a null ActivityManager is enough here, since queryDefaultHome
		// only reads the PackageManager.
		assertNull(new HomeManager(pm, null).queryDefaultHome());
		// removeDefaultHome restarts the selector itself, so the next started intent must name
		// HomeSelectorActivity.
		assertEquals(new ComponentName(activity, HomeSelectorActivity.class),
				shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void mockHomeFinishesAtOnce() {
		// MockHome is expected to be finishing by the end of setup.
		assertTrue(Robolectric.buildActivity(MockHome.class).setup().get().isFinishing());
	}

	@Test
	public void adapterReplacesRowsAndKeepsThemOnAnEmptyList() {
		ResolveListAdapter adapter = new ResolveListAdapter(RuntimeEnvironment.getApplication());
		// Two rows, then one: the second call must replace the rows, not add to them.
		adapter.addItemList(Arrays.asList(new HomeInfo(), new HomeInfo()));
		HomeInfo only = new HomeInfo();
		adapter.addItemList(Arrays.asList(only));
		// A null list and an empty list must both leave the single row in place, as the count of 1
		// below checks.
		adapter.addItemList(null);
		adapter.addItemList(new ArrayList<HomeInfo>());
		assertEquals(1, adapter.getCount());
		assertEquals(only, adapter.getItem(0));
		// The adapter's home intent is expected to carry MAIN with both the HOME and DEFAULT
		// categories.
		Intent home = adapter.getHomeIntent();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME) && home.hasCategory(Intent.CATEGORY_DEFAULT));
	}
}
