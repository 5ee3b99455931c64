package com.zenveza.games.mathway;

/**
 * One row of wordmain: the comma-separated expression with its right operators (word), the riddle
 * text shown to the player (puzzleText) and the stored answer.
 */
public class PuzzleWord {

    int wordId;
    String word;
    String isCompleted;
    String puzzleText;
    int answer;

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setIsCompleted(String isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getPuzzleText() {
        return puzzleText;
    }

    public void setPuzzleText(String puzzleText) {
        this.puzzleText = puzzleText;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }
}
