package com.umeng.socialize.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the social SDK's store of oauth entries, platform to usid, in SharedPreferences.
 */
public class d {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("umeng_socialize_oauth", Context.MODE_PRIVATE);
	}

	public static Map<SHARE_MEDIA, String> a(Context context) {
		Map<SHARE_MEDIA, String> map = new EnumMap<SHARE_MEDIA, String>(SHARE_MEDIA.class);
		for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
			map.put(SHARE_MEDIA.convertToEmun(entry.getKey()), (String) entry.getValue());
		}
		return map;
	}

	public static void a(Context context, SHARE_MEDIA platform, String usid) {
		prefs(context).edit().putString(platform.toString(), usid).commit();
	}

	/** Removes the platform's entry; false when it had none. */
	public static boolean b(Context context, SHARE_MEDIA platform) {
		if (!prefs(context).contains(platform.toString())) {
			return false;
		}
		return prefs(context).edit().remove(platform.toString()).commit();
	}
}
