package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int banner_ad_button_bg=0x7f020000;
		public static final int banner_ad_dialog_bg=0x7f020001;
		public static final int banner_ad_icon=0x7f020002;
		public static final int banner_ad_item_bg=0x7f020003;
		public static final int banner_ad_msg_dialog=0x7f020004;
		public static final int banner_ad_title=0x7f020005;
		public static final int banner_facebook=0x7f020006;
		public static final int banner_first_page_word=0x7f020007;
		public static final int banner_firstpage_download_btn=0x7f020008;
		public static final int banner_firstpage_download_btn_normal=0x7f020009;
		public static final int banner_firstpage_download_btn_pressed=0x7f02000a;
		public static final int banner_notification=0x7f02000b;
		public static final int banner_shortcut_icon_cn=0x7f02000c;
		public static final int banner_shortcut_icon_en=0x7f02000d;
		public static final int banner_sign_up_btn=0x7f02000e;
		public static final int banner_sign_up_normal=0x7f02000f;
		public static final int banner_sign_up_pressed=0x7f020010;
		public static final int banner_theapps_logo=0x7f020011;
		public static final int banner_twitter=0x7f020012;
		public static final int ic_action_search=0x7f020013;
		public static final int logo=0x7f020014;
	}

	public static final class raw {
		public static final int jelly=0x7f040000;
	}

	public static final class dimen {
		public static final int padding_large=0x7f070002;
		public static final int padding_medium=0x7f070001;
		public static final int padding_small=0x7f070000;
	}

	public static final class id {
		public static final int ads_loading=0x7f090008;
		public static final int banner_facebook=0x7f090017;
		public static final int banner_first_page=0x7f090013;
		public static final int banner_first_page_image=0x7f090014;
		public static final int banner_game_download=0x7f09001a;
		public static final int banner_korea_age=0x7f090015;
		public static final int banner_korea_level=0x7f090016;
		public static final int banner_sign_up=0x7f090019;
		public static final int banner_twitter=0x7f090018;
		public static final int button_layout=0x7f09000a;
		public static final int download=0x7f090011;
		public static final int game_desc=0x7f090012;
		public static final int game_icon=0x7f09000f;
		public static final int game_list=0x7f090007;
		public static final int game_name=0x7f090010;
		public static final int layout=0x7f09000e;
		public static final int layout_msg_root=0x7f09002e;
		public static final int layout_root=0x7f090003;
		public static final int mail_bottom=0x7f090029;
		public static final int mail_convenience=0x7f090026;
		public static final int mail_edit_email=0x7f090025;
		public static final int mail_edit_firstName=0x7f090021;
		public static final int mail_edit_lastName=0x7f090023;
		public static final int mail_email=0x7f090024;
		public static final int mail_firstName=0x7f090020;
		public static final int mail_game_icon=0x7f09001b;
		public static final int mail_info=0x7f09001f;
		public static final int mail_info_secure=0x7f090027;
		public static final int mail_lastName=0x7f090022;
		public static final int mail_no_thanks=0x7f09002a;
		public static final int mail_pay_content=0x7f09001d;
		public static final int mail_privacy_policy=0x7f090028;
		public static final int mail_sign_up=0x7f09002b;
		public static final int mail_signup_desc=0x7f09001e;
		public static final int mail_title=0x7f09001c;
		public static final int menu_settings=0x7f090037;
		public static final int msg_action=0x7f090033;
		public static final int msg_notice_title=0x7f090030;
		public static final int msg_text=0x7f090032;
		public static final int msg_title=0x7f090031;
		public static final int msgtitle_layout=0x7f09002f;
		public static final int no=0x7f09000d;
		public static final int notice_title=0x7f090005;
		public static final int notification_desc=0x7f090036;
		public static final int notification_icon=0x7f090034;
		public static final int notification_title=0x7f090035;
		public static final int ok=0x7f090006;
		public static final int quit_question=0x7f09000b;
		public static final int slide_ad=0x7f090000;
		public static final int start=0x7f09002d;
		public static final int surface_view=0x7f090001;
		public static final int title_layout=0x7f090004;
		public static final int webview=0x7f09002c;
		public static final int wrapper=0x7f090009;
		public static final int xmllayoutexample_rendersurfaceview=0x7f090002;
		public static final int yes=0x7f09000c;
	}

	public static final class layout {
		public static final int activity_game=0x7f030000;
		public static final int activity_main=0x7f030001;
		public static final int banner_dialog=0x7f030002;
		public static final int banner_exit_dialog=0x7f030003;
		public static final int banner_exit_list_item=0x7f030004;
		public static final int banner_first_page=0x7f030005;
		public static final int banner_list_item=0x7f030006;
		public static final int banner_signup=0x7f030007;
		public static final int moregames=0x7f030008;
		public static final int msg_dialog=0x7f030009;
		public static final int notification=0x7f03000a;
		public static final int slide_ad=0x7f03000b;
	}

	public static final class string {
		public static final int app_name=0x7f050023;
		public static final int banner_app_name=0x7f050000;
		public static final int banner_download=0x7f050001;
		public static final int banner_install=0x7f050002;
		public static final int banner_message=0x7f050006;
		public static final int banner_msg_ok=0x7f050008;
		public static final int banner_no=0x7f05000b;
		public static final int banner_ok=0x7f050005;
		public static final int banner_open=0x7f050003;
		public static final int banner_quit_question=0x7f050009;
		public static final int banner_title=0x7f050004;
		public static final int banner_upgrade=0x7f050007;
		public static final int banner_yes=0x7f05000a;
		public static final int have_adfree=0x7f050027;
		public static final int have_free_hints=0x7f050028;
		public static final int hello_world=0x7f050024;
		public static final int invalid_mail_content=0x7f050017;
		public static final int invalid_mail_title=0x7f050016;
		public static final int mail_convenience=0x7f05000e;
		public static final int mail_email=0x7f050011;
		public static final int mail_firstName=0x7f05000f;
		public static final int mail_fname_empty_content=0x7f050019;
		public static final int mail_fname_empty_title=0x7f050018;
		public static final int mail_info_secure=0x7f050014;
		public static final int mail_lastName=0x7f050010;
		public static final int mail_lname_empty_content=0x7f05001b;
		public static final int mail_lname_empty_title=0x7f05001a;
		public static final int mail_no_thanks=0x7f050012;
		public static final int mail_ok_button=0x7f05001e;
		public static final int mail_privacy_policy=0x7f050015;
		public static final int mail_progress_content=0x7f050020;
		public static final int mail_progress_title=0x7f05001f;
		public static final int mail_sign_up=0x7f050013;
		public static final int mail_sign_up_fail=0x7f050021;
		public static final int mail_sign_up_success_content=0x7f05001d;
		public static final int mail_sign_up_success_title=0x7f05001c;
		public static final int mail_signup_desc=0x7f05000d;
		public static final int mail_welcome=0x7f05000c;
		public static final int menu_settings=0x7f050025;
		public static final int pay_desc_adfree=0x7f050034;
		public static final int pay_desc_hints10=0x7f050035;
		public static final int pay_desc_hints25=0x7f050036;
		public static final int pay_desc_hints50=0x7f050037;
		public static final int pay_desc_tough=0x7f050038;
		public static final int pay_name_adfree=0x7f05002a;
		public static final int pay_name_hints10=0x7f05002b;
		public static final int pay_name_hints25=0x7f05002c;
		public static final int pay_name_hints50=0x7f05002d;
		public static final int pay_name_test=0x7f050029;
		public static final int pay_name_tough=0x7f05002e;
		public static final int pay_title_adfree=0x7f05002f;
		public static final int pay_title_hints10=0x7f050030;
		public static final int pay_title_hints25=0x7f050031;
		public static final int pay_title_hints50=0x7f050032;
		public static final int pay_title_tough=0x7f050033;
		public static final int shortcut_title=0x7f050022;
		public static final int title_activity_main=0x7f050026;
	}

	public static final class menu {

		public static final int activity_main=0x7f080000;
	}

	public static final class style {
		public static final int AppTheme=0x7f060001;
		public static final int customized_dialog=0x7f060000;
	}
}
