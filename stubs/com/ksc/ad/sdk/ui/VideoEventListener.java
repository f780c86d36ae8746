// Stand-in for the video ad SDK's event listener, with the events that the app handles.
package com.ksc.ad.sdk.ui;

public interface VideoEventListener {

	void onAdExist(boolean exists, long code);

	void onVideoCached(boolean cached);

	void onVideoStart();

	void onVideoCompletion(boolean skipped);

	void onVideoClose(int playDuration);

	void onVideoError(String message);

	void onLandingPageClose(boolean closed);

	void onDownloadStart();

	void onNetRequestError(String message);
}
