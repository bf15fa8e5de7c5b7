package com.umeng.socialize.bean;

/**
 * Stand-in for the social SDK's platform entry: a, its key; e, bound; f, the default; g, the
 * usid; h, the account.
 */
public class p {
	public String a;
	public boolean e;
	public boolean f;
	public String g;
	public SnsAccount h;

	public p(String key) {
		a = key;
	}
}
