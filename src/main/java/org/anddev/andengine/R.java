package org.anddev.andengine;

public final class R {

    public static final class attr {
    }

    public static final class dimen {
        public static final int padding_large = 2131165186;
        public static final int padding_medium = 2131165185;
        public static final int padding_small = 2131165184;
    }

    public static final class drawable {
        public static final int banner_ad_button_bg = 2130837504;
        public static final int banner_ad_dialog_bg = 2130837505;
        public static final int banner_ad_icon = 2130837506;
        public static final int banner_ad_item_bg = 2130837507;
        public static final int banner_ad_msg_dialog = 2130837508;
        public static final int banner_ad_title = 2130837509;
        public static final int banner_facebook = 2130837510;
        public static final int banner_first_page_word = 2130837511;
        public static final int banner_firstpage_download_btn = 2130837512;
        public static final int banner_firstpage_download_btn_normal = 2130837513;
        public static final int banner_firstpage_download_btn_pressed = 2130837514;
        public static final int banner_notification = 2130837515;
        public static final int banner_shortcut_icon_cn = 2130837516;
        public static final int banner_shortcut_icon_en = 2130837517;
        public static final int banner_sign_up_btn = 2130837518;
        public static final int banner_sign_up_normal = 2130837519;
        public static final int banner_sign_up_pressed = 2130837520;
        public static final int banner_theapps_logo = 2130837521;
        public static final int banner_twitter = 2130837522;
        public static final int ic_action_search = 2130837523;
        public static final int logo = 2130837524;
    }

    public static final class id {
        public static final int ads_loading = 2131296264;
        public static final int banner_facebook = 2131296279;
        public static final int banner_first_page = 2131296275;
        public static final int banner_first_page_image = 2131296276;
        public static final int banner_game_download = 2131296282;
        public static final int banner_korea_age = 2131296277;
        public static final int banner_korea_level = 2131296278;
        public static final int banner_sign_up = 2131296281;
        public static final int banner_twitter = 2131296280;
        public static final int button_layout = 2131296266;
        public static final int download = 2131296273;
        public static final int game_desc = 2131296274;
        public static final int game_icon = 2131296271;
        public static final int game_list = 2131296263;
        public static final int game_name = 2131296272;
        public static final int layout = 2131296270;
        public static final int layout_msg_root = 2131296302;
        public static final int layout_root = 2131296259;
        public static final int mail_bottom = 2131296297;
        public static final int mail_convenience = 2131296294;
        public static final int mail_edit_email = 2131296293;
        public static final int mail_edit_firstName = 2131296289;
        public static final int mail_edit_lastName = 2131296291;
        public static final int mail_email = 2131296292;
        public static final int mail_firstName = 2131296288;
        public static final int mail_game_icon = 2131296283;
        public static final int mail_info = 2131296287;
        public static final int mail_info_secure = 2131296295;
        public static final int mail_lastName = 2131296290;
        public static final int mail_no_thanks = 2131296298;
        public static final int mail_pay_content = 2131296285;
        public static final int mail_privacy_policy = 2131296296;
        public static final int mail_sign_up = 2131296299;
        public static final int mail_signup_desc = 2131296286;
        public static final int mail_title = 2131296284;
        public static final int menu_settings = 2131296311;
        public static final int msg_action = 2131296307;
        public static final int msg_notice_title = 2131296304;
        public static final int msg_text = 2131296306;
        public static final int msg_title = 2131296305;
        public static final int msgtitle_layout = 2131296303;
        public static final int no = 2131296269;
        public static final int notice_title = 2131296261;
        public static final int notification_desc = 2131296310;
        public static final int notification_icon = 2131296308;
        public static final int notification_title = 2131296309;
        public static final int ok = 2131296262;
        public static final int quit_question = 2131296267;
        public static final int slide_ad = 2131296256;
        public static final int start = 2131296301;
        public static final int surface_view = 2131296257;
        public static final int title_layout = 2131296260;
        public static final int webview = 2131296300;
        public static final int wrapper = 2131296265;
        public static final int xmllayoutexample_rendersurfaceview = 2131296258;
        public static final int yes = 2131296268;
    }

    public static final class layout {
        public static final int activity_game = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int banner_dialog = 2130903042;
        public static final int banner_exit_dialog = 2130903043;
        public static final int banner_exit_list_item = 2130903044;
        public static final int banner_first_page = 2130903045;
        public static final int banner_list_item = 2130903046;
        public static final int banner_signup = 2130903047;
        public static final int moregames = 2130903048;
        public static final int msg_dialog = 2130903049;
        public static final int notification = 2130903050;
        public static final int slide_ad = 2130903051;
    }

    public static final class menu {
        public static final int activity_main = 2131230720;
    }

    public static final class raw {
        public static final int jelly = 2130968576;
    }

    public static final class string {
        public static final int app_name = 2131034147;
        public static final int banner_app_name = 2131034112;
        public static final int banner_download = 2131034113;
        public static final int banner_install = 2131034114;
        public static final int banner_message = 2131034118;
        public static final int banner_msg_ok = 2131034120;
        public static final int banner_no = 2131034123;
        public static final int banner_ok = 2131034117;
        public static final int banner_open = 2131034115;
        public static final int banner_quit_question = 2131034121;
        public static final int banner_title = 2131034116;
        public static final int banner_upgrade = 2131034119;
        public static final int banner_yes = 2131034122;
        public static final int have_adfree = 2131034151;
        public static final int have_free_hints = 2131034152;
        public static final int hello_world = 2131034148;
        public static final int invalid_mail_content = 2131034135;
        public static final int invalid_mail_title = 2131034134;
        public static final int mail_convenience = 2131034126;
        public static final int mail_email = 2131034129;
        public static final int mail_firstName = 2131034127;
        public static final int mail_fname_empty_content = 2131034137;
        public static final int mail_fname_empty_title = 2131034136;
        public static final int mail_info_secure = 2131034132;
        public static final int mail_lastName = 2131034128;
        public static final int mail_lname_empty_content = 2131034139;
        public static final int mail_lname_empty_title = 2131034138;
        public static final int mail_no_thanks = 2131034130;
        public static final int mail_ok_button = 2131034142;
        public static final int mail_privacy_policy = 2131034133;
        public static final int mail_progress_content = 2131034144;
        public static final int mail_progress_title = 2131034143;
        public static final int mail_sign_up = 2131034131;
        public static final int mail_sign_up_fail = 2131034145;
        public static final int mail_sign_up_success_content = 2131034141;
        public static final int mail_sign_up_success_title = 2131034140;
        public static final int mail_signup_desc = 2131034125;
        public static final int mail_welcome = 2131034124;
        public static final int menu_settings = 2131034149;
        public static final int pay_desc_adfree = 2131034164;
        public static final int pay_desc_hints10 = 2131034165;
        public static final int pay_desc_hints25 = 2131034166;
        public static final int pay_desc_hints50 = 2131034167;
        public static final int pay_desc_tough = 2131034168;
        public static final int pay_name_adfree = 2131034154;
        public static final int pay_name_hints10 = 2131034155;
        public static final int pay_name_hints25 = 2131034156;
        public static final int pay_name_hints50 = 2131034157;
        public static final int pay_name_test = 2131034153;
        public static final int pay_name_tough = 2131034158;
        public static final int pay_title_adfree = 2131034159;
        public static final int pay_title_hints10 = 2131034160;
        public static final int pay_title_hints25 = 2131034161;
        public static final int pay_title_hints50 = 2131034162;
        public static final int pay_title_tough = 2131034163;
        public static final int shortcut_title = 2131034146;
        public static final int title_activity_main = 2131034150;
    }

    public static final class style {
        public static final int AppTheme = 2131099649;
        public static final int customized_dialog = 2131099648;
    }
}
