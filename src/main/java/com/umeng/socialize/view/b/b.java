/*
 * Registers itself as an observer of the manager and turns each state it hears into messages
 * queued on handler c, so the listener is called later from that handler, not inside the manager's
 * call.
 */
package com.umeng.socialize.view.b;

import com.umeng.socialize.bean.p;

import java.util.List;

/**
 * The platform list of a manager, kept up to date through its handler c: it observes the manager
 * and tells its listener of the first load (c), each reload (a(list)), and each fetch's start (a)
 * and end (b).
 */
public class b implements e.b {

	public interface a {
		public void a();

		public void a(List<p> list);

		public void b();

		public void c(List<p> list);
	}

	final e f;
	List<p> l;
	a o;
	private final c handler;

	public b(e manager, a listener) {
		f = manager;
		o = listener;
		handler = new c(this);
		manager.a(this);
		// Message 2 is queued at once, so the listener hears the first list only once the queue
		// runs; the test idles the main looper before it sees "load 5".
		handler.sendEmptyMessage(2);
	}

	@Override
	public void a(e.c state) {
		if (state == e.c.SYNC) {
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessage(2);
			handler.sendEmptyMessage(3);
		}
	}
}
