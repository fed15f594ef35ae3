package questions;

import java.util.Random;
import java.util.Vector;

import landadex.QuestionMode;

/**
 * <code>MathMultiplication</code> holds math questions about multiplication operation
 * 
 * @see questions.MathSubtraction
 * @see questions.MathDivision
 * @see questions.MathAddition
 */
public class MathMultiplication implements QuestionMode {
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
	public MathMultiplication() {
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
	 * Gets new question.
	 */
	public void newQuestion() {
		// The Vector returned by getPossibleAnswers is cleared and refilled in place.
		answers.removeAllElements();
		// Each operand is 1 to 1000, so the product is at most 1000000 and fits an int.
		value2 = random.nextInt(1000) + 1;
		value1 = random.nextInt(1000) + 1;
		int rightValue = value1 * value2;
		answers.addElement(Integer.toString(rightValue - 1));
		// Each insert goes at a random index within the current size, which mixes the entries.
		answers.insertElementAt(Integer.toString(rightValue + 1), random
				.nextInt(2));
		// Math.max keeps the bound of nextInt positive when value2 is 1. value2 400 gives an
		// offset of 2 to 201, so this entry differs from the right answer and from rightValue + 1.
		answers.insertElementAt(Integer.toString(rightValue + 2
				+ random.nextInt(Math.max(1, value2 / 2))), random.nextInt(3));
		// The right answer is inserted last, so its index stays valid in the four-entry list.
		rightAnswer = random.nextInt(4);
		answers.insertElementAt(Integer.toString(rightValue), rightAnswer);
	}

	/**
	 * Gets question string.
	 * 
	 * @return question String
	 */
	public String getQuestionString() {
		return new StringBuffer().append("Result of ").append(value1).append(" * ").append(value2).append("?").toString();
	}

	/**
	 * Gets question mode description string.
	 * 
	 * @return the description string
	 */
	public String toString() {
		return "Multiplication of Integers";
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
