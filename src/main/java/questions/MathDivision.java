package questions;

import java.util.Random;
import java.util.Vector;

import landadex.QuestionMode;

/**
 * The <code>MathDivision</code> holds math questions about the division operation
 *  
 * @see questions.MathAddition
 * @see questions.MathSubtraction
 * @see questions.MathMultiplication
 */
public class MathDivision implements QuestionMode {
	//answers
	private Vector answers = new Vector(4);
	private boolean activated = false;
	private Random random = new Random();
	//current question:
	private int value1, value2;
	private int rightAnswer;

	//**************************************
	// public methods
	//**************************************
	
	/**
	 * Constructor.
	 */
	public MathDivision() {
		// Builds a question right away so the getters have values before the first explicit call.
		newQuestion();
	}
	
	/**
	 * Creates new question. The difficulty is ignored.
	 * 
	 * @param diff
	 *            the difficulty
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
		// The divisor runs from 2 to 100; with 1, rightValue/value2 would repeat the right answer.
		value2 = random.nextInt(99)+2;
		// value1 is a multiple of value2, so the division leaves no remainder. value2 7 and factor
		// 12 give 84 / 7 = 12.
		value1 = value2*(random.nextInt(100)+1);
		// The result equals the random factor, 1 to 100.
		int rightValue = value1/value2;
		// With the values above, this entry is 12*84 = 1008, and the entry two lines below is 12/7
		// = 1 in integer division.
		answers.addElement(Integer.toString(rightValue*value1));
		answers.insertElementAt(Integer.toString(rightValue+1),random.nextInt(2));
		answers.insertElementAt(Integer.toString(rightValue/value2),random.nextInt(3));
		// Inserting the right answer last keeps this index pointing at it among the four entries.
		rightAnswer = random.nextInt(4);
		answers.insertElementAt(Integer.toString(rightValue),rightAnswer);
	}

	/**
	 * Gets question string.
	 * 
	 * @return question String
	 */
	public String getQuestionString() {
		return new StringBuffer().append("Result of ").append(value1).append(" / ").append(value2).append("?").toString();
	}

	/**
	 * Gets question mode description string.
	 * 
	 * @return the description string
	 */
	public String toString() {
		return "Division of Integers";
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
