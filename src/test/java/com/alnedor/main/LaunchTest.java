/*
 * Robolectric tests of game launch. One test checks the views and platform setup after a single
 * start, then polls the main looper until the logo view hides. The other checks that a second
 * MainActivity finishes at once while the first stays alive.
 */
package com.alnedor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alnedor.base.NativeMes;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

public class LaunchTest extends GameTestSupport {

	@Test
	public void launchShowsTheGameWithTheLogoOverItUntilFourSecondsLater() throws Exception {
		long started = System.currentTimeMillis();
		MainActivity activity = start("46000");

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// At index 1 the logo view lies over the game view at index 0.
		assertSame(activity.view, content.getChildAt(1));
		assertEquals(View.VISIBLE, activity.view.getVisibility());
		assertSame(activity, MainActivity.getInstance());
		assertSame(activity, NativeMes.sdkListener);
		assertTrue(logged("MSDK", "Initialized YOUR_QQ_APP_ID YOUR_WX_APP_ID YOUR_OFFER_ID"));
		assertTrue(logged("MSDK", "handleCallback " + activity.getIntent()));
		assertTrue(logged("TalkingDataGA", "init YOUR_TALKINGDATA_APP_ID China"));

		// Real sleeps combined with idling the main looper let delayed posts run. The loop ends
		// when the logo hides or after 10 s, and the check below requires at least 4 s since
		// before start.
		while (activity.view.getVisibility() == View.VISIBLE
				&& System.currentTimeMillis() - started < 10000) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.GONE, activity.view.getVisibility());
		assertTrue(System.currentTimeMillis() - started >= 4000);
	}

	@Test
	public void aSecondGameActivityFinishesAtOnceWhileTheFirstLives() {
		MainActivity first = start("46000");
		MainActivity second = start("46000");

		assertTrue(second.isFinishing());
		assertFalse(first.isFinishing());
	}
}
