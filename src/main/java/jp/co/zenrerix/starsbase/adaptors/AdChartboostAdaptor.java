/*
 * Static entry points that script code calls to run video ads: init and the lifecycle hooks do
 * nothing, isReady always answers yes, and show hands playback to the running main activity. The
 * native methods carry start, close, end and reward events back to the scenario side, so the class
 * holds no state of its own.
 */
package jp.co.zenrerix.starsbase.adaptors;

import android.app.Activity;
import android.util.Log;

import jp.co.zenrerix.starsbase.StarsMainActivity;

/**
 * scriptコントロール→動画広告コントロールするクラス.
 * 動画再生は StarsMainActivity 側へ委譲する.
 */
@SuppressWarnings("unused")
public class AdChartboostAdaptor {

	/** 初期化（処理なし）. */
	public static void init() {
	}

	// ----------------------------------------------------------------------
	// ライフサイクル・デフォルト実装
	public static void onCreate() {
		// The activity is fetched here but not kept, so onCreate has no lasting effect.
		Activity activity = (Activity) StarsMainActivity.getContext();
	}
	public static void onStart() {
	}
	public static void onResume() {
	}
	public static void onPause() {
	}
	public static void onStop() {
	}
	public static void onDestroy() { }
	// Backボタン. 常にfalseを返す.
	public static boolean isBackPressed() {
		return false;
	}
	// ----------------------------------------------------------------------

	/** 動画再生準備. 常にtrueを返す. */
	public static boolean isReady() {
		// Readiness is never checked against any ad source, so scripts cannot tell whether a video
		// is loaded.
		Log.d("qygad","--------------"+"zjz"+"isReady");
		return true;
	}

	/** 動画再生. */
	public static void show() {
		// StarsMainActivity.m_activity must already hold a StarsMainActivity, or the cast and call
		// on the next line throw.
		Log.d("qygad","--------------"+"zjz"+"show");
		((StarsMainActivity) StarsMainActivity.m_activity).xiaomiVideoShow();

	}

	/** 動画再生完了 シナリオ側へコールバック. */
	public static native void callbackAdMovieEnd();

	/** 動画広告閉 シナリオ側へコールバック. */
	public static native void callbackAdMovieClose();

	/** 動画開始 シナリオ側へコールバック. */
	public static native void callbackAdMovieStart();

	/** 動画報酬 シナリオ側へコールバック. */
	public static native void callbackAdMovieReward(final int reward);
}
