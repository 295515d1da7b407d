package mechanical.live;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/**
 * Job 1, and the README's start command: the launcher's splash runs to the sign-in screen, which is printed.
 */
public class LaunchTest extends Driver {

	@Test
	public void launcherEndsOnSignIn() {
		Activity shown = launch();
		System.out.println(screen(shown));
		assertTrue(shown instanceof First);
		assertTrue(shown.findViewById(R.id.sign).isShown());
	}
}
