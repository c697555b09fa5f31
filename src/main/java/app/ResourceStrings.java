package app;

/** Strings: the linked R.string values under the name the callers import. */
public final class ResourceStrings {
    public static final int cancel = R.string.cancel;
    public static final int delete = R.string.delete;
    public static final int delete_both = R.string.delete_both;
    public static final int delete_screenshot_and_tag_dialog_message = R.string.delete_screenshot_and_tag_dialog_message;
    public static final int delete_screenshot_and_tag_dialog_title = R.string.delete_screenshot_and_tag_dialog_title;
    public static final int delete_screenshot_dialog_message = R.string.delete_screenshot_dialog_message;
    public static final int delete_screenshot_dialog_title = R.string.delete_screenshot_dialog_title;
    public static final int delete_tag_dialog_message = R.string.delete_tag_dialog_message;
    public static final int delete_tag_dialog_title = R.string.delete_tag_dialog_title;
    public static final int stitched_screenshot_info_date_picker_title = R.string.stitched_screenshot_info_date_picker_title;
}
