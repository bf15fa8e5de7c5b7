package com.umeng.socialize.controller;

/**
 * Stand-in for the social SDK's kinds of service.
 */
public enum RequestType {
	SOCIAL
}
