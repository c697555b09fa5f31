/*
 * Declares named int constants, one per drawable entry, whose values rise by one in the order the
 * fields are listed, with gaps where numbers are not declared here. Some fields get their value in
 * the declaration and are compile-time constants. The rest are blank finals that the static
 * initializer at the end fills in. Code that reads the first kind has the number copied into its
 * own compiled code. Code that reads the second kind loads the field from this class at run time,
 * which first triggers the class's one-time initialization.
 */
package app.res;

/**
 * Holds only static fields, so nothing depends on an instance, and being final it cannot be
 * subclassed to add or shadow entries.
 */
public final class DrawableRes {
    /**
     * Blank final whose value, 2131165190, is set in the static block, one below the 2131165191 on
     * the next field, so listing order matches numeric order across both ways of assigning.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;

    /**
     * Initialized with a literal, so this is a constant expression: readers hold 2131165191
     * directly and must be recompiled if it changes, and it can serve as a switch case label,
     * which the blank finals cannot.
     */
    public static final int abc_action_bar_item_background_material = 2131165191;

    public static final int abc_btn_borderless_material;

    public static final int abc_btn_check_material;

    /**
     * Set to 2131165194 below, between abc_btn_check_material at 2131165193 and the first check
     * frame at 2131165195.
     */
    public static final int abc_btn_check_material_anim;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

    /**
     * Frame entries take adjacent numbers: 000 is 2131165195 and 015 is 2131165196, so values
     * follow listing position, not the digits in the name.
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

    public static final int abc_btn_colored_material;

    public static final int abc_btn_default_mtrl_shape;

    public static final int abc_btn_radio_material;

    public static final int abc_btn_radio_material_anim;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

    public static final int abc_cab_background_internal_bg;

    public static final int abc_cab_background_top_material;

    public static final int abc_cab_background_top_mtrl_alpha;

    /**
     * Literal and blank fields interleave: the static block gives 2131165207 to the field above
     * and 2131165209 to the one below, leaving 2131165208 here.
     */
    public static final int abc_control_background_material = 2131165208;

    public static final int abc_dialog_material_background;

    public static final int abc_edit_text_material;

    public static final int abc_ic_ab_back_material = 2131165211;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

    public static final int abc_ic_clear_material = 2131165213;

    public static final int abc_ic_commit_search_api_mtrl_alpha;

    public static final int abc_ic_go_search_api_material = 2131165215;

    public static final int abc_ic_menu_copy_mtrl_am_alpha;

    public static final int abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_ic_menu_overflow_material = 2131165218;

    public static final int abc_ic_menu_paste_mtrl_am_alpha;

    public static final int abc_ic_menu_selectall_mtrl_alpha;

    public static final int abc_ic_menu_share_mtrl_alpha;

    public static final int abc_ic_search_api_material = 2131165222;

    public static final int abc_ic_star_black_16dp = 2131165223;

    public static final int abc_ic_star_black_36dp = 2131165224;

    public static final int abc_ic_star_black_48dp = 2131165225;

    public static final int abc_ic_star_half_black_16dp = 2131165226;

    public static final int abc_ic_star_half_black_36dp = 2131165227;

    public static final int abc_ic_star_half_black_48dp = 2131165228;

    public static final int abc_ic_voice_search_api_material = 2131165229;

    public static final int abc_item_background_holo_dark = 2131165230;

    public static final int abc_item_background_holo_light = 2131165231;

    public static final int abc_list_divider_material = 2131165232;

    public static final int abc_list_divider_mtrl_alpha;

    public static final int abc_list_focused_holo = 2131165234;

    public static final int abc_list_longpressed_holo = 2131165235;

    public static final int abc_list_pressed_holo_dark = 2131165236;

    public static final int abc_list_pressed_holo_light = 2131165237;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;

    public static final int abc_list_selector_background_transition_holo_light = 2131165239;

    public static final int abc_list_selector_disabled_holo_dark = 2131165240;

    public static final int abc_list_selector_disabled_holo_light = 2131165241;

    public static final int abc_list_selector_holo_dark = 2131165242;

    public static final int abc_list_selector_holo_light = 2131165243;

    /**
     * From here to abc_ratingbar_small_material, the values 2131165244 through 2131165248 all come
     * from the static block, so none of these five is inlined into callers.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;

    public static final int abc_popup_background_mtrl_mult;

    public static final int abc_ratingbar_indicator_material;

    public static final int abc_ratingbar_material;

    public static final int abc_ratingbar_small_material;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;

    public static final int abc_seekbar_thumb_material;

    public static final int abc_seekbar_tick_mark_material;

    public static final int abc_seekbar_track_material;

    public static final int abc_spinner_mtrl_am_alpha;

    public static final int abc_spinner_textfield_background_material;

    public static final int abc_switch_thumb_material;

    public static final int abc_switch_track_mtrl_alpha;

    public static final int abc_tab_indicator_material;

    /**
     * The one literal in this run, 2131165262, falls between abc_tab_indicator_material at
     * 2131165261 and abc_text_cursor_material at 2131165263.
     */
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;

    public static final int abc_text_cursor_material;

    public static final int abc_text_select_handle_left_mtrl_dark;

    public static final int abc_text_select_handle_left_mtrl_light;

    public static final int abc_text_select_handle_middle_mtrl_dark;

    public static final int abc_text_select_handle_middle_mtrl_light;

    public static final int abc_text_select_handle_right_mtrl_dark;

    public static final int abc_text_select_handle_right_mtrl_light;

    public static final int abc_textfield_activated_mtrl_alpha;

    public static final int abc_textfield_default_mtrl_alpha;

    public static final int abc_textfield_search_activated_mtrl_alpha;

    public static final int abc_textfield_search_default_mtrl_alpha;

    public static final int abc_textfield_search_material;

    public static final int abc_vector_test = 2131165275;

    /**
     * Numbering jumps from 2131165275 to 2131165282, and the six values between have no field in
     * this class.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165282;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165283;

    public static final int btn_checkbox_unchecked_mtrl = 2131165284;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165285;

    public static final int btn_radio_off_mtrl = 2131165286;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165287;

    public static final int btn_radio_on_mtrl = 2131165288;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165289;

    /**
     * A second jump, from 2131165289 to 2131165379, separates the button frames from the
     * notification backgrounds, which again run one apart.
     */
    public static final int notification_action_background = 2131165379;

    public static final int notification_bg = 2131165380;

    public static final int notification_bg_low = 2131165381;

    public static final int notification_bg_low_normal = 2131165382;

    public static final int notification_bg_low_pressed = 2131165383;

    public static final int notification_bg_normal = 2131165384;

    public static final int notification_bg_normal_pressed = 2131165385;

    public static final int notification_icon_background = 2131165386;

    public static final int notification_template_icon_bg = 2131165387;

    public static final int notification_template_icon_low_bg = 2131165388;

    public static final int notification_tile_bg = 2131165389;

    public static final int notify_panel_notification_icon_bg = 2131165390;

    /**
     * Skips from 2131165390 to 2131165397, and these last two are the largest values in the class.
     */
    public static final int tooltip_frame_dark = 2131165397;

    public static final int tooltip_frame_light = 2131165398;

    static {
        // Runs once, when the class is first initialized, which reading any blank final below
        // forces. Each blank final must be assigned exactly once here: dropping or repeating a
        // line is a compile error, not a silent zero.
        abc_ab_share_pack_mtrl_alpha = 2131165190;
        abc_btn_borderless_material = 2131165192;
        abc_btn_check_material = 2131165193;
        abc_btn_check_material_anim = 2131165194;
        abc_btn_colored_material = 2131165197;
        abc_btn_default_mtrl_shape = 2131165198;
        abc_btn_radio_material = 2131165199;
        abc_btn_radio_material_anim = 2131165200;
        abc_cab_background_internal_bg = 2131165205;
        abc_cab_background_top_material = 2131165206;
        abc_cab_background_top_mtrl_alpha = 2131165207;
        abc_dialog_material_background = 2131165209;
        abc_edit_text_material = 2131165210;
        abc_ic_commit_search_api_mtrl_alpha = 2131165214;
        abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
        abc_ic_menu_cut_mtrl_alpha = 2131165217;
        abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
        abc_ic_menu_selectall_mtrl_alpha = 2131165220;
        abc_ic_menu_share_mtrl_alpha = 2131165221;
        // Out of line with its neighbours in the field list, 2131165233 sits between
        // abc_list_divider_material at 2131165232 and abc_list_focused_holo at 2131165234.
        abc_list_divider_mtrl_alpha = 2131165233;
        abc_menu_hardkey_panel_mtrl_mult = 2131165244;
        abc_popup_background_mtrl_mult = 2131165245;
        abc_ratingbar_indicator_material = 2131165246;
        abc_ratingbar_material = 2131165247;
        abc_ratingbar_small_material = 2131165248;
        abc_seekbar_thumb_material = 2131165254;
        abc_seekbar_tick_mark_material = 2131165255;
        abc_seekbar_track_material = 2131165256;
        abc_spinner_mtrl_am_alpha = 2131165257;
        abc_spinner_textfield_background_material = 2131165258;
        abc_switch_thumb_material = 2131165259;
        abc_switch_track_mtrl_alpha = 2131165260;
        abc_tab_indicator_material = 2131165261;
        abc_text_cursor_material = 2131165263;
        // Handle entries come in dark and light pairs, dark first, on consecutive values
        // 2131165264 to 2131165269 for left, middle and right.
        abc_text_select_handle_left_mtrl_dark = 2131165264;
        abc_text_select_handle_left_mtrl_light = 2131165265;
        abc_text_select_handle_middle_mtrl_dark = 2131165266;
        abc_text_select_handle_middle_mtrl_light = 2131165267;
        abc_text_select_handle_right_mtrl_dark = 2131165268;
        abc_text_select_handle_right_mtrl_light = 2131165269;
        abc_textfield_activated_mtrl_alpha = 2131165270;
        abc_textfield_default_mtrl_alpha = 2131165271;
        abc_textfield_search_activated_mtrl_alpha = 2131165272;
        abc_textfield_search_default_mtrl_alpha = 2131165273;
        // This last value, 2131165274, is one below the literal 2131165275 on abc_vector_test, so
        // the block and the literals together cover 2131165190 to 2131165275 with no gaps.
        abc_textfield_search_material = 2131165274;
    }
}
