package com.obmebex.app.values;

public class Score {
    public String value;

    public static Score create(String value) {
        Score score = new Score();
        score.value = value;
        return score;
    }
}
