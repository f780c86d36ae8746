package jp.co.zenrerix.starsbase;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2dx.cpp.JianKangGG;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would: the launcher, its 1000 ms splash, the activity it asks for, and
 * that activity's 3000 ms banner delay. Prints the app's log and what each screen holds.
 * Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Activity splash = Robolectric.buildActivity(JianKangGG.class).setup().get();
		show(splash);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
		Activity game = Robolectric.buildActivity(StarsMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		System.out.println("splash finished: " + splash.isFinishing());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
		show(game);
	}

	private static void show(Activity activity) {
		System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
		show(activity, activity.findViewById(android.R.id.content), "  ");
	}

	private static void show(Activity activity, View view, String indent) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		System.out.println(indent + view.getClass().getName() + " " + lp.width + "x" + lp.height
				+ (view.getBackground() != null ? " background " + activity.getResources().getResourceName(shadowOf(view.getBackground()).getCreatedFromResId()) : ""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(activity, ((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
