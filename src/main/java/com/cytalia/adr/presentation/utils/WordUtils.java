package com.cytalia.adr.presentation.utils;

public class WordUtils {

    /**
     * Title case: the first letter of every word upper case, the rest lower case. Words start
     * after whitespace, '-', '(', '.' and '\''. "ROMA FIUMICINO" becomes "Roma Fiumicino". A null
     * value is returned as it is.
     */
    public static String capitalizeString(String string) {
        if (string == null) {
            return null;
        }
        char[] chars = string.toLowerCase().toCharArray();
        boolean found = false;
        for (int i = 0; i < chars.length; i++) {
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                found = true;
            } else if (Character.isWhitespace(chars[i]) || chars[i] == '-' || chars[i] == '('
                    || chars[i] == '.' || chars[i] == '\'') {
                found = false;
            }
        }
        return String.valueOf(chars);
    }
}
