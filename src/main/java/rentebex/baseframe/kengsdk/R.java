package rentebex.baseframe.kengsdk;

public final class R {
    public static final class string {
        public static final int app_name = 2131166381;
        public static final int bd_account_input = 2131165288;
        public static final int bd_account_login = 2131165294;
        public static final int bd_fast_try_play = 2131165287;
        public static final int bd_regist_baidu_account = 2131165290;
        public static final int bd_register_username_hint = 2131165293;
        public static final int bd_register_userpwd_hint = 2131165292;
        public static final int bd_register_userpwd_hint2 = 2131165291;
        public static final int bd_update_baidu_account = 2131165289;
        public static final int bdp_account_authenticate_bind_btn = 2131166091;
        public static final int bdp_account_authenticate_bind_content = 2131166092;
        public static final int bdp_account_authenticate_bind_title = 2131166093;
        public static final int bdp_account_authenticate_failed = 2131166098;
        public static final int bdp_account_authenticate_id_card = 2131166102;
        public static final int bdp_account_authenticate_name = 2131166103;
        public static final int bdp_account_authenticate_submit = 2131166101;
        public static final int bdp_account_authenticate_success_age = 2131166094;
        public static final int bdp_account_authenticate_success_id = 2131166095;
        public static final int bdp_account_authenticate_success_name = 2131166096;
        public static final int bdp_account_authenticate_success_title = 2131166097;
        public static final int bdp_account_authenticate_title = 2131166104;
        public static final int bdp_account_authenticate_wrong_id = 2131166099;
        public static final int bdp_account_authenticate_wrong_name = 2131166100;
        public static final int bdp_account_auto_logining = 2131165989;
        public static final int bdp_account_autologin_fail = 2131166188;
        public static final int bdp_account_autologin_guest = 2131166196;
        public static final int bdp_account_autologin_now_loading = 2131166194;
        public static final int bdp_account_autologin_now_logining = 2131166195;
        public static final int bdp_account_autologin_switch_account = 2131166193;
        public static final int bdp_account_autologin_type_91 = 2131166191;
        public static final int bdp_account_autologin_type_baidu = 2131166192;
        public static final int bdp_account_autologin_type_dk = 2131166190;
        public static final int bdp_account_autologin_type_guest = 2131166189;
        public static final int bdp_account_bind_bd_account = 2131166003;
        public static final int bdp_account_bind_bd_phone = 2131166005;
        public static final int bdp_account_bind_dk_account = 2131166004;
        public static final int bdp_account_bind_dk_phone = 2131166006;
        public static final int bdp_account_bind_fail = 2131165993;
        public static final int bdp_account_bind_phone_check_mail_binded = 2131166172;
        public static final int bdp_account_bind_phone_check_mail_des = 2131166173;
        public static final int bdp_account_bind_phone_check_mail_hint = 2131166166;
        public static final int bdp_account_bind_phone_check_mail_login = 2131166171;
        public static final int bdp_account_bind_phone_check_mail_sent_tip = 2131166167;
        public static final int bdp_account_bind_phone_check_mail_tip = 2131166174;
        public static final int bdp_account_bind_phone_check_mail_title = 2131166175;
        public static final int bdp_account_bind_phone_check_mail_verifycode_get = 2131166170;
        public static final int bdp_account_bind_phone_check_mail_verifycode_getting = 2131166169;
        public static final int bdp_account_bind_phone_check_mail_verifycode_reget = 2131166168;
        public static final int bdp_account_bind_phone_check_phone_binded = 2131166149;
        public static final int bdp_account_bind_phone_check_phone_des = 2131166150;
        public static final int bdp_account_bind_phone_check_phone_hint_verifycode = 2131166144;
        public static final int bdp_account_bind_phone_check_phone_sent_tip = 2131166145;
        public static final int bdp_account_bind_phone_check_phone_success_remark = 2131166142;
        public static final int bdp_account_bind_phone_check_phone_success_tip = 2131166143;
        public static final int bdp_account_bind_phone_check_phone_tip = 2131166151;
        public static final int bdp_account_bind_phone_check_phone_title = 2131166152;
        public static final int bdp_account_bind_phone_check_phone_verifycode_get = 2131166148;
        public static final int bdp_account_bind_phone_check_phone_verifycode_getting = 2131166147;
        public static final int bdp_account_bind_phone_check_phone_verifycode_reget = 2131166146;
        public static final int bdp_account_bind_phone_hint_phone_no = 2131166159;
        public static final int bdp_account_bind_phone_hint_verifycode = 2131166158;
        public static final int bdp_account_bind_phone_new_tip = 2131166162;
        public static final int bdp_account_bind_phone_new_title = 2131166164;
        public static final int bdp_account_bind_phone_sent_tip = 2131166154;
        public static final int bdp_account_bind_phone_submit = 2131166153;
        public static final int bdp_account_bind_phone_success_remark = 2131166160;
        public static final int bdp_account_bind_phone_success_tip = 2131166161;
        public static final int bdp_account_bind_phone_tip = 2131166163;
        public static final int bdp_account_bind_phone_title = 2131166165;
        public static final int bdp_account_bind_phone_verifycode_get = 2131166157;
        public static final int bdp_account_bind_phone_verifycode_getting = 2131166156;
        public static final int bdp_account_bind_phone_verifycode_reget = 2131166155;
        public static final int bdp_account_bind_success = 2131165990;
        public static final int bdp_account_change_account_bind = 2131165992;
        public static final int bdp_account_change_verifycode = 2131166223;
        public static final int bdp_account_continue_game = 2131165985;
        public static final int bdp_account_customer_service = 2131166209;
        public static final int bdp_account_customer_service_phone = 2131166208;
        public static final int bdp_account_editpass_title = 2131166197;
        public static final int bdp_account_enter_game = 2131165995;
        public static final int bdp_account_enter_pay = 2131165988;
        public static final int bdp_account_fast_play = 2131166215;
        public static final int bdp_account_go_and_register = 2131165986;
        public static final int bdp_account_guest = 2131165994;
        public static final int bdp_account_guest_beyond_quota = 2131166214;
        public static final int bdp_account_guest_login = 2131166015;
        public static final int bdp_account_login = 2131166222;
        public static final int bdp_account_login_by_phone_baidu = 2131166014;
        public static final int bdp_account_login_by_phone_dk = 2131166013;
        public static final int bdp_account_login_find_pass = 2131166224;
        public static final int bdp_account_login_forgot_pass = 2131166225;
        public static final int bdp_account_login_hint_account_91 = 2131166229;
        public static final int bdp_account_login_hint_account_baidu = 2131166230;
        public static final int bdp_account_login_hint_account_dk = 2131166228;
        public static final int bdp_account_login_hint_pass = 2131166227;
        public static final int bdp_account_login_hint_verifycode = 2131166226;
        public static final int bdp_account_login_title_91 = 2131166233;
        public static final int bdp_account_login_title_baidu = 2131166234;
        public static final int bdp_account_login_title_baidu_long = 2131166235;
        public static final int bdp_account_login_title_dk = 2131166232;
        public static final int bdp_account_login_type_confirm = 2131166221;
        public static final int bdp_account_login_type_confirm_phone = 2131166220;
        public static final int bdp_account_login_type_confirm_username = 2131166219;
        public static final int bdp_account_login_welcome = 2131166218;
        public static final int bdp_account_login_welcome_guest = 2131166217;
        public static final int bdp_account_one_key_register = 2131166216;
        public static final int bdp_account_other_login = 2131166212;
        public static final int bdp_account_other_login_91 = 2131166211;
        public static final int bdp_account_other_login_dk = 2131166210;
        public static final int bdp_account_pass_login = 2131165987;
        public static final int bdp_account_phonereg_btn_reg = 2131166117;
        public static final int bdp_account_phonereg_btn_submit = 2131166114;
        public static final int bdp_account_phonereg_hint_captcha = 2131166118;
        public static final int bdp_account_phonereg_hint_phone = 2131166120;
        public static final int bdp_account_phonereg_hint_sms_verifycode = 2131166119;
        public static final int bdp_account_phonereg_phone_exist_toast = 2131166108;
        public static final int bdp_account_phonereg_sent_verifycode = 2131166109;
        public static final int bdp_account_phonereg_set_pass_hint = 2131166112;
        public static final int bdp_account_phonereg_set_pass_ok = 2131166111;
        public static final int bdp_account_phonereg_set_pass_skip = 2131166110;
        public static final int bdp_account_phonereg_set_pass_title = 2131166113;
        public static final int bdp_account_phonereg_title = 2131166121;
        public static final int bdp_account_phonereg_valid_empty_captcha = 2131166115;
        public static final int bdp_account_phonereg_valid_title = 2131166116;
        public static final int bdp_account_phonereg_verifycode_get = 2131166107;
        public static final int bdp_account_phonereg_verifycode_getting = 2131166106;
        public static final int bdp_account_phonereg_verifycode_reget = 2131166105;
        public static final int bdp_account_pwd_modify_hint_new_pwd_91 = 2131166182;
        public static final int bdp_account_pwd_modify_hint_new_pwd_dk = 2131166181;
        public static final int bdp_account_pwd_modify_hint_old_pwd = 2131166183;
        public static final int bdp_account_pwd_modify_pass_success = 2131166176;
        public static final int bdp_account_pwd_modify_show_pwd = 2131166180;
        public static final int bdp_account_pwd_modify_success_remark = 2131166177;
        public static final int bdp_account_pwd_modify_success_tip = 2131166178;
        public static final int bdp_account_pwd_modify_success_title = 2131166179;
        public static final int bdp_account_pwd_modify_title = 2131166184;
        public static final int bdp_account_reg_and_bind = 2131166002;
        public static final int bdp_account_reg_by_phone_baidu = 2131166012;
        public static final int bdp_account_reg_by_phone_dk = 2131166011;
        public static final int bdp_account_reg_by_username_dk = 2131166010;
        public static final int bdp_account_reg_user_name = 2131166001;
        public static final int bdp_account_reg_user_use_bd = 2131166000;
        public static final int Cancel = 2131165571;
        public static final int Ensure = 2131165572;
        public static final int alert_card_num_cannot_null = 2131165567;
        public static final int alert_card_pwd_cannot_null = 2131165566;
    }

    public static final class style {
        public static final int AlertDialogStyle;
        public static final int AnimBottom = 2131230743;
        public static final int AppBaseTheme = 2131230721;
        public static final int AppSplash = 2131230722;
        public static final int AppTheme = 2131230723;
        public static final int BeautyDialog = 2131230744;
        public static final int DK_Theme_NoBackGround = 2131230736;
        public static final int DK_Theme_NoBackGround_NoAnimation = 2131230735;
        public static final int DK_Theme_NoBackGround_NoAnimation2 = 2131230734;
        public static final int Dialog_Fullscreen = 2131230799;
        public static final int FullHeightDialog = 2131230745;
        public static final int MessengerButton = 2131230817;
        public static final int MessengerButtonText = 2131230810;
        public static final int MessengerButtonText_Blue = 2131230809;
        public static final int MessengerButtonText_Blue_Large = 2131230808;
        public static final int MessengerButtonText_Blue_Small = 2131230807;
        public static final int MessengerButtonText_White = 2131230806;
        public static final int MessengerButtonText_White_Large = 2131230805;
        public static final int MessengerButtonText_White_Small = 2131230804;
        public static final int MessengerButton_Blue = 2131230816;
        public static final int MessengerButton_Blue_Large = 2131230815;
        public static final int MessengerButton_Blue_Small = 2131230814;
        public static final int MessengerButton_White = 2131230813;
        public static final int MessengerButton_White_Large = 2131230812;
        public static final int MessengerButton_White_Small = 2131230811;
        public static final int Notitle_Fullscreen = 2131230798;
        public static final int PassportSdkTheme = 2131230746;
        public static final int SDKBaseTheme = 2131230748;
        public static final int SDKTheme = 2131230747;
        public static final int SapiImagePicker = 2131230742;
        public static final int SapiTheme = 2131230749;
        public static final int Theme_UMDefault = 2131230788;
        public static final int Theme_UMDialog = 2131230789;
        public static final int activityAnimation = 2131230724;
        public static final int banner_dialog_style = 2131230731;
        public static final int bdp_SapiTheme = 2131230784;
        public static final int bdp_dialog_style = 2131230783;
        public static final int bdp_dialog_style_fullscreen = 2131230782;
        public static final int bdp_dialog_style_fullscreen_no_dim = 2131230780;
        public static final int bdp_loading_dialog_style = 2131230778;
        public static final int bdp_pay_result_dialog_style = 2131230779;
        public static final int bdp_style_transparent = 2131230781;
        public static final int com_facebook_button = 2131230823;
        public static final int com_facebook_button_like = 2131230822;
        public static final int com_facebook_button_send = 2131230819;
        public static final int com_facebook_button_share = 2131230818;
        public static final int com_facebook_loginview_default_style = 2131230821;
        public static final int com_facebook_loginview_silver_style = 2131230820;
        public static final int dk_bdp_style_transparent = 2131230728;
        public static final int dk_dialog_style = 2131230740;
        public static final int dk_dialog_style_new = 2131230739;
        public static final int dk_dl_style_button_style = 2131230764;
        public static final int dk_dl_style_content_list = 2131230762;
        public static final int dk_dl_style_content_list_item_imageview_style = 2131230758;
        public static final int dk_dl_style_content_list_item_linear_layout_style = 2131230755;
        public static final int dk_dl_style_content_list_item_progressbar_style = 2131230756;
        public static final int dk_dl_style_content_list_item_style_for_card = 2131230760;
        public static final int dk_dl_style_content_list_item_style_for_show = 2131230759;
        public static final int dk_dl_style_content_list_item_text_style = 2131230754;
        public static final int dk_dl_style_content_list_item_title_style = 2131230757;
        public static final int dk_dl_style_content_loading_progress_blue_style = 2131230765;
        public static final int dk_dl_style_customtabpageindicator = 2131230777;
        public static final int dk_dl_style_customtabpageindicator_text = 2131230773;
        public static final int dk_dl_style_dialog_style_base = 2131230767;
        public static final int dk_dl_style_dialog_style_zoom = 2131230766;
        public static final int dk_dl_style_list_sep_layout_style = 2131230761;
        public static final int dk_dl_style_list_sep_layout_style_for_manager = 2131230763;
        public static final int dk_dl_style_list_sep_text_style = 2131230753;
        public static final int dk_dl_style_list_sep_text_style_nogravity = 2131230752;
        public static final int dk_dl_style_manager_btn_layout_layout_style = 2131230768;
        public static final int dk_dl_style_segment_item_style = 2131230750;
        public static final int dk_dl_style_segment_layout_style = 2131230751;
        public static final int dk_dl_style_textappearance_tabpageindicator = 2131230774;
        public static final int dk_dl_style_theme_nobackground = 2131230772;
        public static final int dk_dl_style_theme_nobackground_noanimation = 2131230771;
        public static final int dk_dl_style_widget = 2131230775;
        public static final int dk_dl_style_widget_tabpageindicator = 2131230776;
        public static final int dk_loading_small = 2131230730;
        public static final int dk_recommend_dialog_style = 2131230738;
        public static final int dk_register_dialog_style = 2131230729;
        public static final int dk_style_user_edittext = 2131230737;
        public static final int dk_styledindicators = 2131230770;
        public static final int dk_styledindicators_full_screen = 2131230769;
        public static final int dksdk_theme_dialog = 2131230741;
        public static final int dot_style = 2131230732;
        public static final int kengsdk_android_p = 2131230725;
        public static final int kengsdk_android_p_half_translucent = 2131230726;
        public static final int kengsdk_android_p_translucent;
        public static final int lan_DialogWindowAnim = 2131230802;
        public static final int notitleDialog = 2131230800;
        public static final int payment_dialog_style = 2131230733;
        public static final int scrshot_dlg_style = 2131230803;
        public static final int snapshotDialogWindowAnim = 2131230801;
        public static final int tooltip_bubble_text = 2131230824;
        public static final int umeng_socialize_action_bar_item_im = 2131230796;
        public static final int umeng_socialize_action_bar_item_tv = 2131230795;
        public static final int umeng_socialize_action_bar_itemlayout = 2131230797;
        public static final int umeng_socialize_dialog_anim_fade = 2131230791;
        public static final int umeng_socialize_dialog_animations = 2131230792;
        public static final int umeng_socialize_divider = 2131230787;
        public static final int umeng_socialize_edit_padding = 2131230785;
        public static final int umeng_socialize_list_item = 2131230786;
        public static final int umeng_socialize_popup_dialog = 2131230793;
        public static final int umeng_socialize_popup_dialog_anim = 2131230794;
        public static final int umeng_socialize_shareboard_animation = 2131230790;

        // Assigned at class initialization, so these two are not compile-time constants.
        static {
            AlertDialogStyle = 2131230720;
            kengsdk_android_p_translucent = 2131230727;
        }
    }

    public static final class xml {
        public static final int dk_network_security_config = 2131296257;
        public static final int download_files_public = 2131296256;
        public static final int file_paths = 2131296258;
        public static final int gdt_file_path = 2131296259;
        public static final int uniplay_file_path = 2131296260;
    }

    public static final class styleable {
        public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
        public static final int PagerSlidingTabStrip_selectedTabTextColor = 11;
        public static final int StickyListHeadersListView_android_cacheColorHint = 14;
        public static final int StickyListHeadersListView_android_choiceMode = 17;
        public static final int StickyListHeadersListView_android_clipToPadding = 8;
        public static final int StickyListHeadersListView_android_divider = 15;
        public static final int StickyListHeadersListView_android_dividerHeight = 16;
        public static final int StickyListHeadersListView_android_drawSelectorOnTop = 10;
        public static final int StickyListHeadersListView_android_fadingEdgeLength = 7;
        public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 20;
        public static final int StickyListHeadersListView_android_fastScrollEnabled = 18;
        public static final int StickyListHeadersListView_android_listSelector = 9;
        public static final int StickyListHeadersListView_android_overScrollMode = 19;
        public static final int StickyListHeadersListView_android_padding = 1;
        public static final int StickyListHeadersListView_android_paddingBottom = 5;
        public static final int StickyListHeadersListView_android_paddingLeft = 2;
        public static final int StickyListHeadersListView_android_paddingRight = 4;
        public static final int StickyListHeadersListView_android_paddingTop = 3;
        public static final int StickyListHeadersListView_android_requiresFadingEdge = 21;
        public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
        public static final int StickyListHeadersListView_android_scrollbars = 6;
        public static final int StickyListHeadersListView_android_scrollingCache = 12;
        public static final int StickyListHeadersListView_android_stackFromBottom = 11;
        public static final int StickyListHeadersListView_android_transcriptMode = 13;
        public static final int StickyListHeadersListView_hasStickyHeaders = 23;
        public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 24;
        public static final int StickyListHeadersListView_stickyListHeadersListViewStyle = 22;
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        public static final int com_facebook_like_view_com_facebook_style = 3;
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
        public static final int dk_ViewPagerIndicator_dk_vpiIconPageIndicatorStyle = 0;
        public static final int dk_ViewPagerIndicator_dk_vpiTabPageIndicatorStyle = 1;
        public static final int[] PagerSlidingTabStrip = {
            2131361797, 2131361798, 2131361799, 2131361800,
            2131361801, 2131361802, 2131361803, 2131361804,
            2131361805, 2131361806, 2131361807, 2131361808
        };
        public static final int[] StickyListHeadersListView = {
            16842879, 16842965, 16842966, 16842967,
            16842968, 16842969, 16842974, 16842976,
            16842987, 16843003, 16843004, 16843005,
            16843006, 16843008, 16843009, 16843049,
            16843050, 16843051, 16843302, 16843457,
            16843573, 16843685, 2131361792, 2131361793,
            2131361794
        };
        public static final int[] TextWithLine = {
        };
        public static final int[] com_facebook_like_view = {
            2131361809, 2131361810, 2131361811, 2131361812,
            2131361813, 2131361814
        };
        public static final int[] com_facebook_login_view = {
            2131361817, 2131361818, 2131361819, 2131361820
        };
        public static final int[] com_facebook_profile_picture_view = {
            2131361815, 2131361816
        };
        public static final int[] dk_ViewPagerIndicator = {
            2131361795, 2131361796
        };
    }
}
