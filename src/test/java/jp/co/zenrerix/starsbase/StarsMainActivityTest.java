/*
 * Drives StarsMainActivity under Robolectric and checks its behavior through what it shows and
 * logs. Screens are built with start() or a bare create(), and the paused main looper is advanced
 * by hand to reach delayed work. The logged() helper reads back, by ShadowLog tag, what reached
 * the SDKs (MimoSdk, UMGameAgent) and the game, and each test asserts the exact ordered messages
 * its path leaves. Static flags the tests change are put back in a finally block so later tests
 * see the default.
 */
package jp.co.zenrerix.starsbase;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ksc.ad.sdk.ui.VideoAd;
import com.ksc.ad.sdk.ui.VideoEventListener;
import com.zenrerix.android.galaxy.mi.R;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.co.zenrerix.starsbase.adaptors.AdChartboostAdaptor;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StarsMainActivityTest {

	/**
	 * The four messages one full rewarded video must send the game, in order; both video tests
	 * compare against this list, whether or not an ad was held.
	 */
	private static final List<String> WHOLE_VIDEO = asList("callbackAdMovieStart", "callbackAdMovieEnd", "callbackAdMovieReward 20", "callbackAdMovieClose");

	/**
	 * setup() runs create, start, postCreate, resume and visible, so the activity is fully on
	 * screen; tests that must watch the delayed banner use create() alone instead.
	 */
	private static ActivityController<StarsMainActivity> start() {
		return Robolectric.buildActivity(StarsMainActivity.class).setup();
	}

	/** What the game's native library was told, in order. */
	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<>();
		// Only the message text is kept, so comparisons ignore level and timestamp.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void onCreateDeletesTheLastScreenshotAndShowsTheGlView() throws Exception {
		// The file is created first so that the assertion after onCreate shows it was deleted, not
		// merely never present.
		File screenshot = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "screenshot/sns_ss.png");
		screenshot.getParentFile().mkdirs();
		assertTrue(screenshot.createNewFile());

		StarsMainActivity activity = start().get();
		assertFalse(screenshot.exists());
		// The static m_activity must point at the running instance once it is created.
		assertSame(activity, StarsMainActivity.m_activity);
		assertTrue(logged("UMGameAgent").contains("init"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0 of the content frame is the view that Cocos2dxActivity.onCreate sets from
		// onCreateView().
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
	}

	private static void assertBanner(StarsMainActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Two children: the GL view at 0 and the banner container at 1.
		assertEquals(2, content.getChildCount());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
		// Fifty dp in pixels, truncated by the cast: at density 1.0 this is 50, at 2.625 it is
		// 131.25, so 131.
		assertEquals((int) (50 * activity.getResources().getDisplayMetrics().density), params.height);
		// Exactly one load: the worker logs the type and position id, then reports onAdFailed, so
		// any retry on failure would add a second entry and fail here.
		assertEquals(asList("AD_BANNER loadAndShow YOUR_BANNER_POS_ID"), logged("MimoSdk"));
	}

	@Test
	public void bannerComes3000msAfterOnCreateAndIsRecycledOnDestroy() {
		ActivityController<StarsMainActivity> controller = Robolectric.buildActivity(StarsMainActivity.class).create();
		// At 2999 ms only the GL view is there; one more millisecond must bring the banner, which
		// pins the delay to exactly 3000 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2999));
		assertEquals(1, ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildCount());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertBanner(controller.get());

		controller.destroy();
		// Destroy must recycle the worker, which also empties its container.
		assertTrue(logged("MimoSdk").contains("AD_BANNER recycle"));
	}

	@Test
	public void bannerSwitchedOffNeverComesAndShowucspShowsItAtOnce() {
		StarsMainActivity activity;
		// bannerONOFF is static, so it is reset in finally to keep the change from reaching other
		// tests.
		StarsMainActivity.bannerONOFF = false;
		try {
			activity = start().get();
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
			assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
		} finally {
			StarsMainActivity.bannerONOFF = true;
		}
		// Called with the flag back on, showucsp must add the banner at once, with no looper
		// idling.
		StarsMainActivity.showucsp();
		assertBanner(activity);
	}

	@Test
	public void otherKeysReachTheGameViewAndBackOpensTheExitDialogWhoseNoClosesAndYesFinishes() {
		StarsMainActivity activity = start().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		content.getChildAt(0).setFocusable(true);
		content.getChildAt(0).requestFocus();
		// The listener consumes only KEYCODE_A, so a true result shows the activity passed the key
		// down to the focused view.
		content.getChildAt(0).setOnKeyListener((view, keyCode, event) -> keyCode == KeyEvent.KEYCODE_A);
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// Back is consumed and opens the exit dialog instead of finishing at once.
		assertTrue(activity.dispatchKeyEvent(back));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.info_message_app_finish_title), shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.com_no), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs the work the click posted, such as the dismissal.
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		assertTrue(activity.dispatchKeyEvent(back));
		// Fetched again, as the second Back may build a new dialog.
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.com_yes), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/** Asks the game's question from another thread, as native code does, and presses one button. */
	private static void answerNativeAlert(int button) throws InterruptedException {
		// The latest dialog before the call, so the loop can tell when a new one appears.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		StarsMainActivity.showNativeAlert("Continue?", "Yes", "No", "Cancel");
		// Polls at most 200 times, 10 ms apart (about 2 s in all), sleeping so other threads can
		// post and idling so the posted work runs.
		for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Continue?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void nativeAlertSendsOneForYesTwoForNoAndNothingForCancel() throws Exception {
		start();
		answerNativeAlert(AlertDialog.BUTTON_POSITIVE);
		answerNativeAlert(AlertDialog.BUTTON_NEGATIVE);
		answerNativeAlert(AlertDialog.BUTTON_NEUTRAL);
		// Yes sends 1 and No sends 2; Cancel sends nothing, so three answers leave just two
		// messages.
		assertEquals(asList("NativeAlertCallback 1", "NativeAlertCallback 2"), logged("game"));
	}

	@Test
	public void videoWithNoAdGivesTheGameTheWholeSequenceAtOnce() {
		start();
		// VideoAd.load reports onAdExist(false, NO_AD) unless holdAdForTest was called, yet
		// isReady must still be true and show must give the game the whole sequence without a
		// video.
		assertTrue(AdChartboostAdaptor.isReady());
		AdChartboostAdaptor.show();
		assertEquals(WHOLE_VIDEO, logged("game"));
	}

	@Test
	public void videoWithAnAdIsPlayed() {
		start();
		// holdAdForTest sets a static flag that showVideo clears, so the ad plays once: start,
		// completion with skipped false, then close.
		VideoAd.holdAdForTest();
		AdChartboostAdaptor.show();
		assertEquals(WHOLE_VIDEO, logged("game"));
		assertTrue(logged("Mr.N").contains("-------------------开始播放"));
	}

	/**
	 * getDeclaredField searches only the object's own class, so a field declared in a superclass
	 * throws NoSuchFieldException.
	 */
	private static Object field(Object owner, String name) throws ReflectiveOperationException {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void videoErrorOnlyClosesAndCompletionWithTrueGivesNoReward() throws Exception {
		// Follows the activity's videoAd, then its params, then the listener, to fire events
		// straight at the listener the activity registered.
		VideoEventListener events = (VideoEventListener) field(field(field(start().get(), "videoAd"), "params"), "listener");
		events.onVideoError("broken");
		events.onVideoCompletion(true);
		// An error gives only the close message; a completion with skipped true adds no reward,
		// start or end.
		assertEquals(asList("callbackAdMovieClose"), logged("game"));
	}

	@Test
	public void pauseAndResumeReachAnalyticsAndTheResumeListenerRunsOnce() {
		ActivityController<StarsMainActivity> controller = start();
		// An array so the lambda can change the count.
		int[] runs = {0};
		controller.get().setOnResumeListener(() -> runs[0]++);
		controller.pause().resume();
		controller.pause().resume();
		// Two pause and resume cycles, yet one run: the listener fires once only.
		assertEquals(1, runs[0]);
		// Skips the first entry and checks the next six: init, the resume from setup(), then each
		// pause and resume pair.
		assertEquals(asList("init", "onResume", "onPause", "onResume", "onPause", "onResume"), logged("UMGameAgent").subList(1, 7));
	}

	@Test
	public void adThreadFactoryNamesItsNormalPriorityNonDaemonThreads() throws Exception {
		StarsMainActivity.AdThreadFactory factory = new StarsMainActivity.AdThreadFactory();
		Thread[] made = new Thread[2];
		Thread maker = new Thread(() -> {
			made[0] = factory.newThread(() -> { });
			made[1] = factory.newThread(() -> { });
		});
		// Made from a daemon, lowest-priority thread, so the checks show the factory's threads do
		// not inherit either setting from their caller.
		maker.setDaemon(true);
		maker.setPriority(Thread.MIN_PRIORITY);
		maker.start();
		maker.join();
		// The second number counts threads made by this factory, 1 and then 2.
		assertTrue(made[0].getName(), made[0].getName().matches("pool-id-\\d+-thread-id-1-total-thread-num\\d+"));
		assertTrue(made[1].getName(), made[1].getName().matches("pool-id-\\d+-thread-id-2-total-thread-num\\d+"));
		assertFalse(made[1].isDaemon());
		assertEquals(Thread.NORM_PRIORITY, made[1].getPriority());
	}
}
