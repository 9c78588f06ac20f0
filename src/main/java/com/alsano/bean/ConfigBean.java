/*
 * Holds app configuration: a version entry, a loading-screen advert and a phone number.
 * isNeedUpdate compares the configured latest version with the installed package's versionName.
 * The two advert checks read the loading entry's url and type.
 */
package com.alsano.bean;

import android.content.Context;
import android.content.pm.PackageManager;

public class ConfigBean {
	public VersionBean version;
	public LoadingBean loading;
	public String tel = "";

	public class VersionBean {
		public String latest;
		public String url;
		public String desc;
		public int forceUpdate;
	}

	/**
	 * Returns true only when latest is numerically greater, checking the three parts in order and
	 * stopping at the first difference. Equal versions, an empty latest or an unknown package give
	 * false. For example, "1.10" against "1.9.2" gives {1,10,0} and {1,9,2}, and 10 > 9 returns
	 * true. A non-numeric part throws NumberFormatException, which is not caught here.
	 */
	public boolean isNeedUpdate(Context context) {
		if (version == null || version.latest == null
				|| version.latest.length() == 0)
			return false;
		try {
			String name = context.getPackageName();
			String versionName = context.getPackageManager().getPackageInfo(
					name, 0).versionName;

			// Both versions are padded or cut to three dot-separated parts, a missing part
			// defaulting to "0": "1.2" becomes {"1", "2", "0"}, "1.2.3.4" becomes {"1", "2", "3"}.
			String[] values = version.latest.split("\\.");
			String[] v1 = { "0", "0", "0" };
			System.arraycopy(values, 0, v1, 0, Math.min(values.length, v1.length));

			values = versionName.split("\\.");
			String[] v2 = { "0", "0", "0" };
			System.arraycopy(values, 0, v2, 0, Math.min(values.length, v2.length));
			if (v1.length > v2.length)
				return true;
			else if (v1.length == v2.length) {
				for (int i = 0; i < v2.length; i++) {
					if (Integer.parseInt(v1[i]) > Integer.parseInt(v2[i]))
						return true;
					if (Integer.parseInt(v1[i]) < Integer.parseInt(v2[i]))
						return false;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	public class LoadingBean {
		public String url;
		public String type;
		public String jumpUrl;
		public int duration;
	}

	/**
	 * Both advert checks need loading to be set, and they differ only in the type text they
	 * compare.
	 */
	public boolean isImageAdvert() {
		return loading.url != null && loading.url.length() > 0
				&& loading.type != null && loading.type.equals("image");
	}

	public boolean isVideoAdvert() {
		return loading.url != null && loading.url.length() > 0
				&& loading.type != null && loading.type.equals("video");
	}
}
