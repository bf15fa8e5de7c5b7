/*
 * Fetch-user callback for e: onStart moves the manager to SYNC, and onComplete merges stored oauth
 * entries into e.b. On a 200 reply with accounts, it also merges the user's bound accounts, then
 * sets STABLE.
 */
package com.umeng.socialize.view.b;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class g implements SocializeListeners.FetchUserListener {

	final e a;

	g(e manager) {
		a = manager;
	}

	@Override
	public void onStart() {
		a.a(e.c.SYNC);
	}

	@Override
	public void onComplete(int status, SocializeUser user) {
		
		Map<SHARE_MEDIA, String> oauthMap = com.umeng.socialize.a.d.a(a.context);
		
		// mark platforms that already hold a stored oauth entry
		if (oauthMap != null && oauthMap.size() > 0) {
			Set<SHARE_MEDIA> keys = oauthMap.keySet();
			for (p data : a.b) {
				SHARE_MEDIA enumMedia =SHARE_MEDIA.convertToEmun(data.a);
				if (keys.contains(enumMedia)) {
					data.e = true;
					data.g = oauthMap.get(enumMedia);
				}
			}
		}
		if (status == 200 && user != null && user.accounts != null) {
			if(user.loginAccount!=null){
				a.g = user.loginAccount;
			}
			a.a(user);

		} else {
			// Any other status, or a missing user or account list, is passed with its status code
			// to com.umeng.socialize.bean.b.a.
			com.umeng.socialize.bean.b.a(a.context, status, null);

		}

		a.a(e.c.STABLE);

	}
}
