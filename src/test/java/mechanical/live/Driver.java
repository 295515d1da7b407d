package mechanical.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a user does: from the launcher, screen after screen, against the backend stand-in (started here
 * unless one already answers on port 80).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Driver {
	static final String EMAIL = "asha@example.com", PASSWORD = "asha123";
	/** Marks what a run adds, so that a stand-in already used by another run still tells it apart. */
	static final long RUN = System.nanoTime();

	@BeforeClass
	public static void startBackend() throws Exception {
		if (answering()) {
			return;
		}
		Process backend = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/backend/Backend.java").redirectErrorStream(true).redirectOutput(new File("target/backend.log"))
				.start();
		Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
		for (int i = 0; !answering(); i++) {
			assertTrue("the backend stand-in did not start: see target/backend.log", backend.isAlive() && i < 300);
			Thread.sleep(200);
		}
	}

	static boolean answering() {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress("127.0.0.1", 80), 500);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Asks the backend stand-in directly, as another device would, and returns its answer. */
	static String post(String script) throws IOException {
		HttpURLConnection http = (HttpURLConnection) new URL("http://www.backend.example/mechanicalinsider/" + script)
				.openConnection();
		http.setRequestMethod("POST");
		try (InputStream answer = http.getInputStream()) {
			return new String(answer.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Takes steps with the network down: each connection that the app's requests open is refused. */
	static void offline(Runnable steps) {
		ProxySelector network = ProxySelector.getDefault();
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress(closed.getInetAddress(), closed.getLocalPort())));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		try {
			steps.run();
		} finally {
			ProxySelector.setDefault(network);
		}
	}

	static void waitForProgressToClose() {
		waitFor("the progress to close", () -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Leaves a screen and comes back to it; it must not be reported destroyed on the way. */
	static void assertSurvivesPauseAndResume(Activity screen) {
		List<Activity> destroyed = new ArrayList<>();
		Application.ActivityLifecycleCallbacks watch = new Application.ActivityLifecycleCallbacks() {
			public void onActivityDestroyed(Activity activity) {
				destroyed.add(activity);
			}

			public void onActivityCreated(Activity activity, Bundle state) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityResumed(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}
		};
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(watch);
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(screen);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(screen);
		RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(watch);
		assertFalse(screen.getClass().getSimpleName() + " reported destroyed while shown", destroyed.contains(screen));
	}

	/** The launcher activity that the manifest names, followed through its splash to the screen it opens. */
	static Activity launch() {
		start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("mechanical.live"));
		for (int i = 0; i < 600 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		return next();
	}

	/** Signs in from the launcher and returns the screen that sign-in opens. */
	static Activity signIn(String email, String password) {
		First first = (First) launch();
		type(first, R.id.mail, email);
		type(first, R.id.password, password);
		first.findViewById(R.id.sign).performClick();
		return next();
	}

	static mainpg home() {
		mainpg home = (mainpg) signIn(EMAIL, PASSWORD);
		row(home.nlist, 0);
		return home;
	}

	static <T extends Activity> T start(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The intent most lately started, waiting for it; those started before it are dropped. */
	static Intent started() {
		waitFor("a screen to open", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent last = null;
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			last = intent;
		}
		return last;
	}

	/** The screen most lately opened, running. */
	static <T extends Activity> T next() {
		return start(started());
	}

	static void waitFor(String what, BooleanSupplier done) {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("waited in vain for " + what, i < 1500);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	static void waitForToast(String text) {
		waitFor("the message " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for a picture from the backend: its placeholder files differ from the app's own art in width. */
	static void waitForPicture(View view, int width) {
		waitFor("a picture " + width + " wide", () -> ((ImageView) view).getDrawable() != null
				&& ((ImageView) view).getDrawable().getIntrinsicWidth() == width);
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static void click(Activity screen, int id) {
		assertTrue(screen.findViewById(id).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The row of a list at a position as the list shows it, once the list has it, scrolled to where need be. */
	static View row(AbsListView list, int position) {
		waitFor("row " + position + " of a list", () -> list.getAdapter() != null && list.getAdapter().getCount() > position
				&& list.getChildCount() > 0);
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			list.setSelection(position);
		}
		waitFor("row " + position + " to show", () -> position >= list.getFirstVisiblePosition()
				&& position <= list.getLastVisiblePosition());
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull(row);
		return row;
	}

	/** What a screen shows: its visible texts, one a line. */
	static String screen(Activity activity) {
		StringBuilder shown = new StringBuilder(activity.getClass().getSimpleName() + ": "
				+ activity.getActionBar().getTitle() + "\n");
		describe(activity.getWindow().getDecorView(), shown);
		return shown.toString();
	}

	private static void describe(View view, StringBuilder shown) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence said = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (said != null && said.length() > 0) {
				shown.append(view.getClass().getSimpleName()).append(": ").append(said).append('\n');
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), shown);
			}
		}
	}
}
