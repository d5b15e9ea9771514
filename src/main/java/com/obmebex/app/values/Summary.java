/*
 * Holds an abstract's id and title, with its authors as one string.
 */
package com.obmebex.app.values;

public class Summary {
    public int id;
    public String title;
    public String authors;
}
