package com.zenveza.games.mathway;

/**
 * One row of wordmain: the comma-separated expression with its right operators (word), the riddle
 * text shown to the player (imageName) and the stored answer.
 */
public class PuzzleWord {

    int wordId;
    String word;
    String isCompleted;
    String imageName;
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

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }
}
