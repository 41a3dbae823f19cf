package com.global.ui;

/**
 * Links opened outside the app; a URL containing one of these is one of them.
 */
public enum ExternalLink {
    GOOGLE_PLAY("play.google.com/store"),
    MARKET("market://");

    private final String link;

    ExternalLink(String link) {
        this.link = link;
    }

    @Override
    public String toString() {
        // toString gives the link fragment itself, so the constant can be used directly in string
        // matching.
        return link;
    }
}
