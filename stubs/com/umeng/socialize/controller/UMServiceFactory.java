package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the social SDK's service factory: one service per app key.
 */
public class UMServiceFactory {
	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static synchronized UMSocialService getUMSocialService(String appkey, RequestType type) {
		UMSocialService service = services.get(appkey);
		if (service == null) {
			service = new UMSocialService();
			services.put(appkey, service);
		}
		return service;
	}
}
