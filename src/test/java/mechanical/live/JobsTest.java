package mechanical.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

/**
 * Job postings in their two tabs, and the workshops, from the home tiles against the backend stand-in.
 */
public class JobsTest extends Driver {

	static ListView page(jobs screen, int position) {
		return (ListView) screen.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView().findViewById(R.id.listView1);
	}

	@Test
	public void aPostingOfEachTabOpensItsDetail() {
		click(home(), R.id.imjob);
		jobs screen = next();
		String[][] expected = {
				{ "Railway engineering posts", "Junior Engineer (Mechanical)", "500", "www.rrb.example", "Power corporation recruitment" },
				{ "Automobile maker graduate programme", "Graduate Engineer Trainee", "0", "www.automaker.example", "HVAC design firm" } };
		for (int tab = 0; tab < 2; tab++) {
			ListView postings = page(screen, tab);
			View posting = row(postings, 0);
			assertEquals(expected[tab][0], text(posting, R.id.headlineid));
			assertEquals(expected[tab][4], text(row(postings, 1), R.id.headlineid));
			assertEquals(2, postings.getAdapter().getCount());
			postings.performItemClick(posting, 0, 0);
			Detail detail = next();
			View shown = detail.getWindow().getDecorView();
			assertEquals(expected[tab][0], text(shown, R.id.headlineid));
			assertEquals(expected[tab][1], text(shown, R.id.nameofpostid));
			assertEquals(expected[tab][2], text(shown, R.id.formfeesid));
			assertEquals(expected[tab][3], text(shown, R.id.websiteid));
			assertEquals(text(posting, R.id.vacancyid), text(shown, R.id.vacancyid));
			assertEquals(text(posting, R.id.lastdateid), text(shown, R.id.lastdateid));
		}
		screen.onBackPressed();
		assertEquals(mainpg.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void tabsAndPagesFollowEachOther() {
		click(home(), R.id.imjob);
		jobs screen = next();
		assertEquals(0, screen.viewpager.getCurrentItem());
		screen.getActionBar().selectTab(screen.getActionBar().getTabAt(1));
		assertEquals(1, screen.viewpager.getCurrentItem());
		screen.viewpager.setCurrentItem(0);
		assertEquals(0, screen.getActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void aWorkshopOpensItsDetailAndRegisterOpensThePage() {
		click(home(), R.id.imshop);
		workshoplistview list = next();
		View workshop = row(list.workshopnews, 0);
		assertEquals("CAD modelling workshop", text(workshop, R.id.txtheadline));
		assertSurvivesPauseAndResume(list);
		workshop.findViewById(R.id.btregister).performClick();
		detailworkshop detail = next();
		View shown = detail.getWindow().getDecorView();
		assertEquals("CAD modelling workshop", text(shown, R.id.txtheadline1));
		assertEquals("Two days of solid modelling and drawing practice for beginners.", text(shown, R.id.txtdetail1));
		waitForPicture(shown.findViewById(R.id.imgnewsimage1), 120);
		click(detail, R.id.reg);
		Intent page = started();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertNotNull(page.getData());
		list.onBackPressed();
		assertEquals(mainpg.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void workshopsThatCannotBeFetchedCloseTheirProgress() {
		mainpg home = home();
		offline(() -> {
			click(home, R.id.imshop);
			next();
			waitForProgressToClose();
		});
	}

	@Test
	public void jobsOwnBarOpensTheSameScreensAsTheBar() {
		click(home(), R.id.imjob);
		jobs screen = next();
		int[] buttons = { R.id.hme, R.id.Notify, R.id.discuss, R.id.acdb };
		Class<?>[] opened = { mainpg.class, notification.class, discuss.class, profile.class };
		for (int i = 0; i < buttons.length; i++) {
			click(screen, buttons[i]);
			assertEquals(opened[i].getName(), started().getComponent().getClassName());
		}
		ListView drawer = (ListView) screen.findViewById(R.id.left_drawer);
		drawer.performItemClick(row(drawer, 3), 3, 0);
		assertEquals(First.class.getName(), started().getComponent().getClassName());
		AccountsTest.assertStartAsksToSignIn();
	}
}
