/*
 * Drives the INF2Learning MIDlet in MicroEmulator with the record store in memory, and checks each
 * screen's title, items and command labels as a game moves from the splash to setup, questions,
 * interim results, final results and About. Each test boots a fresh emulator in startMidlet. The
 * helpers read the current Displayable through the display access, fire commands by label, and
 * then poll until the screen changes or about two seconds pass. Text questions are answered with
 * the map in QuestionSetsTest, so a test can pick the right option or a wrong one on purpose.
 */
package landadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import questions.QuestionSetsTest;

/**
 * Plays the MIDlet in MicroEmulator without a display, as a user does: reads the current screen
 * and fires its commands by label.
 */
public class GameTest {

    /**
     * Label of the set whose questions answerTextQuestion can answer through TEXT_ANSWERS; it is
     * the fifth entry of the setup choice.
     */
    private static final String TEXT_SET = "Textual Questions (mixed)";

    /**
     * Kept so that exitDestroysMidlet can check that this MIDlet's context is gone after Exit.
     */
    private MIDlet midlet;

    @Before
    public void startMidlet() throws Exception {
        // Boots the emulator with an in-memory record store and the app loaded by the system class
        // loader, so it runs in the test's own class path.
        Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "landadex.INF2Learning" });
        midlet = MIDletBridge.getCurrentMIDlet();
        assertTrue(midlet instanceof INF2Learning);
        // Waits for the splash screen so each test can read it at once.
        current();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** The screen shown, once the emulator has shown one. */
    private static Displayable current() throws InterruptedException {
        // Polls every 10 ms for up to 200 tries, about two seconds; if no screen appears it
        // returns null, and the caller then fails on it.
        for (int i = 0; i < 200 && display().getCurrent() == null; i++) {
            Thread.sleep(10);
        }
        return display().getCurrent();
    }

    private static Form form() throws InterruptedException {
        return (Form) current();
    }

    private static String commands() throws InterruptedException {
        current();
        StringBuffer labels = new StringBuffer();
        // Labels come in the order the emulator's UI holds the commands and are joined by single
        // spaces; tests compare the whole string, so an added, missing or reordered command breaks
        // them.
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            labels.append(((CommandUI) commands.elementAt(i)).getCommand().getLabel()).append(' ');
        }
        return labels.toString().trim();
    }

    /** Fires the command with this label on the current screen and waits for the next screen. */
    private static void press(String label) throws InterruptedException {
        Displayable before = current();
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                // Calls commandAction as if the user had picked the command on this screen.
                display().commandAction(command, before);
                // Waits for a different screen, and stops early once the MIDlet is gone, as after
                // Exit; a command that keeps the same screen just costs the full wait.
                for (int w = 0; w < 200 && MIDletBridge.getCurrentMIDlet() != null && current() == before; w++) {
                    Thread.sleep(10);
                }
                return;
            }
        }
        // Reached only when no command on the screen has exactly this label.
        throw new AssertionError("no command " + label + " on " + before.getTitle());
    }

    /** The texts of the form's string items, one after another. */
    private static String text() throws InterruptedException {
        Form form = form();
        StringBuffer text = new StringBuffer();
        // Only StringItems count, each followed by a newline, so tests can match lines such as
        // "Questions: 2\n"; images, text fields and choice groups are skipped.
        for (int i = 0; i < form.size(); i++) {
            if (form.get(i) instanceof StringItem) {
                text.append(((StringItem) form.get(i)).getText()).append('\n');
            }
        }
        return text.toString();
    }

    private static void assertImageShown() throws InterruptedException {
        // The image is either the first or the second item; if neither is an ImageItem, the cast
        // throws.
        Item first = form().get(0) instanceof ImageItem ? form().get(0) : form().get(1);
        assertNotNull(((ImageItem) first).getImage());
    }

    private static ChoiceGroup choice(String label) throws InterruptedException {
        Form form = form();
        for (int i = 0; i < form.size(); i++) {
            // Matches by item label, with the argument first so that items without a label are
            // skipped; the first item with this label wins.
            if (label.equals(form.get(i).getLabel())) {
                return (ChoiceGroup) form.get(i);
            }
        }
        throw new AssertionError("no choice " + label);
    }

    /** Fills the setup form and presses Start. */
    private static void startGame(String name, String set, int difficulty) throws InterruptedException {
        ((TextField) form().get(1)).setString(name);
        // Selects only the set with this exact label and clears every other, so no set chosen
        // earlier stays selected.
        ChoiceGroup sets = choice("Available sets of questions");
        for (int i = 0; i < sets.size(); i++) {
            sets.setSelectedIndex(i, sets.getString(i).equals(set));
        }
        // Index 0 is easy, 1 medium and 2 hard, as newGameShowsSetup lists them.
        choice("Difficulty Level").setSelectedIndex(difficulty, true);
        press("Start");
    }

    /** Selects the right option of the text question on screen, or a wrong one. */
    private static String answerTextQuestion(boolean right) throws InterruptedException {
        // The question text is the form's third item. For an unknown question the lookup gives
        // null, and then right=true selects nothing while right=false selects the first option.
        String rightOption = QuestionSetsTest.TEXT_ANSWERS.get(((StringItem) form().get(2)).getText());
        ChoiceGroup answers = choice("Possible Answers");
        for (int i = 0; i < answers.size(); i++) {
            // For right, this picks the option equal to the right answer; for wrong, the first
            // option that differs from it.
            if (answers.getString(i).equals(rightOption) == right) {
                answers.setSelectedIndex(i, true);
                break;
            }
        }
        press("Next");
        // Returned so the caller can check the "Correct answer is" line of the interim result.
        return rightOption;
    }

    @Test
    public void startShowsSplash() throws Exception {
        assertEquals("Welcome to Playful sinful 1.0", current().getTitle());
        assertNotNull(current().getTicker());
        assertImageShown();
        assertTrue(text().contains("A mobile educational game."));
        assertEquals("New Game", commands());
    }

    @Test
    public void newGameShowsSetup() throws Exception {
        press("New Game");
        assertEquals("INF6 GRP2 - Setup Details", current().getTitle());
        assertEquals("Please enter your name", form().get(1).getLabel());
        ChoiceGroup sets = choice("Available sets of questions");
        // Five sets, the addition set first and the text set last.
        assertEquals(5, sets.size());
        assertEquals("Addition of Integers", sets.getString(0));
        assertEquals(TEXT_SET, sets.getString(4));
        ChoiceGroup difficulties = choice("Difficulty Level");
        assertEquals("easy medium hard", difficulties.getString(0) + " " + difficulties.getString(1) + " " + difficulties.getString(2));
        // Easy is preselected.
        assertEquals(0, difficulties.getSelectedIndex());
        assertEquals("Exit About Start", commands());
    }

    @Test
    public void startWithoutSetShowsAlertAndReturnsToSetup() throws Exception {
        press("New Game");
        // Presses Start with no set chosen and no name typed.
        press("Start");
        Alert alert = (Alert) current();
        assertEquals("Missing information", alert.getTitle());
        // With no name typed, the alert still shows this name, and it counts zero selected sets.
        assertTrue(alert.getString().contains("Name: Peter, Paul and Mary\n"));
        assertTrue(alert.getString().contains("Question Fields selected: 0\n"));
        // Pressing the whole label string only works if the alert has exactly one command,
        // whatever its label.
        press(commands());
        assertEquals("INF6 GRP2 - Setup Details", current().getTitle());
    }

    @Test
    public void startShowsFirstQuestionOfTheChosenSet() throws Exception {
        press("New Game");
        // Difficulty 2 shows as "(hard)" in the question text.
        startGame("Bob", "Addition of Integers", 2);
        assertEquals("INF6 GRP2 - Running Game", current().getTitle());
        String text = text();
        assertTrue(text, text.startsWith("Question #1\n"));
        assertTrue(text, text.contains("Addition of Integers (hard)"));
        assertTrue(text, text.contains("Result of "));
        assertEquals(4, choice("Possible Answers").size());
        assertEquals("End Game Next", commands());

        // paused and resumed by the platform, the game goes on where it was
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        // A fixed wait, since no screen change is expected that could be polled for.
        Thread.sleep(500); // a screen that startApp set would show by now
        assertEquals("INF6 GRP2 - Running Game", current().getTitle());
        assertEquals(text, text());
    }

    @Test
    public void nextScoresRightAndWrongAnswers() throws Exception {
        press("New Game");
        startGame("Bob", TEXT_SET, 0);
        // A right answer leads to a congratulating interim result with an image and a Continue
        // command.
        answerTextQuestion(true);
        assertEquals("INF6 GRP2 - Interim Result", current().getTitle());
        assertImageShown();
        assertTrue(text().startsWith("Congratulations!"));
        assertEquals("End Game Continue", commands());

        press("Continue");
        // The second answer is wrong on purpose, and the interim result must name the right
        // option.
        String rightOption = answerTextQuestion(false);
        assertTrue(text().startsWith("Sorry! That was incorrect."));
        assertTrue(text().contains("Correct answer is: " + rightOption + "\n"));

        press("End Game");
        String results = text();
        // Two questions with one right answer give 1 * 100 / 2 = 50 %.
        assertTrue(results, results.contains("Questions: 2\n"));
        assertTrue(results, results.contains("Correct Answers: 1\n"));
        assertTrue(results, results.contains("Correct Percentage: 50 %\n"));
    }

    @Test
    public void continueShowsNextQuestionFromActiveSet() throws Exception {
        press("New Game");
        startGame("Bob", "Division of Integers", 1);
        // Next with no option selected still leads on to the interim result, and Continue then
        // shows question 2.
        press("Next");
        press("Continue");
        String text = text();
        assertTrue(text, text.startsWith("Question #2\n"));
        // Difficulty 1 shows as "(medium)".
        assertTrue(text, text.contains("Division of Integers (medium)"));
        assertEquals(4, choice("Possible Answers").size());
    }

    @Test
    public void endGameShowsResults() throws Exception {
        press("New Game");
        startGame("Bob", "Subtraction of Integers", 1);
        // Ends the game before any answer, so the counts are zero and the percentage must still
        // read 0 %.
        press("End Game");
        assertEquals("INF6 GRP2 - Results", current().getTitle());
        assertImageShown();
        String results = text();
        assertTrue(results, results.contains("Name: Bob\n"));
        assertTrue(results, results.contains("Played Questionsets:\n\n - Subtraction of Integers\nDifficulty Level: medium\n"));
        assertTrue(results, results.contains("Questions: 0\n"));
        assertTrue(results, results.contains("Correct Answers: 0\n"));
        assertTrue(results, results.contains("Correct Percentage: 0 %\n"));
        // The (?s) flag lets the dot match newlines, so the results text must end with the time
        // played in whole seconds.
        assertTrue(results, results.matches("(?s).*Time played: \\d+ seconds\n"));
        assertEquals("Exit New Game About", commands());
    }

    @Test
    public void aboutClosesBackToWhereItWasOpened() throws Exception {
        press("New Game");
        // About must return to the screen it was opened from: first setup, then, further down, the
        // results.
        press("About");
        assertEquals("INF6 GRP2 - About", current().getTitle());
        assertImageShown();
        assertEquals("Close", commands());
        press("Close");
        assertEquals("INF6 GRP2 - Setup Details", current().getTitle());

        startGame("Bob", TEXT_SET, 0);
        press("End Game");
        press("About");
        press("Close");
        assertEquals("INF6 GRP2 - Results", current().getTitle());
    }

    @Test
    public void newGameAfterGameClearsScoresAndSets() throws Exception {
        press("New Game");
        startGame("Bob", TEXT_SET, 0);
        answerTextQuestion(true);
        press("End Game");
        // New Game after the results goes back to setup; the next game must carry over neither the
        // earlier score nor the earlier set.
        press("New Game");
        assertEquals("INF6 GRP2 - Setup Details", current().getTitle());

        startGame("Alice", "Multiplication of Integers", 0);
        assertTrue(text().startsWith("Question #1\n"));
        press("End Game");
        String results = text();
        assertTrue(results, results.contains("Name: Alice\n"));
        assertTrue(results, results.contains(" - Multiplication of Integers\n"));
        // The earlier text set must not be listed among the played sets.
        assertFalse(results, results.contains(TEXT_SET));
        assertTrue(results, results.contains("Questions: 0\n"));
        assertTrue(results, results.contains("Correct Answers: 0\n"));
    }

    @Test
    public void exitDestroysMidlet() throws Exception {
        press("New Game");
        press("Exit");
        // Polls for up to about two seconds until the emulator drops this MIDlet's context after
        // Exit.
        for (int i = 0; i < 200 && MIDletBridge.getMIDletContext(midlet) != null; i++) {
            Thread.sleep(10);
        }
        assertNull(MIDletBridge.getMIDletContext(midlet));
        // Whatever MIDlet is current afterwards, it is not the game.
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof INF2Learning);
    }
}
