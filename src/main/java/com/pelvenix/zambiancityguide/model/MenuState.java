/*
 * Describes one menu entry for a screen mode: a label plus enabled, visible and selected flags.
 * Every constructor sets the screen mode, and each then sets either the label or the three flags,
 * leaving the rest null or false.
 */
package com.pelvenix.zambiancityguide.model;

import com.pelvenix.zambiancityguide.config.AppConfig;

public class MenuState {

    private AppConfig.ScreenMode screenMode;
    private boolean enabled, visible, selected;
    private String label;

    public MenuState(AppConfig.ScreenMode screenMode) {
        this.screenMode = screenMode;
    }

    public MenuState(AppConfig.ScreenMode screenMode, String label) {
        this.screenMode = screenMode;
        this.label = label;
    }

    /**
     * The flags are positional, in the order enabled, visible, selected.
     */
    public MenuState(AppConfig.ScreenMode screenMode, boolean enabled, boolean visible, boolean selected) {
        this.screenMode = screenMode;
        this.enabled = enabled;
        this.visible = visible;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public AppConfig.ScreenMode getScreenMode() {
        return screenMode;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
