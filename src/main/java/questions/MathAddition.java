package questions;

import java.util.Random;
import java.util.Vector;

import landadex.QuestionMode;

/**
 * <code>MathAddition</code> holds math questions about addition
 * 
 * @see questions.MathSubtraction
 * @see questions.MathDivision
 * @see questions.MathMultiplication
 */
public class MathAddition implements QuestionMode {
	//answers
	private Vector answers = new Vector(4);
	private Random random = new Random();
	private boolean activated = false;
	//current question:
	private int value1, value2;
	private int rightAnswer;
	private int diff = 0;
	
//**************************************
// public methods
//**************************************
	
	/**
	 * Constructor.
	 */
	public MathAddition() {
		// Builds a question straight away with difficulty 0, so the getters never see an empty
		// answer list.
		newQuestion();
	}
	
	/**
	 * Creates new question with the given difficulty.
	 * 
	 * @param diff
	 *            difficulty of program
	 */
	public void newQuestion(int diff) {
		// The difficulty is kept for later calls of newQuestion() without argument.
		this.diff = diff;
		newQuestion();
	}

	/**
	 * Gets new question.
	 */
	public void newQuestion() {
		// The Vector handed out by getPossibleAnswers is cleared and refilled in place, so callers
		// holding it see the new answers.
		answers.removeAllElements();
		// Operands are a multiple of diff*diff+1, plus one. Difficulty 2 gives 5*k+1 for k in
		// 0..999, so 1 to 4996.
		value2 = ((diff*diff)+1)*random.nextInt(1000)+1;
		value1 = ((diff*diff)+1)*random.nextInt(1000)+1;
		int rightValue = value1 + value2;
		answers.addElement(Integer.toString(rightValue-1));
		answers.insertElementAt(Integer.toString(rightValue+1),random.nextInt(2));
		// Math.max keeps the bound of nextInt positive when value2 is 1. The offset starts at 2, so
		// this entry differs from the right answer and from rightValue+1.
		answers.insertElementAt(Integer.toString(rightValue+2+random.nextInt(Math.max(1, value2/2))),random.nextInt(3));
		// The right answer is inserted last, so this index stays valid in the four-entry list.
		rightAnswer = random.nextInt(4);
		answers.insertElementAt(Integer.toString(rightValue),rightAnswer);
	}

	/**
	 * Gets question string.
	 * 
	 * @return question String
	 */
	public String getQuestionString() {
		return new StringBuffer().append("Result of ").append(value1).append(" + ").append(value2).append("?").toString();
	}

	/**
	 * Gets question mode description string.
	 * 
	 * @return the description string
	 */
	public String toString() {
		return "Addition of Integers";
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
	 * @param activate
	 *            boolean type
	 */
	public void activate(boolean activate) {
		activated = activate;
	}

	//**************************************
	// private methods
	//**************************************
	// none
}
