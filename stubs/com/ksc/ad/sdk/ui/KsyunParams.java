// Stand-in for the video ad SDK's settings: only the event listener is used, as nothing here reads
// the others; every setter returns the params.
package com.ksc.ad.sdk.ui;

public class KsyunParams {

	private VideoEventListener listener;

	public KsyunParams setLogSwitch(boolean logSwitch) {
		return this;
	}

	public KsyunParams setmAdSlotId(String adSlotId) {
		return this;
	}

	public KsyunParams setCloseShow(boolean closeShow) {
		return this;
	}

	public KsyunParams setVideoEventListener(VideoEventListener listener) {
		this.listener = listener;
		return this;
	}

	VideoEventListener getVideoEventListener() {
		return listener;
	}
}
