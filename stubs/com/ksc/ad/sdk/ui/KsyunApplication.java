// Stand-in for the video ad SDK's entry point: there is no ad server to reach, so init has nothing to set up.
package com.ksc.ad.sdk.ui;

import android.app.Activity;

public class KsyunApplication {

	private static final KsyunApplication INSTANCE = new KsyunApplication();

	public static KsyunApplication getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, String appId, boolean debug) {
	}
}
