// Stand-in for ML Kit's input image: the frame a detector reads, with its size as given.
package com.google.mlkit.vision.common;

public class InputImage {
    public final int width;
    public final int height;

    public InputImage(int width, int height) {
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
