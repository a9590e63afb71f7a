package org.cydelix.javafile;

import java.util.List;

/**
 * One home tile: its title, its tile picture and the drawables of its cards (null for an action).
 */
public class Image {
    private String title;
    private int image;
    private List<Integer> images;

    public Image(String title, int image, List<Integer> images) {
        this.title = title;
        this.image = image;
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public List<Integer> getImages() {
        return images;
    }
}
