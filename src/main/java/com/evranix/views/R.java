package com.evranix.views;

public final class R {
    public R() {
    }

    public static final class anim {
        public static final int activity_out_from_right_to_left = 2130968586;
        public static final int activity_slide_in_from_left = 2130968588;
        public static final int umeng_socialize_fade_in = 2130968599;
        public static final int umeng_socialize_fade_out = 2130968600;
        public static final int umeng_socialize_shareboard_animation_in = 2130968601;
        public static final int umeng_socialize_shareboard_animation_out = 2130968602;
        public static final int umeng_socialize_slide_in_from_bottom = 2130968603;
        public static final int umeng_socialize_slide_out_from_bottom = 2130968604;

        public anim() {
        }
    }

    public static final class color {
        public static final int default_alert_bg_color = 2131427362;
        public static final int default_alert_dialog_btn_text_color = 2131427363;
        public static final int default_alert_dialog_divide_color = 2131427364;
        public static final int default_alert_dialog_message_color = 2131427365;
        public static final int default_alert_dialog_title_color = 2131427366;
        public static final int umeng_socialize_color_group = 2131427408;
        public static final int umeng_socialize_comments_bg = 2131427409;
        public static final int umeng_socialize_divider = 2131427410;
        public static final int umeng_socialize_edit_bg = 2131427411;
        public static final int umeng_socialize_grid_divider_line = 2131427412;
        public static final int umeng_socialize_list_item_bgcolor = 2131427413;
        public static final int umeng_socialize_list_item_textcolor = 2131427414;
        public static final int umeng_socialize_text_friends_list = 2131427415;
        public static final int umeng_socialize_text_share_content = 2131427416;
        public static final int umeng_socialize_text_time = 2131427417;
        public static final int umeng_socialize_text_title = 2131427418;
        public static final int umeng_socialize_text_ucenter = 2131427419;
        public static final int umeng_socialize_ucenter_bg = 2131427420;
        public static final int webview_background_color = 2131427421;

        public color() {
        }
    }

    public static final class dimen {
        public static final int alphabet_size = 2131230789;
        public static final int default_alert_dialog_btn_text_size = 2131230792;
        public static final int default_alert_dialog_message_size = 2131230793;
        public static final int default_alert_dialog_title_size = 2131230794;
        public static final int navigation_layout_hight = 2131230806;
        public static final int umeng_socialize_pad_window_height = 2131230815;
        public static final int umeng_socialize_pad_window_width = 2131230816;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int defalut_alert_dialog_bg = 2130837612;
        public static final int loading_dialog_black_bg = 2130837635;
        public static final int progressbar = 2130837675;
        public static final int skip_btn_bg = 2130837688;
        public static final int umeng_socialize_action_back = 2130837695;
        public static final int umeng_socialize_action_back_normal = 2130837696;
        public static final int umeng_socialize_action_back_selected = 2130837697;
        public static final int umeng_socialize_at_button = 2130837698;
        public static final int umeng_socialize_at_normal = 2130837699;
        public static final int umeng_socialize_at_selected = 2130837700;
        public static final int umeng_socialize_bind_bg = 2130837701;
        public static final int umeng_socialize_button_blue = 2130837702;
        public static final int umeng_socialize_button_grey = 2130837703;
        public static final int umeng_socialize_button_grey_blue = 2130837704;
        public static final int umeng_socialize_button_login = 2130837705;
        public static final int umeng_socialize_button_login_normal = 2130837706;
        public static final int umeng_socialize_button_login_pressed = 2130837707;
        public static final int umeng_socialize_button_red = 2130837708;
        public static final int umeng_socialize_button_red_blue = 2130837709;
        public static final int umeng_socialize_button_white = 2130837710;
        public static final int umeng_socialize_button_white_blue = 2130837711;
        public static final int umeng_socialize_default_avatar = 2130837712;
        public static final int umeng_socialize_douban_off = 2130837713;
        public static final int umeng_socialize_douban_on = 2130837714;
        public static final int umeng_socialize_facebook = 2130837715;
        public static final int umeng_socialize_fav = 2130837716;
        public static final int umeng_socialize_fetch_image = 2130837717;
        public static final int umeng_socialize_follow_check = 2130837718;
        public static final int umeng_socialize_follow_off = 2130837719;
        public static final int umeng_socialize_follow_on = 2130837720;
        public static final int umeng_socialize_google = 2130837721;
        public static final int umeng_socialize_light_bar_bg = 2130837722;
        public static final int umeng_socialize_light_bar_bg_pad = 2130837723;
        public static final int umeng_socialize_location_ic = 2130837724;
        public static final int umeng_socialize_location_off = 2130837725;
        public static final int umeng_socialize_location_on = 2130837726;
        public static final int umeng_socialize_more = 2130837727;
        public static final int umeng_socialize_nav_bar_bg = 2130837728;
        public static final int umeng_socialize_nav_bar_bg_pad = 2130837729;
        public static final int umeng_socialize_oauth_check = 2130837730;
        public static final int umeng_socialize_oauth_check_off = 2130837731;
        public static final int umeng_socialize_oauth_check_on = 2130837732;
        public static final int umeng_socialize_qq = 2130837733;
        public static final int umeng_socialize_qq_off = 2130837734;
        public static final int umeng_socialize_qq_on = 2130837735;
        public static final int umeng_socialize_qzone = 2130837736;
        public static final int umeng_socialize_qzone_off = 2130837737;
        public static final int umeng_socialize_qzone_on = 2130837738;
        public static final int umeng_socialize_refersh = 2130837739;
        public static final int umeng_socialize_renren_off = 2130837740;
        public static final int umeng_socialize_renren_on = 2130837741;
        public static final int umeng_socialize_search_icon = 2130837742;
        public static final int umeng_socialize_shape_solid_black = 2130837743;
        public static final int umeng_socialize_shape_solid_grey = 2130837744;
        public static final int umeng_socialize_share_music = 2130837745;
        public static final int umeng_socialize_share_pic = 2130837746;
        public static final int umeng_socialize_share_to_button = 2130837747;
        public static final int umeng_socialize_share_transparent_corner = 2130837748;
        public static final int umeng_socialize_share_video = 2130837749;
        public static final int umeng_socialize_shareboard_item_background = 2130837750;
        public static final int umeng_socialize_sidebar_normal = 2130837751;
        public static final int umeng_socialize_sidebar_selected = 2130837752;
        public static final int umeng_socialize_sidebar_selector = 2130837753;
        public static final int umeng_socialize_sina = 2130837754;
        public static final int umeng_socialize_sina_off = 2130837755;
        public static final int umeng_socialize_sina_on = 2130837756;
        public static final int umeng_socialize_title_back_bt = 2130837757;
        public static final int umeng_socialize_title_back_bt_normal = 2130837758;
        public static final int umeng_socialize_title_back_bt_selected = 2130837759;
        public static final int umeng_socialize_title_right_bt = 2130837760;
        public static final int umeng_socialize_title_right_bt_normal = 2130837761;
        public static final int umeng_socialize_title_right_bt_selected = 2130837762;
        public static final int umeng_socialize_title_tab_button_left = 2130837763;
        public static final int umeng_socialize_title_tab_button_right = 2130837764;
        public static final int umeng_socialize_title_tab_left_normal = 2130837765;
        public static final int umeng_socialize_title_tab_left_pressed = 2130837766;
        public static final int umeng_socialize_title_tab_right_normal = 2130837767;
        public static final int umeng_socialize_title_tab_right_pressed = 2130837768;
        public static final int umeng_socialize_twitter = 2130837769;
        public static final int umeng_socialize_tx_off = 2130837770;
        public static final int umeng_socialize_tx_on = 2130837771;
        public static final int umeng_socialize_wechat = 2130837772;
        public static final int umeng_socialize_wechat_gray = 2130837773;
        public static final int umeng_socialize_window_shadow_pad = 2130837774;
        public static final int umeng_socialize_wxcircle = 2130837775;
        public static final int umeng_socialize_wxcircle_gray = 2130837776;
        public static final int umeng_socialize_x_button = 2130837777;

        public drawable() {
        }
    }

    public static final class id {
        public static final int AlertLeftBtn = 2131493069;
        public static final int AlertMessage = 2131493068;
        public static final int AlertRightBtn = 2131493071;
        public static final int AlertTitle = 2131493067;
        public static final int BGImageView = 2131493140;
        public static final int ImageView = 2131493075;
        public static final int LeftBtn = 2131493141;
        public static final int NavigationView = 2131492973;
        public static final int ProgressBar = 2131493144;
        public static final int RefreshLayout = 2131493092;
        public static final int RightBtn = 2131493142;
        public static final int SkipBtn = 2131493181;
        public static final int SplashView = 2131493180;
        public static final int SplitLine = 2131493070;
        public static final int TimerText = 2131493182;
        public static final int Title = 2131493143;
        public static final int TitleView = 2131492986;
        public static final int WebView = 2131493007;
        public static final int progress_bar_parent = 2131493220;
        public static final int umeng_socialize_alert_body = 2131493200;
        public static final int umeng_socialize_alert_button = 2131493202;
        public static final int umeng_socialize_alert_footer = 2131493201;
        public static final int umeng_socialize_avatar_imv = 2131493190;
        public static final int umeng_socialize_bind_cancel = 2131493209;
        public static final int umeng_socialize_bind_douban = 2131493207;
        public static final int umeng_socialize_bind_no_tip = 2131493208;
        public static final int umeng_socialize_bind_qzone = 2131493203;
        public static final int umeng_socialize_bind_renren = 2131493206;
        public static final int umeng_socialize_bind_sina = 2131493205;
        public static final int umeng_socialize_bind_tel = 2131493204;
        public static final int umeng_socialize_first_area = 2131493212;
        public static final int umeng_socialize_first_area_title = 2131493211;
        public static final int umeng_socialize_follow = 2131493217;
        public static final int umeng_socialize_follow_check = 2131493218;
        public static final int umeng_socialize_follow_layout = 2131493224;
        public static final int umeng_socialize_full_alert_dialog_divider = 2131493215;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131493192;
        public static final int umeng_socialize_full_alert_dialog_item_status = 2131493194;
        public static final int umeng_socialize_full_alert_dialog_item_text = 2131493193;
        public static final int umeng_socialize_list_fds = 2131493187;
        public static final int umeng_socialize_list_fds_root = 2131493189;
        public static final int umeng_socialize_list_progress = 2131493188;
        public static final int umeng_socialize_list_recently_fds_root = 2131493186;
        public static final int umeng_socialize_location_ic = 2131493226;
        public static final int umeng_socialize_location_progressbar = 2131493227;
        public static final int umeng_socialize_platforms_lv = 2131493197;
        public static final int umeng_socialize_platforms_lv_second = 2131493198;
        public static final int umeng_socialize_second_area = 2131493214;
        public static final int umeng_socialize_second_area_title = 2131493213;
        public static final int umeng_socialize_share_at = 2131493228;
        public static final int umeng_socialize_share_bottom_area = 2131493223;
        public static final int umeng_socialize_share_edittext = 2131493233;
        public static final int umeng_socialize_share_image = 2131493229;
        public static final int umeng_socialize_share_info = 2131493196;
        public static final int umeng_socialize_share_location = 2131493225;
        public static final int umeng_socialize_share_previewImg = 2131493230;
        public static final int umeng_socialize_share_previewImg_progressbar = 2131493232;
        public static final int umeng_socialize_share_previewImg_remove = 2131493231;
        public static final int umeng_socialize_share_root = 2131493221;
        public static final int umeng_socialize_share_titlebar = 2131493222;
        public static final int umeng_socialize_share_word_num = 2131493234;
        public static final int umeng_socialize_shareboard_image = 2131493235;
        public static final int umeng_socialize_shareboard_pltform_name = 2131493236;
        public static final int umeng_socialize_spinner_img = 2131493237;
        public static final int umeng_socialize_spinner_txt = 2131493238;
        public static final int umeng_socialize_switcher = 2131493185;
        public static final int umeng_socialize_text_view = 2131493191;
        public static final int umeng_socialize_tipinfo = 2131493199;
        public static final int umeng_socialize_title = 2131493195;
        public static final int umeng_socialize_title_bar_leftBt = 2131493239;
        public static final int umeng_socialize_title_bar_middleTv = 2131493240;
        public static final int umeng_socialize_title_bar_middle_tab = 2131493241;
        public static final int umeng_socialize_title_bar_rightBt = 2131493244;
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131493245;
        public static final int umeng_socialize_title_middle_left = 2131493242;
        public static final int umeng_socialize_title_middle_right = 2131493243;
        public static final int umeng_socialize_titlebar = 2131493216;
        public static final int umeng_xp_ScrollView = 2131493210;
        public static final int webView = 2131493219;
        public static final int web_view = 2131493093;
        public static final int web_view_reload_button = 2131493095;
        public static final int x5_bridge_webview = 2131493094;

        public id() {
        }
    }

    public static final class layout {
        public static final int activity_normal = 2130903069;
        public static final int default_alert_dialog = 2130903082;
        public static final int dialog_loading_layout = 2130903084;
        public static final int fragment_extension_webview = 2130903098;
        public static final int navigation_layout = 2130903115;
        public static final int splash_fragment = 2130903134;
        public static final int splash_view_layout = 2130903135;
        public static final int umeng_bak_at_list = 2130903138;
        public static final int umeng_bak_at_list_item = 2130903139;
        public static final int umeng_bak_platform_item_simple = 2130903140;
        public static final int umeng_bak_platform_selector_dialog = 2130903141;
        public static final int umeng_socialize_base_alert_dialog = 2130903142;
        public static final int umeng_socialize_base_alert_dialog_button = 2130903143;
        public static final int umeng_socialize_bind_select_dialog = 2130903144;
        public static final int umeng_socialize_failed_load_page = 2130903145;
        public static final int umeng_socialize_full_alert_dialog = 2130903146;
        public static final int umeng_socialize_full_alert_dialog_item = 2130903147;
        public static final int umeng_socialize_full_curtain = 2130903148;
        public static final int umeng_socialize_oauth_dialog = 2130903149;
        public static final int umeng_socialize_post_share = 2130903150;
        public static final int umeng_socialize_shareboard_item = 2130903151;
        public static final int umeng_socialize_simple_spinner_item = 2130903152;
        public static final int umeng_socialize_titile_bar = 2130903153;

        public layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131099672;
        public static final int pull_to_refresh_pull_label = 2131099689;
        public static final int pull_to_refresh_refreshing_label = 2131099690;
        public static final int pull_to_refresh_release_label = 2131099691;
        public static final int pull_to_refresh_tap_label = 2131099692;
        public static final int umeng_example_home_btn_plus = 2131099708;
        public static final int umeng_socialize_back = 2131099709;
        public static final int umeng_socialize_cancel_btn_str = 2131099710;
        public static final int umeng_socialize_comment = 2131099711;
        public static final int umeng_socialize_comment_detail = 2131099712;
        public static final int umeng_socialize_content_hint = 2131099713;
        public static final int umeng_socialize_friends = 2131099714;
        public static final int umeng_socialize_img_des = 2131099715;
        public static final int umeng_socialize_login = 2131099716;
        public static final int umeng_socialize_login_qq = 2131099717;
        public static final int umeng_socialize_mail = 2131099718;
        public static final int umeng_socialize_msg_hor = 2131099719;
        public static final int umeng_socialize_msg_min = 2131099720;
        public static final int umeng_socialize_msg_sec = 2131099721;
        public static final int umeng_socialize_near_At = 2131099722;
        public static final int umeng_socialize_network_break_alert = 2131099723;
        public static final int umeng_socialize_send = 2131099724;
        public static final int umeng_socialize_send_btn_str = 2131099725;
        public static final int umeng_socialize_share = 2131099726;
        public static final int umeng_socialize_share_content = 2131099727;
        public static final int umeng_socialize_sina = 2131099728;
        public static final int umeng_socialize_sms = 2131099729;
        public static final int umeng_socialize_text_add_custom_platform = 2131099730;
        public static final int umeng_socialize_text_alipay_key = 2131099731;
        public static final int umeng_socialize_text_authorize = 2131099732;
        public static final int umeng_socialize_text_choose_account = 2131099733;
        public static final int umeng_socialize_text_comment_hint = 2131099734;
        public static final int umeng_socialize_text_douban_key = 2131099735;
        public static final int umeng_socialize_text_evernote_key = 2131099736;
        public static final int umeng_socialize_text_facebook_key = 2131099737;
        public static final int umeng_socialize_text_flickr_key = 2131099738;
        public static final int umeng_socialize_text_foursquare_key = 2131099739;
        public static final int umeng_socialize_text_friend_list = 2131099740;
        public static final int umeng_socialize_text_googleplus_key = 2131099741;
        public static final int umeng_socialize_text_instagram_key = 2131099742;
        public static final int umeng_socialize_text_kakao_key = 2131099743;
        public static final int umeng_socialize_text_laiwangdynamic_key = 2131099744;
        public static final int umeng_socialize_text_line_key = 2131099745;
        public static final int umeng_socialize_text_linkedin_key = 2131099746;
        public static final int umeng_socialize_text_loading_message = 2131099747;
        public static final int umeng_socialize_text_login_fail = 2131099748;
        public static final int umeng_socialize_text_more_key = 2131099749;
        public static final int umeng_socialize_text_pinterest_key = 2131099750;
        public static final int umeng_socialize_text_pocket_key = 2131099751;
        public static final int umeng_socialize_text_qq_key = 2131099752;
        public static final int umeng_socialize_text_qq_zone_key = 2131099753;
        public static final int umeng_socialize_text_renren_key = 2131099754;
        public static final int umeng_socialize_text_sina_key = 2131099755;
        public static final int umeng_socialize_text_tencent_key = 2131099756;
        public static final int umeng_socialize_text_tencent_no_connection = 2131099757;
        public static final int umeng_socialize_text_tencent_no_install = 2131099758;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131099759;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131099760;
        public static final int umeng_socialize_text_tumblr_key = 2131099761;
        public static final int umeng_socialize_text_twitter_key = 2131099762;
        public static final int umeng_socialize_text_ucenter = 2131099763;
        public static final int umeng_socialize_text_unauthorize = 2131099764;
        public static final int umeng_socialize_text_visitor = 2131099765;
        public static final int umeng_socialize_text_waitting = 2131099766;
        public static final int umeng_socialize_text_waitting_message = 2131099767;
        public static final int umeng_socialize_text_waitting_qq = 2131099768;
        public static final int umeng_socialize_text_waitting_qzone = 2131099769;
        public static final int umeng_socialize_text_waitting_redirect = 2131099770;
        public static final int umeng_socialize_text_waitting_share = 2131099771;
        public static final int umeng_socialize_text_waitting_weixin = 2131099772;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131099773;
        public static final int umeng_socialize_text_waitting_yixin = 2131099774;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131099775;
        public static final int umeng_socialize_text_weixin_circle_key = 2131099776;
        public static final int umeng_socialize_text_weixin_fav_key = 2131099777;
        public static final int umeng_socialize_text_weixin_key = 2131099778;
        public static final int umeng_socialize_text_wenxin_fav = 2131099779;
        public static final int umeng_socialize_text_whatsapp_key = 2131099780;
        public static final int umeng_socialize_text_ydnote_key = 2131099781;
        public static final int umeng_socialize_text_yixin_key = 2131099782;
        public static final int umeng_socialize_text_yixincircle_key = 2131099783;
        public static final int umeng_socialize_tip_blacklist = 2131099784;
        public static final int umeng_socialize_tip_loginfailed = 2131099785;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131099786;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131099787;
        public static final int webview_reload_button_text = 2131099788;

        public string() {
        }
    }

    public static final class style {
        public static final int ACPLDialog = 2131296393;
        public static final int Dialog = 2131296446;
        public static final int Theme_UMDefault = 2131296514;
        public static final int Theme_UMDialog = 2131296515;
        public static final int umeng_socialize_action_bar_item_im = 2131296598;
        public static final int umeng_socialize_action_bar_item_tv = 2131296599;
        public static final int umeng_socialize_action_bar_itemlayout = 2131296600;
        public static final int umeng_socialize_dialog_anim_fade = 2131296601;
        public static final int umeng_socialize_dialog_animations = 2131296602;
        public static final int umeng_socialize_divider = 2131296603;
        public static final int umeng_socialize_edit_padding = 2131296604;
        public static final int umeng_socialize_list_item = 2131296605;
        public static final int umeng_socialize_popup_dialog = 2131296606;
        public static final int umeng_socialize_popup_dialog_anim = 2131296607;
        public static final int umeng_socialize_shareboard_animation = 2131296608;

        public style() {
        }
    }
}
