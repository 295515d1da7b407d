package mechanical.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, and the README's start command: the launcher's splash runs to the sign-in screen, which is printed; the other
 * splash screen ends there too.
 */
public class LaunchTest extends Driver {

	@Test
	public void launcherEndsOnSignIn() {
		Activity shown = launch();
		System.out.println(screen(shown));
		assertTrue(shown instanceof First);
		assertTrue(shown.findViewById(R.id.sign).isShown());
	}

	@Test
	public void theOtherSplashAlsoEndsOnSignIn() {
		start(new Intent(RuntimeEnvironment.getApplication(), MainActivit.class));
		assertEquals(First.class.getName(), started().getComponent().getClassName());
	}
}
