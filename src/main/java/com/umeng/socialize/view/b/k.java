/*
 * Overrides only the success step, so a verification sets e and leaves g and h as they were.
 */
package com.umeng.socialize.view.b;

import com.umeng.socialize.bean.p;

/**
 * Wraps the caller's callback around a verification: on success the platform is marked bound.
 */
class k extends j {

	k(e manager, e.a callback, p data) {
		super(manager, callback, data);
	}

	@Override
	void b() {
		b.e = true;
	}
}
