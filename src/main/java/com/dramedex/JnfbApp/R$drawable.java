package com.dramedex.JnfbApp;

/**
 * Drawable resource IDs, one field per drawable name. Every field is a compile-time constant, so
 * javac copies the number into each class that reads it. A value changed here stays stale in any
 * class that is not recompiled. Such constants may also serve as switch case labels. The numbers
 * must match the resource table built with the app. An ID that names no entry makes a Resources
 * lookup throw Resources.NotFoundException. An ID that names a different entry loads that drawable
 * with no error at all.
 */
public final class R$drawable {
  /**
   * Each value packs three fields as 0xPPTTEEEE: the package byte, the type byte and a 16-bit
   * entry index. For 0x7f070006 that is package 0x7f (the application package), type 0x07 (shared
   * by every field in this class) and entry 6. Names are in sorted order and each value is one
   * more than the one before. Adding or removing a name therefore shifts the value of every name
   * after it.
   */
  public final static int abc_ab_share_pack_mtrl_alpha =  0x7f070006;
  public final static int abc_action_bar_item_background_material =  0x7f070007;
  public final static int abc_btn_borderless_material =  0x7f070008;
  public final static int abc_btn_check_material =  0x7f070009;
  public final static int abc_btn_check_to_on_mtrl_000 =  0x7f07000a;
  public final static int abc_btn_check_to_on_mtrl_015 =  0x7f07000b;
  public final static int abc_btn_colored_material =  0x7f07000c;
  public final static int abc_btn_default_mtrl_shape =  0x7f07000d;
  public final static int abc_btn_radio_material =  0x7f07000e;
  public final static int abc_btn_radio_to_on_mtrl_000 =  0x7f07000f;
  public final static int abc_btn_radio_to_on_mtrl_015 =  0x7f070010;
  public final static int abc_btn_switch_to_on_mtrl_00001 =  0x7f070011;
  public final static int abc_btn_switch_to_on_mtrl_00012 =  0x7f070012;
  public final static int abc_cab_background_internal_bg =  0x7f070013;
  public final static int abc_cab_background_top_material =  0x7f070014;
  public final static int abc_cab_background_top_mtrl_alpha =  0x7f070015;
  public final static int abc_control_background_material =  0x7f070016;
  public final static int abc_dialog_material_background =  0x7f070017;
  public final static int abc_edit_text_material =  0x7f070018;
  public final static int abc_ic_ab_back_material =  0x7f070019;
  public final static int abc_ic_arrow_drop_right_black_24dp =  0x7f07001a;
  public final static int abc_ic_clear_material =  0x7f07001b;
  public final static int abc_ic_commit_search_api_mtrl_alpha =  0x7f07001c;
  public final static int abc_ic_go_search_api_material =  0x7f07001d;
  public final static int abc_ic_menu_copy_mtrl_am_alpha =  0x7f07001e;
  public final static int abc_ic_menu_cut_mtrl_alpha =  0x7f07001f;
  public final static int abc_ic_menu_overflow_material =  0x7f070020;
  public final static int abc_ic_menu_paste_mtrl_am_alpha =  0x7f070021;
  public final static int abc_ic_menu_selectall_mtrl_alpha =  0x7f070022;
  public final static int abc_ic_menu_share_mtrl_alpha =  0x7f070023;
  public final static int abc_ic_search_api_material =  0x7f070024;
  public final static int abc_ic_star_black_16dp =  0x7f070025;
  public final static int abc_ic_star_black_36dp =  0x7f070026;
  public final static int abc_ic_star_black_48dp =  0x7f070027;
  public final static int abc_ic_star_half_black_16dp =  0x7f070028;
  public final static int abc_ic_star_half_black_36dp =  0x7f070029;
  public final static int abc_ic_star_half_black_48dp =  0x7f07002a;
  public final static int abc_ic_voice_search_api_material =  0x7f07002b;
  public final static int abc_item_background_holo_dark =  0x7f07002c;
  public final static int abc_item_background_holo_light =  0x7f07002d;
  public final static int abc_list_divider_material =  0x7f07002e;
  public final static int abc_list_divider_mtrl_alpha =  0x7f07002f;
  public final static int abc_list_focused_holo =  0x7f070030;
  public final static int abc_list_longpressed_holo =  0x7f070031;
  public final static int abc_list_pressed_holo_dark =  0x7f070032;
  public final static int abc_list_pressed_holo_light =  0x7f070033;
  public final static int abc_list_selector_background_transition_holo_dark =  0x7f070034;
  public final static int abc_list_selector_background_transition_holo_light =  0x7f070035;
  public final static int abc_list_selector_disabled_holo_dark =  0x7f070036;
  public final static int abc_list_selector_disabled_holo_light =  0x7f070037;
  public final static int abc_list_selector_holo_dark =  0x7f070038;
  public final static int abc_list_selector_holo_light =  0x7f070039;
  public final static int abc_menu_hardkey_panel_mtrl_mult =  0x7f07003a;
  public final static int abc_popup_background_mtrl_mult =  0x7f07003b;
  public final static int abc_ratingbar_indicator_material =  0x7f07003c;
  public final static int abc_ratingbar_material =  0x7f07003d;
  public final static int abc_ratingbar_small_material =  0x7f07003e;
  public final static int abc_scrubber_control_off_mtrl_alpha =  0x7f07003f;
  public final static int abc_scrubber_control_to_pressed_mtrl_000 =  0x7f070040;
  public final static int abc_scrubber_control_to_pressed_mtrl_005 =  0x7f070041;
  public final static int abc_scrubber_primary_mtrl_alpha =  0x7f070042;
  public final static int abc_scrubber_track_mtrl_alpha =  0x7f070043;
  public final static int abc_seekbar_thumb_material =  0x7f070044;
  public final static int abc_seekbar_tick_mark_material =  0x7f070045;
  public final static int abc_seekbar_track_material =  0x7f070046;
  public final static int abc_spinner_mtrl_am_alpha =  0x7f070047;
  public final static int abc_spinner_textfield_background_material =  0x7f070048;
  public final static int abc_switch_thumb_material =  0x7f070049;
  public final static int abc_switch_track_mtrl_alpha =  0x7f07004a;
  public final static int abc_tab_indicator_material =  0x7f07004b;
  public final static int abc_tab_indicator_mtrl_alpha =  0x7f07004c;
  public final static int abc_text_cursor_material =  0x7f07004d;
  public final static int abc_text_select_handle_left_mtrl_dark =  0x7f07004e;
  public final static int abc_text_select_handle_left_mtrl_light =  0x7f07004f;
  public final static int abc_text_select_handle_middle_mtrl_dark =  0x7f070050;
  public final static int abc_text_select_handle_middle_mtrl_light =  0x7f070051;
  public final static int abc_text_select_handle_right_mtrl_dark =  0x7f070052;
  public final static int abc_text_select_handle_right_mtrl_light =  0x7f070053;
  public final static int abc_textfield_activated_mtrl_alpha =  0x7f070054;
  public final static int abc_textfield_default_mtrl_alpha =  0x7f070055;
  public final static int abc_textfield_search_activated_mtrl_alpha =  0x7f070056;
  public final static int abc_textfield_search_default_mtrl_alpha =  0x7f070057;
  public final static int abc_textfield_search_material =  0x7f070058;
  public final static int abc_vector_test =  0x7f070059;
  /**
   * aqi_01 to aqi_06 form one unbroken run from 0x7f07005a to 0x7f07005f (entries 90 to 95). So
   * aqi_01 + 2 equals aqi_03 here. That arithmetic holds only while no other drawable name sorts
   * between aqi_01 and aqi_06.
   */
  public final static int aqi_01 =  0x7f07005a;
  public final static int aqi_02 =  0x7f07005b;
  public final static int aqi_03 =  0x7f07005c;
  public final static int aqi_04 =  0x7f07005d;
  public final static int aqi_05 =  0x7f07005e;
  public final static int aqi_06 =  0x7f07005f;
  public final static int avd_hide_password =  0x7f070060;
  public final static int avd_show_password =  0x7f070061;
  public final static int back =  0x7f070062;
  public final static int back_white =  0x7f070063;
  public final static int bbs_img_add =  0x7f070064;
  public final static int bbs_topic_write =  0x7f070065;
  public final static int bbs_user_head =  0x7f070066;
  public final static int bg_audio =  0x7f070067;
  public final static int bg_grid_item =  0x7f070068;
  public final static int bg_grid_item_selected =  0x7f070069;
  /**
   * bg_pressed_trans__color and bg_pressed_trans__mask come before bg_pressed_trans_gray because
   * '_' (0x5f) is below 'g' (0x67). Their values 0x6a and 0x6b follow from that comparison, not
   * from the word after the underscores.
   */
  public final static int bg_pressed_trans__color =  0x7f07006a;
  public final static int bg_pressed_trans__mask =  0x7f07006b;
  public final static int bg_pressed_trans_gray =  0x7f07006c;
  public final static int bg_solid_coner_white1_17 =  0x7f07006d;
  public final static int bg_solid_coner_white2_17 =  0x7f07006e;
  public final static int bg_solid_corner_blue1_3 =  0x7f07006f;
  public final static int bg_solid_corner_blue2_3 =  0x7f070070;
  public final static int bg_solid_corner_color1_5 =  0x7f070071;
  public final static int bg_solid_corner_color2_5 =  0x7f070072;
  public final static int bg_solid_corner_mask_10 =  0x7f070073;
  public final static int bg_solid_corner_pressed_blue12_3 =  0x7f070074;
  public final static int bg_solid_corner_pressed_color12_5 =  0x7f070075;
  public final static int bg_solid_corner_pressed_white12_17 =  0x7f070076;
  public final static int bg_solid_stroke_bottom_trans_divider =  0x7f070077;
  public final static int bg_solid_stroke_corner_gray_color_5 =  0x7f070078;
  public final static int bg_solid_stroke_corner_pressed_trans__gray_color_5 =  0x7f070079;
  public final static int bg_solid_stroke_corner_trans_color_5 =  0x7f07007a;
  public final static int bg_solid_stroke_trans_divider =  0x7f07007b;
  public final static int bg_solid_stroke_white_divider =  0x7f07007c;
  public final static int bg_stroke =  0x7f07007d;
  public final static int bg_stroke_corner_border_dark_40height =  0x7f07007e;
  public final static int bg_stroke_corner_border_white_40height =  0x7f07007f;
  public final static int brvah_sample_footer_loading =  0x7f070080;
  public final static int brvah_sample_footer_loading_progress =  0x7f070081;
  public final static int design_bottom_navigation_item_background =  0x7f070082;
  public final static int design_fab_background =  0x7f070083;
  public final static int design_ic_visibility =  0x7f070084;
  public final static int design_ic_visibility_off =  0x7f070085;
  public final static int design_password_eye =  0x7f070086;
  public final static int design_snackbar_background =  0x7f070087;
  public final static int draw_spot_pad_size_solid_64_8_color =  0x7f070088;
  public final static int draw_spot_pad_size_solid_64_8_white_trans2 =  0x7f070089;
  public final static int edit_text_clear =  0x7f07008a;
  public final static int ic_action_dark_aspect_ratio =  0x7f07008b;
  public final static int ic_action_dark_filter =  0x7f07008c;
  public final static int ic_action_dark_settings =  0x7f07008d;
  public final static int ic_mtrl_chip_checked_black =  0x7f07008e;
  public final static int ic_mtrl_chip_checked_circle =  0x7f07008f;
  public final static int ic_mtrl_chip_close_circle =  0x7f070090;
  public final static int ic_theme_description =  0x7f070091;
  public final static int ic_theme_folder =  0x7f070092;
  public final static int ic_theme_play_arrow =  0x7f070093;
  public final static int icon_500 =  0x7f070094;
  public final static int icon_rectangle =  0x7f070095;
  public final static int img_arrow_down =  0x7f070096;
  public final static int img_error =  0x7f070097;
  /**
   * The two-digit suffixes compare one digit at a time, so the order is 11, 12, 21, 22 and so on.
   * Each pair such as 11 and 12 differs by exactly one (0x98 and 0x99).
   */
  public final static int img_home_bottom_11 =  0x7f070098;
  public final static int img_home_bottom_12 =  0x7f070099;
  public final static int img_home_bottom_21 =  0x7f07009a;
  public final static int img_home_bottom_22 =  0x7f07009b;
  public final static int img_home_bottom_31 =  0x7f07009c;
  public final static int img_home_bottom_32 =  0x7f07009d;
  public final static int img_home_bottom_41 =  0x7f07009e;
  public final static int img_home_bottom_42 =  0x7f07009f;
  public final static int img_login_dramedex_btn =  0x7f0700a0;
  public final static int img_login_dramedex_icon =  0x7f0700a1;
  public final static int img_net_error =  0x7f0700a2;
  public final static int img_placeholder =  0x7f0700a3;
  public final static int img_placeholder_big =  0x7f0700a4;
  /**
   * img_weather_baoyu through img_weather_zhongyu fill 0x7f0700a5 to 0x7f0700b6, which is 18
   * consecutive values in name order. An offset from img_weather_baoyu reaches a given icon only
   * while that order holds and no new name sorts into the run.
   */
  public final static int img_weather_baoyu =  0x7f0700a5;
  public final static int img_weather_daxue =  0x7f0700a6;
  public final static int img_weather_dayu =  0x7f0700a7;
  public final static int img_weather_duoyun =  0x7f0700a8;
  public final static int img_weather_feng =  0x7f0700a9;
  public final static int img_weather_leizhenyu =  0x7f0700aa;
  public final static int img_weather_leizhenyubingbao =  0x7f0700ab;
  public final static int img_weather_longjuanfeng =  0x7f0700ac;
  public final static int img_weather_qing =  0x7f0700ad;
  public final static int img_weather_qingzhuanyin =  0x7f0700ae;
  public final static int img_weather_shachen =  0x7f0700af;
  public final static int img_weather_wumai =  0x7f0700b0;
  public final static int img_weather_xiaoxue =  0x7f0700b1;
  public final static int img_weather_xiaoyu =  0x7f0700b2;
  public final static int img_weather_yin =  0x7f0700b3;
  public final static int img_weather_yujiaxue =  0x7f0700b4;
  public final static int img_weather_zhongxue =  0x7f0700b5;
  public final static int img_weather_zhongyu =  0x7f0700b6;
  public final static int img_welcome =  0x7f0700b7;
  public final static int jc_add_volume =  0x7f0700b8;
  public final static int jc_back_normal =  0x7f0700b9;
  public final static int jc_back_pressed =  0x7f0700ba;
  public final static int jc_back_tiny_normal =  0x7f0700bb;
  public final static int jc_back_tiny_pressed =  0x7f0700bc;
  public final static int jc_backward_icon =  0x7f0700bd;
  public final static int jc_bottom_bg =  0x7f0700be;
  public final static int jc_bottom_progress =  0x7f0700bf;
  public final static int jc_bottom_seek_progress =  0x7f0700c0;
  public final static int jc_bottom_seek_thumb =  0x7f0700c1;
  public final static int jc_brightness_video =  0x7f0700c2;
  public final static int jc_click_back_selector =  0x7f0700c3;
  public final static int jc_click_back_tiny_selector =  0x7f0700c4;
  public final static int jc_click_error_selector =  0x7f0700c5;
  public final static int jc_click_pause_selector =  0x7f0700c6;
  public final static int jc_click_play_selector =  0x7f0700c7;
  public final static int jc_close_volume =  0x7f0700c8;
  public final static int jc_dialog_progress =  0x7f0700c9;
  public final static int jc_dialog_progress_bg =  0x7f0700ca;
  public final static int jc_enlarge =  0x7f0700cb;
  public final static int jc_error_normal =  0x7f0700cc;
  public final static int jc_error_pressed =  0x7f0700cd;
  public final static int jc_forward_icon =  0x7f0700ce;
  public final static int jc_loading =  0x7f0700cf;
  public final static int jc_loading_bg =  0x7f0700d0;
  public final static int jc_pause_normal =  0x7f0700d1;
  public final static int jc_pause_pressed =  0x7f0700d2;
  public final static int jc_play_normal =  0x7f0700d3;
  public final static int jc_play_pressed =  0x7f0700d4;
  public final static int jc_seek_thumb_normal =  0x7f0700d5;
  public final static int jc_seek_thumb_pressed =  0x7f0700d6;
  public final static int jc_shrink =  0x7f0700d7;
  public final static int jc_title_bg =  0x7f0700d8;
  public final static int jc_volume_icon =  0x7f0700d9;
  public final static int jc_volume_progress_bg =  0x7f0700da;
  public final static int li_indicator_bg =  0x7f0700db;
  public final static int live_room_audio =  0x7f0700dc;
  public final static int live_room_seek_bar_point =  0x7f0700dd;
  public final static int mis_action_btn =  0x7f0700de;
  public final static int mis_asv =  0x7f0700df;
  public final static int mis_asy =  0x7f0700e0;
  public final static int mis_back_white =  0x7f0700e1;
  public final static int mis_btn_back =  0x7f0700e2;
  public final static int mis_btn_selected =  0x7f0700e3;
  public final static int mis_btn_unselected =  0x7f0700e4;
  public final static int mis_default_check =  0x7f0700e5;
  public final static int mis_default_check_s =  0x7f0700e6;
  public final static int mis_default_error =  0x7f0700e7;
  public final static int mis_ic_menu_back =  0x7f0700e8;
  public final static int mis_selector_indicator =  0x7f0700e9;
  public final static int mis_text_indicator =  0x7f0700ea;
  public final static int mtrl_snackbar_background =  0x7f0700eb;
  public final static int mtrl_tabs_default_indicator =  0x7f0700ec;
  public final static int navigation_empty_icon =  0x7f0700ed;
  public final static int notification_action_background =  0x7f0700ee;
  public final static int notification_bg =  0x7f0700ef;
  public final static int notification_bg_low =  0x7f0700f0;
  public final static int notification_bg_low_normal =  0x7f0700f1;
  public final static int notification_bg_low_pressed =  0x7f0700f2;
  public final static int notification_bg_normal =  0x7f0700f3;
  public final static int notification_bg_normal_pressed =  0x7f0700f4;
  public final static int notification_icon_background =  0x7f0700f5;
  public final static int notification_template_icon_bg =  0x7f0700f6;
  public final static int notification_template_icon_low_bg =  0x7f0700f7;
  public final static int notification_tile_bg =  0x7f0700f8;
  public final static int notify_panel_notification_icon_bg =  0x7f0700f9;
  public final static int scrubber_control_disabled_holo =  0x7f0700fa;
  public final static int scrubber_control_focused_holo =  0x7f0700fb;
  public final static int scrubber_control_normal_holo =  0x7f0700fc;
  public final static int scrubber_control_pressed_holo =  0x7f0700fd;
  public final static int scrubber_control_selector_holo =  0x7f0700fe;
  public final static int scrubber_primary_holo =  0x7f0700ff;
  public final static int scrubber_progress_horizontal_holo_dark =  0x7f070100;
  public final static int scrubber_secondary_holo =  0x7f070101;
  public final static int scrubber_track_holo_dark =  0x7f070102;
  public final static int tooltip_frame_dark =  0x7f070103;
  public final static int tooltip_frame_light =  0x7f070104;
  public final static int top_logo =  0x7f070105;
  public final static int umeng_socialize_back_icon =  0x7f070106;
  public final static int umeng_socialize_btn_bg =  0x7f070107;
  public final static int umeng_socialize_copy =  0x7f070108;
  public final static int umeng_socialize_copyurl =  0x7f070109;
  public final static int umeng_socialize_delete =  0x7f07010a;
  public final static int umeng_socialize_edit_bg =  0x7f07010b;
  public final static int umeng_socialize_fav =  0x7f07010c;
  public final static int umeng_socialize_gmail =  0x7f07010d;
  public final static int umeng_socialize_menu_default =  0x7f07010e;
  public final static int umeng_socialize_more =  0x7f07010f;
  public final static int umeng_socialize_qq =  0x7f070110;
  public final static int umeng_socialize_qzone =  0x7f070111;
  public final static int umeng_socialize_share_music =  0x7f070112;
  public final static int umeng_socialize_share_video =  0x7f070113;
  public final static int umeng_socialize_share_web =  0x7f070114;
  public final static int umeng_socialize_sina =  0x7f070115;
  public final static int umeng_socialize_sms =  0x7f070116;
  public final static int umeng_socialize_wechat =  0x7f070117;
  public final static int umeng_socialize_wxcircle =  0x7f070118;
  public final static int user_0_baoguang =  0x7f070119;
  public final static int user_1_comment =  0x7f07011a;
  public final static int user_2_favorite =  0x7f07011b;
  /**
   * Names sort by character code, not by reading order. '1' (0x31) comes before '_' (0x5f), so
   * user_41_share takes 0x7f07011c and user_4_scan takes 0x7f07011d. A new name has to land where
   * this byte order puts it. Otherwise every value after it is off by one against the built table.
   */
  public final static int user_41_share =  0x7f07011c;
  public final static int user_4_scan =  0x7f07011d;
  public final static int user_5_settings =  0x7f07011e;
  public final static int user_6_logout =  0x7f07011f;
  public final static int user_arror_right =  0x7f070120;
  public final static int user_bg_img =  0x7f070121;
  public final static int user_default =  0x7f070122;
  public final static int user_settings_about =  0x7f070123;
  public final static int user_settings_chpwd =  0x7f070124;
  public final static int user_settings_clear =  0x7f070125;
  public final static int user_settings_details =  0x7f070126;
  public final static int user_settings_protocal =  0x7f070127;
  public final static int user_settings_umengpush =  0x7f070128;
  /**
   * The same byte order puts every vpi__ name ahead of vpi_tab_indicator2, because '_' (0x5f) is
   * below 't' (0x74). The doubled underscore therefore decides where these seven entries fall, at
   * 0x7f070129 to 0x7f07012f.
   */
  public final static int vpi__tab_indicator =  0x7f070129;
  public final static int vpi__tab_selected_focused_holo =  0x7f07012a;
  public final static int vpi__tab_selected_holo =  0x7f07012b;
  public final static int vpi__tab_selected_pressed_holo =  0x7f07012c;
  public final static int vpi__tab_unselected_focused_holo =  0x7f07012d;
  public final static int vpi__tab_unselected_holo =  0x7f07012e;
  public final static int vpi__tab_unselected_pressed_holo =  0x7f07012f;
  public final static int vpi_tab_indicator2 =  0x7f070130;
  public final static int vpi_title_text_color =  0x7f070131;
  public final static int web_comment =  0x7f070132;
  public final static int web_fav =  0x7f070133;
  public final static int web_fav_ed =  0x7f070134;
  public final static int web_share =  0x7f070135;
  /**
   * This is the highest value. 0x136 − 0x006 + 1 = 305, which equals the number of fields in the
   * class. That shows there is no gap and no value used twice. Two names sharing one value would
   * both load the same drawable.
   */
  public final static int web_write =  0x7f070136;
}
