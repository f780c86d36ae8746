// Stand-in for the banner ad SDK's listener, with the events that the app handles.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {

	void onAdPresent();

	void onAdClick();

	void onAdDismissed();

	void onAdFailed(String message);

	void onAdLoaded(int size);

	void onStimulateSuccess();
}
