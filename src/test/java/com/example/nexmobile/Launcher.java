/*
 * Drives MainActivity by reflection from a system property and prints the screen before and after
 * each call. A call runs every public method whose name matches and whose non-View parameters use
 * up all the given words, so several overloads can fire. Waiting ends when the live-thread count
 * is back to its value from before the call, or after about 30 seconds.
 */
package com.example.nexmobile;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Starts the app in its host here: Robolectric builds MainActivity to resumed and this prints
 * what the screen holds. -Dnex.run=method[:arg...],... then calls the activity's public methods
 * (a View argument gets the screen's view), waits for the threads they start, and prints again.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View screen = activity.findViewById(android.R.id.content);
		print(screen);
		for (String call : System.getProperty("nex.run", "").split(",")) {
			if (call.isEmpty()) {
				continue;
			}
			String[] words = call.split(":");
			int threads = Thread.activeCount();
			for (Method m : MainActivity.class.getMethods()) {
				Object[] args = new Object[m.getParameterCount()];
				int word = 1;
				for (int i = 0; i < args.length; i++) {
					// A View parameter gets the screen, and any other parameter takes the next
					// word as a String, or null once the words run out. For example, words
					// {setText, hi} and a (View, String) method give (screen, "hi") and leave word
					// at 2. A word passed to a parameter that is not a String makes invoke throw
					// IllegalArgumentException.
					args[i] = m.getParameterTypes()[i] == View.class ? screen : word < words.length ? words[word++] : null;
				}
				// Only words left over reject a method, so a method with more parameters than
				// words still runs, with null for the extra parameters.
				if (m.getName().equals(words[0]) && word == words.length) {
					Object result = m.invoke(activity, args);
					System.out.println("> " + call + (m.getReturnType() == void.class ? "" : " returned " + result));
				}
			}
			// Runs up to 300 rounds: each advances the main looper by 100 ms and sleeps 100 ms of
			// real time, so work that background threads post back runs while those threads
			// finish.
			for (int i = 0; i < 300 && Thread.activeCount() > threads; i++) {
				Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
				Thread.sleep(100);
			}
			// A last idle runs what those threads posted just before they ended.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			print(screen);
			if (activity.pdlg != null) {
				System.out.println("  dialog: " + (activity.pdlg.isShowing() ? "showing" : "closed") + ", " + activity.pdlg.getProgress() + "%");
			}
		}
	}

	/**
	 * Walks the view tree depth first. It prints progress bars as progress/max and text views,
	 * buttons included, with their text, and prints nothing for other views.
	 */
	private static void print(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof ProgressBar) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax());
		} else if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
	}
}
