/*
 * Splash screen that shows each drawable in logos for the matching delay in milliseconds, then
 * starts StarsMainActivity and finishes itself. onCreate shows the first logo and starts a chain
 * of delayed Runnables that advance ind and repost themselves.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.zenrerix.android.galaxy.mi.R;

import jp.co.zenrerix.starsbase.StarsMainActivity;

public class JianKangGG extends Activity {
    /**
     * Static field that holds the most recently created splash instance.
     */
    static Activity activity;
    int[] logos;
    long[] delays;
    int ind;
    ImageView iv;
    /**
     * Created with the activity on the main thread, so the posted Runnables run on the UI thread
     * and may touch iv.
     */
    Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        logos = new int[]{R.drawable.splash};
        // Must match logos in length, because delays[ind] is read for each logo that is shown.
        delays = new long[]{1000};
        iv = new ImageView(this);
        iv.setBackgroundResource(logos[ind]);
        setContentView(iv);
        postDelay();
    }
    // Shows each logo for its delay, then opens the main activity.
    public void postDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With one logo, ind moves from 0 to 1 after 1000 ms, which equals logos.length,
                // so the main activity opens at once.
                ++ind;
                if (ind >= logos.length) {
                    startActivity(new Intent(JianKangGG.this, StarsMainActivity.class));
                    JianKangGG.this.finish();
                } else {
                    iv.setBackgroundResource(logos[ind]);
                    postDelay();
                }
            }
        }, delays[ind]);
    }

    // Leaving the splash early drops the pending step, so the main activity does not open after the exit.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
