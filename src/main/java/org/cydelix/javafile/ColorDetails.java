/*
 * Pairs a colour's shown name with its int colour code; both are set once in the constructor and
 * only read afterwards.
 */
package org.cydelix.javafile;

/**
 * A named text colour offered by FontColor.
 */
public class ColorDetails {
    private String colorName;
    private int colorCode;

    public ColorDetails(String colorName, int colorCode) {
        this.colorName = colorName;
        this.colorCode = colorCode;
    }

    public String getColorName() {
        return colorName;
    }

    public int getColorCode() {
        return colorCode;
    }
}
