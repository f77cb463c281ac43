// Stand-in for the PaperSpigot 1.8.8 API: a title with its subtitle and timings.
package org.github.paperspigot;

public class Title {

    private final String title;
    private final String subtitle;

    /**
     * The timings are dropped.
     */
    public Title(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
