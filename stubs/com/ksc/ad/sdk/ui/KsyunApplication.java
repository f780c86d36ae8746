// Stand-in for the video ad SDK's entry point: keeps what init is given; there is no ad server to reach.
package com.ksc.ad.sdk.ui;

import android.app.Activity;

public class KsyunApplication {

	private static final KsyunApplication INSTANCE = new KsyunApplication();
	private Activity activity;
	private String appId;
	private boolean debug;

	public static KsyunApplication getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, String appId, boolean debug) {
		this.activity = activity;
		this.appId = appId;
		this.debug = debug;
	}
}
