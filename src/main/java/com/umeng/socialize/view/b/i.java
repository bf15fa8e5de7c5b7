/*
 * Inherits h's mapping unchanged, so a verification's 200 reports SUCCESS and any other code FAIL.
 */
package com.umeng.socialize.view.b;

import com.umeng.socialize.bean.p;

/**
 * Reports the outcome of an oauth verification to the callback, as h does for a delete.
 */
class i extends h {

	i(e manager, e.a callback, p data) {
		super(manager, callback, data);
	}
}
