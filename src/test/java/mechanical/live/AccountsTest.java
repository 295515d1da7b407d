/*
 * Drives the account screens from the launcher against a running backend and checks what a user
 * meets: toasts, the screen that opens next, and what lands in the "abc" preferences. Accounts are
 * matched by email, so sign-ups use an email unique to the run.
 */
package mechanical.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign in, sign up, verify, logout and the profile screen, from the launcher against the backend stand-in.
 */
public class AccountsTest extends Driver {

	/** Starting the app again stays on the sign-in screen. */
	static void assertStartAsksToSignIn() {
		assertTrue(launch() instanceof First);
		// No further screen is queued, so First did not move on to home by itself.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	@Test
	public void signInOpensHomeStoresProfileAndIsRemembered() {
		Activity home = signIn(EMAIL, PASSWORD);
		assertTrue(home instanceof mainpg);
		SharedPreferences profile = home.getSharedPreferences("abc", Context.MODE_PRIVATE);
		assertEquals("Asha", profile.getString("fr", null));
		assertEquals("College of Engineering Pune", profile.getString("col", null));
		// The sign-in is remembered: launching again shows First, which then opens mainpg with
		// nothing typed.
		assertTrue(launch() instanceof First);
		assertTrue(next() instanceof mainpg);
	}

	@Test
	public void signInRefusesWhatTheBackendDoesNotKnow() {
		First first = (First) launch();
		click(first, R.id.sign);
		// Empty fields are refused at once with a toast, without waiting on the backend.
		assertEquals("Enter Email or Password", ShadowToast.getTextOfLatestToast());
		type(first, R.id.mail, EMAIL);
		type(first, R.id.password, "wrong");
		click(first, R.id.sign);
		// A wrong password is refused only once the backend answers, hence the wait, and nothing
		// is remembered.
		waitForToast("Enter valid email or password");
		assertStartAsksToSignIn();
		// This account's sign-in leads to verify rather than home.
		assertTrue(signIn("vikram@example.com", "vikram123") instanceof verify);
	}

	@Test
	public void signUpThenVerifyOpensHomeAndLetsTheUserIn() {
		// The nanoTime suffix keeps the email new even when the backend already holds accounts
		// from earlier runs.
		String email = "new" + System.nanoTime() + "@example.com";
		First first = (First) launch();
		click(first, R.id.signup);
		signup form = next();
		type(form, R.id.fname, "Ravi");
		type(form, R.id.lname, "Kumar");
		type(form, R.id.signup_email, email);
		type(form, R.id.password, "ravi123");
		type(form, R.id.mobile, "9800000003");
		type(form, R.id.scity, "Nagpur");
		type(form, R.id.scoll, "College of Engineering & Technology");
		click(form, R.id.sign_up);
		verify check = next();
		// The four-character code is read back from "abc", where sign-up stored it, so the test
		// can type it.
		String code = check.getSharedPreferences("abc", Context.MODE_PRIVATE).getString("verifycode", "");
		assertEquals(4, code.length());

		click(check, R.id.ver);
		assertEquals("Enter Verification Code", ShadowToast.getTextOfLatestToast());
		// con opens a mail intent to support instead of checking the code.
		click(check, R.id.con);
		Intent mail = started();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@backend.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// Picks a code sure to differ: "1001" when the real one is "1000", and "1000" otherwise.
		type(check, R.id.code, code.equals("1000") ? "1001" : "1000");
		click(check, R.id.ver);
		waitForToast("Enter valid code");

		type(check, R.id.code, code);
		click(check, R.id.ver);
		assertTrue(next() instanceof mainpg);
		assertEquals("Ravi", check.getSharedPreferences("abc", Context.MODE_PRIVATE).getString("fr", null));
		assertEquals("College of Engineering & Technology",
				check.getSharedPreferences("abc", Context.MODE_PRIVATE).getString("col", null));
		waitForToast("successfully login");
		assertTrue(signIn(email, "ravi123") instanceof mainpg);
	}

	@Test
	public void anAccountSignedUpOnAnotherDeviceIsVerifiedOnThisOne() throws Exception {
		String email = "away" + System.nanoTime() + "@example.com";
		// The account is created straight on the backend, as another device would, with code 2468,
		// so only sign-in on this device brings it here.
		post("signup.php?firstname=Meera&lastname=Iyer&email=" + email
				+ "&password=meera123&number=9800000004&college=COEP&city=Pune&code=2468");
		verify check = (verify) signIn(email, "meera123");
		type(check, R.id.code, "2468");
		// The first try runs offline and must still close its progress; the retry online then
		// verifies.
		offline(() -> {
			click(check, R.id.ver);
			waitForProgressToClose();
		});
		click(check, R.id.ver);
		assertTrue(next() instanceof mainpg);
		assertEquals("Meera", check.getSharedPreferences("abc", Context.MODE_PRIVATE).getString("fr", null));
	}

	@Test
	public void logoutReturnsToSignInForGood() {
		mainpg home = home();
		click(home, R.id.acdr);
		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		// The drawer is opened first; its fourth row (position 3) logs out.
		drawer.performItemClick(row(drawer, 3), 3, 0);
		assertTrue(next() instanceof First);
		assertStartAsksToSignIn();
	}

	@Test
	public void profileShowsTheSignedInUser() {
		mainpg home = home();
		// profile reads the picture name in onCreate, so the test waits for it to arrive in
		// "imageshare" before opening the screen.
		waitFor("the picture's name", () -> !home.getSharedPreferences("imageshare", 0).getString("imagename", "").isEmpty());
		click(home, R.id.acdb);
		profile shown = next();
		// 64 is the width of the backend's placeholder picture, which tells it apart from the
		// app's own congr fallback.
		waitForPicture(shown.findViewById(R.id.profileimageid), 64);
		assertEquals("Asha Rao", text(shown.getWindow().getDecorView(), R.id.profilenameid));
		assertEquals(EMAIL, text(shown.getWindow().getDecorView(), R.id.profilemailid));
		assertEquals("Pune", text(shown.getWindow().getDecorView(), R.id.profilecityid));
	}
}
