package mechanical.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Notes (subject, its notes, a note's image) and topics (subject, its topics, a topic's document).
 */
public class NotesTest extends Driver {

	@Test
	public void aNoteOpensItsImageAndNextShowsTheFollowingOne() {
		click(home(), R.id.imnotes);
		subject subjects = next();
		row(subjects.gv, 1).findViewById(R.id.subjectnameid).performClick();
		subjectnotes notes = next();
		assertEquals("Stress and strain", text(row(notes.gv, 0), R.id.notesbutid));
		row(notes.gv, 0).findViewById(R.id.notesbutid).performClick();
		Notesimage image = next();
		assertEquals("Stress and strain", text(image.getWindow().getDecorView(), R.id.notesnameid));
		assertEquals(0, image.flipper.getDisplayedChild());
		waitForPicture(image.flipper.getCurrentView(), 90);
		click(image, R.id.notesnextid);
		assertEquals(1, image.flipper.getDisplayedChild());
		waitForPicture(image.flipper.getCurrentView(), 90);
	}

	@Test
	public void aSubjectWhoseNameHoldsAnAmpersandListsItsNotes() {
		click(home(), R.id.imnotes);
		subject subjects = next();
		assertEquals("Heat & Mass Transfer", text(row(subjects.gv, 2), R.id.subjectnameid));
		row(subjects.gv, 2).findViewById(R.id.subjectnameid).performClick();
		subjectnotes notes = next();
		assertEquals("Conduction", text(row(notes.gv, 0), R.id.notesbutid));
	}

	@Test
	public void topicsThatCannotBeFetchedCloseTheirProgress() {
		subjectlistview subjects = start(new Intent(RuntimeEnvironment.getApplication(), subjectlistview.class));
		subjects.subjectlist.performItemClick(row(subjects.subjectlist, 0), 0, 0);
		offline(() -> {
			next();
			waitForProgressToClose();
		});
	}

	@Test
	public void aTopicOpensItsDocument() {
		subjectlistview subjects = start(new Intent(RuntimeEnvironment.getApplication(), subjectlistview.class));
		assertEquals("Thermodynamics", text(row(subjects.subjectlist, 0), R.id.txtsubject));
		subjects.subjectlist.performItemClick(row(subjects.subjectlist, 0), 0, 0);
		topiclistview topics = next();
		assertEquals("Entropy", text(row(topics.topiclist, 1), R.id.txttopics));
		topics.topiclist.performItemClick(row(topics.topiclist, 1), 1, 0);
		webpdf document = next();
		WebView web = (WebView) document.findViewById(R.id.webpdfid);
		assertEquals("http://www.backend.example/mechanicalinsider/topicdocs/Entropy.html", shadowOf(web).getLastLoadedUrl());
	}
}
