package com.pelvalix.locker.themes;

public final class R {

    public static final class attr {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130968576;
        public static final int activity_vertical_margin = 2130968577;
    }

    public static final class drawable {
        public static final int app_logo = 2130837504;
        public static final int back1 = 2130837505;
        public static final int back10 = 2130837506;
        public static final int back11 = 2130837507;
        public static final int back12 = 2130837508;
        public static final int back13 = 2130837509;
        public static final int back14 = 2130837510;
        public static final int back15 = 2130837511;
        public static final int back16 = 2130837512;
        public static final int back2 = 2130837513;
        public static final int back3 = 2130837514;
        public static final int back4 = 2130837515;
        public static final int back5 = 2130837516;
        public static final int back6 = 2130837517;
        public static final int back7 = 2130837518;
        public static final int back8 = 2130837519;
        public static final int back9 = 2130837520;
        public static final int button = 2130837521;
        public static final int calculater = 2130837522;
        public static final int camera = 2130837523;
        public static final int drop_down = 2130837524;
        public static final int edit_text = 2130837525;
        public static final int fail = 2130837526;
        public static final int fill_circle = 2130837527;
        public static final int flash = 2130837528;
        public static final int ic_launcher = 2130837529;
        public static final int mainback = 2130837530;
        public static final int pass_circle = 2130837531;
        public static final int selector = 2130837532;
        public static final int shape_circle = 2130837533;
        public static final int splash = 2130837534;
        public static final int squarebtn = 2130837535;
        public static final int success = 2130837536;
        public static final int titile_footer = 2130837537;
        public static final int toggle_off = 2130837538;
        public static final int toggle_on = 2130837539;
        public static final int wifi = 2130837540;
    }

    public static final class id {
        public static final int action_settings = 2131296333;
        public static final int background_image = 2131296280;
        public static final int background_linear = 2131296281;
        public static final int btn0 = 2131296272;
        public static final int btn1 = 2131296262;
        public static final int btn2 = 2131296263;
        public static final int btn3 = 2131296264;
        public static final int btn4 = 2131296265;
        public static final int btn5 = 2131296266;
        public static final int btn6 = 2131296267;
        public static final int btn7 = 2131296268;
        public static final int btn8 = 2131296269;
        public static final int btn9 = 2131296270;
        public static final int btnAgree = 2131296278;
        public static final int btnCancle = 2131296273;
        public static final int btnExit = 2131296279;
        public static final int btnOk = 2131296271;
        public static final int btnSecurity = 2131296319;
        public static final int btnSet = 2131296274;
        public static final int btn_sec_ans_check = 2131296325;
        public static final int btnagree = 2131296288;
        public static final int btncancel = 2131296289;
        public static final int edit_sec_ans = 2131296321;
        public static final int edit_sec_email = 2131296324;
        public static final int edit_security_answer = 2131296314;
        public static final int edit_security_contact = 2131296318;
        public static final int edit_security_email = 2131296316;
        public static final int fragment = 2131296285;
        public static final int horizontalScrollImage = 2131296275;
        public static final int image1 = 2131296258;
        public static final int image2 = 2131296259;
        public static final int image3 = 2131296260;
        public static final int image4 = 2131296261;
        public static final int image_calculater = 2131296330;
        public static final int image_camera = 2131296329;
        public static final int image_flash = 2131296331;
        public static final int image_slide_back = 2131296326;
        public static final int image_wifi = 2131296332;
        public static final int layout_background = 2131296256;
        public static final int pager = 2131296284;
        public static final int spinnerSecurity = 2131296312;
        public static final int switchCalculater = 2131296305;
        public static final int switchDate = 2131296299;
        public static final int switchFlash = 2131296307;
        public static final int switchWifi = 2131296309;
        public static final int switch_camera = 2131296303;
        public static final int switch_lock = 2131296292;
        public static final int switch_sound = 2131296301;
        public static final int switch_two_lock = 2131296294;
        public static final int textDesc = 2131296277;
        public static final int textPass = 2131296257;
        public static final int text_Change_password = 2131296295;
        public static final int text_Pass = 2131296282;
        public static final int text_Reset_password = 2131296296;
        public static final int text_Slide = 2131296328;
        public static final int text_backgraound = 2131296297;
        public static final int text_calculater = 2131296304;
        public static final int text_camera = 2131296302;
        public static final int text_date = 2131296298;
        public static final int text_flash = 2131296306;
        public static final int text_forgot = 2131296283;
        public static final int text_lock = 2131296291;
        public static final int text_option = 2131296290;
        public static final int text_or = 2131296322;
        public static final int text_sec_email = 2131296323;
        public static final int text_sec_que = 2131296320;
        public static final int text_sec_quetion = 2131296310;
        public static final int text_security_answer = 2131296313;
        public static final int text_security_contact = 2131296317;
        public static final int text_security_email = 2131296315;
        public static final int text_sequrity_Quetion_title = 2131296311;
        public static final int text_sound = 2131296300;
        public static final int text_time = 2131296327;
        public static final int text_two_lock = 2131296293;
        public static final int text_wifi = 2131296308;
        public static final int title = 2131296286;
        public static final int txtdesc = 2131296287;
        public static final int webView = 2131296276;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int change_background = 2130903041;
        public static final int disclaimer = 2130903042;
        public static final int home_lock_screen = 2130903043;
        public static final int home_main_screen = 2130903044;
        public static final int licence_dialog = 2130903045;
        public static final int menu_screen = 2130903046;
        public static final int raw_question = 2130903047;
        public static final int security_question = 2130903048;
        public static final int secutity_check = 2130903049;
        public static final int set_pass_lock = 2130903050;
        public static final int slideleft = 2130903051;
        public static final int splash = 2130903052;
    }

    public static final class menu {
        public static final int main = 2131230720;
    }

    public static final class array {
        public static final int question = 2131099648;
    }

    public static final class string {
        public static final int ERR_NO_INTERNET = 2131034144;
        public static final int action_settings = 2131034113;
        public static final int already_registered = 2131034118;
        public static final int app_name = 2131034112;
        public static final int dialogTitlePostCallScreenAppearances = 2131034142;
        public static final int error_config = 2131034117;
        public static final int gcm_deleted = 2131034124;
        public static final int gcm_error = 2131034122;
        public static final int gcm_message = 2131034121;
        public static final int gcm_recoverable_error = 2131034123;
        public static final int gcm_registered = 2131034119;
        public static final int gcm_unregistered = 2131034120;
        public static final int hello_world = 2131034114;
        public static final int options_clear = 2131034132;
        public static final int options_exit = 2131034133;
        public static final int options_register = 2131034130;
        public static final int options_unregister = 2131034131;
        public static final int select_que = 2131034115;
        public static final int server_register_error = 2131034128;
        public static final int server_registered = 2131034126;
        public static final int server_registering = 2131034125;
        public static final int server_unregister_error = 2131034129;
        public static final int server_unregistered = 2131034127;
        public static final int strDisable = 2131034143;
        public static final int strNever = 2131034141;
        public static final int strUpTo1Call = 2131034140;
        public static final int strUpTo2Calls = 2131034139;
        public static final int strUpTo3Calls = 2131034138;
        public static final int strUpTo4Calls = 2131034137;
        public static final int strUpTo5Calls = 2131034136;
        public static final int strViewFullTOS = 2131034134;
        public static final int strWithEveryCall = 2131034135;
        public static final int title_activity_main = 2131034116;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
    }
}
