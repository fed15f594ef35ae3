/*
 * Builds random arithmetic tasks as text and keeps the expected answer as a string.
 * getNextQuestion picks the operation from type, sizes operands from mNum parsed as an integer,
 * and records task and answer; checkResult compares replies, so setMNum, setType and
 * getNextQuestion must run first.
 */
package outdated;

import java.util.Random;

public class MathQuestion extends Question{
	
	//Our little fake random-generator
	Random random = new Random();
	
	private String type = "";
	private String mNum;
	private String currentJob;
	private String currentResult;
	
	public String getMNum() {
		return mNum;
	}
	public void setMNum(String num) {
		mNum = num;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public String getNextQuestion() {
		// An empty type returns an empty task and leaves the stored task and answer unchanged; any
		// other unmatched type falls to randomOperation.
		if (type.equals("")) return "";
		
		String job ;
		if (type.equals("(+) addition")) job = this.addition();
		else if (type.equals("(-) subtraction")) job = this.subtraction();
		else if (type.equals("(*) multiplication")) job = this.multiplication();
		else if (type.equals("(/) division")) job = this.division();
		else job = this.randomOperation();
		
		this.currentJob = job;
		return job;
		
	}
	
	public boolean checkResult(String answer) {
		// Exact string match, so "2.330" against "2.33" fails.
		return this.currentResult.equals(answer);
	}

	private String addition(){
		// Each operand lies in [0, hMax): mNum "20" gives operands 0 to 9.
		float hMax = Integer.parseInt(mNum)/2f;
		
		int x = (int)(this.getRandom() * hMax);
		int y = (int)(this.getRandom() * hMax);
		
		int res = x + y;
		String strRes = x + " + " + y;
		
		this.currentResult = ""+res;
		return strRes;
	}
	
	private String division(){
		float x = Math.abs((int)(this.getRandom() * Integer.parseInt(mNum)));
		// The divisor runs from 1, so the task never divides by zero.
		float y = 1 + Math.abs((int)(this.getRandom() * Integer.parseInt(mNum)));
		
		// Truncates to two decimals: 7 / 3 gives 2.3333, then 233, then "2.33".
		float res = ((int)(x/y*100))/100f;
		String strRes = x+" / "+ y;
		
		this.currentResult = ""+res;
		return strRes;
	}
	
	private String multiplication(){
		
		float hMax = Integer.parseInt(mNum)/2f;
	
		// Square roots keep products small: mNum "50" gives hMax 25, operands 0 to 4.
		int x = (int)Math.sqrt(this.getRandom() * hMax);
		int y = (int)Math.sqrt(this.getRandom() * hMax);
		
		int res = x * y;
		String strRes = x + " * " + y;
		
		this.currentResult = ""+res;
		return strRes;
	}
	private String randomOperation(){
		float rType = this.getRandom();
		
		// Each operation covers a quarter of the range.
		if (rType <= 0.25) return this.addition();
		if (rType <= 0.50) return this.subtraction();
		if (rType <= 0.75) return this.multiplication();
		return this.division();
	}

	private String subtraction(){
		
		float hMax = Integer.parseInt(mNum)/2f;
		
		int x = (int)(this.getRandom() * hMax);
		int y = (int)(this.getRandom() * hMax);
		
		// May be negative, e.g. 3 - 7 gives "-4".
		int res = x - y;
		String strRes = x + " - " + y;
		
		this.currentResult = ""+res;
		return strRes;
	}
	
	private float getRandom(){
		
		return random.nextFloat();
	}
	
	public String getCurrentQuestion() {
		return this.currentJob;
	}
	public String getCurrentAnswer(){
		return this.currentResult;
	}
}
