/*
 * The start passes straight through; a result first updates the platform data on SUCCESS, then
 * reaches the caller, so the caller already sees the new mark.
 */
package com.umeng.socialize.view.b;

import com.umeng.socialize.bean.p;
import com.umeng.socom.net.o;

/**
 * Wraps the caller's callback around an unbind: on success the platform is marked unbound.
 */
class j implements e.a {

	final e.a a;
	final p b;

	j(e manager, e.a callback, p data) {
		a = callback;
		b = data;
	}

	@Override
	public void a() {
		if (a != null) {
			a.a();
		}
	}

	@Override
	public void a(o.a status) {
		if (status == o.a.SUCCESS) {
			b();
		}
		if (a != null) {
			a.a(status);
		}
	}

	/**
	 * k overrides this step; here an unbind clears e, g and h.
	 */
	void b() {
		b.e = false;
		b.g = null;
		b.h = null;
	}
}
