/*
 * Drives the discussion board from home. It checks a topic's comment count, opening its comments
 * from any of three row views, and refusing empty text. It also checks that a sent comment shows
 * at once, is counted, and is still there when the board is opened again.
 */
package mechanical.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The discussion board from the bar: topics with their counts, a topic's comments, adding one.
 */
public class DiscussionTest extends Driver {

	/**
	 * Opens the board through the discuss button of any screen extending bar.
	 */
	static discuss topics(bar screen) {
		click(screen, R.id.discuss);
		return next();
	}

	@Test
	public void aCommentSentIsListedStoredAndCounted() {
		discuss board = topics(home());
		View topic = row(board.nlist, 0);
		assertEquals("Best books for thermodynamics", text(topic, R.id.dismain));
		int count = Integer.parseInt(text(topic, R.id.discmm));
		discomm comments = null;
		// The count, textView1 and the title each open the same topic, with pid 1.
		for (int id : new int[] { R.id.discmm, R.id.textView1, R.id.dismain }) {
			topic.findViewById(id).performClick();
			assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getIntExtra("pid", 0));
			comments = next();
			assertEquals("Best books for thermodynamics", text(comments.getWindow().getDecorView(), R.id.textView1));
			row(comments.dcmlist, 0);
		}
		click(comments, R.id.cmmbttn);
		assertEquals("Enter Text", ShadowToast.getTextOfLatestToast());

		// RUN makes the text unique, so a comment left by an earlier run against the same backend
		// is not mistaken for this one.
		type(comments, R.id.editdiscomm, "Try the solved examples in Nag " + RUN);
		click(comments, R.id.cmmbttn);
		// The new comment is appended as the last row at once, before the backend confirms with
		// its toast.
		int last = comments.dcmlist.getAdapter().getCount() - 1;
		assertEquals("Try the solved examples in Nag " + RUN, text(row(comments.dcmlist, last), R.id.comm1));
		waitForToast("comment added");
		discomm sent = comments;
		// precom reaching count + 1 shows the comments screen took up the new total.
		waitFor("the count to rise", () -> sent.precom == count + 1);

		discuss again = topics(comments);
		assertEquals(String.valueOf(count + 1), text(row(again.nlist, 0), R.id.discmm));
		row(again.nlist, 0).findViewById(R.id.dismain).performClick();
		discomm reopened = next();
		assertEquals("Try the solved examples in Nag " + RUN, text(row(reopened.dcmlist, last), R.id.comm1));
	}

	@Test
	public void theFirstCommentOnATopicIsCountedToo() {
		discuss board = topics(home());
		int count = Integer.parseInt(text(row(board.nlist, 2), R.id.discmm));
		row(board.nlist, 2).findViewById(R.id.dismain).performClick();
		discomm comments = next();
		type(comments, R.id.editdiscomm, "Apply in the second year " + RUN);
		click(comments, R.id.cmmbttn);
		// The edit box is emptied once the comment is sent.
		assertEquals("", text(comments.getWindow().getDecorView(), R.id.editdiscomm));
		int last = comments.dcmlist.getAdapter().getCount() - 1;
		assertEquals("Apply in the second year " + RUN, text(row(comments.dcmlist, last), R.id.comm1));
		waitForToast("comment added");
		waitFor("the count to rise", () -> comments.precom == count + 1);
		assertEquals(String.valueOf(count + 1), text(row(topics(comments).nlist, 2), R.id.discmm));
	}
}
