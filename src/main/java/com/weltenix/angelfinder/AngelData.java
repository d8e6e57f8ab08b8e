/*
 * Holds one angel entry: a Hebrew name stem, an English stem, a verse, chapter and verse numbers
 * that may be null, and which of two endings completes the name. toString and getEngName each
 * build the full name from the stem plus that ending.
 */
package com.weltenix.angelfinder;

public class AngelData {

    public static final int ENDING_EL = 0, ENDING_YAH = 1;
    public final String heb, verse, eng;
    public final Integer chapterNumber, verseNumber;
    public final int ending;
    /**
     * Neither constructor sets this, so it stays 0 until other code assigns it.
     */
    public int index;

    public AngelData(String heb, String eng, String verse, Integer chapterNumber, Integer verseNumber) {
        this.heb = heb;
        this.eng = eng;
        this.verse = verse;
        this.chapterNumber = chapterNumber;
        this.verseNumber = verseNumber;
        this.ending = ENDING_EL;
    }

    public AngelData(String heb, String eng, String verse, Integer chapterNumber, Integer verseNumber, int ending) {
        this.heb = heb;
        this.eng = eng;
        this.verse = verse;
        this.chapterNumber = chapterNumber;
        this.verseNumber = verseNumber;
        this.ending = ending;
    }

    @Override
    public String toString() {
        return heb + this.getSuffix();
    }

    private String getSuffix() {
        return ending == ENDING_EL ? "אֵל":"יָה";
    }

    public String getSuffixEn() {
        return ending == ENDING_EL ? "el":"yah";
    }

    public String getEngName() {
        // Spaces are removed and the result is lowercased before the first letter is capitalised.
        // For example, eng "Ab Cd" with ENDING_YAH gives "abcdyah" and then "Abcdyah". An empty
        // eng still works, because the suffix is never empty.
        String ret = (eng + this.getSuffixEn()).replace(" ","").toLowerCase();
        return ret.substring(0, 1).toUpperCase() + ret.substring(1);
    }
}
