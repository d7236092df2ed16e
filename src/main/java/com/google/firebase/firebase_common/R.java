package com.google.firebase.firebase_common;

public final class R {
    public static final class attr {
        public static final int font = 2130837641;
        public static final int fontProviderAuthority = 2130837643;
        public static final int fontProviderCerts = 2130837644;
        public static final int fontProviderFetchStrategy = 2130837645;
        public static final int fontProviderFetchTimeout = 2130837646;
        public static final int fontProviderPackage = 2130837647;
        public static final int fontProviderQuery = 2130837648;
        public static final int fontStyle = 2130837649;
        public static final int fontWeight = 2130837650;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968681;
        public static final int notification_icon_bg_color = 2130968682;
        public static final int notification_material_background_media_default_color = 2130968683;
        public static final int primary_text_default_material_dark = 2130968688;
        public static final int ripple_material_light = 2130968693;
        public static final int secondary_text_default_material_dark = 2130968694;
        public static final int secondary_text_default_material_light = 2130968695;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034208;
        public static final int compat_button_inset_vertical_material = 2131034209;
        public static final int compat_button_padding_horizontal_material = 2131034210;
        public static final int compat_button_padding_vertical_material = 2131034211;
        public static final int compat_control_corner_material = 2131034212;
        public static final int notification_action_icon_size = 2131034262;
        public static final int notification_action_text_size = 2131034263;
        public static final int notification_big_circle_margin = 2131034264;
        public static final int notification_content_margin_start = 2131034265;
        public static final int notification_large_icon_height = 2131034266;
        public static final int notification_large_icon_width = 2131034267;
        public static final int notification_main_column_padding_top = 2131034268;
        public static final int notification_media_narrow_margin = 2131034269;
        public static final int notification_right_icon_size = 2131034270;
        public static final int notification_right_side_padding_top = 2131034271;
        public static final int notification_small_icon_background_padding = 2131034272;
        public static final int notification_small_icon_size_as_large = 2131034273;
        public static final int notification_subtext_size = 2131034274;
        public static final int notification_top_pad = 2131034275;
        public static final int notification_top_pad_large_text = 2131034276;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099802;
        public static final int notification_bg = 2131099803;
        public static final int notification_bg_low = 2131099804;
        public static final int notification_bg_low_normal = 2131099805;
        public static final int notification_bg_low_pressed = 2131099806;
        public static final int notification_bg_normal = 2131099807;
        public static final int notification_bg_normal_pressed = 2131099808;
        public static final int notification_icon_background = 2131099809;
        public static final int notification_template_icon_bg = 2131099810;
        public static final int notification_template_icon_low_bg = 2131099811;
        public static final int notification_tile_bg = 2131099812;
        public static final int notify_panel_notification_icon_bg = 2131099813;
    }

    public static final class id {
        public static final int action0 = 2131165190;
        public static final int action_container = 2131165198;
        public static final int action_divider = 2131165200;
        public static final int action_image = 2131165201;
        public static final int action_text = 2131165207;
        public static final int actions = 2131165208;
        public static final int async = 2131165216;
        public static final int blocking = 2131165220;
        public static final int cancel_action = 2131165225;
        public static final int chronometer = 2131165229;
        public static final int end_padder = 2131165253;
        public static final int forever = 2131165256;
        public static final int icon = 2131165260;
        public static final int icon_group = 2131165261;
        public static final int info = 2131165265;
        public static final int italic = 2131165267;
        public static final int line1 = 2131165272;
        public static final int line3 = 2131165273;
        public static final int media_actions = 2131165300;
        public static final int normal = 2131165308;
        public static final int notification_background = 2131165309;
        public static final int notification_main_column = 2131165310;
        public static final int notification_main_column_container = 2131165311;
        public static final int right_icon = 2131165320;
        public static final int right_side = 2131165321;
        public static final int status_bar_latest_event_content = 2131165349;
        public static final int text = 2131165354;
        public static final int text2 = 2131165355;
        public static final int time = 2131165358;
        public static final int title = 2131165359;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230722;
        public static final int google_play_services_version = 2131230724;
        public static final int status_bar_notification_info_maxnum = 2131230725;
    }

    public static final class layout {
        public static final int notification_action = 2131296313;
        public static final int notification_action_tombstone = 2131296314;
        public static final int notification_media_action = 2131296315;
        public static final int notification_media_cancel_action = 2131296316;
        public static final int notification_template_big_media = 2131296317;
        public static final int notification_template_big_media_custom = 2131296318;
        public static final int notification_template_big_media_narrow = 2131296319;
        public static final int notification_template_big_media_narrow_custom = 2131296320;
        public static final int notification_template_custom_big = 2131296321;
        public static final int notification_template_icon_group = 2131296322;
        public static final int notification_template_lines_media = 2131296323;
        public static final int notification_template_media = 2131296324;
        public static final int notification_template_media_custom = 2131296325;
        public static final int notification_template_part_chronometer = 2131296326;
        public static final int notification_template_part_time = 2131296327;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131427390;
        public static final int status_bar_notification_info_overflow = 2131427422;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131493136;
        public static final int TextAppearance_Compat_Notification_Info = 2131493137;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131493138;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493139;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131493140;
        public static final int TextAppearance_Compat_Notification_Media = 2131493141;
        public static final int TextAppearance_Compat_Notification_Time = 2131493142;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131493143;
        public static final int TextAppearance_Compat_Notification_Title = 2131493144;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131493145;
        public static final int Widget_Compat_NotificationActionContainer = 2131493249;
        public static final int Widget_Compat_NotificationActionText = 2131493250;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130837643, 2130837644, 2130837645, 2130837646, 2130837647, 2130837648};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130837641, 2130837649, 2130837650};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
