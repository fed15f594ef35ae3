package questions;

import java.util.Random;
import java.util.Vector;

import landadex.QuestionMode;

/**
 * <code>MathSubtraction</code> holds math questions about subtraction operation.
 *
 * @see questions.MathAddition
 * @see questions.MathDivision
 * @see questions.MathMultiplication
 */
public class MathSubtraction implements QuestionMode {
	//answers
	private Vector answers = new Vector(4);
	private Random random = new Random();
	private boolean activated = false;
	//current question:
	private int value1, value2;
	private int rightAnswer;

	//**************************************
	// public methods
	//**************************************

	/**
	 * Constructor.
	 */
	public MathSubtraction() {
		newQuestion();
	}

	/**
	 * Creates new question. The difficulty is ignored.
	 * 
	 * @param diff
	 *            difficulty of program
	 */
	public void newQuestion(int diff) {
		// The difficulty has no effect here.
		newQuestion();
	}

	/**
	 * Creates new question.
	 */
	public void newQuestion() {
		// The Vector returned by getPossibleAnswers is cleared and refilled in place.
		answers.removeAllElements();
		// Operands are 1 to 1000 each and not ordered, so the result runs from -999 to 999. For
		// example, 3 - 900 gives -897.
		value2 = random.nextInt(1000) + 1;
		value1 = random.nextInt(1000) + 1;
		int rightValue = value1 - value2;
		answers.addElement(Integer.toString(rightValue - 1));
		answers.insertElementAt(Integer.toString(rightValue + 1), random
				.nextInt(2));
		// Math.max keeps the bound of nextInt positive when value2 is 1. The offset starts at 2, so
		// this entry differs from the right answer and from rightValue + 1.
		answers.insertElementAt(Integer.toString(rightValue + 2
				+ random.nextInt(Math.max(1, value2 / 2))), random.nextInt(3));
		// The right answer is inserted last, so this index stays valid among the four entries.
		rightAnswer = random.nextInt(4);
		answers.insertElementAt(Integer.toString(rightValue), rightAnswer);
	}

	/**
	 * Gets question string.
	 * 
	 * @return question String
	 */
	public String getQuestionString() {
		return new StringBuffer().append("Result of ").append(value1).append(" - ").append(value2).append("?").toString();
	}

	/**
	 * Gets question mode description string.
	 * 
	 * @return the description string
	 */
	public String toString() {
		return "Subtraction of Integers";
	}

	/**
	 * Gets possible answers of the current question.
	 * 
	 * @return Vector of possible answers
	 */
	public Vector getPossibleAnswers() {
		return answers;
	}

	/**
	 * Gets Index of right answer of the possible answers. (index starts with 0)
	 * 
	 * @return the index
	 */
	public int getRightAnswer() {
		return rightAnswer;
	}

	/**
	 * Checks activation Status.
	 * 
	 * @return true, if activated
	 */
	public boolean isActivated() {
		return activated;
	}

	/**
	 * Activates the Question Mode.
	 * 
	 * @param _activated
	 *            boolean type
	 */
	public void activate(boolean _activated) {
		activated = _activated;
	}

	//**************************************
	// private methods
	//**************************************
	// none
}
