package com.welveza.weatherphilippines.Objects;

/**
 * One question with its answer; both read null until set.
 */
public class FAQSet {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
