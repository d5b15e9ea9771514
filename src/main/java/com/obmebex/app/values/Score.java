/*
 * Holds a score as text, for example a total such as "8".
 */
package com.obmebex.app.values;

public class Score {
    public String value;
}
