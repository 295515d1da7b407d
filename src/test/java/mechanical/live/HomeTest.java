package mechanical.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.volley.NetworkDispatcher;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Home, news, comments, the bar, its drawer and notifications, signed in, against the backend stand-in.
 */
public class HomeTest extends Driver {

	static <T extends Activity> T drawer(bar screen, int position) {
		click(screen, R.id.acdr);
		ListView items = (ListView) screen.findViewById(R.id.left_drawer);
		items.performItemClick(row(items, position), position, 0);
		return next();
	}

	@Test
	public void homeShowsSlidesNewsAndPictureAndItsTilesOpenTheSections() {
		mainpg home = home();
		waitFor("the slides", () -> home.view.getChildCount() == 2);
		View news = row(home.nlist, 2);
		assertEquals("Student team wins design award", text(news, R.id.head));
		assertEquals("0", text(news, R.id.commnum));
		waitFor("the profile picture", () -> "asha.png".equals(
				home.getSharedPreferences("imageshare", 0).getString("imagename", null)));
		waitForPicture(home.findViewById(R.id.acdb), 64);

		int[] tiles = { R.id.imnotes, R.id.imexam, R.id.imjob, R.id.imshop };
		Class<?>[] sections = { subject.class, Onlinexam.class, jobs.class, workshoplistview.class };
		for (int i = 0; i < tiles.length; i++) {
			click(start(new Intent(home, mainpg.class)), tiles[i]);
			assertEquals(sections[i].getName(), started().getComponent().getClassName());
		}
		home.onBackPressed();
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You want to close app", shadowOf(asked).getMessage().toString());
	}

	/** Home again, from the bar's home button. */
	static mainpg reopen(bar screen) {
		click(screen, R.id.hme);
		return next();
	}

	static String likes(mainpg home) {
		return text(row(home.nlist, 1), R.id.likenum);
	}

	@Test
	public void likeThenUnlikeReturnsToTheFirstCountHereAndOnTheBackend() {
		mainpg home = home();
		String first = likes(home);
		row(home.nlist, 1).findViewById(R.id.like).performClick();
		String liked = String.valueOf(Integer.parseInt(first) + 1);
		assertEquals(liked, likes(home));
		waitFor("the like to reach the backend", () -> liked.equals(home.newsAdapter.updatedValue));
		mainpg again = reopen(home);
		assertEquals(liked, likes(again));
		row(again.nlist, 1).findViewById(R.id.like).performClick();
		assertEquals(first, likes(again));
		waitFor("the unlike to reach the backend", () -> first.equals(again.newsAdapter.updatedValue));
		assertEquals(first, likes(reopen(again)));
	}

	@Test
	public void aNewsItemLikedInTheListIsUnlikedFromItsDetail() {
		mainpg home = home();
		String first = text(row(home.nlist, 0), R.id.likenum);
		row(home.nlist, 0).findViewById(R.id.like).performClick();
		String liked = String.valueOf(Integer.parseInt(first) + 1);
		waitFor("the like to reach the backend", () -> liked.equals(home.newsAdapter.updatedValue));
		home.nlist.performItemClick(row(home.nlist, 0), 0, 0);
		ndetail detail = next();
		assertEquals(liked, text(detail.getWindow().getDecorView(), R.id.likenumid));
		click(detail, R.id.likeid1);
		assertEquals(first, text(detail.getWindow().getDecorView(), R.id.likenumid));
		waitFor("the unlike to reach the backend", () -> first.equals(likesOnTheBackend(0)));
		assertEquals(first, text(row(reopen(detail).nlist, 0), R.id.likenum));
	}

	static String likesOnTheBackend(int item) {
		try {
			return new JSONObject(post("news.php")).getJSONArray("news").getJSONObject(item).getString("like");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Volley's request threads: one queue serves the app, so going back and forth starts no more. */
	static long requestThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
	}

	@Test
	public void goingHomeAgainAndIntoTheNewsStartsNoMoreRequestThreads() {
		mainpg home = home();
		long threads = requestThreads();
		mainpg again = reopen(reopen(home));
		again.nlist.performItemClick(row(again.nlist, 0), 0, 0);
		ndetail detail = next();
		row(detail.lview, 0);
		assertEquals(threads, requestThreads());
	}

	@Test
	public void newsDetailListsCommentsAddsOneAndSharesTheHeadline() {
		mainpg home = home();
		home.nlist.performItemClick(row(home.nlist, 0), 0, 0);
		ndetail detail = next();
		assertEquals("GATE 2027 registration opens", text(detail.getWindow().getDecorView(), R.id.dhead));
		row(detail.lview, 0);
		assertSurvivesPauseAndResume(detail);
		int before = detail.lview.getAdapter().getCount();
		type(detail, R.id.cmtextid, "See you at the exam hall " + RUN);
		click(detail, R.id.combutid);
		waitFor("the new comment", () -> detail.lview.getAdapter().getCount() == before + 1);
		assertEquals("See you at the exam hall " + RUN, text(row(detail.lview, before), R.id.comm1));
		assertEquals("Asha Rao", text(row(detail.lview, before), R.id.name));

		click(detail, R.id.shareid);
		Intent shared = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("GATE 2027 registration opens"));
	}

	@Test
	public void commentsScreenShowsThePictureListsAndAddsComments() {
		mainpg home = home();
		row(home.nlist, 1).findViewById(R.id.comm).performClick();
		comments screen = next();
		assertEquals("New electric drivetrain lab", text(screen.getWindow().getDecorView(), R.id.cmhd));
		row(screen.commentList, 0);
		int before = screen.commentList.getAdapter().getCount();
		type(screen, R.id.editcomm, "Can first years use it? " + RUN);
		click(screen, R.id.svcmm);
		assertEquals("Can first years use it? " + RUN, text(row(screen.commentList, 0), R.id.comm1));
		waitForPicture(screen.img, 120);
		waitForToast("comment added");
		comments again = start(new Intent(screen.getIntent()));
		row(again.commentList, 0);
		assertEquals(before + 1, again.commentList.getAdapter().getCount());
	}

	@Test
	public void drawerOpensAboutContactAndUsefulStuff() {
		mainpg home = home();
		aboutus about = drawer(home, 0);
		assertEquals("@dev_one", text(about.getWindow().getDecorView(), R.id.firstnameid));
		contact contactUs = drawer(home, 1);
		click(contactUs, R.id.join);
		assertEquals(Intent.ACTION_VIEW, started().getAction());
		usefull useful = drawer(home, 2);
		View item = row(useful.lm, 0);
		assertSurvivesPauseAndResume(useful);
		assertEquals("Steam tables", text(item, R.id.pdf));
		item.findViewById(R.id.download).performClick();
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, started().getAction());
		DownloadManager downloads = (DownloadManager) useful.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
	}

	@Test
	public void barOpensNotificationsDiscussionAndHome() {
		mainpg home = home();
		click(home, R.id.Notify);
		notification shown = next();
		assertEquals("GATE 2027 registration closes on 30 September",
				text(row(shown.notificationlist, 0), android.R.id.text1));
		click(shown, R.id.discuss);
		assertEquals(discuss.class.getName(), started().getComponent().getClassName());
		click(shown, R.id.hme);
		assertEquals(mainpg.class.getName(), started().getComponent().getClassName());
	}
}
