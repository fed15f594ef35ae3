package questions;

import java.util.Random;
import java.util.Vector;

import landadex.QuestionMode;
import landadex.TextQuestion;

/**
 * The <code>TextMixed</code> holds an heterogeneous set of questions/answers
 */
public class TextMixed implements QuestionMode {
	//answers
	private Vector answers = new Vector(4);
	private boolean activated = false;
	private Random random = new Random();
	//current question:
	private String question;
	private int rightAnswer;
	//text question set
	private Vector textQuestions = new Vector();

//**************************************
// public methods
//**************************************

	/**
	 * Constructor.
	 */
	public TextMixed() {
		// The set has to be filled before newQuestion, which picks from it by index.
		setUpQuestions();
		newQuestion();
	}
	
	/**
	 * Fills the question set anew and creates new question.
	 * 
	 * @param diff the difficulty, ignored
	 */
	public void newQuestion(int diff) {
		// Each call refills the set with the same five questions, so it does not grow.
		setUpQuestions();
		newQuestion();
	}

	/**
	 * Creates new question.
	 */
	public void newQuestion() {
		answers.removeAllElements();
		// nextInt needs a positive bound. The set is never empty once the constructor has run.
		int nextQID = random.nextInt(textQuestions.size());
		question =((TextQuestion)textQuestions.elementAt(nextQID)).getQuestion();
		// The index refers to the option array of the same TextQuestion. Options are copied below
		// in order, so the index still matches the answers Vector.
		rightAnswer =((TextQuestion)textQuestions.elementAt(nextQID)).getCorrectAnswerIndex();
		String[] options=((TextQuestion)textQuestions.elementAt(nextQID)).getAnswers();
		for(int i=0; i<options.length; i++)
			answers.addElement(options[i]);
	}

	/**
	 * Gets question string.
	 * 
	 * @return question String
	 */
	public String getQuestionString() {
		return question;
	}

	/**
	 * Gets question mode description string.
	 * 
	 * @return the description string
	 */
	public String toString() {
		return "Textual Questions (mixed)";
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
	 * @return right answer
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

	// fills the text question set
	private void setUpQuestions(){
		textQuestions.removeAllElements();
		// The last argument is the zero-based index of the correct option among the four.
		textQuestions.addElement(new TextQuestion("In welcher Einheit wird der elektrische Widerstand gemessen ?", "Ohm","Ampere","Volt","Farad",0));
		textQuestions.addElement(new TextQuestion("Wie hei\u00dft die kleinste Speichereinheit beim Computer ?", "Bot","Bit","Megabyte","Byte",1));
		textQuestions.addElement(new TextQuestion("In welcher Staatsform geht die Gewalt vom Volke aus ?", "Monarchie","Diktatur","Demokratie","Hierarchie",2));
		textQuestions.addElement(new TextQuestion("80 Prozent von 120 Prozent sind das Gleiche wie 120 Prozent von 80 Prozent ?", "wahr","falsch","manchmal","undefiniert",0));
		textQuestions.addElement(new TextQuestion("Wie schrieben die R\u00f6mer die Zahl 100 ?", "M","L","X","C",3));
	}
}
