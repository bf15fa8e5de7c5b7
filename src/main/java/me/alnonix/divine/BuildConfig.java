package me.alnonix.divine;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
