/*
 * Fans each state out to every observer in a.f, in iteration order; a null collection drops the
 * state.
 */
package com.umeng.socialize.view.b;

/**
 * Passes each state change of its manager on to every registered observer.
 */
class f implements e.b {

	final e a;

	f(e manager) {
		a = manager;
	}

	@Override
	public void a(e.c state) {
		if (a.f != null) {
			for (e.b observer : a.f) {
				observer.a(state);
			}
		}
	}
}
