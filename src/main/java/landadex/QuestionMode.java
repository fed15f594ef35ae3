/*
 * Contract for a switchable question category that generates questions and offers numbered answer
 * choices.
 */
package landadex;

import java.util.Vector;

public interface QuestionMode {

        public void newQuestion();
        
        public void newQuestion(int difficulty);

        public Vector getPossibleAnswers();

        /**
         * Index of the correct entry in getPossibleAnswers.
         */
        public int getRightAnswer();

        public String getQuestionString();
        
        public String toString();
        
        public boolean isActivated();
        
        public void activate( boolean yn);
}
