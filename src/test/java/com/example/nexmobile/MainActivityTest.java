/*
 * Checks MainActivity's launched screen and options menu, that the start button fills the progress
 * bar, and how ReplaceString matches. The field initializer builds a fresh activity for each test.
 */
package com.example.nexmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private Button startButton() {
		// Takes the content frame's first child as the layout root and its last child as the start
		// button, so adding a view after that button breaks this lookup.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return (Button) root.getChildAt(root.getChildCount() - 1);
	}

	@Test
	public void launchShowsScreenAndMenu() {
		ProgressBar bar = activity.findViewById(R.id.progressBar1);
		assertTrue(bar.isShown());
		assertTrue(activity.findViewById(R.id.text) instanceof TextView);
		assertEquals("버튼1", ((Button) activity.findViewById(R.id.button1)).getText().toString());
		assertEquals("파일 올리기", ((Button) activity.findViewById(R.id.button2)).getText().toString());
		assertEquals("시작", startButton().getText().toString());
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("설정", menu.getItem(0).getTitle().toString());
	}

	@Test
	public void startButtonFillsProgressBar() throws Exception {
		ProgressBar bar = activity.findViewById(R.id.progressBar1);
		startButton().performClick();
		// Polls up to 100 times at 100 ms intervals and stops early once progress reaches 100.
		for (int i = 0; i < 100 && bar.getProgress() < 100; i++) {
			Thread.sleep(100);
		}
		assertEquals(100, bar.getProgress());
	}

	@Test
	public void replaceStringReplacesLeftToRightWithoutOverlap() {
		// With "aaa", "aa" and "x", the match at 0 is replaced and the search resumes after it, so
		// the overlapping match at 1 is skipped, giving "xa". A null source gives an empty string.
		assertEquals("xa", activity.ReplaceString("aaa", "aa", "x"));
		assertEquals("a-b-c", activity.ReplaceString("a,b,c", ",", "-"));
		assertEquals("", activity.ReplaceString(null, "a", "b"));
	}
}
