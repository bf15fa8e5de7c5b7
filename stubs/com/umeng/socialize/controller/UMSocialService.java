package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.a.d;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the social SDK's service and its sign-in server, which can't be had here. Its
 * config is every platform; verifying a platform stores an oauth entry with a usid it makes,
 * deleting removes it (404 when there is none), and the user fetched holds the stored entries.
 */
public class UMSocialService {

	public List<SHARE_MEDIA> getConfig() {
		return Arrays.asList(SHARE_MEDIA.values());
	}

	public void getUserInfo(Context context, SocializeListeners.FetchUserListener listener) {
		listener.onStart();
		SocializeUser user = new SocializeUser();
		user.accounts = new ArrayList<SnsAccount>();
		for (Map.Entry<SHARE_MEDIA, String> entry : d.a(context).entrySet()) {
			user.accounts.add(new SnsAccount(entry.getKey().toString(), entry.getValue()));
		}
		if (!user.accounts.isEmpty()) {
			user.loginAccount = user.accounts.get(0);
		}
		listener.onComplete(200, user);
	}

	public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.OauthListener listener) {
		listener.onComplete(d.b(context, platform) ? 200 : 404);
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.OauthListener listener) {
		d.a(context, platform, UUID.randomUUID().toString());
		listener.onComplete(200);
	}
}
