package tv.danmaku.ijk.media.playerLib;

public final class R {
    public static final class color {
        public static final int black_overlay = 2131034145;
        public static final int ijk_color_blue_100 = 2131034210;
        public static final int ijk_color_blue_200 = 2131034211;
        public static final int ijk_color_blue_300 = 2131034212;
        public static final int ijk_color_blue_400 = 2131034213;
        public static final int ijk_color_blue_50 = 2131034214;
        public static final int ijk_color_blue_500 = 2131034215;
        public static final int ijk_color_blue_600 = 2131034216;
        public static final int ijk_color_blue_700 = 2131034217;
        public static final int ijk_color_blue_800 = 2131034218;
        public static final int ijk_color_blue_900 = 2131034219;
        public static final int ijk_color_blue_main = 2131034220;
        public static final int ijk_transparent_dark = 2131034221;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099723;
        public static final int activity_vertical_margin = 2131099724;
        public static final int ijk_horizontal_margin = 2131099809;
        public static final int ijk_vertical_margin = 2131099810;
        public static final int space_70 = 2131099883;
    }

    public static final class drawable {
        public static final int ic_action_dark_aspect_ratio = 2131165323;
        public static final int ic_action_dark_filter = 2131165324;
        public static final int ic_action_dark_settings = 2131165325;
        public static final int ic_theme_description = 2131165329;
        public static final int ic_theme_folder = 2131165330;
        public static final int ic_theme_play_arrow = 2131165331;
        public static final int live_room_audio = 2131165404;
        public static final int live_room_seek_bar_point = 2131165405;
        public static final int scrubber_control_disabled_holo = 2131165434;
        public static final int scrubber_control_focused_holo = 2131165435;
        public static final int scrubber_control_normal_holo = 2131165436;
        public static final int scrubber_control_pressed_holo = 2131165437;
        public static final int scrubber_control_selector_holo = 2131165438;
        public static final int scrubber_primary_holo = 2131165439;
        public static final int scrubber_progress_horizontal_holo_dark = 2131165440;
        public static final int scrubber_secondary_holo = 2131165441;
        public static final int scrubber_track_holo_dark = 2131165442;
    }

    public static final class id {
        public static final int faster = 2131230839;
        public static final int ijkLib__relativeLayout = 2131230867;
        public static final int iv_background = 2131230887;
        public static final int mediacontroller_play_pause = 2131230976;
        public static final int mediacontroller_seekbar = 2131230977;
        public static final int mediacontroller_time_current = 2131230978;
        public static final int mediacontroller_time_total = 2131230979;
        public static final int normal = 2131230990;
        public static final int render_view = 2131231008;
        public static final int rll_options = 2131231013;
        public static final int slower = 2131231042;
    }

    public static final class layout {
        public static final int ijk_media_control = 2131427397;
    }

    public static final class string {
        public static final int N_A = 2131623936;
        public static final int TrackType_audio = 2131623937;
        public static final int TrackType_metadata = 2131623938;
        public static final int TrackType_subtitle = 2131623939;
        public static final int TrackType_timedtext = 2131623940;
        public static final int TrackType_unknown = 2131623941;
        public static final int TrackType_video = 2131623942;
        public static final int VideoView_ar_16_9_fit_parent = 2131623945;
        public static final int VideoView_ar_4_3_fit_parent = 2131623946;
        public static final int VideoView_ar_aspect_fill_parent = 2131623947;
        public static final int VideoView_ar_aspect_fit_parent = 2131623948;
        public static final int VideoView_ar_aspect_wrap_content = 2131623949;
        public static final int VideoView_ar_match_parent = 2131623950;
        public static final int VideoView_error_button = 2131623951;
        public static final int VideoView_error_text_invalid_progressive_playback = 2131623952;
        public static final int VideoView_error_text_unknown = 2131623953;
        public static final int VideoView_player_AndroidMediaPlayer = 2131623954;
        public static final int VideoView_player_IjkExoMediaPlayer = 2131623955;
        public static final int VideoView_player_IjkMediaPlayer = 2131623956;
        public static final int VideoView_player_none = 2131623957;
        public static final int VideoView_render_none = 2131623958;
        public static final int VideoView_render_surface_view = 2131623959;
        public static final int VideoView_render_texture_view = 2131623960;
        public static final int a_cache = 2131623961;
        public static final int app_name = 2131624002;
        public static final int close = 2131624012;
        public static final int exit = 2131624013;
        public static final int fps = 2131624020;
        public static final int ijkplayer_dummy = 2131624022;
        public static final int media_information = 2131624023;
        public static final int mi__selected_audio_track = 2131624024;
        public static final int mi__selected_video_track = 2131624025;
        public static final int mi_bit_rate = 2131624026;
        public static final int mi_channels = 2131624027;
        public static final int mi_codec = 2131624028;
        public static final int mi_frame_rate = 2131624029;
        public static final int mi_language = 2131624030;
        public static final int mi_length = 2131624031;
        public static final int mi_media = 2131624032;
        public static final int mi_pixel_format = 2131624033;
        public static final int mi_player = 2131624034;
        public static final int mi_profile_level = 2131624035;
        public static final int mi_resolution = 2131624036;
        public static final int mi_sample_rate = 2131624037;
        public static final int mi_stream_fmt1 = 2131624038;
        public static final int mi_type = 2131624039;
        public static final int recent = 2131624064;
        public static final int sample = 2131624065;
        public static final int settings = 2131624067;
        public static final int show_info = 2131624068;
        public static final int toggle_player = 2131624075;
        public static final int toggle_ratio = 2131624076;
        public static final int toggle_render = 2131624077;
        public static final int tracks = 2131624078;
        public static final int v_cache = 2131624131;
        public static final int vdec = 2131624132;
    }

    public static final class style {
        public static final int MediaController_SeekBar = 2131689674;
        public static final int MediaController_Text = 2131689675;
    }
}
