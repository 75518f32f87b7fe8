/*
 * Plain data record that HomeManager.getHomeInfos fills from one resolved home activity; isDefault
 * matches on package name only.
 */
package zte.com.cn.HomeSelector;

import android.graphics.drawable.Drawable;

/**
 * One installed home app: its home activity, label and icon, and whether it is the default home.
 */
public class HomeInfo {
	public String packageName;
	public String className;
	public CharSequence label;
	public Drawable icon;
	public boolean isDefault;
}
