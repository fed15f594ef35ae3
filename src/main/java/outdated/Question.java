/*
 * Generates questions, keeps the current one and its answer, checks replies.
 */
package outdated;

public abstract class Question {
	public abstract String getCurrentQuestion();
	public abstract String getCurrentAnswer();
	public abstract String getNextQuestion();
	public abstract boolean checkResult(String answer);
}
