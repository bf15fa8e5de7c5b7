/*
 * Dispatches handler messages by their what-code to the owner a: codes 1 and 3 call a.o only after
 * a.l has been set, code 2 reloads a.l from a.f.b() and reports it, and other codes are ignored.
 */
package com.umeng.socialize.view.b;

import android.os.Handler;
import android.os.Message;

class c extends Handler {

	final b a;

	c(b view) {
		a = view;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			if (a.l != null) {
				if (a.o != null) {
					a.o.a();
				}
			}
			break;

		case 2:
			// first load reports through c(), later reloads through a()
			if (a.l == null) {
				a.l = a.f.b();
				if (a.o != null) {
					a.o.c(a.l);
				}
			} else {
				a.l = a.f.b();
				if (a.o != null) {
					a.o.a(a.l);
				}

			}

			break;

		case 3:
			if (a.l != null) {
				if (a.o != null) {
					a.o.b();
				}
			}

			break;

		default:
			break;
		}
	}

}
