package landadex;

/**
 * Class holding one text question with its four options
 */
public class TextQuestion {

    // question text
    private String question;
    // the four options, in the order given
    private String[] answers;
    // zero-based index of the correct option
    private int correctAnswerIndex;

    public TextQuestion(String question, String answer0, String answer1, String answer2, String answer3, int correctAnswerIndex){
        this.question = question;
        this.answers = new String[]{ answer0, answer1, answer2, answer3 };
        this.correctAnswerIndex = correctAnswerIndex;
    }

    public String getQuestion() {
        return question;
    }

    public String[] getAnswers() {
        return answers;
    }

    public int getCorrectAnswerIndex() {
        return correctAnswerIndex;
    }
}
