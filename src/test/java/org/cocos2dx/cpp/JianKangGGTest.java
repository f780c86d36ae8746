/*
 * Checks the launcher splash activity under Robolectric's paused main looper. After create(), its
 * content shows the splash drawable; the clock is then advanced to 999 ms and one more millisecond
 * to prove that the game screen starts, and the splash finishes, at exactly 1000 ms and not
 * before.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.zenrerix.android.galaxy.mi.R;

import java.time.Duration;

import jp.co.zenrerix.starsbase.StarsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JianKangGGTest {

	@Test
	public void splashShowsFor1000msThenStartsTheGameScreenAndFinishes() {
		JianKangGG splash = Robolectric.buildActivity(JianKangGG.class).create().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		// The background is matched through the resource id it was created from.
		assertEquals(R.drawable.splash, shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());

		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		// Only the class named in the started intent's component is compared.
		assertEquals(StarsMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
