/*
 * Holds one notice kind only.
 */
package com.umeng.fb;

/**
 * Stand-in for the Umeng feedback SDK's notice kinds (see UMFeedbackService).
 */
public enum NotificationType {
	AlertDialog
}
