package evmevel.dnabreaker;

public final class R {
    public static final class style {
        public static final int AppTheme = 2131230720;

        public style() {
        }
    }

    public static final class string {
        public static final int AD_ID = 2131165209;
        public static final int app_id = 2131165210;
        public static final int app_name = 2131165205;
        public static final int auth_client_availability_notification_title = 2131165199;
        public static final int auth_client_play_services_err_notification_msg = 2131165200;
        public static final int auth_client_requested_by_msg = 2131165201;
        public static final int common_google_play_services_enable_button = 2131165190;
        public static final int common_google_play_services_enable_text = 2131165189;
        public static final int common_google_play_services_enable_title = 2131165188;
        public static final int common_google_play_services_install_button = 2131165187;
        public static final int common_google_play_services_install_text_phone = 2131165185;
        public static final int common_google_play_services_install_text_tablet = 2131165186;
        public static final int common_google_play_services_install_title = 2131165184;
        public static final int common_google_play_services_unknown_issue = 2131165193;
        public static final int common_google_play_services_unsupported_text = 2131165195;
        public static final int common_google_play_services_unsupported_title = 2131165194;
        public static final int common_google_play_services_update_button = 2131165196;
        public static final int common_google_play_services_update_text = 2131165192;
        public static final int common_google_play_services_update_title = 2131165191;
        public static final int common_signin_button_text = 2131165197;
        public static final int common_signin_button_text_long = 2131165198;
        public static final int hello_world = 2131165206;
        public static final int location_client_ulr_inactive_age_under_13 = 2131165202;
        public static final int location_client_ulr_inactive_age_unknown = 2131165203;
        public static final int location_client_ulr_inactive_unknown_restriction = 2131165204;
        public static final int menu_settings = 2131165207;
        public static final int title_activity_main = 2131165208;

        public string() {
        }
    }

    public static final class styleable {
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] MapAttrs = {R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};

        public styleable() {
        }
    }

    public static final class raw {
        public static final int hitblock = 2130968576;
        public static final int hitwall = 2130968577;
        public static final int menuselect = 2130968578;
        public static final int music1 = 2130968579;

        public raw() {
        }
    }

    public static final class menu {
        public static final int activity_main = 2131296256;

        public menu() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2130903040;

        public layout() {
        }
    }

    public static final class id {
        public static final int hybrid = 2131099652;
        public static final int layout_main = 2131099653;
        public static final int loadingscreen = 2131099655;
        public static final int menu_settings = 2131099658;
        public static final int none = 2131099648;
        public static final int normal = 2131099649;
        public static final int satellite = 2131099650;
        public static final int score_view = 2131099654;
        public static final int sign_in_button = 2131099656;
        public static final int sign_out_button = 2131099657;
        public static final int terrain = 2131099651;

        public id() {
        }
    }

    public static final class drawable {
        public static final int achievments_active = 2130837504;
        public static final int achievments_inactive = 2130837505;
        public static final int achievments_tap = 2130837506;
        public static final int background = 2130837507;
        public static final int ball = 2130837508;
        public static final int black = 2130837509;
        public static final int blacksmear = 2130837510;
        public static final int blue = 2130837511;
        public static final int bonus = 2130837512;
        public static final int common_signin_btn_icon_dark = 2130837513;
        public static final int common_signin_btn_icon_disabled_dark = 2130837514;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837515;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837516;
        public static final int common_signin_btn_icon_disabled_light = 2130837517;
        public static final int common_signin_btn_icon_focus_dark = 2130837518;
        public static final int common_signin_btn_icon_focus_light = 2130837519;
        public static final int common_signin_btn_icon_light = 2130837520;
        public static final int common_signin_btn_icon_normal_dark = 2130837521;
        public static final int common_signin_btn_icon_normal_light = 2130837522;
        public static final int common_signin_btn_icon_pressed_dark = 2130837523;
        public static final int common_signin_btn_icon_pressed_light = 2130837524;
        public static final int common_signin_btn_text_dark = 2130837525;
        public static final int common_signin_btn_text_disabled_dark = 2130837526;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837527;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837528;
        public static final int common_signin_btn_text_disabled_light = 2130837529;
        public static final int common_signin_btn_text_focus_dark = 2130837530;
        public static final int common_signin_btn_text_focus_light = 2130837531;
        public static final int common_signin_btn_text_light = 2130837532;
        public static final int common_signin_btn_text_normal_dark = 2130837533;
        public static final int common_signin_btn_text_normal_light = 2130837534;
        public static final int common_signin_btn_text_pressed_dark = 2130837535;
        public static final int common_signin_btn_text_pressed_light = 2130837536;
        public static final int continueicon = 2130837537;
        public static final int filter = 2130837538;
        public static final int flash = 2130837539;
        public static final int flash1 = 2130837540;
        public static final int fx = 2130837541;
        public static final int gameover = 2130837542;
        public static final int green = 2130837543;
        public static final int hard = 2130837544;
        public static final int hardbackground = 2130837545;
        public static final int hiscore_active = 2130837546;
        public static final int hiscore_inactive = 2130837547;
        public static final int hiscore_tap = 2130837548;
        public static final int icon = 2130837549;
        public static final int instructions = 2130837550;
        public static final int level1 = 2130837551;
        public static final int level10 = 2130837552;
        public static final int level11 = 2130837553;
        public static final int level12 = 2130837554;
        public static final int level13 = 2130837555;
        public static final int level14 = 2130837556;
        public static final int level15 = 2130837557;
        public static final int level16 = 2130837558;
        public static final int level17 = 2130837559;
        public static final int level18 = 2130837560;
        public static final int level19 = 2130837561;
        public static final int level2 = 2130837562;
        public static final int level20 = 2130837563;
        public static final int level3 = 2130837564;
        public static final int level4 = 2130837565;
        public static final int level5 = 2130837566;
        public static final int level6 = 2130837567;
        public static final int level7 = 2130837568;
        public static final int level8 = 2130837569;
        public static final int level9 = 2130837570;
        public static final int loadingscreen = 2130837571;
        public static final int menu = 2130837572;
        public static final int music = 2130837573;
        public static final int newgame = 2130837574;
        public static final int newgame_tap = 2130837575;
        public static final int no = 2130837576;
        public static final int normal = 2130837577;
        public static final int normalbackground = 2130837578;
        public static final int pad = 2130837579;
        public static final int pandemic = 2130837580;
        public static final int pandemicbackground = 2130837581;
        public static final int quittomenu = 2130837582;
        public static final int red = 2130837583;
        public static final int restart = 2130837584;
        public static final int smear = 2130837585;
        public static final int soundoff = 2130837586;
        public static final int soundon = 2130837587;
        public static final int tapscreennextlevel = 2130837588;
        public static final int taptocontinue = 2130837589;
        public static final int title = 2130837590;
        public static final int virusblue = 2130837591;
        public static final int virusred = 2130837592;
        public static final int virusyellow = 2130837593;
        public static final int yellow = 2130837594;
        public static final int yes = 2130837595;

        public drawable() {
        }
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131034121;
        public static final int common_signin_btn_dark_text_default = 2131034112;
        public static final int common_signin_btn_dark_text_disabled = 2131034114;
        public static final int common_signin_btn_dark_text_focused = 2131034115;
        public static final int common_signin_btn_dark_text_pressed = 2131034113;
        public static final int common_signin_btn_default_background = 2131034120;
        public static final int common_signin_btn_light_text_default = 2131034116;
        public static final int common_signin_btn_light_text_disabled = 2131034118;
        public static final int common_signin_btn_light_text_focused = 2131034119;
        public static final int common_signin_btn_light_text_pressed = 2131034117;
        public static final int common_signin_btn_text_dark = 2131034122;
        public static final int common_signin_btn_text_light = 2131034123;

        public color() {
        }
    }

    public static final class attr {
        public static final int cameraBearing = 2130771969;
        public static final int cameraTargetLat = 2130771970;
        public static final int cameraTargetLng = 2130771971;
        public static final int cameraTilt = 2130771972;
        public static final int cameraZoom = 2130771973;
        public static final int mapType = 2130771968;
        public static final int uiCompass = 2130771974;
        public static final int uiRotateGestures = 2130771975;
        public static final int uiScrollGestures = 2130771976;
        public static final int uiTiltGestures = 2130771977;
        public static final int uiZoomControls = 2130771978;
        public static final int uiZoomGestures = 2130771979;
        public static final int useViewLifecycle = 2130771980;
        public static final int zOrderOnTop = 2130771981;

        public attr() {
        }
    }
}
