package com.qualetia.biologyguide.Class;

/**
 * Password of the PDF assets. The real key is not part of these sources; the PDFs shipped here
 * carry no password, so there is none to give.
 */
public class SmartUtils {
    public static String getKey() {
        return null;
    }
}
