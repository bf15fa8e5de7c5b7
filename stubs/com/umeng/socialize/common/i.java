package com.umeng.socialize.common;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.p;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the social SDK's platform list: one entry per platform in the config.
 */
public class i {
	public static List<p> a(Context context, List<SHARE_MEDIA> config) {
		List<p> list = new ArrayList<p>();
		for (SHARE_MEDIA media : config) {
			list.add(new p(media.toString()));
		}
		return list;
	}
}
