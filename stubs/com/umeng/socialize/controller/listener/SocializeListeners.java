package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SocializeUser;

/**
 * Stand-in for the social SDK's listeners: a user fetch, and an oauth verify or delete that ends
 * with a status (200 is success).
 */
public class SocializeListeners {
	public interface FetchUserListener {
		public void onStart();

		public void onComplete(int status, SocializeUser user);
	}

	public interface OauthListener {
		public void onComplete(int status);
	}
}
