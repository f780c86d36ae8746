// Stand-in for the banner ad SDK: it has nothing to set up, so it is always ready.
package com.miui.zeus.mimo.sdk;

public class MimoSdk {

	public static boolean isSdkReady() {
		return true;
	}
}
