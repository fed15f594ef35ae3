package landadex;

import java.util.Date;

/**
 * Class holding the game's data
 */
class GameData {
    
    // player's name
    private String name;
    // total number of questions
    private int qNum = 0;
    // correctly answered questions
    private int qCorrect = 0;
    // start time of the game
    private Date startTime;
    // difficulty for questions
    private int difficulty;

    public GameData(){

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQCorrect() {
        return qCorrect;
    }

    public void setQCorrect(int qCorrect) {
        this.qCorrect = qCorrect;
    }

    public int getQNum() {
        return this.qNum;
    }

    public void setQNum(int qNum) {
        this.qNum = qNum;
    }

    /**
     * Returns the current moment on every call; no end time is stored.
     */
    public Date getEndTime() {
        return new Date();
    }

    /**
     * startTime is left as is; startClock sets it anew when the next game starts.
     */
    void reset(){
        this.name = "";
        this.qNum = 0;
        this.qCorrect = 0;
        this.difficulty = 0;
    }

    int getDifficulty() {
        return this.difficulty;
    }

    void setDifficulty(int diff){
        this.difficulty = diff;
    }

    void startClock() {
        startTime = new Date();
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getTimeDiffString() {
        final Date end = new Date();
        // Needs startClock to have run first, or startTime is null. Integer division drops the
        // remainder, e.g. 61999 ms gives "61 seconds".
        final long tDiff = end.getTime() - startTime.getTime();
        return "" + ( tDiff/1000 ) + " seconds";
    }
}
