package com.dalvolin.engmarhin;

/**
 * One dictionary word: its English text with its Hindi and Marathi meanings, each a
 * comma-separated list. The static fields carry the word that was tapped to Meaning.
 */
public class ListModel {
    public static int TableId;
    public static String meanEnglish;
    public static String meanHindi;
    public static String meanMarathi;

    private int id;
    private String english;
    private String hindi;
    private String marathi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getHindi() {
        return hindi;
    }

    public void setHindi(String hindi) {
        this.hindi = hindi;
    }

    public String getMarathi() {
        return marathi;
    }

    public void setMarathi(String marathi) {
        this.marathi = marathi;
    }
}
