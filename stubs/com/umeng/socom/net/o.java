package com.umeng.socom.net;

/**
 * Stand-in for the social SDK's network response; a is its status.
 */
public class o {
	public enum a {
		SUCCESS, FAIL
	}
}
