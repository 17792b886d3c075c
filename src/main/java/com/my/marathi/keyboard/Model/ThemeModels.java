package com.my.marathi.keyboard.Model;

/** One row of the themes list: its index, its picture and whether it is the stored theme. */
public class ThemeModels {
    private int themeId;
    private int image_resouce;
    private boolean boolean_selected;

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getimage_resouce() {
        return image_resouce;
    }

    public void setimage_resouce(int image_resouce) {
        this.image_resouce = image_resouce;
    }

    public boolean isBoolean_selected() {
        return boolean_selected;
    }

    public void setBoolean_selected(boolean boolean_selected) {
        this.boolean_selected = boolean_selected;
    }
}
