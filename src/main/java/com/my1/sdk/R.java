package com.my1.sdk;

/**
 * 引入底层的，防语法帮助文档提示报错
 */
public final class R {
	private R() {}

	public static final class drawable {
		public static final int bg_loading_dialog=0x7f060000;
		public static final int ic_dialog_loading=0x7f060002;
		public static final int ic_dialog_loading1=0x7f060003;
		public static final int my_account_history=0x7f060005;
		public static final int my_account_history_bg=0x7f060006;
		public static final int my_agreement_back=0x7f060007;
		public static final int my_back=0x7f060008;
		public static final int my_bg_user_verify_code_blue=0x7f060009;
		public static final int my_bg_user_verify_code_grey=0x7f06000a;
		public static final int my_checkbox_style=0x7f06000b;
		public static final int my_close=0x7f06000c;
		public static final int my_d_choose=0x7f06000d;
		public static final int my_deleted=0x7f06000e;
		public static final int my_dialog_bg=0x7f06000f;
		public static final int my_exist_account=0x7f060010;
		public static final int my_exist_account_selector=0x7f060011;
		public static final int my_existing_account_normal=0x7f060012;
		public static final int my_existing_account_press=0x7f060013;
		public static final int my_find_pwd_icon=0x7f060014;
		public static final int my_floatball_click_left=0x7f060015;
		public static final int my_floatball_click_right=0x7f060016;
		public static final int my_floatball_view_active=0x7f060017;
		public static final int my_floatball_view_slient=0x7f060018;
		public static final int my_floatwindow_menu_bg_left=0x7f060019;
		public static final int my_floatwindow_menu_bg_right=0x7f06001a;
		public static final int my_game_logo=0x7f06001b;
		public static final int my_general_account=0x7f06001c;
		public static final int my_history_down=0x7f06001d;
		public static final int my_history_up=0x7f06001e;
		public static final int my_i_m_gift=0x7f06001f;
		public static final int my_i_m_kf=0x7f060020;
		public static final int my_i_m_more=0x7f060021;
		public static final int my_i_m_msg=0x7f060022;
		public static final int my_i_n_gift=0x7f060023;
		public static final int my_i_n_hide=0x7f060024;
		public static final int my_i_n_kf=0x7f060025;
		public static final int my_i_n_more=0x7f060026;
		public static final int my_i_n_msg=0x7f060027;
		public static final int my_i_p_gift=0x7f060028;
		public static final int my_i_p_hide=0x7f060029;
		public static final int my_i_p_kf=0x7f06002a;
		public static final int my_i_p_more=0x7f06002b;
		public static final int my_i_p_msg=0x7f06002c;
		public static final int my_inpuerror_red=0x7f06002d;
		public static final int my_input_full=0x7f06002e;
		public static final int my_input_pwd=0x7f06002f;
		public static final int my_inputbg=0x7f060030;
		public static final int my_line=0x7f060031;
		public static final int my_login_bg=0x7f060032;
		public static final int my_login_icon=0x7f060033;
		public static final int my_login_toast_bg=0x7f060034;
		public static final int my_long_input=0x7f060035;
		public static final int my_next_step=0x7f060036;
		public static final int my_phone1=0x7f060037;
		public static final int my_phone3=0x7f060038;
		public static final int my_phone_account=0x7f060039;
		public static final int my_phone_account_normal=0x7f06003a;
		public static final int my_phone_account_press=0x7f06003b;
		public static final int my_phone_account_selector=0x7f06003c;
		public static final int my_pwd=0x7f06003d;
		public static final int my_pwd_hide=0x7f06003e;
		public static final int my_pwd_show=0x7f06003f;
		public static final int my_quick_register=0x7f060040;
		public static final int my_quick_register_normal=0x7f060041;
		public static final int my_quick_register_press=0x7f060042;
		public static final int my_quick_register_selector=0x7f060043;
		public static final int my_recommend=0x7f060044;
		public static final int my_register_bg=0x7f060045;
		public static final int my_register_icon=0x7f060046;
		public static final int my_save_pwd_bg=0x7f060047;
		public static final int my_select=0x7f060048;
		public static final int my_shape_corner_bg=0x7f060049;
		public static final int my_sms_code=0x7f06004a;
		public static final int my_sms_code_btn_selector=0x7f06004b;
		public static final int my_sms_code_click=0x7f06004c;
		public static final int my_sms_code_normal=0x7f06004d;
		public static final int my_t_c_gift=0x7f06004e;
		public static final int my_t_c_kf=0x7f06004f;
		public static final int my_t_c_more=0x7f060050;
		public static final int my_t_c_msg=0x7f060051;
		public static final int my_t_mc_gift=0x7f060052;
		public static final int my_t_mc_kf=0x7f060053;
		public static final int my_t_mc_more=0x7f060054;
		public static final int my_t_mc_msg=0x7f060055;
		public static final int my_t_mn_gift=0x7f060056;
		public static final int my_t_mn_kf=0x7f060057;
		public static final int my_t_mn_more=0x7f060058;
		public static final int my_t_mn_msg=0x7f060059;
		public static final int my_t_n_gift=0x7f06005a;
		public static final int my_t_n_kf=0x7f06005b;
		public static final int my_t_n_more=0x7f06005c;
		public static final int my_t_n_msg=0x7f06005d;
		public static final int my_topbar_button_bg=0x7f06005e;
		public static final int my_tourist_account=0x7f06005f;
		public static final int my_user=0x7f060060;
		public static final int my_user_agreement=0x7f060061;

		private drawable() {}
	}

	public static final class raw {
		public static final int my_agreement=0x7f0b0000;

		private raw() {}
	}

	public static final class style {
		public static final int AppBaseTheme=0x7f0d0000;
		public static final int LoadingDialog=0x7f0d0002;
		public static final int xy_actionSheetAnimation=0x7f0d000f;
		public static final int xy_code_edit_style=0x7f0d0010;
		public static final int xy_dialog_theme=0x7f0d0011;
		public static final int xy_fullscreen_dialog_theme=0x7f0d0012;

		private style() {}
	}

	public static final class anim {
		public static final int my_floatwindow_right_side=0x7f010000;
		public static final int my_floatwindow_scale_menu_leftin=0x7f010001;
		public static final int my_floatwindow_scale_menu_rightin=0x7f010002;
		public static final int my_menu_left_enter=0x7f010003;
		public static final int my_menu_left_exit=0x7f010004;
		public static final int my_menu_right_enter=0x7f010005;
		public static final int my_search_enter=0x7f010006;
		public static final int my_search_exit=0x7f010007;

		private anim() {}
	}

	public static final class id {
		public static final int exist_account=0x7f070021;
		public static final int ll_agreement=0x7f07004a;
		public static final int tv_agreement=0x7f07007e;
		public static final int find_pwd=0x7f070022;
		public static final int pb=0x7f07005d;
		public static final int linearLayout1=0x7f070048;
		public static final int catch_rb=0x7f07000f;
		public static final int iv_loading=0x7f070044;
		public static final int tv_loading=0x7f070081;
		public static final int wv=0x7f070085;
		public static final int item_text=0x7f07003d;
		public static final int log_tv=0x7f07004f;
		public static final int close_webview=0x7f070013;
		public static final int login_rb=0x7f070051;
		public static final int log_rg=0x7f07004e;
		public static final int delete_text=0x7f070017;
		public static final int positive=0x7f070068;
		public static final int negative=0x7f070054;
		public static final int rl_msg=0x7f070074;
		public static final int delImage=0x7f070015;
		public static final int et_account=0x7f07001a;
		public static final int get_sms_code=0x7f070031;
		public static final int security_code=0x7f070075;
		public static final int confirm=0x7f070014;
		public static final int btn_nav_top_left=0x7f07000b;
		public static final int btn_nav_top_right=0x7f07000c;
		public static final int iv0=0x7f07003e;
		public static final int iv1=0x7f07003f;
		public static final int iv2=0x7f070040;
		public static final int iv3=0x7f070041;
		public static final int iv4=0x7f070042;
		public static final int iv5=0x7f070043;
		public static final int item_code_iv1=0x7f070037;
		public static final int item_code_iv2=0x7f070038;
		public static final int item_code_iv3=0x7f070039;
		public static final int item_code_iv4=0x7f07003a;
		public static final int item_code_iv5=0x7f07003b;
		public static final int item_code_iv6=0x7f07003c;
		public static final int imBtn_nav_top_right=0x7f070034;
		public static final int account=0x7f070000;
		public static final int et_pwd=0x7f070020;
		public static final int et_eye=0x7f07001c;
		public static final int login=0x7f070050;
		public static final int register_login=0x7f07006e;
		public static final int close=0x7f070012;
		public static final int et_content=0x7f07001b;
		public static final int ll_content=0x7f07004b;
		public static final int icon=0x7f070032;
		public static final int back=0x7f070008;
		public static final int register=0x7f07006d;
		public static final int fy_tv_account=0x7f07002f;
		public static final int fy_account=0x7f070024;
		public static final int fy_tv_pwd=0x7f070030;
		public static final int relative_layout=0x7f07006f;
		public static final int next_step=0x7f070055;
		public static final int strong_str=0x7f070078;
		public static final int next_time=0x7f070056;
		public static final int phone_register=0x7f070067;
		public static final int pwd_strong=0x7f07006b;
		public static final int ll_pwd_strong=0x7f07004c;
		public static final int et_icon=0x7f07001e;
		public static final int et_line=0x7f07001f;
		public static final int btn_confirm=0x7f07000a;
		public static final int call_customer=0x7f07000d;
		public static final int change_account=0x7f070010;
		public static final int delete=0x7f070016;
		public static final int et=0x7f070019;
		public static final int et_history=0x7f07001d;
		public static final int fy_choose_img=0x7f070025;
		public static final int fy_dialog_content=0x7f070026;
		public static final int fy_dialog_terms_tv_content=0x7f070027;
		public static final int fy_dialog_terms_tv_title=0x7f070028;
		public static final int fy_include_nav_top_rl_root=0x7f070029;
		public static final int fy_item_imageEditText=0x7f07002a;
		public static final int fy_item_imageEditText_root=0x7f07002b;
		public static final int fy_pb_wait=0x7f07002c;
		public static final int fy_toolbar_pb_refined=0x7f07002d;
		public static final int fy_toolbar_wb_refined=0x7f07002e;
		public static final int layout_top=0x7f070045;
		public static final int list=0x7f070049;
		public static final int ll_top_middle=0x7f07004d;
		public static final int other_login=0x7f07005b;
		public static final int pay_rb=0x7f07005c;
		public static final int phone_number=0x7f070066;
		public static final int prograss_bar=0x7f070069;
		public static final int prompt_text=0x7f07006a;
		public static final int quick_register=0x7f07006c;
		public static final int rg_base_bottom=0x7f070070;
		public static final int rl_base_topBar=0x7f070073;
		public static final int tv_account=0x7f07007d;
		public static final int tv_content=0x7f07007f;
		public static final int tv_hint=0x7f070080;
		public static final int tv_message=0x7f070082;

		private id() {}
	}

	public static final class string {
		public static final int app_name=0x7f0c0000;

		private string() {}
	}
	
	public static final class layout {
		public static final int my_agreement=0x7f090003;
		public static final int my_find_pwd=0x7f09000d;
		public static final int my_include_layout_nav_top=0x7f09000e;
		public static final int my_layout_top=0x7f09000f;
		public static final int my_login=0x7f090010;
		public static final int my_login_select=0x7f090011;
		public static final int my_login_toast=0x7f090012;
		public static final int my_phone_sms_verification=0x7f09001c;
		public static final int my_pay_exit=0x7f090018;
		public static final int my_pay_layout=0x7f090019;
		public static final int my_pay_webview=0x7f09001a;
		public static final int my_quick_login=0x7f09001d;
		public static final int my_quick_register_login=0x7f09001e;
		public static final int my_reset_password=0x7f090020;
		public static final int my_register=0x7f09001f;
		public static final int my_security_code=0x7f090021;
		public static final int my_sms_verification=0x7f090022;
		public static final int my_phone_register=0x7f09001b;
		public static final int my_view_toolbar_refined=0x7f090023;
		public static final int my_ly_options=0x7f090016;
		public static final int my_ly_activity_base=0x7f090014;
		public static final int my_ly_item_option=0x7f090015;
		public static final int my_custom_edittext=0x7f090006;
		public static final int my_customer_service=0x7f090008;
		public static final int my_activity_log=0x7f090002;
		public static final int my_ly_account_item=0x7f090013;
		public static final int my_dialog_save_account=0x7f09000c;
		public static final int my_dialog_copy=0x7f090009;
		public static final int my_dialog_delete_name=0x7f09000a;
		public static final int my_custom_pwd_strong=0x7f090007;
		public static final int my_bindphone_sms_verification=0x7f090005;
		public static final int my_bindphone=0x7f090004;
		public static final int my_dialog_log=0x7f09000b;
		public static final int my_ly_view_save_account_picture=0x7f090017;
		
		public static final int dialog_loading=0x7f090001;

		private layout() {}
	}

}
