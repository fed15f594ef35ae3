/*
 * Checks outdated.MathQuestion by working out each generated task "x op y" from its own text and
 * requiring checkResult to accept exactly that answer, for each type label. It also checks that
 * division never shows a zero divisor and that a question with no type set gives an empty task.
 */
package outdated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The answer worked out from the task's text passes checkResult, for every type label.
 */
public class MathQuestionTest {

    /** Works out "x op y" as the task states it, in the form the answer is written. */
    private static String workOut(String task) {
        // A task is three space-separated tokens; division operands are parsed as floats because
        // they print in a form like "12.0".
        String[] parts = task.split(" ");
        if (parts[1].equals("/")) {
            float x = Float.parseFloat(parts[0]);
            float y = Float.parseFloat(parts[2]);
            // Truncates to two decimals: 7 / 3 = 2.333…, times 100 is 233.33, cut to 233, which
            // gives "2.33"; 6 / 3 gives "2.0".
            return "" + ((int) (x / y * 100)) / 100f;
        }
        int x = Integer.parseInt(parts[0]);
        int y = Integer.parseInt(parts[2]);
        char op = parts[1].charAt(0);
        // Any operator other than + and - is taken as multiplication.
        return "" + (op == '+' ? x + y : op == '-' ? x - y : x * y);
    }

    @Test
    public void everyTypeChecksTheResultOfItsTask() {
        String[] types = { "(+) addition", "(-) subtraction", "(*) multiplication", "(/) division", "mixed" };
        MathQuestion question = new MathQuestion();
        question.setMNum("50");
        for (int t = 0; t < types.length; t++) {
            question.setType(types[t]);
            for (int round = 0; round < 20; round++) {
                String task = question.getNextQuestion();
                // getCurrentQuestion must repeat the task just generated.
                assertEquals(task, question.getCurrentQuestion());
                if (t < 4) {
                    // For the four operator types, the label's second character is the task's
                    // operator; "mixed" may use any operator.
                    assertEquals(types[t].charAt(1), task.split(" ")[1].charAt(0));
                }
                String answer = workOut(task);
                assertTrue(task, question.checkResult(answer));
                // Appending a digit gives a different answer, which must be rejected, so a
                // checkResult that accepts everything fails.
                assertFalse(task, question.checkResult(answer + "1"));
            }
        }
    }

    @Test
    public void divisionNeverDividesByZero() {
        MathQuestion question = new MathQuestion();
        question.setMNum("10");
        question.setType("(/) division");
        for (int round = 0; round < 200; round++) {
            // The divisor prints as a float, so a zero divisor would end in " / 0.0".
            assertFalse(question.getNextQuestion().endsWith(" / 0.0"));
        }
    }

    @Test
    public void emptyTypeGivesEmptyTask() {
        MathQuestion question = new MathQuestion();
        question.setMNum("50");
        // setType is never called here.
        assertEquals("", question.getNextQuestion());
    }
}
