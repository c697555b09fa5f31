/*
 * Gives 209 named int constants fixed values; the class has no methods and no state, and callers
 * only read its static fields. Each field is a compile-time constant, so javac copies the number
 * into every class that uses it, and a changed value reaches those classes only once they are
 * recompiled. All 209 values are distinct and fill the range 2131165190 to 2131165398 with no gap.
 * Their numeric order follows the field names sorted character by character, with a name placed
 * before any longer name it is a prefix of, not the order in which the fields are declared.
 */
package app;

/**
 * The class is final and declares no constructor, so Java adds a public no-argument one; an
 * instance carries no fields of its own, and every value is reached through the class name.
 */
public final class DrawableResources {
    /**
     * Declared first but not the smallest: 2131165320 sits between drag_handle (2131165319) and
     * googleg_disabled_color_18 (2131165321), the same place "empty" takes when the names are
     * sorted.
     */
    public static final int empty = 2131165320;
    /**
     * The declaration jumps to 2131165359 here and drops to 2131165291 on the next line, so a
     * field's neighbours in the source say nothing about its numeric neighbours.
     */
    public static final int lock_hole_gradient = 2131165359;
    public static final int circle = 2131165291;
    public static final int square = 2131165394;
    public static final int dotted = 2131165318;
    public static final int arrow_drawn = 2131165276;
    public static final int bullet_small = 2131165290;
    /**
     * ic_add is 2131165324, one above ic_account (2131165323), which is declared two lines later,
     * because "account" sorts before "add".
     */
    public static final int ic_add = 2131165324;
    public static final int ic_info = 2131165340;
    public static final int ic_account = 2131165323;
    public static final int ic_history = 2131165339;
    public static final int ic_clock = 2131165330;
    public static final int ic_credit_card = 2131165332;
    public static final int ic_edit = 2131165337;
    public static final int ic_swap_vert = 2131165356;
    public static final int ic_renew = 2131165350;
    public static final int ic_shopping_cart = 2131165354;
    public static final int ic_dot = 2131165336;
    public static final int ic_overflow = 2131165347;
    public static final int ic_arrow_up = 2131165328;
    public static final int ic_arrow_faq = 2131165327;
    public static final int ic_play = 2131165348;
    public static final int ic_stop = 2131165355;
    public static final int ic_link = 2131165341;
    public static final int ic_undo = 2131165357;
    public static final int ic_redo = 2131165349;
    /**
     * This and ic_arrow_down (2131165325) are separate values one apart, not aliases; using one
     * where the other was meant still compiles and silently selects a different entry.
     */
    public static final int ic_arrow_down_24dp = 2131165326;
    public static final int ic_scissors = 2131165352;
    public static final int ic_notification = 2131165346;
    public static final int ic_arrow_down = 2131165325;
    public static final int ic_delete = 2131165334;
    public static final int ic_export = 2131165338;
    public static final int ic_done = 2131165335;
    public static final int ic_copy = 2131165331;
    public static final int ic_settings = 2131165353;
    public static final int ic_clear = 2131165329;
    public static final int ic_save = 2131165351;
    public static final int navigation_empty_icon = 2131165378;
    public static final int background_rounded_border = 2131165280;
    public static final int test_custom_background = 2131165395;
    public static final int background_rounded = 2131165279;
    public static final int divider = 2131165317;
    public static final int blinking_pixel = 2131165281;
    public static final int drag_handle = 2131165319;
    public static final int ic_crop = 2131165333;
    /**
     * The abc_ run starts here in the source, but the smallest value of all, 2131165190, belongs
     * to abc_ab_share_pack_mtrl_alpha, declared much further down.
     */
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_vector_test = 2131165275;
    /**
     * The three star sizes are consecutive: 16dp is 2131165223, 36dp 2131165224 and 48dp
     * 2131165225, because the names differ only in digits that sort in that order.
     */
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_ic_search_api_material = 2131165222;
    /**
     * The suffix 005 gives 2131165251, one above the 000 variant declared below (2131165250), as
     * "000" sorts before "005".
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_cab_background_top_material = 2131165206;
    /**
     * Six select-handle constants fill 2131165264 to 2131165269, ordered left, middle, right and,
     * within each, dark before light, whatever order they are declared in.
     */
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    /**
     * Paired with abc_btn_check_to_on_mtrl_015 (2131165196); the digit suffixes put 000 first,
     * just as with the radio pair at 2131165201 and 2131165202.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165366;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_action_bar_item_background_material = 2131165191;
    /**
     * From here to btn_radio_on_to_off_mtrl_animation, the eight declarations run 2131165282 to
     * 2131165289 in step, one of the few stretches where declaration order and value order agree.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165282;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165283;
    public static final int btn_checkbox_unchecked_mtrl = 2131165284;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165285;
    public static final int btn_radio_off_mtrl = 2131165286;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165287;
    public static final int btn_radio_on_mtrl = 2131165288;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165289;
    public static final int design_password_eye = 2131165315;
    public static final int design_ic_visibility = 2131165313;
    public static final int design_ic_visibility_off = 2131165314;
    public static final int notification_icon_background = 2131165386;
    public static final int message_start = 2131165368;
    public static final int message_end = 2131165367;
    /**
     * The twelve fields from here to the text_light normal background are not consecutive; the
     * focused and disabled variants declared further down fill the gaps, for example icon_dark
     * 2131165293, icon_dark_focused 2131165294 and icon_dark_normal 2131165295.
     */
    public static final int common_google_signin_btn_icon_dark = 2131165293;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165295;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165296;
    public static final int common_google_signin_btn_icon_light = 2131165298;
    public static final int common_google_signin_btn_icon_light_normal = 2131165300;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165301;
    public static final int common_google_signin_btn_text_dark = 2131165302;
    public static final int common_google_signin_btn_text_dark_normal = 2131165304;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165305;
    public static final int common_google_signin_btn_text_light = 2131165307;
    public static final int common_google_signin_btn_text_light_normal = 2131165309;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165310;
    public static final int tooltip_frame_light = 2131165398;
    public static final int tooltip_frame_dark = 2131165397;
    public static final int mtrl_dropdown_arrow = 2131165370;
    public static final int mtrl_ic_arrow_drop_up = 2131165372;
    /**
     * notification_bg (2131165380) opens a run up to notification_bg_normal_pressed (2131165385);
     * the low and normal variants between them are scattered across the source.
     */
    public static final int notification_bg = 2131165380;
    public static final int mtrl_ic_arrow_drop_down = 2131165371;
    public static final int notification_bg_low_pressed = 2131165383;
    public static final int mtrl_popupmenu_background_dark = 2131165376;
    public static final int avd_hide_password = 2131165277;
    public static final int avd_show_password = 2131165278;
    public static final int notification_template_icon_bg = 2131165387;
    public static final int design_snackbar_background = 2131165316;
    public static final int notification_template_icon_low_bg = 2131165388;
    public static final int common_google_signin_btn_text_light_focused = 2131165308;
    public static final int common_google_signin_btn_icon_light_focused = 2131165299;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165294;
    public static final int common_google_signin_btn_icon_disabled = 2131165297;
    /**
     * The smallest value in the class, 2131165190; abc_action_bar_item_background_material,
     * declared earlier, follows at 2131165191.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material_anim = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    /**
     * Compared character by character, "00001" sorts before "00012", so this is 2131165203 and the
     * next line is 2131165204.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_search_material = 2131165274;
    public static final int common_full_open_on_phone = 2131165292;
    public static final int common_google_signin_btn_text_dark_focused = 2131165303;
    public static final int common_google_signin_btn_text_disabled = 2131165306;
    public static final int design_bottom_navigation_item_background = 2131165311;
    public static final int design_fab_background = 2131165312;
    public static final int googleg_disabled_color_18 = 2131165321;
    public static final int googleg_standard_color_18 = 2131165322;
    public static final int ic_mtrl_checked_circle = 2131165342;
    public static final int ic_mtrl_chip_checked_black = 2131165343;
    public static final int ic_mtrl_chip_checked_circle = 2131165344;
    public static final int ic_mtrl_chip_close_circle = 2131165345;
    /**
     * Distinct from abc_list_divider_material (2131165232), abc_list_divider_mtrl_alpha
     * (2131165233) and preference_list_divider_material (2131165391); similar names never share a
     * number here.
     */
    public static final int list_divider = 2131165358;
    public static final int material_ic_calendar_black_24dp = 2131165360;
    public static final int material_ic_clear_black_24dp = 2131165361;
    public static final int material_ic_edit_black_24dp = 2131165362;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165363;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165364;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165365;
    public static final int mtrl_dialog_background = 2131165369;
    public static final int mtrl_ic_cancel = 2131165373;
    public static final int mtrl_ic_error = 2131165374;
    public static final int mtrl_popupmenu_background = 2131165375;
    public static final int mtrl_tabs_default_indicator = 2131165377;
    public static final int notification_action_background = 2131165379;
    public static final int notification_bg_low = 2131165381;
    public static final int notification_bg_low_normal = 2131165382;
    public static final int notification_bg_normal = 2131165384;
    public static final int notification_bg_normal_pressed = 2131165385;
    public static final int notification_tile_bg = 2131165389;
    public static final int notify_panel_notification_icon_bg = 2131165390;
    public static final int preference_list_divider_material = 2131165391;
    public static final int selectable_item_background = 2131165392;
    public static final int selection_band_overlay = 2131165393;
    /**
     * tooltip (2131165396) is below tooltip_frame_dark (2131165397) and tooltip_frame_light
     * (2131165398) because a name sorts before the longer names it prefixes; tooltip_frame_light
     * holds the largest value in the class.
     */
    public static final int tooltip = 2131165396;
}
