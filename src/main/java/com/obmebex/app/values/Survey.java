/*
 * Holds a survey question with its id and its list of answers.
 */
package com.obmebex.app.values;

import java.util.List;

public class Survey {
    public int id;
    public String question;
    public List<Answer> answers;
}
