package com.umeng.socialize.bean;

/**
 * Stand-in for the social SDK's platforms; toString() gives the lower-case key that p.a and
 * SnsAccount.getPlatform() use.
 */
public enum SHARE_MEDIA {
	SINA, QZONE, TENCENT, RENREN, DOUBAN;

	public static SHARE_MEDIA convertToEmun(String key) {
		for (SHARE_MEDIA media : values()) {
			if (media.toString().equalsIgnoreCase(key)) {
				return media;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return name().toLowerCase();
	}
}
