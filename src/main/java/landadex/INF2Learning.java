package landadex;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

import questions.MathAddition;
import questions.MathDivision;
import questions.MathMultiplication;
import questions.MathSubtraction;
import questions.TextMixed;

/**
 * Drives the game by switching forms in commandAction. GameData holds name, score and clock, and
 * questions holds the question sets.
 */
public class INF2Learning extends MIDlet implements CommandListener, ItemStateListener {

    private GameData        gameData;                   // game state
    private QuestionMode    currQMode;                  // most recent question type
    /**
     * Index i here matches index i in cgQuestions, because the setup labels are copied from this
     * list in order.
     */
    private Vector          questions       = new Vector();      // list of different questions holders

    private Display         display;                    // hold the display object

    private Command         EXIT_CMD;                   // command exits midlet
    private Command         NEXT_CMD;                   // command that gets to the next question within this game
    private Command         CONTINUE_CMD;               // command continues a game after a result is shown
    private Command         CLOSE_CMD;                  // command to leave a form
    private Command         ABOUT_CMD;                  // shows the about form
    private Command         START_CMD;                  // starts with the game
    private Command         ENDGAME_CMD;                // goes to results form and stops the game
    private Command         NEWSTART_CMD;               // at the end, goes to setup a new game
    private Command         CHOOSE_GAME_MODE_CMD;       // for setup of current game

    private Form            splashForm;                 // splash screen at game beginning with logo, program title and some notes
    private Form            startForm;                  // form at game beginning
    private Form            playForm;                   // Form playing a game
    private Form            resultForm;                 // final displayed form when the game is over
    private Form            aboutForm;                  // form for the about display
    private Form            interimForm;                // form for displaying results of current question
    private Form            gameModeForm;               // form for choosing a difficulty and category for this game

    private ChoiceGroup     cgDifficulties;             // choice of possible difficulties
    private ChoiceGroup     cgGameMode;                 // choice of game mode
    private ChoiceGroup     cgQuestions;                // choice of possible question categories
    private ChoiceGroup     cgPosAnswers;               // choice of possible answers

    private TextField       nameField;                  // name string input window
    private Alert           alert;                      // alert returns the warning message if not ready yet

    /**
     * Screen that was shown when About was pressed, restored by Close. It is null while About is
     * not open.
     */
    private Displayable screenBeforeAbout = null;

    final String            tickerText      = "NEW! Now with improved bullshit bingo!    -    Call our boards    -    2+2=5 for very large values of 2    -    All your base are belong to us!!!!11";
    final String            PREFIX          = "INF6 GRP2 - ";
    final String            APPNAME         = "Playful sinful";
    final String            VERSION         = "1.0";
    final String            ABOUT_STRING    = "\nA mobile educational game.\n\n"+
                                              "Stuttgart University of Applied Sciences\n" +
                                              "A contribution to Pervasive Computing\n" +
                                              "Supervision by Prof. Dr. Hollmann\n\n" +
                                              "(c) 2009 INF6 GRP2 (AA, BB, CC, DD, EE)";

    Image                   imgHfTLogo,         // logo of the university
                            imgRight,           // "correct" sign for the correctly answered questions
                            imgWrong,           // "wrong" signs for the wrongly answered questions
                            imgResult;          // sign for the total result display

    /**
     * Constructor.
     * Obligatory for every MIDlet
     */
    public INF2Learning() {

        // get the display
        display = Display.getDisplay( this );
    }

    /**
     * Starts our app.
     * This method is invoked automatically.
     * Obligatory for every MIDlet
     */
    public void startApp() {

        // startApp runs again when the app resumes after pauseApp; the game and its forms stay.
        if( gameData != null ) return;

        // set up current game related data
        gameData = new GameData();

        // Load the image
        try{
            // If one image fails to load, the images after it are not loaded and stay null.
            imgHfTLogo  = Image.createImage( "/hft.jpg" );
            imgRight    = Image.createImage( "/right.png" );
            imgWrong    = Image.createImage( "/wrong.png" );
            imgResult   = Image.createImage( "/summe.png" );
        }catch( IOException ex ){
            ex.printStackTrace();
        }

        // set up lists and question holders
        setUpQuestionList();

        // prepares all command objects
        setUpCommands();

        // prepares all forms for later display
        setupForms();

        // set up splash form for later display
        setDisplay( splashForm );
    }

    /**
     * Pauses app.
     * This method is automatically invoked.
     * Obligatory for every MIDlet
     */
    public void pauseApp() {
    }

    /**
     * Destroys MIDlet.
     * This method is automatically invoked.
     * Obligatory for every MIDlet
     */
    public void destroyApp( boolean unconditional ) {
    }


    /**
     *  Disactivates all sorts of questions
     */
    private void clearActiveModes(){
        // Every set is switched off, so that checkUserInput activates only the sets ticked for the
        // new game.
        for( int i=0; i<questions.size(); i++ ){
            ((QuestionMode)questions.elementAt(i)).activate( false );
        }
    }

    /**
     * Sets the display to the given form
     * @param disp Displayable that should be activated
     */
    private void setDisplay( Displayable disp ) {
        display.setCurrent( disp );
    }

    /**
     * Whenever some command has been triggered, this routine is called
     * @param c command that has been pressed
     * @param s form where the command has been pressed
     */
    public void commandAction( Command c, Displayable s ) {

        // Exit pressed ?
        if( c==EXIT_CMD ){
            destroyApp( false );
            // notifyDestroyed ends the MIDlet; destroyApp does nothing here.
            notifyDestroyed();

          // Next pressed ?
          }else if( c==NEXT_CMD ){
            nextCommand();

        // please continue with this game
        }else if( c==CONTINUE_CMD ){
            continueCommand();

        // about pressed?
        }else if( c==ABOUT_CMD ){
            // Remember the current screen so Close can return to it.
            screenBeforeAbout = display.getCurrent();
            setDisplay( aboutForm );

        // close pressed ?
        } else if( c==CLOSE_CMD ){
            // Close without a remembered screen does nothing.
            if( screenBeforeAbout != null ){
                setDisplay( screenBeforeAbout );
                screenBeforeAbout = null;
            }

        // Choose game mode command ?
        }else if ( c==NEWSTART_CMD ){
            // Scores and active sets from the last game must be cleared before setup, or old sets
            // would stay active next to the newly ticked ones.
            clearResults();                         // reset any old data
            clearActiveModes();                     // clear currently activated modes
            setDisplay( gameModeForm );             // start game mode form

        // start the game with the chosen setup
        }else if( c==START_CMD ){
            checkUserInput();

        }else if( c==ENDGAME_CMD ){
            updateResultsForm();
            setDisplay( resultForm );
        }
    }

    /**
     * Starts up actual game and only after a Form has been disposed
     * Checks entries on respective form
     */
    private void checkUserInput (){

        int numActivated = 0;

        // get and process the user's name
        String name = nameField.getString();
        // An empty name is replaced by a default, so the name test below never fails; only zero
        // ticked sets raise the alert.
        if( name.length()==0 ) name="Peter, Paul and Mary";

        // process each question category
        for( int i=0; i<cgQuestions.size(); i++ ){
            // Relies on cgQuestions and questions having the same order.
            if( cgQuestions.isSelected( i ) ){
                ((QuestionMode)questions.elementAt( i )).activate( true );
                numActivated++;
            }
        }

        // return if any terminology is missing
        if( name.length()==0 || numActivated==0){

            // set up alert window
            alert = new Alert( "Missing information" );

            // set up alert window and do not let it time out
            alert.setType( AlertType.CONFIRMATION );
            // With FOREVER the alert stays until the user dismisses it, after which the setup form
            // is shown again.
            alert.setTimeout( Alert.FOREVER );
            alert.setString( new StringBuffer().append( "Please fill in all the requested information.\n\n" )
                                              .append( "Name: " ).append( name ).append( "\n" )
                                              .append( "Question Fields selected: " ).append( numActivated ).append( "\n" )
                                              .toString()
                            );

            // display alert to user
            setDisplay( alert );

        // entries were ok
        }else{

            // everything is OK - continue with game
            gameData.setName( name );
            // Difficulty is stored as the choice index: 0 easy, 1 medium, 2 hard. It is later
            // passed to newQuestion and used to read the label back.
            gameData.setDifficulty( cgDifficulties.getSelectedIndex() );
            // Starts the clock that "Time played" is measured from.
            gameData.startClock();

            // At least one set is active here, so nextQuestion returns a mode rather than null.
            updatePlayForm();
            setDisplay( playForm );
        }
    }

    /**
     * Called before the user chose a new game mode
     * Clears any existing scores for currently running game
     */
    private void clearResults(){
        gameData.reset();
    }

    /**
     * Getting into the next question
     */
    private void continueCommand(){
        updatePlayForm();
        setDisplay( playForm );
    }

    /**
     * Updates games stats according to the user's answer, then shows an interim result screen
     */
    private void nextCommand(){
        // Only scores the answer and shows the interim form; the next question is built when
        // Continue is pressed.
        updateGameStats();
    }

    /**
     * Sets the default list of questions, NOT YET ACTIVE, just chosen for displaying
     */
    private void setUpQuestionList(){
        // This order fixes the order of the setup labels and the index mapping used by
        // checkUserInput.
        questions.addElement( new MathAddition() );
        questions.addElement( new MathSubtraction() );
        questions.addElement( new MathMultiplication() );
        questions.addElement( new MathDivision() );
        questions.addElement( new TextMixed() );
    }

    /**
     * Compares question's result and investigates on correct/false, updates
     * stats accordingly and then puts this information on the current interim form
     */
    private void updateGameStats(){

        // Clear old results
        interimForm.deleteAll();

        // Get user's answer
        int selectedAnswer = cgPosAnswers.getSelectedIndex();
        // Answers are compared by position, so getRightAnswer must index the same order that
        // getPossibleAnswers returns. An EXCLUSIVE group with entries always has one item
        // selected.
        int correctAnswer  = currQMode.getRightAnswer();

        // Compare given user answer
        if( selectedAnswer==correctAnswer ){
            // Correct count rises only on a match, while qNum below rises for every answer.
            gameData.setQCorrect( gameData.getQCorrect() + 1 );

            // Prepare output
            interimForm.append( imgRight );
            interimForm.append( "Congratulations!\n\n" );
            interimForm.append( "\nYour answer is correct!!" );
            interimForm.append( new StringBuffer().append( "\nQuestion was: " ).append( currQMode.getQuestionString() ).append( "\n" ).append( "Answer was: " ).append( cgPosAnswers.getString( correctAnswer ) ).toString() );
        }else{

            // Prepare output
            interimForm.append( imgWrong );
            interimForm.append( "Sorry! That was incorrect.\n\n" );

            interimForm.append( new StringBuffer().append( "\nQuestion was: " ).append( currQMode.getQuestionString() ).append( "\n" ).append( "Correct answer is: " ).append( cgPosAnswers.getString( correctAnswer ) ).append( "\n\nYour answer was: " ).append( cgPosAnswers.getString( selectedAnswer ) ).toString() );
        }

        // note that we've processed another question
        gameData.setQNum( gameData.getQNum() + 1 );

        // Set up output form
        setDisplay( interimForm );
    }



    /**
     * Updates the given form with a new question
     */
    private void updatePlayForm(){

        // clear old choice group data
        playForm.deleteAll();

        // compute a new question
        currQMode = nextQuestion();

        // prepare an array for the possible answers
        String[] posAnswersArray = new String[currQMode.getPossibleAnswers().size()];

        // qNum counts answered questions, so the label is one ahead, e.g. "Question #4" after
        // three answers.
        playForm.append( new StringBuffer().append( "Question #" ).append( gameData.getQNum() + 1 ).append( "\n\n" ).toString() );
        playForm.append( new StringBuffer().append( currQMode.toString() ).append( " (" ).append( cgDifficulties.getString( gameData.getDifficulty() )  ).append( ")\n\n" ).toString() );
        playForm.append(currQMode.getQuestionString());

        // get all possible answers of this question and display them
        for (int i = 0; i < currQMode.getPossibleAnswers().size(); i++){
            // ChoiceGroup takes a String array, so each answer's toString becomes its label.
            posAnswersArray[i] = currQMode.getPossibleAnswers().elementAt(i).toString();
        }

        // Store all answers into answer's choice group
        cgPosAnswers = new ChoiceGroup( "Possible Answers", Choice.EXCLUSIVE, posAnswersArray, null );
        // cgPosAnswers is replaced for every question, so updateGameStats reads the group of the
        // question on screen.
        playForm.append( cgPosAnswers );
    }

    /**
     * Updates the results Form, so that any choices are updated and it's ready for the next run or exiting
     */
    private void updateResultsForm(){

        // save numbers in order to better output them
        int numQ = gameData.getQNum();
        int numC = gameData.getQCorrect();
        // Truncates, so 2 of 3 gives 66. Ending before any answer gives 0f/0f, which is NaN, and
        // the int cast turns it into 0.
        int perc = (int)((float)numC / numQ * 100f);

        // clear old data
        resultForm.deleteAll();

        // fill in the results
        resultForm.append( "Now here for the results..." );
        resultForm.append( imgResult );

        resultForm.append( new StringBuffer().append( "Name: " ).append( gameData.getName() ).append( "\n" ).toString() );
        resultForm.append( "Played Questionsets:\n" );
        for( int i=0; i<questions.size(); i++ ){
            // Sets stay active until New Game clears them, so this lists the sets of the game just
            // played.
            if( ((QuestionMode)questions.elementAt( i )).isActivated() ){
                resultForm.append( new StringBuffer().append( " - " ).append( questions.elementAt( i ).toString() ).toString() );
            }
        }
        resultForm.append( new StringBuffer().append( "Difficulty Level: " ).append( cgDifficulties.getString( gameData.getDifficulty() ) ).append( "\n" ).toString() );
        resultForm.append( new StringBuffer().append( "Questions: " ).append( numQ ).append( "\n" ).toString() );
        resultForm.append( new StringBuffer().append( "Correct Answers: " ).append( numC ).append( "\n" ).toString() );
        resultForm.append( new StringBuffer().append( "Correct Percentage: " ).append( perc ).append( " %\n" ).toString() );
        // Measured from Start up to now.
        resultForm.append( new StringBuffer().append( "Time played: " ).append( gameData.getTimeDiffString() ).toString() );
    }

    /**
     * Initializes the various forms.
     * Needs only to be called once.
     */
    private void setupForms(){

        // set up and prepare each form
        setUpSplashForm();
        setUpPlayForm();
        // Needs the questions list filled and the commands created, because labels and commands
        // are read here.
        setUpGameModeForm();
        setUpInterimForm();
        setUpResultsForm();
        setUpAboutForm();
    }

    /**
     * Sets up a Summary/Splash-Screen Form. Basically tells important information about UNI, program, produc, copyrights, etc.
     */
    private void setUpSplashForm(){

        // create new form
        splashForm = new Form( "Welcome to " + APPNAME + " " + VERSION );

        // set ticker
        splashForm.setTicker( new Ticker( tickerText ) );

        // set up this form's commands
        // The splash form offers only New Game, so it is left only through setup.
        splashForm.addCommand( NEWSTART_CMD );
        
        // put a little information on this form
        splashForm.append( imgHfTLogo );
        splashForm.append( APPNAME + " " + VERSION + "\n\n" );
        splashForm.append( ABOUT_STRING );

        // set this form's listener
        splashForm.setCommandListener( this );
    }

    /**
     * Sets up the main gameMode selection form
     */
    private void setUpGameModeForm(){

        // Order must match the difficulty index stored in GameData.
        String[] difficultiesArray      = {"easy", "medium", "hard"};
        String[] questionsArray         = new String[questions.size()];

        // create new form
        gameModeForm = new Form( PREFIX + "Setup Details" );
        gameModeForm.append( "Setup your run..." );

        // copy question names into string array for labeling
        for( int i=0; i<questions.size(); i++ ){
                            // Each set's label is its toString, kept at the same index as in
                            // questions.
                            questionsArray[i] = questions.elementAt( i ).toString();
        }

        // Text Field - ask user for name input
        nameField = new TextField( "Please enter your name", "", 15, TextField.ANY );
        // nameField accepts at most 15 characters.
        gameModeForm.append( nameField );

        // Question sets should be multichoice
        cgQuestions = new ChoiceGroup( "Available sets of questions" , Choice.MULTIPLE, questionsArray, null );
        gameModeForm.append( cgQuestions );

        // let's have a choice for difficulty level
        cgDifficulties = new ChoiceGroup( "Difficulty Level", Choice.POPUP, difficultiesArray, null );
        // Preselect "easy" so a valid index is always read when the game starts.
        cgDifficulties.setSelectedIndex( 0, true );
        gameModeForm.append( cgDifficulties );


        // set up this form's commands
        gameModeForm.addCommand( EXIT_CMD );
        gameModeForm.addCommand( ABOUT_CMD );
        // Start runs checkUserInput, which either shows the alert or begins the game.
        gameModeForm.addCommand( START_CMD );

        // set this form's listener
        gameModeForm.setCommandListener( this );
    }

    /**
     * Sets up the About form
     */
    private void setUpAboutForm(){

        // create new form
        aboutForm = new Form( PREFIX + "About" );

        // put the information on this form
        aboutForm.append( imgHfTLogo );
        aboutForm.append( APPNAME + " " + VERSION + "\n\n" );
        aboutForm.append( ABOUT_STRING );

        // set up this form's commands
        aboutForm.addCommand( CLOSE_CMD );

        // set this form's listener
        aboutForm.setCommandListener( this );
    }

    /**
     * Sets up the Interim Results Form
     */
    private void setUpInterimForm(){

        // create new form
        interimForm = new Form ( PREFIX + "Interim Result" );

        // set up this form's commands
        interimForm.addCommand( ENDGAME_CMD );
        // Continue builds and shows the next question; End Game shows the results.
        interimForm.addCommand( CONTINUE_CMD );

        // set this form's listener
        interimForm.setCommandListener( this );
    }

    /**
     * Sets up the actual game's form
     */
    private void setUpPlayForm(){

        // create new form
        playForm = new Form( PREFIX + "Running Game" );

        // set up this form's commands
        playForm.addCommand( ENDGAME_CMD );
        // Next scores the selected answer and shows the interim result.
        playForm.addCommand( NEXT_CMD );

        // set this form's listener
        playForm.setCommandListener( this );
   }

    /**
     * Sets up the Final Results Form
     */
    private void setUpResultsForm(){

        // create new form
        resultForm = new Form ( PREFIX + "Results" );

        // set up this form's commands
        resultForm.addCommand( EXIT_CMD );
        // New Game resets the score and active sets, then reopens setup.
        resultForm.addCommand( NEWSTART_CMD );
        resultForm.addCommand( ABOUT_CMD );

        // set this form's listener
        resultForm.setCommandListener( this );
    }


    /**
     * Sets up all commands.
     * This needs to be called only once, before the forms are set up.
     */
    private void setUpCommands(){

        // set up the commands
        EXIT_CMD = new Command( "Exit", Command.ITEM, 0 );
        // All commands use type ITEM and priority 0, so their placement is left to the device.
        NEXT_CMD = new Command( "Next", Command.ITEM, 0 );
        CONTINUE_CMD = new Command( "Continue", Command.ITEM, 0 );
        ABOUT_CMD = new Command( "About", Command.ITEM, 0 );
        CLOSE_CMD = new Command( "Close", Command.ITEM, 0 );
        START_CMD = new Command( "Start", Command.ITEM, 0 );
        NEWSTART_CMD = new Command( "New Game", Command.ITEM, 0 );
        ENDGAME_CMD = new Command( "End Game", Command.ITEM, 0 );
        CHOOSE_GAME_MODE_CMD = new Command( "Choose", Command.ITEM, 0 );
    }

    /**
     * To check whether a choice group item has changed
     * @param item Choice Group Item that has changed
     */
    public void itemStateChanged(Item item) {


        // modify those items related to currently selected choice group item
        if (((ChoiceGroup) item).getLabel().equals("Math")){

        }

        System.out.println( ">>" + Item.class );
    }

    /**
     * Returns the next (random) question among the active question types
     * @return the next random question
     */
    private QuestionMode nextQuestion(){

        QuestionMode qMode;

        // cycle through list of question and find the first active element
        for( int i=0; i<questions.size(); i++ ){
            // This loop only checks that some set is active; the set actually used comes from the
            // random draw below.
            qMode = (QuestionMode)questions.elementAt( i );
            if( qMode.isActivated() ){
                // pick a random activated question set
                final Random random = new Random();
                // Redraws until an active set is hit, which ends because one is known to be
                // active. Each active set is equally likely, e.g. with two active sets each gets
                // half.
                do{
                    qMode = (QuestionMode)questions.elementAt( random.nextInt( questions.size() ) );
                }while( !qMode.isActivated() );

                // generate a question of the current form and return it
                qMode.newQuestion( gameData.getDifficulty() );
                // The returned mode keeps the new question's state, which the play form and
                // updateGameStats read afterwards.
                return qMode;
            }
        }

        // no question set is active
        return null;
        
    }
}
