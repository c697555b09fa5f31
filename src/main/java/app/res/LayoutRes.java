/*
 * Declares named int constants for layout entries, numbered upward by one in field order from
 * 2131427328, with gaps where values are not declared here. Literal-initialized fields are
 * compile-time constants copied into callers, and the blank finals are filled in by the static
 * block when the class is first initialized.
 */
package app.res;

public final class LayoutRes {
    /**
     * Blank final set to 2131427328, the smallest value here, and the next literal, 2131427329,
     * follows it.
     */
    public static final int abc_action_bar_title_item;

    public static final int abc_action_bar_up_container = 2131427329;

    public static final int abc_action_menu_item_layout;

    public static final int abc_action_menu_layout;

    public static final int abc_action_mode_bar = 2131427332;

    public static final int abc_action_mode_close_item_material;

    public static final int abc_activity_chooser_view = 2131427334;

    public static final int abc_activity_chooser_view_list_item = 2131427335;

    public static final int abc_alert_dialog_button_bar_material = 2131427336;

    public static final int abc_alert_dialog_material = 2131427337;

    public static final int abc_alert_dialog_title_material = 2131427338;

    /**
     * Nine consecutive blank finals from here take 2131427339 through 2131427347 in the static
     * block.
     */
    public static final int abc_cascading_menu_item_layout;

    public static final int abc_dialog_title_material;

    public static final int abc_expanded_menu_layout;

    public static final int abc_list_menu_item_checkbox;

    public static final int abc_list_menu_item_icon;

    public static final int abc_list_menu_item_layout;

    public static final int abc_list_menu_item_radio;

    public static final int abc_popup_menu_header_item_layout;

    public static final int abc_popup_menu_item_layout;

    public static final int abc_screen_content_include = 2131427348;

    public static final int abc_screen_simple;

    public static final int abc_screen_simple_overlay_action_mode;

    public static final int abc_screen_toolbar;

    public static final int abc_search_dropdown_item_icons_2line;

    public static final int abc_search_view;

    public static final int abc_select_dialog_material = 2131427354;

    /**
     * Takes 2131427355, and 2131427356 is skipped before custom_dialog at 2131427357.
     */
    public static final int abc_tooltip;

    public static final int custom_dialog = 2131427357;

    /**
     * Numbering jumps from 2131427357 to 2131427441, and the values between have no field in this
     * class.
     */
    public static final int notification_action = 2131427441;

    public static final int notification_action_tombstone = 2131427442;

    public static final int notification_template_custom_big = 2131427443;

    public static final int notification_template_icon_group = 2131427444;

    public static final int notification_template_part_chronometer = 2131427445;

    public static final int notification_template_part_time = 2131427446;

    public static final int select_dialog_item_material = 2131427471;

    public static final int select_dialog_multichoice_material = 2131427472;

    public static final int select_dialog_singlechoice_material = 2131427473;

    /**
     * Blank final holding 2131427474, one above the literal on select_dialog_singlechoice_material
     * and the largest value declared.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Each of the twenty blank finals is assigned exactly once here, and the compiler rejects
        // the class if one is missing or set twice. Reading any of them from another class runs
        // this block first.
        abc_action_bar_title_item = 2131427328;
        abc_action_menu_item_layout = 2131427330;
        abc_action_menu_layout = 2131427331;
        abc_action_mode_close_item_material = 2131427333;
        abc_cascading_menu_item_layout = 2131427339;
        abc_dialog_title_material = 2131427340;
        abc_expanded_menu_layout = 2131427341;
        abc_list_menu_item_checkbox = 2131427342;
        abc_list_menu_item_icon = 2131427343;
        abc_list_menu_item_layout = 2131427344;
        abc_list_menu_item_radio = 2131427345;
        abc_popup_menu_header_item_layout = 2131427346;
        abc_popup_menu_item_layout = 2131427347;
        abc_screen_simple = 2131427349;
        abc_screen_simple_overlay_action_mode = 2131427350;
        abc_screen_toolbar = 2131427351;
        abc_search_dropdown_item_icons_2line = 2131427352;
        abc_search_view = 2131427353;
        abc_tooltip = 2131427355;
        support_simple_spinner_dropdown_item = 2131427474;
    }
}
