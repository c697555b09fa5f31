package app;

/** The app's layouts: the linked R.layout values under the name the callers import. */
public final class LayoutRes {
    public static final int activity_main = R.layout.activity_main;
    public static final int dialog_details = R.layout.dialog_details;
    public static final int dialog_export = R.layout.dialog_export;
    public static final int dialog_share = R.layout.dialog_share;
    public static final int fragment_account = R.layout.fragment_account;
    public static final int fragment_edit_single_stitch = R.layout.fragment_edit_single_stitch;
    public static final int fragment_gallery = R.layout.fragment_gallery;
    public static final int fragment_learning_finished = R.layout.fragment_learning_finished;
    public static final int fragment_learning_introduction = R.layout.fragment_learning_introduction;
    public static final int fragment_learning_training = R.layout.fragment_learning_training;
    public static final int fragment_manual_stitching = R.layout.fragment_manual_stitching;
    public static final int fragment_stitched_screenshot = R.layout.fragment_stitched_screenshot;
    public static final int fragment_store = R.layout.fragment_store;
    public static final int inlay_basic_user = R.layout.inlay_basic_user;
    public static final int inlay_credits_available = R.layout.inlay_credits_available;
    public static final int inlay_details_banner_no_internet = R.layout.inlay_details_banner_no_internet;
    public static final int inlay_premium_user = R.layout.inlay_premium_user;
    public static final int inlay_stitched_screenshot_banner_reupload_request = R.layout.inlay_stitched_screenshot_banner_reupload_request;
    public static final int item_gallery_banner_draw_on_top_permission = R.layout.item_gallery_banner_draw_on_top_permission;
    public static final int item_gallery_banner_draw_on_top_permission_granted = R.layout.item_gallery_banner_draw_on_top_permission_granted;
    public static final int item_gallery_banner_improve_algorithm = R.layout.item_gallery_banner_improve_algorithm;
    public static final int item_gallery_banner_projection_permission = R.layout.item_gallery_banner_projection_permission;
    public static final int item_gallery_item = R.layout.item_gallery_item;
    public static final int item_gallery_suggestion_box = R.layout.item_gallery_suggestion_box;
    public static final int item_manual_stitching_instructions = R.layout.item_manual_stitching_instructions;
    public static final int item_manual_stitching_screenshot = R.layout.item_manual_stitching_screenshot;
}
