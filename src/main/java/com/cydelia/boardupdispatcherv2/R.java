package com.cydelia.boardupdispatcherv2;

public final class R {
    public static final class anim {
        public static final int spinner = 2130968576;
    }
    public static final class array {
        public static final int department_array = 2131034112;
        public static final int state_array = 2131034113;
    }
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int cameraBearing = 2130771972;
        public static final int cameraTargetLat = 2130771973;
        public static final int cameraTargetLng = 2130771974;
        public static final int cameraTilt = 2130771975;
        public static final int cameraZoom = 2130771976;
        public static final int mapType = 2130771971;
        public static final int uiCompass = 2130771977;
        public static final int uiRotateGestures = 2130771978;
        public static final int uiScrollGestures = 2130771979;
        public static final int uiTiltGestures = 2130771980;
        public static final int uiZoomControls = 2130771981;
        public static final int uiZoomGestures = 2130771982;
        public static final int useViewLifecycle = 2130771983;
        public static final int zOrderOnTop = 2130771984;
    }
    public static final class color {
        public static final int common_action_bar_splitter = 2131099648;
        public static final int common_signin_btn_dark_text_default = 2131099649;
        public static final int common_signin_btn_dark_text_disabled = 2131099650;
        public static final int common_signin_btn_dark_text_focused = 2131099651;
        public static final int common_signin_btn_dark_text_pressed = 2131099652;
        public static final int common_signin_btn_default_background = 2131099653;
        public static final int common_signin_btn_light_text_default = 2131099654;
        public static final int common_signin_btn_light_text_disabled = 2131099655;
        public static final int common_signin_btn_light_text_focused = 2131099656;
        public static final int common_signin_btn_light_text_pressed = 2131099657;
        public static final int common_signin_btn_text_dark = 2131099658;
        public static final int common_signin_btn_text_light = 2131099659;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
    }
    public static final class drawable {
        public static final int boardup_title = 2130837504;
        public static final int common_signin_btn_icon_dark = 2130837505;
        public static final int common_signin_btn_icon_disabled_dark = 2130837506;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837507;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837508;
        public static final int common_signin_btn_icon_disabled_light = 2130837509;
        public static final int common_signin_btn_icon_focus_dark = 2130837510;
        public static final int common_signin_btn_icon_focus_light = 2130837511;
        public static final int common_signin_btn_icon_light = 2130837512;
        public static final int common_signin_btn_icon_normal_dark = 2130837513;
        public static final int common_signin_btn_icon_normal_light = 2130837514;
        public static final int common_signin_btn_icon_pressed_dark = 2130837515;
        public static final int common_signin_btn_icon_pressed_light = 2130837516;
        public static final int common_signin_btn_text_dark = 2130837517;
        public static final int common_signin_btn_text_disabled_dark = 2130837518;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837519;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837520;
        public static final int common_signin_btn_text_disabled_light = 2130837521;
        public static final int common_signin_btn_text_focus_dark = 2130837522;
        public static final int common_signin_btn_text_focus_light = 2130837523;
        public static final int common_signin_btn_text_light = 2130837524;
        public static final int common_signin_btn_text_normal_dark = 2130837525;
        public static final int common_signin_btn_text_normal_light = 2130837526;
        public static final int common_signin_btn_text_pressed_dark = 2130837527;
        public static final int common_signin_btn_text_pressed_light = 2130837528;
        public static final int ic_launcher = 2130837529;
        public static final int ic_plusone_medium_off_client = 2130837530;
        public static final int ic_plusone_small_off_client = 2130837531;
        public static final int ic_plusone_standard_off_client = 2130837532;
        public static final int ic_plusone_tall_off_client = 2130837533;
        public static final int progress_hud_bg = 2130837534;
        public static final int spinner_0 = 2130837535;
        public static final int spinner_1 = 2130837536;
        public static final int spinner_10 = 2130837537;
        public static final int spinner_11 = 2130837538;
        public static final int spinner_2 = 2130837539;
        public static final int spinner_3 = 2130837540;
        public static final int spinner_4 = 2130837541;
        public static final int spinner_5 = 2130837542;
        public static final int spinner_6 = 2130837543;
        public static final int spinner_7 = 2130837544;
        public static final int spinner_8 = 2130837545;
        public static final int spinner_9 = 2130837546;
    }
    public static final class id {
        public static final int action_Help = 2131492913;
        public static final int action_logout = 2131492915;
        public static final int action_myInfo = 2131492914;
        public static final int address_ZIP = 2131492875;
        public static final int address_city = 2131492873;
        public static final int address_state = 2131492874;
        public static final int address_street = 2131492872;
        public static final int button_continue = 2131492895;
        public static final int button_dispatch = 2131492878;
        public static final int checkbox_biohazard = 2131492893;
        public static final int checkbox_boardup = 2131492892;
        public static final int checkbox_victimServices = 2131492894;
        public static final int department_spinner = 2131492908;
        public static final int full_name = 2131492871;
        public static final int help_callBoardUpButton = 2131492880;
        public static final int help_callCorpButton = 2131492882;
        public static final int help_emailButton = 2131492884;
        public static final int hybrid = 2131492864;
        public static final int login_forgotPasswordButton = 2131492891;
        public static final int login_loginButton = 2131492888;
        public static final int login_passwordField = 2131492887;
        public static final int login_signupButton = 2131492890;
        public static final int login_signupTextView = 2131492889;
        public static final int login_usernameField = 2131492886;
        public static final int logo = 2131492885;
        public static final int message = 2131492912;
        public static final int none = 2131492865;
        public static final int normal = 2131492866;
        public static final int phone_number = 2131492870;
        public static final int radio_group1 = 2131492876;
        public static final int radio_group2 = 2131492877;
        public static final int satellite = 2131492867;
        public static final int services_confirmation = 2131492869;
        public static final int signup_cellPhoneNumberField = 2131492899;
        public static final int signup_cityField = 2131492904;
        public static final int signup_confirmPasswordField = 2131492901;
        public static final int signup_departmentField = 2131492903;
        public static final int signup_emailAddressField = 2131492898;
        public static final int signup_firstNameField = 2131492896;
        public static final int signup_lastNameField = 2131492897;
        public static final int signup_passwordField = 2131492900;
        public static final int signup_privacyNotice = 2131492909;
        public static final int signup_signupButton = 2131492910;
        public static final int signup_stateField = 2131492905;
        public static final int signup_titleField = 2131492902;
        public static final int signup_updateInfoButton = 2131492906;
        public static final int spinnerImageView = 2131492911;
        public static final int state_spinner = 2131492907;
        public static final int terrain = 2131492868;
        public static final int textView1 = 2131492879;
        public static final int textView2 = 2131492881;
        public static final int textView3 = 2131492883;
    }
    public static final class integer {
        public static final int google_play_services_version = 2131230720;
    }
    public static final class layout {
        public static final int activity_confirmation = 2130903040;
        public static final int activity_help = 2130903041;
        public static final int activity_login = 2130903042;
        public static final int activity_main = 2130903043;
        public static final int activity_my_info = 2130903044;
        public static final int activity_signup = 2130903045;
        public static final int progress_hud = 2130903046;
    }
    public static final class menu {
        public static final int logged_in = 2131427328;
        public static final int logged_out = 2131427329;
    }
    public static final class string {
        public static final int action_logout = 2131296256;
        public static final int action_myInfo = 2131296257;
        public static final int action_settings = 2131296258;
        public static final int addressLookupErrorMessage = 2131296259;
        public static final int addressLookupErrorTitle = 2131296260;
        public static final int address_confirmation = 2131296261;
        public static final int address_label = 2131296262;
        public static final int address_label_ZIP = 2131296263;
        public static final int address_label_city = 2131296264;
        public static final int address_label_state = 2131296265;
        public static final int address_label_street = 2131296266;
        public static final int app_launcher_name = 2131296267;
        public static final int app_name = 2131296268;
        public static final int auth_client_needs_enabling_title = 2131296269;
        public static final int auth_client_needs_installation_title = 2131296270;
        public static final int auth_client_needs_update_title = 2131296271;
        public static final int auth_client_play_services_err_notification_msg = 2131296272;
        public static final int auth_client_requested_by_msg = 2131296273;
        public static final int auth_client_using_bad_version_title = 2131296274;
        public static final int cancel = 2131296275;
        public static final int common_google_play_services_enable_button = 2131296276;
        public static final int common_google_play_services_enable_text = 2131296277;
        public static final int common_google_play_services_enable_title = 2131296278;
        public static final int common_google_play_services_install_button = 2131296279;
        public static final int common_google_play_services_install_text_phone = 2131296280;
        public static final int common_google_play_services_install_text_tablet = 2131296281;
        public static final int common_google_play_services_install_title = 2131296282;
        public static final int common_google_play_services_invalid_account_text = 2131296283;
        public static final int common_google_play_services_invalid_account_title = 2131296284;
        public static final int common_google_play_services_network_error_text = 2131296285;
        public static final int common_google_play_services_network_error_title = 2131296286;
        public static final int common_google_play_services_unknown_issue = 2131296287;
        public static final int common_google_play_services_unsupported_date_text = 2131296288;
        public static final int common_google_play_services_unsupported_text = 2131296289;
        public static final int common_google_play_services_unsupported_title = 2131296290;
        public static final int common_google_play_services_update_button = 2131296291;
        public static final int common_google_play_services_update_text = 2131296292;
        public static final int common_google_play_services_update_title = 2131296293;
        public static final int common_signin_button_text = 2131296294;
        public static final int common_signin_button_text_long = 2131296295;
        public static final int corpPhoneCallButtonText = 2131296296;
        public static final int corpPhoneCallText = 2131296297;
        public static final int departmentPrompt = 2131296298;
        public static final int dispatchErrorTitle = 2131296299;
        public static final int dispatchIncompleteDataMessage = 2131296300;
        public static final int dispatchSuccessMessage = 2131296301;
        public static final int dispatchSuccessTitle = 2131296302;
        public static final int dispatch_button_text = 2131296303;
        public static final int emailHelpButtonLabel = 2131296304;
        public static final int emailHelpButtonText = 2131296305;
        public static final int geocoderImplementationErrorMessage = 2131296306;
        public static final int geocoderImplementationErrorTitle = 2131296307;
        public static final int hello_world = 2131296308;
        public static final int help_menu_item = 2131296309;
        public static final int login_error_title = 2131296310;
        public static final int login_forgotPasswordButtonText = 2131296311;
        public static final int login_forgotPasswordText = 2131296312;
        public static final int login_imageViewDescription = 2131296313;
        public static final int login_incompleteData = 2131296314;
        public static final int login_loginButtonText = 2131296315;
        public static final int login_passwordHint = 2131296316;
        public static final int login_signupButtonText = 2131296317;
        public static final int login_signupText = 2131296318;
        public static final int login_text = 2131296319;
        public static final int login_usernameHint = 2131296320;
        public static final int mainPhoneCallButtonText = 2131296321;
        public static final int mainPhoneCallText = 2131296322;
        public static final int myInfoConfirmNewPassword = 2131296323;
        public static final int myInfoIncompleteDataMessage = 2131296324;
        public static final int myInfoIncompleteDataTitle = 2131296325;
        public static final int myInfoInstructions = 2131296326;
        public static final int myInfoNewPassword = 2131296327;
        public static final int myInfoPasswordMismatchErrorMessage = 2131296328;
        public static final int myInfoPasswordMismatchErrorTitle = 2131296329;
        public static final int myInfoUpdateButtonText = 2131296330;
        public static final int myInfoUpdateErrorTitle = 2131296331;
        public static final int myInfoUpdatedSuccessMessage = 2131296332;
        public static final int myInfoUpdatedSuccessTitle = 2131296333;
        public static final int networkUnavailableErrorMessage = 2131296334;
        public static final int networkUnavailableErrorTitle = 2131296335;
        public static final int notification_label = 2131296336;
        public static final int notification_question = 2131296337;
        public static final int nullLocationErrorMessage = 2131296338;
        public static final int nullLocationErrorTitle = 2131296339;
        public static final int ok = 2131296340;
        public static final int passwordResetErrorTitle = 2131296341;
        public static final int passwordResetMessage = 2131296342;
        public static final int passwordResetSuccessMessage = 2131296343;
        public static final int passwordResetSuccessTitle = 2131296344;
        public static final int passwordResetTitle = 2131296345;
        public static final int phone_hint = 2131296346;
        public static final int phone_label = 2131296347;
        public static final int publicSafetyOfficialAgree = 2131296348;
        public static final int publicSafetyOfficialWarningMessage = 2131296349;
        public static final int publicSafetyOfficialWarningTitle = 2131296350;
        public static final int radio_call = 2131296351;
        public static final int radio_email = 2131296352;
        public static final int radio_none = 2131296353;
        public static final int radio_text = 2131296354;
        public static final int services_biohazard = 2131296355;
        public static final int services_boardup = 2131296356;
        public static final int services_confirmation = 2131296357;
        public static final int services_continueText = 2131296358;
        public static final int services_instructions = 2131296359;
        public static final int services_label = 2131296360;
        public static final int services_victimServices = 2131296361;
        public static final int signup_cellPhoneNumberHint = 2131296362;
        public static final int signup_cityHint = 2131296363;
        public static final int signup_department = 2131296364;
        public static final int signup_emailAddressHint = 2131296365;
        public static final int signup_errorTitle = 2131296366;
        public static final int signup_firstNameHint = 2131296367;
        public static final int signup_incompleteData = 2131296368;
        public static final int signup_lastNameHint = 2131296369;
        public static final int signup_passwordConfirmHint = 2131296370;
        public static final int signup_passwordHint = 2131296371;
        public static final int signup_privacyNotice = 2131296372;
        public static final int signup_rankHint = 2131296373;
        public static final int signup_signupButtonText = 2131296374;
        public static final int signup_stateHint = 2131296375;
        public static final int signup_successMessage = 2131296376;
        public static final int signup_successTitle = 2131296377;
        public static final int signup_titleHint = 2131296378;
        public static final int signup_usernameHint = 2131296379;
        public static final int statePrompt = 2131296380;
        public static final int title_activity_confirmation = 2131296381;
        public static final int title_activity_help = 2131296382;
        public static final int title_activity_login = 2131296383;
        public static final int title_activity_my_info = 2131296384;
        public static final int title_activity_signup = 2131296385;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        public static final int LoginFormContainer = 2131361795;
        public static final int ProgressHUD = 2131361794;
    }
    public static final class styleable {
        public static final int[] AdsAttrs;
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs;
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

        static {
            AdsAttrs = new int[]{R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
            MapAttrs = new int[]{R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
        }
    }
}
