// Stand-in for the banner ad SDK's worker factory. With no ad server the worker has no ad to give:
// loadAndShow logs the position and reports onAdFailed; recycle empties the container and lets it go.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

	public static IAdWorker getAdWorker(Context context, final ViewGroup container, final MimoAdListener listener, final AdType type) {
		return new IAdWorker() {
			private ViewGroup adContainer = container;

			public void loadAndShow(String posId) {
				Log.d("MimoSdk", type + " loadAndShow " + posId);
				listener.onAdFailed("no ad for " + posId);
			}

			public void recycle() {
				Log.d("MimoSdk", type + " recycle");
				adContainer.removeAllViews();
				adContainer = null;
			}
		};
	}
}
