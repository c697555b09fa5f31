/*
 * Holds four int constants from 2131492864 to 2131492867, rising in the sorted order of their
 * names; as compile-time constants they are copied into callers.
 */
package app;

public final class LayoutResources {
    public static final int fragment_gallery_toolbar = 2131492864;
    public static final int fragment_stitched_screenshot_actionbar = 2131492865;
    public static final int fragment_stitched_screenshot_bottombar = 2131492866;
    public static final int fragment_stitched_screenshot_toolbar = 2131492867;
}
