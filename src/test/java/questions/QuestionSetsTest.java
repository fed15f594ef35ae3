/*
 * Checks the question sets through QuestionMode: for each generated question, the option at
 * getRightAnswer must be the question's true result and must appear only once among the four
 * options. Math questions of the form "Result of A op B?" are parsed and evaluated here. The text
 * set's answers come from TEXT_ANSWERS, which GameTest also uses to answer on screen. A further
 * test checks the addition operands at easy and hard difficulty.
 */
package questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import landadex.QuestionMode;

import org.junit.Test;

/**
 * Each set's answer at getRightAnswer is the result of the question it states.
 */
public class QuestionSetsTest {

    /** The right option of each German text question, by question. */
    public static final Map<String, String> TEXT_ANSWERS = new HashMap<String, String>();
    static {
        // Keys must match the question strings exactly, including the space before the question
        // mark.
        TEXT_ANSWERS.put("In welcher Einheit wird der elektrische Widerstand gemessen ?", "Ohm");
        TEXT_ANSWERS.put("Wie hei\u00dft die kleinste Speichereinheit beim Computer ?", "Bit");
        TEXT_ANSWERS.put("In welcher Staatsform geht die Gewalt vom Volke aus ?", "Demokratie");
        TEXT_ANSWERS.put("80 Prozent von 120 Prozent sind das Gleiche wie 120 Prozent von 80 Prozent ?", "wahr");
        TEXT_ANSWERS.put("Wie schrieben die R\u00f6mer die Zahl 100 ?", "C");
    }

    /** Works out "Result of A op B?" as the question states it. */
    static int[] operandsAndResult(String question) {
        // Strips "Result of " and the final "?", leaving "A op B"; for example "Result of 12 / 5?"
        // gives 12, 5 and 2, since the division is integer division and truncates. Any operator
        // other than +, - and * is taken as division.
        String[] parts = question.substring("Result of ".length(), question.length() - 1).split(" ");
        int a = Integer.parseInt(parts[0]);
        int b = Integer.parseInt(parts[2]);
        char op = parts[1].charAt(0);
        int result = op == '+' ? a + b : op == '-' ? a - b : op == '*' ? a * b : a / b;
        return new int[] { a, b, result };
    }

    private static String rightAnswer(QuestionMode mode) {
        assertEquals(4, mode.getPossibleAnswers().size());
        String right = (String) mode.getPossibleAnswers().elementAt(mode.getRightAnswer());
        // no other option shows the right answer
        assertEquals(mode.getQuestionString(), mode.getRightAnswer(), mode.getPossibleAnswers().lastIndexOf(right));
        assertEquals(mode.getQuestionString(), mode.getRightAnswer(), mode.getPossibleAnswers().indexOf(right));
        return right;
    }

    @Test
    public void mathSetsIndexTheResultOfTheirQuestion() {
        QuestionMode[] sets = { new MathAddition(), new MathSubtraction(), new MathMultiplication(), new MathDivision() };
        for (int round = 0; round < 2000; round++) {
            for (int i = 0; i < sets.length; i++) {
                // Cycles through difficulties 0, 1 and 2 over 2000 rounds so that rare clashes
                // between options show up.
                sets[i].newQuestion(round % 3);
                String question = sets[i].getQuestionString();
                assertEquals(question, Integer.toString(operandsAndResult(question)[2]), rightAnswer(sets[i]));
            }
        }
    }

    @Test
    public void textSetIndexesTheRightOption() {
        TextMixed text = new TextMixed();
        for (int round = 0; round < 50; round++) {
            // The text set is only drawn at difficulty 0, and each question must be a key of
            // TEXT_ANSWERS.
            text.newQuestion(0);
            assertEquals(TEXT_ANSWERS.get(text.getQuestionString()), rightAnswer(text));
        }
    }

    @Test
    public void additionOperandsFollowTheDifficulty() {
        MathAddition addition = new MathAddition();
        boolean aboveEasyRange = false;
        for (int round = 0; round < 50; round++) {
            addition.newQuestion(0);
            int[] easy = operandsAndResult(addition.getQuestionString());
            // Easy operands stay within 1 to 1000.
            assertTrue(easy[0] >= 1 && easy[0] <= 1000 && easy[1] >= 1 && easy[1] <= 1000);

            // hard: 5*k+1 for k in 0..999
            addition.newQuestion(2);
            int[] hard = operandsAndResult(addition.getQuestionString());
            assertEquals(1, hard[0] % 5);
            assertEquals(1, hard[1] % 5);
            assertTrue(hard[0] <= 4996 && hard[1] <= 4996);
            // At least one hard operand in 50 rounds must exceed 1000, so hard questions are not
            // limited to the easy range.
            aboveEasyRange |= hard[0] > 1000 || hard[1] > 1000;
        }
        assertTrue(aboveEasyRange);
    }
}
