/*
 * Holds the platform list b, built from the service config, and keeps its bind flags in step with
 * the server. a() fetches user info through g, which sets state to SYNC, merges stored oauth
 * entries and bound accounts into the p entries, then sets STABLE. State changes reach notifier
 * only when the value differs. c(p, a) toggles one platform: an entry marked e goes to
 * deleteOauth, any other to doOauthVerify, each passing the caller's callback along. Listeners
 * kept in f are added once and removed by reference.
 */
package com.umeng.socialize.view.b;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socom.net.o;

import java.util.ArrayList;
import java.util.List;

public class e {
	
	public enum c{
		SYNC,STABLE
	}
	private static final String TAG = e.class.getName();
	List<p> b;
	Context context;
	SnsAccount g;
	List<b> f;
	private c state;
	private UMSocialService service;
	
	private e.b notifier;
	
	
	public e(Context context, String appkey) {
		this.context = context;
		this.state = c.STABLE;
		this.notifier = new f(this);
		service = UMServiceFactory.getUMSocialService(appkey, RequestType.SOCIAL);
		b = com.umeng.socialize.common.i.a(context, service.getConfig());
	}

	// copies the user's bound accounts onto the matching platforms
	void a(SocializeUser user) {
		for (SnsAccount account : user.accounts) {
			for (p data : b) {
				if (!TextUtils.isEmpty(data.a) && !TextUtils.isEmpty(account.getPlatform())
						&& data.a.equalsIgnoreCase(account.getPlatform())) {
					data.h = account;
					data.g = account.getUsid();
					// e is set only for a non-empty usid; an empty one leaves an earlier true
					// value untouched.
					if (!TextUtils.isEmpty(data.g)) {
						data.e = true;
					}
					// Any exception from reading default_platform, such as a null value, is
					// swallowed, so the entry keeps f unchanged.
					try {
						if (user.default_platform.toString().equals(data.a)) {
							data.f = true;
						}
					} catch (Exception e) {
					}
					
				}
			}
		}

	}

	public void a() {
		service.getUserInfo(context, new g(this));
	}

	public  synchronized void a(p data, a oauthCallback) {
		service.deleteOauth(context, SHARE_MEDIA.convertToEmun(data.a),
				new h(this, oauthCallback, data));

	}

	public void a(b listener) {
		// f is created on first registration, and contains() keeps a listener from being added
		// twice.
		if (f == null) {
			f = new ArrayList<b>();
		}
		if (f.contains(listener)) {
			Log.d(TAG, "this OBListener has register..");
		} else {
			f.add(listener);
		}
	}

	public interface b {
		public void a(c state);
	}

	

	public synchronized void a(c state) {
		// Repeating the current state sends nothing, so a second SYNC call is a no-op.
		if (this.state != state) {
			this.state = state;
			notifier.a(state);
		}
	}

	public List<p> b() {
		return b;
	}

	public  synchronized void b(p data, a oauthCallback) {
		// The callback's a() runs before the verify request is issued.
		if (oauthCallback != null) {
			oauthCallback.a();
		}
		service.doOauthVerify(context, SHARE_MEDIA.convertToEmun(data.a),
				new i(this, oauthCallback, data));
	}

	public interface a {
		public void a();

		public void a(o.a status);
	}

	public void b(b listener) {
		// Removing before any registration finds f null and does nothing.
		if (f != null && f.contains(listener)) {
			f.remove(listener);
		}
	}

	public SnsAccount c() {
		return g;
	}

	public void c(p data, a oauthCallback) {
		if (data.e) {

			a(data, new j(this, oauthCallback, data));
		} else {
			b(data, new k(this, oauthCallback, data));
		}
	}

	

	
	
	
}
