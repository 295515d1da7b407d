/*
 * Takes exams end to end from the home tile and checks each screen. It covers loading, answering
 * with Next, Mark for Review and Finish, the palette and its clock, the result figures, the
 * review's colours, and where each screen sends the user. Helpers reach a test's first question,
 * answer one question, confirm the ending dialog and assert result and review. Time is moved on by
 * idling the main looper, so the timer tests do not wait in real time.
 */
package mechanical.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import java.time.Duration;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The online exam from the home tile: exams, tests, instructions, the timed test, palette, result and review.
 * GATE's Test 1 has three questions, answered a, b and c, the third with a figure; ESE's Test 1 has two, of 15 minutes,
 * and its Test 2 none yet.
 */
public class ExamTest extends Driver {

	/** The test's first question, reached from home through the exam list, the tests and the instructions. */
	static Play play(int exam) {
		// Signs in afresh, so every call starts from a new home screen.
		return play(home(), exam);
	}

	static Play play(mainpg home, int exam) {
		click(instructions(home, exam, 0), R.id.nexttextid);
		Play test = next();
		// Questions and clock both come after the backend answers, so both are awaited before
		// returning.
		waitFor("the first question", () -> test.q_list.size() > 0 && test.timetext.getText().length() > 0);
		return test;
	}

	/**
	 * Taps the home tile, exam row exam and test row testRow in turn, as a user would, ending on
	 * the instructions.
	 */
	static Generalinst instructions(mainpg home, int exam, int testRow) {
		click(home, R.id.imexam);
		Onlinexam exams = next();
		exams.examlist.performItemClick(row(exams.examlist, exam), exam, 0);
		Test tests = next();
		row(tests.list, testRow).findViewById(R.id.listtextid).performClick();
		return next();
	}

	/** Palette, then its first cell: the test taken on again at question 1. */
	static Play backToTheFirstQuestion(Play test) {
		click(test, R.id.palletid);
		Pallet palette = next();
		row((GridView) palette.findViewById(R.id.palletgridid), 0).performClick();
		return next();
	}

	static void answer(Play test, int option, int button) {
		// option 0 leaves the question unanswered and only presses the button.
		if (option != 0) {
			((RadioButton) test.findViewById(option)).setChecked(true);
		}
		click(test, button);
	}

	/** Confirms the dialog that ends the test, and returns the result screen. */
	static Markdetail result(String message) {
		AlertDialog ended = ShadowAlertDialog.getLatestAlertDialog();
		// The message tells the ending apart: "Test Complete" after the last Next, "Time Up" when
		// the clock runs out.
		assertEquals(message, shadowOf(ended).getMessage().toString());
		ended.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return next();
	}

	static void assertResult(Markdetail result, String questions, String unattempted, String correct, String wrong,
			String marks, String percent) {
		View shown = result.getWindow().getDecorView();
		assertEquals(questions, text(shown, R.id.qid));
		assertEquals(unattempted, text(shown, R.id.uid));
		assertEquals(correct, text(shown, R.id.cid));
		assertEquals(wrong, text(shown, R.id.wid));
		assertEquals(marks, text(shown, R.id.mid));
		assertEquals(percent, text(shown, R.id.percentid));
	}

	static void assertReview(Review review, String label, int right, int chosen) {
		assertEquals(label, review.timetext.getText().toString());
		RadioButton[] options = { review.rba, review.rbb, review.rbc, review.rbd };
		for (int i = 0; i < 4; i++) {
			// right is checked first, so a right answer that was chosen shows green; chosen -1
			// marks no option red, as for an unattempted question.
			int colour = i == right ? Color.GREEN : i == chosen ? Color.RED : Color.WHITE;
			assertEquals("option " + i, colour, options[i].getCurrentTextColor());
		}
	}

	@org.junit.Test
	public void theExamListShowsTheExamsAndBackGoesHome() {
		click(home(), R.id.imexam);
		Onlinexam exams = next();
		assertEquals("GATE", text(row(exams.examlist, 0), R.id.txtpdffile));
		assertEquals("ESE", text(row(exams.examlist, 1), R.id.txtpdffile));
		exams.onBackPressed();
		// Back from the exam list opens home.
		assertEquals(mainpg.class.getName(), started().getComponent().getClassName());
	}

	@org.junit.Test
	public void anExamTakenWithKnownAnswersEndsOnTheRightResultAndReview() {
		Play test = play(0);
		View screen = test.getWindow().getDecorView();
		assertEquals("Test 1", text(screen, R.id.testnameid));
		assertEquals("1", text(screen, R.id.questionnoid));
		assertEquals("/3", text(screen, R.id.totalqueid));
		assertEquals("Which law defines temperature?", text(screen, R.id.questionid));
		assertEquals("Zeroth law", text(screen, R.id.optiona));
		answer(test, R.id.radioa, R.id.nextid);
		assertEquals("2", text(screen, R.id.questionnoid));
		// Question 2 is left blank, and question 3 is answered d, whose right answer is c.
		answer(test, 0, R.id.nextid);
		answer(test, R.id.radiod, R.id.nextid);
		Markdetail result = result("Test Complete");
		// One right and one wrong of three give 0.6666666 marks, which fits a mark for each right
		// answer less a third for each wrong one (1 − 1/3). In float, 0.6666666 / 3 × 100 =
		// 22.222221 percent.
		assertResult(result, "3", "1", "1", "1", "0.6666666", "22.222221");
		// Time is two numbers split by a colon; the date is two numbers and a four-digit year,
		// split by slashes.
		assertTrue(text(result.getWindow().getDecorView(), R.id.timeid).matches("\\d+:\\d+"));
		assertTrue(text(result.getWindow().getDecorView(), R.id.dateid).matches("\\d+/\\d+/\\d{4}"));

		click(result, R.id.reviewid);
		Review review = next();
		assertEquals("Which law defines temperature?", review.questionbox.getText().toString());
		assertTrue(review.solutiontext.getText().toString().startsWith("The zeroth law"));
		assertReview(review, "Right", 0, 0);
		click(review, R.id.nextid);
		assertReview(review, "Unattempted", 1, -1);
		click(review, R.id.nextid);
		assertReview(review, "Wrong", 2, 3);
		// Previous steps back from question 3 to question 2.
		click(review, R.id.previousid);
		assertReview(review, "Unattempted", 1, -1);
		click(review, R.id.nextid);
		click(review, R.id.finishreviewid);
		// Finishing the review and reviewing again starts over at question 1.
		click(next(), R.id.reviewid);
		review = next();
		assertReview(review, "Right", 0, 0);
		review.onBackPressed();
		// Back from a review opens Test, the list of tests.
		assertEquals(Test.class.getName(), started().getComponent().getClassName());

		click(result, R.id.repeatid);
		// Repeat and Home on the result both open Test.
		assertEquals(Test.class.getName(), started().getComponent().getClassName());
		click(result, R.id.homeid);
		assertEquals(Test.class.getName(), started().getComponent().getClassName());
	}

	@org.junit.Test
	public void aQuestionWithoutAFigureHidesTheFigureAndAQuestionWithOneShowsIt() {
		Play test = play(0);
		// A question with no figure has its image's maximum height set to 0, hiding it.
		assertEquals(0, test.queimage.getMaxHeight());
		answer(test, R.id.radioa, R.id.nextid);
		answer(test, R.id.radiob, R.id.nextid);
		// Question 3's figure arrives from the backend 120 pixels wide, and the view then takes up
		// room.
		waitForPicture(test.queimage, 120);
		waitFor("the figure to take room", () -> test.queimage.getHeight() > 0);
	}

	@org.junit.Test
	public void aReviewLeftByTheBarStartsAtTheFirstQuestionNextTime() {
		Play test = play(0);
		answer(test, R.id.radioa, R.id.nextid);
		answer(test, 0, R.id.nextid);
		answer(test, R.id.radiod, R.id.nextid);
		click(result("Test Complete"), R.id.reviewid);
		Review review = next();
		// The old review is left at question 2.
		click(review, R.id.nextid);
		// Leaves by the bar and starts the same test afresh; its review must begin at question 1,
		// not where the old one stopped.
		Play again = play(HomeTest.reopen(review), 0);
		answer(again, R.id.radioa, R.id.nextid);
		click(again, R.id.finishid);
		Markdetail result = next();
		assertSurvivesPauseAndResume(result);
		click(result, R.id.reviewid);
		review = next();
		assertEquals("1", review.qnotext.getText().toString());
		assertReview(review, "Right", 0, 0);
	}

	@org.junit.Test
	public void aTestEndedBackAtQuestionOneReviewsItAndPreviousStaysThere() {
		Play test = play(0);
		answer(test, R.id.radioa, R.id.nextid);
		// After question 1 is answered, the palette brings the test back to it, and Finish ends
		// the test there.
		Play resumed = backToTheFirstQuestion(test);
		click(resumed, R.id.finishid);
		click(next(), R.id.reviewid);
		Review review = next();
		assertReview(review, "Right", 0, 0);
		click(review, R.id.previousid);
		// Previous at question 1 only toasts "Test Finish" and stays on it.
		assertEquals("Test Finish", ShadowToast.getTextOfLatestToast());
		assertEquals("1", review.qnotext.getText().toString());
	}

	@org.junit.Test
	public void markingQuestionOneForReviewAgainShowsQuestionTwosAnswer() {
		Play test = play(0);
		answer(test, R.id.radioa, R.id.nextid);
		answer(test, R.id.radioc, R.id.nextid);
		Play resumed = backToTheFirstQuestion(test);
		assertTrue(resumed.radioOptionA.isChecked());
		// Marking question 1 for review moves on to question 2, which shows the c chosen before.
		click(resumed, R.id.makeforreviewid);
		assertEquals("2", resumed.qnotext.getText().toString());
		assertTrue(resumed.radioOptionC.isChecked());
	}

	@org.junit.Test
	public void aTestThatGetsNoQuestionsClosesItsProgressAndCanBeLeft() {
		mainpg home = home();
		Generalinst instructions = instructions(home, 0, 0);
		// With the network down the test gets no questions. The progress must still close and the
		// toast show, and the palette and Back must still work, Back opening Test.
		offline(() -> {
			click(instructions, R.id.nexttextid);
			Play test = next();
			waitForProgressToClose();
			waitForToast("Network Problem");
			click(test, R.id.palletid);
			test.onBackPressed();
			assertEquals(Test.class.getName(), started().getComponent().getClassName());
		});
		// ESE's second test (exam row 1, test row 1) has no questions: the question box stays
		// empty and Finish still opens the result.
		click(instructions(HomeTest.reopen(home), 1, 1), R.id.nexttextid);
		Play empty = next();
		waitForProgressToClose();
		assertEquals("", empty.questionbox.getText().toString());
		click(empty, R.id.finishid);
		assertEquals(Markdetail.class.getName(), started().getComponent().getClassName());
	}

	@org.junit.Test
	public void markedForReviewCountsOnlyWithAnAnswerAndFinishEndsTheTest() {
		Play test = play(0);
		// Question 1 is answered a and marked; question 2 is marked with no answer and counts as
		// unattempted. That gives 2 of 3 unattempted, 1 correct, 1.0 marks and 33.333332 percent.
		answer(test, R.id.radioa, R.id.makeforreviewid);
		answer(test, 0, R.id.makeforreviewid);
		assertEquals("3", text(test.getWindow().getDecorView(), R.id.questionnoid));
		click(test, R.id.finishid);
		assertResult(next(), "3", "2", "1", "0", "1.0", "33.333332");
	}

	@org.junit.Test
	public void thePaletteTakesTheTestOnAtAChosenQuestionWithTheTimeLeft() {
		Play test = play(0);
		answer(test, R.id.radioa, R.id.nextid);
		// 22 minutes of the test clock pass before the palette opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(22));
		click(test, R.id.palletid);
		Pallet palette = next();
		// Reads the palette's static clock, which must show 07 or 08 minutes left.
		assertTrue(Pallet.timet.getText().toString(), Pallet.timet.getText().toString().matches("0[78]:\\d\\d"));
		GridView cells = (GridView) palette.findViewById(R.id.palletgridid);
		assertEquals(3, cells.getAdapter().getCount());
		// The answered first cell is drawn with the green button drawable.
		assertEquals(R.drawable.butgreen, shadowOf(row(cells, 0).getBackground()).getCreatedFromResId());
		String left = Pallet.timet.getText().toString();
		row(cells, 2).performClick();
		Play resumed = next();
		View screen = resumed.getWindow().getDecorView();
		assertEquals("3", text(screen, R.id.questionnoid));
		assertEquals("For the beam in the figure, where is the bending moment greatest?", text(screen, R.id.questionid));
		waitFor("the clock", () -> resumed.timetext.getText().length() > 0);
		String[] clock = resumed.timetext.getText().toString().split(":");
		// The resumed clock must not show more time than the palette did, both turned into
		// seconds: "07:45" is 465.
		assertTrue(Integer.parseInt(clock[0]) * 60 + Integer.parseInt(clock[1])
				<= Integer.parseInt(left.substring(0, 2)) * 60 + Integer.parseInt(left.substring(3)));
		answer(resumed, R.id.radioc, R.id.nextid);
		// a, then c on question 3, with question 2 blank: 2 right, 0 wrong, 2.0 marks, 66.666664
		// percent.
		assertResult(result("Test Complete"), "3", "1", "2", "0", "2.0", "66.666664");
	}

	@org.junit.Test
	public void thePaletteTakesTheTestBackToTheFirstQuestionWithItsAnswer() {
		Play test = play(0);
		answer(test, R.id.radioa, R.id.nextid);
		answer(test, R.id.radioc, R.id.nextid);
		Play resumed = backToTheFirstQuestion(test);
		assertEquals("1", text(resumed.getWindow().getDecorView(), R.id.questionnoid));
		assertTrue(resumed.radioOptionA.isChecked());
		click(resumed, R.id.nextid);
		// Question 2 keeps its c after the test is resumed from question 1.
		assertTrue(resumed.radioOptionC.isChecked());
		click(resumed, R.id.nextid);
		// With question 3 left blank, a right and c wrong give the same figures as the first full
		// run.
		answer(resumed, 0, R.id.nextid);
		assertResult(result("Test Complete"), "3", "1", "1", "1", "0.6666666", "22.222221");
	}

	@org.junit.Test
	public void backFromThePaletteGoesOnAtTheSameQuestionWithTheClockRunning() {
		Play test = play(0);
		answer(test, R.id.radioa, R.id.nextid);
		click(test, R.id.palletid);
		// Back on the palette reopens the test at question 2, where it was left.
		next().onBackPressed();
		Play resumed = next();
		assertEquals("2", text(resumed.getWindow().getDecorView(), R.id.questionnoid));
		waitFor("the clock", () -> resumed.timetext.getText().length() > 0);
		String before = resumed.timetext.getText().toString();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		// After 20 seconds the clock text must have changed, so the timer is running again.
		assertNotEquals(before, resumed.timetext.getText().toString());
	}

	@org.junit.Test
	public void timeUpEndsTheTestLikeFinish() {
		Play test = play(1);
		answer(test, R.id.radiob, R.id.nextid);
		// Idling 16 minutes runs out the 15-minute clock, which then reads "Done!" and raises the
		// Time Up dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
		assertEquals("Done!", test.timetext.getText().toString());
		// b is right on question 1 and question 2 is blank: 1 of 2 right gives 1.0 marks and 50.0
		// percent.
		assertResult(result("Time Up"), "2", "1", "1", "0", "1.0", "50.0");
	}
}
