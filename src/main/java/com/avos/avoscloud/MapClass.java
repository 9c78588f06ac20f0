/*
 * Maps activity simple class names to display labels through a static table filled once, at class
 * load. A name with no entry comes back as itself.
 */
package com.avos.avoscloud;

import com.alsano.tv.ui.act.ActAdvert;
import com.alsano.tv.ui.act.ActHome;
import com.alsano.tv.ui.act.ActOrder;
import com.alsano.tv.ui.act.ActUpdate;

import java.util.HashMap;
import java.util.Map;

public class MapClass {
	private static Map<String, String> mapClass = new HashMap<String, String>();

	static {
		mapClass.put(ActAdvert.class.getSimpleName(), "广告页面");
		mapClass.put(ActHome.class.getSimpleName(), "主页面");
		mapClass.put(ActOrder.class.getSimpleName(), "下单页面");
		mapClass.put(ActUpdate.class.getSimpleName(), "更新页面");
		mapClass.put(ActUpdate.class.getSimpleName(), "更新页面");
	}

	public static String getMapClass(String key) {
		String v = mapClass.get(key);
		// An unmapped key is returned unchanged, so "ActFoo" yields "ActFoo". A null key yields
		// null.
		return v != null ? v : key;
	}
}
