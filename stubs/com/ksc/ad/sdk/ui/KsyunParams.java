// Stand-in for the video ad SDK's settings: keeps each one; every setter returns the params.
package com.ksc.ad.sdk.ui;

public class KsyunParams {

	private boolean logSwitch;
	private String adSlotId;
	private boolean closeShow;
	private VideoEventListener listener;

	public KsyunParams setLogSwitch(boolean logSwitch) {
		this.logSwitch = logSwitch;
		return this;
	}

	public KsyunParams setmAdSlotId(String adSlotId) {
		this.adSlotId = adSlotId;
		return this;
	}

	public KsyunParams setCloseShow(boolean closeShow) {
		this.closeShow = closeShow;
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
