package com.jalmebex.ad.mul.lib;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_activity_fade_out = 2130771978;
        public static final int anim_activity_move = 2130771979;
        public static final int anim_entry_fade_in = 2130771980;
        public static final int anim_entry_scale_out = 2130771981;

        private anim() {
        }
    }

    public static final class attr {
        public static final int adSize = 2130837538;
        public static final int adSizes = 2130837539;
        public static final int adUnitId = 2130837540;
        public static final int font = 2130837649;
        public static final int fontProviderAuthority = 2130837651;
        public static final int fontProviderCerts = 2130837652;
        public static final int fontProviderFetchStrategy = 2130837653;
        public static final int fontProviderFetchTimeout = 2130837654;
        public static final int fontProviderPackage = 2130837655;
        public static final int fontProviderQuery = 2130837656;
        public static final int fontStyle = 2130837657;
        public static final int fontWeight = 2130837658;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;

        private bool() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2130968618;
        public static final int colorBlack3 = 2130968619;
        public static final int colorBlue = 2130968620;
        public static final int colorCloseToolbar = 2130968621;
        public static final int colorControlNormal = 2130968622;
        public static final int colorGray6 = 2130968623;
        public static final int colorGray9 = 2130968624;
        public static final int colorGrayAD = 2130968625;
        public static final int colorGrayD = 2130968626;
        public static final int colorGrayE5 = 2130968627;
        public static final int colorGre = 2130968628;
        public static final int colorNavigationBar = 2130968629;
        public static final int colorPrimary = 2130968630;
        public static final int colorPrimaryDark = 2130968631;
        public static final int colorWhile = 2130968632;
        public static final int colorYelo = 2130968633;
        public static final int exit_bg = 2130968671;
        public static final int exit_bg1 = 2130968672;
        public static final int gray_bg = 2130968675;
        public static final int notification_action_color_filter = 2130968690;
        public static final int notification_icon_bg_color = 2130968691;
        public static final int notification_material_background_media_default_color = 2130968692;
        public static final int primary_text_default_material_dark = 2130968697;
        public static final int ripple_material_light = 2130968702;
        public static final int secondary_text_default_material_dark = 2130968703;
        public static final int secondary_text_default_material_light = 2130968704;
        public static final int textColorPrimary = 2130968713;
        public static final int transparent = 2130968716;
        public static final int windows_background = 2130968717;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034205;
        public static final int compat_button_inset_vertical_material = 2131034206;
        public static final int compat_button_padding_horizontal_material = 2131034207;
        public static final int compat_button_padding_vertical_material = 2131034208;
        public static final int compat_control_corner_material = 2131034209;
        public static final int notification_action_icon_size = 2131034225;
        public static final int notification_action_text_size = 2131034226;
        public static final int notification_big_circle_margin = 2131034227;
        public static final int notification_content_margin_start = 2131034228;
        public static final int notification_large_icon_height = 2131034229;
        public static final int notification_large_icon_width = 2131034230;
        public static final int notification_main_column_padding_top = 2131034231;
        public static final int notification_media_narrow_margin = 2131034232;
        public static final int notification_right_icon_size = 2131034233;
        public static final int notification_right_side_padding_top = 2131034234;
        public static final int notification_small_icon_background_padding = 2131034235;
        public static final int notification_small_icon_size_as_large = 2131034236;
        public static final int notification_subtext_size = 2131034237;
        public static final int notification_top_pad = 2131034238;
        public static final int notification_top_pad_large_text = 2131034239;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099790;
        public static final int notification_bg = 2131099791;
        public static final int notification_bg_low = 2131099792;
        public static final int notification_bg_low_normal = 2131099793;
        public static final int notification_bg_low_pressed = 2131099794;
        public static final int notification_bg_normal = 2131099795;
        public static final int notification_bg_normal_pressed = 2131099796;
        public static final int notification_icon_background = 2131099797;
        public static final int notification_template_icon_bg = 2131099798;
        public static final int notification_template_icon_low_bg = 2131099799;
        public static final int notification_tile_bg = 2131099800;
        public static final int notify_panel_notification_icon_bg = 2131099801;
        public static final int progress_small = 2131099802;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131165190;
        public static final int action_container = 2131165198;
        public static final int action_divider = 2131165200;
        public static final int action_image = 2131165201;
        public static final int action_text = 2131165207;
        public static final int actions = 2131165208;
        public static final int async = 2131165215;
        public static final int blocking = 2131165219;
        public static final int cancel_action = 2131165224;
        public static final int chronometer = 2131165228;
        public static final int container = 2131165241;
        public static final int end_padder = 2131165252;
        public static final int forever = 2131165255;
        public static final int icon = 2131165258;
        public static final int icon_group = 2131165259;
        public static final int info = 2131165263;
        public static final int italic = 2131165265;
        public static final int line1 = 2131165270;
        public static final int line3 = 2131165271;
        public static final int loadbg = 2131165274;
        public static final int media_actions = 2131165275;
        public static final int normal = 2131165283;
        public static final int notification_background = 2131165284;
        public static final int notification_main_column = 2131165285;
        public static final int notification_main_column_container = 2131165286;
        public static final int right_icon = 2131165295;
        public static final int right_side = 2131165296;
        public static final int status_bar_latest_event_content = 2131165323;
        public static final int text = 2131165328;
        public static final int text2 = 2131165329;
        public static final int time = 2131165332;
        public static final int title = 2131165333;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230722;
        public static final int google_play_services_version = 2131230724;
        public static final int status_bar_notification_info_maxnum = 2131230725;

        private integer() {
        }
    }

    public static final class layout {
        public static final int ad_fbbanner1 = 2131296282;
        public static final int emactivity_showad = 2131296288;
        public static final int emactivity_showexitad = 2131296289;
        public static final int notification_action = 2131296296;
        public static final int notification_action_tombstone = 2131296297;
        public static final int notification_media_action = 2131296298;
        public static final int notification_media_cancel_action = 2131296299;
        public static final int notification_template_big_media = 2131296300;
        public static final int notification_template_big_media_custom = 2131296301;
        public static final int notification_template_big_media_narrow = 2131296302;
        public static final int notification_template_big_media_narrow_custom = 2131296303;
        public static final int notification_template_custom_big = 2131296304;
        public static final int notification_template_icon_group = 2131296305;
        public static final int notification_template_lines_media = 2131296306;
        public static final int notification_template_media = 2131296307;
        public static final int notification_template_media_custom = 2131296308;
        public static final int notification_template_part_chronometer = 2131296309;
        public static final int notification_template_part_time = 2131296310;

        private layout() {
        }
    }

    public static final class string {
        public static final int ad_attribution = 2131427357;
        public static final int app_name = 2131427358;
        public static final int common_google_play_services_unknown_issue = 2131427390;
        public static final int s1 = 2131427401;
        public static final int s2 = 2131427402;
        public static final int s3 = 2131427403;
        public static final int s4 = 2131427404;
        public static final int s5 = 2131427405;
        public static final int s6 = 2131427406;
        public static final int s7 = 2131427407;

        public static final int status_bar_notification_info_overflow = 2131427409;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131493122;
        public static final int TextAppearance_Compat_Notification_Info = 2131493123;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131493124;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493125;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131493126;
        public static final int TextAppearance_Compat_Notification_Media = 2131493127;
        public static final int TextAppearance_Compat_Notification_Time = 2131493128;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131493129;
        public static final int TextAppearance_Compat_Notification_Title = 2131493130;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131493131;
        public static final int Theme_AnimationStyle_Fade = 2131493135;
        public static final int Theme_AnimationStyle_Fade_Scale = 2131493136;
        public static final int Theme_IAPTheme = 2131493158;
        public static final int Widget_Compat_NotificationActionContainer = 2131493240;
        public static final int Widget_Compat_NotificationActionText = 2131493241;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }
}
