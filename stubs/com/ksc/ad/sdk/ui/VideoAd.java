// Stand-in for the video ad SDK's rewarded video. With no ad server there is no ad: load reports
// onAdExist(false, NO_AD). Only a test's own call (holdAdForTest) gives it an ad, which showVideo
// then plays: start, completion, close with the time it took in ms.
package com.ksc.ad.sdk.ui;

import android.app.Activity;
import android.os.SystemClock;

public class VideoAd {

	public static final int STATUS_READY = 2;
	public static final long NO_AD = 204;
	private static boolean adHeld;
	private final KsyunParams params;

	public VideoAd(Activity activity, KsyunParams params) {
		this.params = params;
	}

	public static void holdAdForTest() {
		adHeld = true;
	}

	public int getStatus(Activity activity) {
		return adHeld ? STATUS_READY : 0;
	}

	public void load(Activity activity) {
		params.getVideoEventListener().onAdExist(adHeld, adHeld ? 0 : NO_AD);
		if (adHeld) {
			params.getVideoEventListener().onVideoCached(true);
		}
	}

	public void showVideo(Activity activity) {
		VideoEventListener listener = params.getVideoEventListener();
		if (!adHeld) {
			listener.onVideoError("no ad to show");
			return;
		}
		adHeld = false;
		long start = SystemClock.uptimeMillis();
		listener.onVideoStart();
		listener.onVideoCompletion(false);
		listener.onVideoClose((int) (SystemClock.uptimeMillis() - start));
	}
}
