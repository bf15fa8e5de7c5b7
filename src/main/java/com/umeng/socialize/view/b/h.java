/*
 * Maps the oauth status code onto the callback's result: 200 gives SUCCESS, and any other code,
 * such as 500, gives FAIL.
 */
package com.umeng.socialize.view.b;

import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socom.net.o;

/**
 * Reports the outcome of an oauth delete to the callback, which may be null.
 */
class h implements SocializeListeners.OauthListener {

	final e.a a;

	h(e manager, e.a callback, p data) {
		a = callback;
	}

	@Override
	public void onComplete(int status) {
		if (a != null) {
			a.a(status == 200 ? o.a.SUCCESS : o.a.FAIL);
		}
	}
}
