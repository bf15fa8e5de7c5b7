package com.umeng.socialize.bean;

import java.util.List;

/**
 * Stand-in for the social SDK's user, as the sign-in server's stand-in answers it.
 */
public class SocializeUser {
	public List<SnsAccount> accounts;
	public SHARE_MEDIA default_platform;
	public SnsAccount loginAccount;
}
