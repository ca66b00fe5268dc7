package com.shockwave.pdfium.util;

/**
 * Stand-in for pdfium-android's page size in pixels (see PdfiumCore in this folder).
 */
public class Size {
    private final int width, height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
