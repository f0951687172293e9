/*
 * Holds a fixed table of named int constants, one per drawable name, for other code to pass around
 * instead of the names themselves. The class has no state or behaviour beyond these values. Its
 * names run in alphabetical order and its values rise with them, but the values are not
 * contiguous. Each field is a compile-time constant, so Java copies its value into every class
 * that reads it, and those classes must be recompiled whenever a value here changes.
 */
package com.melvinia.common;

/**
 * Declared final, with a private constructor at the end, so it can be neither subclassed nor
 * instantiated. The constants are read statically, as in R$drawable.abc_vector_test.
 */
public final class R$drawable {
  /**
   * From here through abc_spinner_textfield_background_material, the values run with no gaps, from
   * 0x7f08003f to 0x7f08007d, one per line. That makes 63 constants in one unbroken run, the
   * longest in the table.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08003f;
  public static final int abc_action_bar_item_background_material = 0x7f080040;
  public static final int abc_btn_borderless_material = 0x7f080041;
  public static final int abc_btn_check_material = 0x7f080042;
  public static final int abc_btn_check_material_anim = 0x7f080043;
  /**
   * The 000 and 015 suffixes are only part of each name. Each frame pair still gets two separate
   * values one apart, like every other neighbour in this run.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080044;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080045;
  public static final int abc_btn_colored_material = 0x7f080046;
  public static final int abc_btn_default_mtrl_shape = 0x7f080047;
  public static final int abc_btn_radio_material = 0x7f080048;
  public static final int abc_btn_radio_material_anim = 0x7f080049;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08004a;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08004b;
  /**
   * Numeric-looking suffixes such as 00001 and 00012 play no part in the values. This constant is
   * 0x7f08004c and the next is 0x7f08004d, simply the next slots in order.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08004c;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08004d;
  public static final int abc_cab_background_internal_bg = 0x7f08004e;
  public static final int abc_cab_background_top_material = 0x7f08004f;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080050;
  public static final int abc_control_background_material = 0x7f080051;
  public static final int abc_dialog_material_background = 0x7f080052;
  public static final int abc_edit_text_material = 0x7f080053;
  public static final int abc_ic_ab_back_material = 0x7f080054;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080055;
  public static final int abc_ic_clear_material = 0x7f080056;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080057;
  public static final int abc_ic_go_search_api_material = 0x7f080058;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080059;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08005a;
  public static final int abc_ic_menu_overflow_material = 0x7f08005b;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08005c;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08005d;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08005e;
  public static final int abc_ic_search_api_material = 0x7f08005f;
  public static final int abc_ic_voice_search_api_material = 0x7f080060;
  public static final int abc_item_background_holo_dark = 0x7f080061;
  public static final int abc_item_background_holo_light = 0x7f080062;
  public static final int abc_list_divider_material = 0x7f080063;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080064;
  public static final int abc_list_focused_holo = 0x7f080065;
  public static final int abc_list_longpressed_holo = 0x7f080066;
  public static final int abc_list_pressed_holo_dark = 0x7f080067;
  public static final int abc_list_pressed_holo_light = 0x7f080068;
  /**
   * Long names get a value in the same way as short ones. Any constant can be compared with ==
   * against another int, since each field here holds a distinct value.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080069;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08006a;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08006b;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08006c;
  public static final int abc_list_selector_holo_dark = 0x7f08006d;
  public static final int abc_list_selector_holo_light = 0x7f08006e;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08006f;
  public static final int abc_popup_background_mtrl_mult = 0x7f080070;
  public static final int abc_ratingbar_indicator_material = 0x7f080071;
  public static final int abc_ratingbar_material = 0x7f080072;
  public static final int abc_ratingbar_small_material = 0x7f080073;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080074;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080075;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080076;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080077;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080078;
  public static final int abc_seekbar_thumb_material = 0x7f080079;
  public static final int abc_seekbar_tick_mark_material = 0x7f08007a;
  public static final int abc_seekbar_track_material = 0x7f08007b;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08007c;
  public static final int abc_spinner_textfield_background_material = 0x7f08007d;
  /**
   * The run breaks here. The previous value is 0x7f08007d and this one is 0x7f080080, three higher
   * rather than one. Code must look up each constant by name and never work one out by adding an
   * offset to its neighbour.
   */
  public static final int abc_switch_thumb_material = 0x7f080080;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080081;
  public static final int abc_tab_indicator_material = 0x7f080082;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080083;
  public static final int abc_text_cursor_material = 0x7f080084;
  /**
   * Another gap of four: 0x7f080084 on the line above, then 0x7f080088 here.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080088;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080089;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08008a;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08008b;
  public static final int abc_textfield_search_material = 0x7f08008c;
  public static final int abc_vector_test = 0x7f08008d;
  /**
   * These two values, 0x7f08008e and 0x7f08008f, end the contiguous block that began at
   * abc_ab_share_pack_mtrl_alpha.
   */
  public static final int avd_hide_password = 0x7f08008e;
  public static final int avd_show_password = 0x7f08008f;
  /**
   * The values jump by 0x30 here, from 0x7f08008f to 0x7f0800bf. The next eight constants then run
   * contiguously up to 0x7f0800c6.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800bf;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800c0;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800c1;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800c2;
  public static final int btn_radio_off_mtrl = 0x7f0800c3;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c4;
  public static final int btn_radio_on_mtrl = 0x7f0800c5;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c6;
  /**
   * The values jump by 0x20 from the line above. The five constants starting here are contiguous,
   * 0x7f0800e6 through 0x7f0800ea.
   */
  public static final int design_fab_background = 0x7f0800e6;
  public static final int design_ic_visibility = 0x7f0800e7;
  public static final int design_ic_visibility_off = 0x7f0800e8;
  public static final int design_password_eye = 0x7f0800e9;
  public static final int design_snackbar_background = 0x7f0800ea;
  /**
   * The values jump from 0x7f0800ea to 0x7f08020f. This constant and the next stand alone, 0x16
   * apart, before another contiguous group starts at 0x7f08022c.
   */
  public static final int ic_clock_black_24dp = 0x7f08020f;
  public static final int ic_keyboard_black_24dp = 0x7f080225;
  public static final int ic_mtrl_checked_circle = 0x7f08022c;
  public static final int ic_mtrl_chip_checked_black = 0x7f08022d;
  public static final int ic_mtrl_chip_checked_circle = 0x7f08022e;
  public static final int ic_mtrl_chip_close_circle = 0x7f08022f;
  /**
   * This opens a run of ten contiguous values, 0x7f080264 through 0x7f08026d, and the next value
   * after it skips one slot.
   */
  public static final int material_cursor_drawable = 0x7f080264;
  public static final int material_ic_calendar_black_24dp = 0x7f080265;
  public static final int material_ic_clear_black_24dp = 0x7f080266;
  public static final int material_ic_edit_black_24dp = 0x7f080267;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080268;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080269;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08026a;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08026b;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08026c;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08026d;
  /**
   * The values 0x7f08026f to 0x7f080274 are contiguous. Then mtrl_popupmenu_background skips to
   * 0x7f080276.
   */
  public static final int mtrl_dialog_background = 0x7f08026f;
  public static final int mtrl_dropdown_arrow = 0x7f080270;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080271;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080272;
  public static final int mtrl_ic_cancel = 0x7f080273;
  public static final int mtrl_ic_error = 0x7f080274;
  public static final int mtrl_popupmenu_background = 0x7f080276;
  public static final int mtrl_popupmenu_background_dark = 0x7f080277;
  public static final int mtrl_tabs_default_indicator = 0x7f080278;
  /**
   * This value, 0x7f080279, follows mtrl_tabs_default_indicator directly. The run goes on unbroken
   * to notification_bg_normal_pressed at 0x7f080280.
   */
  public static final int navigation_empty_icon = 0x7f080279;
  public static final int notification_action_background = 0x7f08027a;
  public static final int notification_bg = 0x7f08027b;
  public static final int notification_bg_low = 0x7f08027c;
  public static final int notification_bg_low_normal = 0x7f08027d;
  public static final int notification_bg_low_pressed = 0x7f08027e;
  public static final int notification_bg_normal = 0x7f08027f;
  public static final int notification_bg_normal_pressed = 0x7f080280;
  /**
   * The values skip one slot here, from 0x7f080280 to 0x7f080282. The next five constants then run
   * on without a gap to 0x7f080286.
   */
  public static final int notification_icon_background = 0x7f080282;
  public static final int notification_template_icon_bg = 0x7f080283;
  public static final int notification_template_icon_low_bg = 0x7f080284;
  public static final int notification_tile_bg = 0x7f080285;
  public static final int notify_panel_notification_icon_bg = 0x7f080286;
  /**
   * The values jump 0xf from the line above. The last three constants, 0x7f080295 to 0x7f080297,
   * hold the highest values in the table.
   */
  public static final int test_custom_background = 0x7f080295;
  public static final int tooltip_frame_dark = 0x7f080296;
  public static final int tooltip_frame_light = 0x7f080297;

  /**
   * The private constructor stops any instance of this constants-only class from being created,
   * even from elsewhere in the package.
   */
  private R$drawable() {}
}
