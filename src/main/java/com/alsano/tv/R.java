package com.alsano.tv;

/**
 * 资源管理器
 */
public final class R {

    /**
     * 样式
     */
    public static final class style {
        /** 模式窗口 */
        public static final int DialogAdvert = 2131361792;

        /** 视频播放进度条 */
        public static final int SeekBar_VideoPlay = 2131361793;

        /** 影片播放进度条 */
        public static final int SeekBar_VideoPlay_Pure = 2131361794;

        /** 支持拖动窗口主题 */
        public static final int window_advert = 2131361795;

        /** 无标题窗口主题 */
        public static final int window_title = 2131361796;
    }
    
    
    /**
     * 字符
     */
    public static final class string {
    	
    	/** 关于我们 */
    	public static final int aboutus = 2131296256;

        /** app name */
        public static final int app_name = 2131296257;
        
        public static final int back = 2131296258;

        public static final int badnetretry = 2131296259;
        
        public static final int badnetwaitretry = 2131296260;
        
        public static final int cancel = 2131296261;
        
        public static final int clickoktoupdate = 2131296262;
        
        public static final int continueshopping = 2131296263;
        
        public static final int copyright = 2131296264;
        
        public static final int coupons = 2131296265;
        
        public static final int createqrfail = 2131296266;
        
        public static final int dataerror = 2131296267;
        
        public static final int deviceloginfail = 2131296268;
        
        public static final int dial400tobuy = 2131296269;
        
        public static final int downloadfail = 2131296270;
        
        public static final int downloading = 2131296271;
        
        public static final int entertobuy = 2131296272;
        
        public static final int exit = 2131296273;
        
        public static final int freehotcall = 2131296274;
        
        public static final int goodno_d = 2131296275;
        
        public static final int gotit = 2131296276;
        
        public static final int handpick = 2131296277;
        
        public static final int history = 2131296278;
        
        public static final int hotsearch = 2131296279;
        
        public static final int inputremind = 2131296280;
        
        public static final int install = 2131296281;
        
        public static final int keytoback = 2131296282;
        
        public static final int leftkeyreplay = 2131296283;
        
        public static final int loadimagefail = 2131296284;
        
        public static final int loginremind = 2131296285;
        
        public static final int logintoorder = 2131296286;
        
        public static final int lookingfor = 2131296287;
        
        public static final int neterror = 2131296288;
        
        public static final int nocouponsinfo = 2131296289;
        
        public static final int nohistoryplaydata = 2131296290;
        
        public static final int noorderinfo = 2131296291;
        
        public static final int order = 2131296292;
        
        public static final int originalprice_d = 2131296293;
        
        public static final int playfailed = 2131296294;
        
        public static final int promotions = 2131296295;
        
        public static final int remindtosendgood = 2131296296;
        
        public static final int remindtosendsucs = 2131296297;
        
        public static final int retry = 2131296298;
        
        public static final int rightkeyplaynext = 2131296299;
        
        public static final int saveqrfail = 2131296300;
        
        public static final int scanqrbuynow = 2131296301;
        
        public static final int scanweixinremind = 2131296302;
        
        public static final int scanweixintobuy = 2131296303;
        
        public static final int searchresultamount = 2131296304;
        
        public static final int serviceno = 2131296305;
        
        public static final int shoppingintro = 2131296306;
        
        public static final int signpoint = 2131296307;
        
        public static final int update = 2131296308;
        
        public static final int updatenotes = 2131296309;
        
        public static final int usercenter = 2131296310;
        
        
        public static final int waitloginout= 2131296311;
        
        public static final int weixinscan= 2131296312;
        
        public static final int willexit= 2131296313;
        
        public static final int willplaynext= 2131296314;
        

    }

    /**
     * 布局文件
     */
    public static final class layout {

        /** 广告 */
        public static final int activity_advert = 2130903040;

        /** 首页 */
        public static final int activity_home = 2130903041;

        /** 图文介绍 */
        public static final int activity_image = 2130903042;

        /** 公告、免责 */
        public static final int activity_notice = 2130903043;

        /** 个人中心 */
        public static final int activity_personnal = 2130903044;
        
        /** 视频播放 */
        public static final int activity_play = 2130903045;

        /** 搜索 */
        public static final int activity_search = 2130903046;

        /** 专辑 */
        public static final int activity_subject = 2130903047;

        /** 更新 */
        public static final int activity_update = 2130903048;

        /** 分类 */
        public static final int fragment_classify = 2130903049;

        /** 菜单TAB页面首页 */
        public static final int fragment_handpick = 2130903050;

        /** 优惠券 */
        public static final int fragment_personal_coupons = 2130903051;

        /** 历史 */
        public static final int fragment_personal_history = 2130903052;

        /** 登录 */
        public static final int fragment_personal_login = 2130903053;

        /** 订单 */
        public static final int fragment_personal_order = 2130903054;

        /** 分类Item */
        public static final int item_classify = 2130903055;

        /** 分类详情Item */
        public static final int item_classifydetail = 2130903056;

        /** 优惠券Item */
        public static final int item_coupons = 2130903057;

        /** 专辑、分类选择 */
        public static final int item_handpick = 2130903058;

        /** 播放历史 */
        public static final int item_history = 2130903059;

        /** 订单 */
        public static final int item_order = 2130903060;

        /** 搜索 */
        public static final int item_search = 2130903061;

        /** 搜索title */
        public static final int item_searchkey = 2130903062;

        /** 开机广告 */
        public static final int layout_advert = 2130903063;

        public static final int layout_defaultthumb = 2130903064;

        /** 退出 */
        public static final int layout_exit = 2130903065;

        /** 播放购买界面的Item */
        public static final int layout_play_buy = 2130903066;

        /** 首页title */
        public static final int layout_title = 2130903067;

        /** Title的Item */
        public static final int layout_title_item = 2130903068;
    }

    /**
     * ID
     */
    public static final class id {

        public static final int activity_advert_webview = 2131230722;

        public static final int activity_home_framelayout = 2131230726;

        public static final int activity_home_imageview_default = 2131230727;

        public static final int activity_home_imageview_logo = 2131230732;

        public static final int activity_home_imageview_search = 2131230724;

        public static final int activity_home_imageview_userhead = 2131230730;

        public static final int activity_home_layout_classify = 2131230725;

        public static final int activity_home_layout_root = 2131230723;

        public static final int activity_home_layout_title = 2131230728;

        public static final int activity_home_textview_tellno = 2131230731;

        public static final int activity_home_textview_time = 2131230733;

        public static final int activity_home_textview_vertion = 2131230729;

        public static final int activity_image_iv_qr = 2131230740;

        public static final int activity_image_layout_intro = 2131230735;

        public static final int activity_image_scrollview = 2131230734;

        public static final int activity_image_tv_back = 2131230742;

        public static final int activity_image_tv_goodnumber = 2131230736;

        public static final int activity_image_tv_price = 2131230739;

        public static final int activity_image_tv_redecuedprice = 2131230738;

        public static final int activity_image_tv_tell = 2131230741;

        public static final int activity_image_tv_title = 2131230737;

        public static final int activity_notice_webview = 2131230743;

        public static final int activity_personal_layout_userinfo = 2131230749;

        public static final int activity_personnal_framelayout = 2131230753;

        public static final int activity_personnal_iv_userhead = 2131230750;

        public static final int activity_personnal_tv_back = 2131230744;

        public static final int activity_personnal_tv_coupons = 2131230748;

        public static final int activity_personnal_tv_exit = 2131230752;

        public static final int activity_personnal_tv_history = 2131230747;

        public static final int activity_personnal_tv_order = 2131230745;

        public static final int activity_personnal_tv_username = 2131230751;

        public static final int activity_personnal_vp = 2131230746;

        public static final int activity_play_imageview_code = 2131230764;

        public static final int activity_play_imageview_defaultstatus = 2131230875;

        public static final int activity_play_imageview_loading = 2131230783;

        public static final int activity_play_imageview_logo = 2131230785;

        public static final int activity_play_imageview_selling = 2131230877;

        public static final int activity_play_imageview_timer = 2131230756;

        public static final int activity_play_imageview_videothumb = 2131230780;

        public static final int activity_play_layout_bottombar = 2131230765;

        public static final int activity_play_layout_defaultthumb = 2131230873;

        public static final int activity_play_layout_good = 2131230755;

        public static final int activity_play_layout_goodinfo = 2131230766;

        public static final int activity_play_layout_goodparent = 2131230758;

        public static final int activity_play_layout_hotcall = 2131230759;

        public static final int activity_play_layout_loading = 2131230782;

        public static final int activity_play_layout_price = 2131230767;

        public static final int activity_play_layout_sellout = 2131230878;

        public static final int activity_play_layout_videotype_mixture = 2131230762;

        public static final int activity_play_layout_videotype_pure = 2131230776;

        public static final int activity_play_pure_seekbar = 2131230778;

        public static final int activity_play_seekbar = 2131230775;

        public static final int activity_play_textview_defaultname = 2131230874;

        public static final int activity_play_textview_defaultnet = 2131230876;

        public static final int activity_play_textview_goodname = 2131230774;

        public static final int activity_play_textview_goodnumber = 2131230773;

        public static final int activity_play_textview_hotcall = 2131230761;

        public static final int activity_play_textview_hotcall_remind = 2131230760;

        public static final int activity_play_textview_loading = 2131230784;

        public static final int activity_play_textview_nextname = 2131230757;

        public static final int activity_play_textview_ok2buy = 2131230771;

        public static final int activity_play_textview_price = 2131230770;

        public static final int activity_play_textview_promotions = 2131230768;

        public static final int activity_play_textview_pure_gooddname = 2131230777;

        public static final int activity_play_textview_pure_videotime = 2131230779;

        public static final int activity_play_textview_sellprice = 2131230769;

        public static final int activity_play_textview_videotime = 2131230772;

        public static final int activity_play_videoview = 2131230754;

        public static final int activity_search_gridview_goods = 2131230792;

        public static final int activity_search_gridview_key = 2131230787;

        public static final int activity_search_imageview_delete = 2131230788;

        public static final int activity_search_textview_hotsearch = 2131230791;

        public static final int activity_search_textview_resultamount = 2131230789;

        public static final int activity_search_textview_resultsearch = 2131230790;

        public static final int activity_search_textview_search = 2131230786;

        public static final int activity_subject_gridview = 2131230795;

        public static final int activity_subject_imageview_background = 2131230793;

        public static final int activity_subject_scrollview = 2131230794;

        public static final int activity_update_iv_remind = 2131230801;

        public static final int activity_update_scrollView_content = 2131230797;

        public static final int activity_update_textview_cancle = 2131230800;

        public static final int activity_update_textview_content = 2131230798;

        public static final int activity_update_textview_title = 2131230796;

        public static final int activity_update_textview_update = 2131230799;

        public static final int focus = 2131230720;

        public static final int fragment_classify_gridview = 2131230802;

        public static final int fragment_handpick_imageview_item_0 = 2131230806;

        public static final int fragment_handpick_imageview_item_1 = 2131230808;

        public static final int fragment_handpick_imageview_item_2 = 2131230810;

        public static final int fragment_handpick_imageview_item_3 = 2131230812;

        public static final int fragment_handpick_imageview_item_4 = 2131230814;

        public static final int fragment_handpick_imageview_item_5 = 2131230816;

        public static final int fragment_handpick_layout = 2131230804;

        public static final int fragment_handpick_layout_item_0 = 2131230805;

        public static final int fragment_handpick_layout_item_1 = 2131230807;

        public static final int fragment_handpick_layout_item_2 = 2131230809;

        public static final int fragment_handpick_layout_item_3 = 2131230811;

        public static final int fragment_handpick_layout_item_4 = 2131230813;

        public static final int fragment_handpick_layout_item_5 = 2131230815;

        public static final int fragment_handpick_layout_subject = 2131230817;

        public static final int fragment_handpick_scrollview = 2131230803;

        public static final int fragment_main_order_layout = 2131230824;

        public static final int fragment_personal_coupons_gridview = 2131230818;

        public static final int fragment_personal_coupons_textview_remind = 2131230819;

        public static final int fragment_personal_history_griview = 2131230821;

        public static final int fragment_personal_history_scrollview = 2131230820;

        public static final int fragment_personal_order_gridview = 2131230825;

        public static final int fragment_personal_order_imageview_qr = 2131230827;

        public static final int fragment_personal_order_textview_remind = 2131230826;

        public static final int fragment_personal_remind = 2131230822;

        public static final int framgnet_personal_login_imageview_qr = 2131230823;

        public static final int index = 2131230721;

        public static final int item_classify_textview_label = 2131230828;

        public static final int item_classifydetail = 2131230829;

        public static final int item_classifydetail_imageview_cover = 2131230834;

        public static final int item_classifydetail_imageview_product = 2131230830;

        public static final int item_classifydetail_imageview_video = 2131230833;

        public static final int item_classifydetail_textview_name = 2131230831;

        public static final int item_classifydetail_textview_price = 2131230832;

        public static final int item_coupons_iv_price = 2131230835;

        public static final int item_coupons_iv_state = 2131230836;

        public static final int item_handpick_gridview = 2131230838;

        public static final int item_handpick_textview_albumname = 2131230837;

        public static final int item_history_imageview_cover = 2131230841;

        public static final int item_history_imageview_thumb = 2131230839;

        public static final int item_history_imageview_video = 2131230840;

        public static final int item_history_tv_name = 2131230842;

        public static final int item_history_tv_price = 2131230843;

        public static final int item_history_tv_time = 2131230844;

        public static final int item_order_iv_goodthumb = 2131230845;

        public static final int item_order_iv_oktosend = 2131230854;

        public static final int item_order_layout_least = 2131230857;

        public static final int item_order_tv_address = 2131230849;

        public static final int item_order_tv_date = 2131230853;

        public static final int item_order_tv_good_date = 2131230858;

        public static final int item_order_tv_good_expresscompany = 2131230855;

        public static final int item_order_tv_good_expressno = 2131230856;

        public static final int item_order_tv_good_msg = 2131230859;

        public static final int item_order_tv_goodamount = 2131230847;

        public static final int item_order_tv_goodname = 2131230846;

        public static final int item_order_tv_goodprice = 2131230848;

        public static final int item_order_tv_mobile = 2131230851;

        public static final int item_order_tv_orderid = 2131230852;

        public static final int item_order_tv_user = 2131230850;

        public static final int item_search = 2131230860;

        public static final int item_search_imageview_product = 2131230861;

        public static final int item_search_imageview_video = 2131230864;

        public static final int item_search_textview_name = 2131230862;

        public static final int item_search_textview_price = 2131230863;

        public static final int item_searchkey_textview_key = 2131230865;

        public static final int layout_advert_imageview_advert = 2131230869;

        public static final int layout_advert_imageview_loading = 2131230867;

        public static final int layout_advert_layout_advert = 2131230868;

        public static final int layout_advert_layout_loading = 2131230866;

        public static final int layout_advert_textview_deail = 2131230870;

        public static final int layout_advert_textview_home = 2131230872;

        public static final int layout_advert_v_place = 2131230871;

        public static final int layout_exit_textview_exit = 2131230880;

        public static final int layout_exit_textview_stay = 2131230879;

        public static final int layout_play_buy_iv_goodthumb = 2131230882;

        public static final int layout_play_buy_qr = 2131230887;

        public static final int layout_play_buy_tv_goodnumber = 2131230883;

        public static final int layout_play_buy_tv_goodprice = 2131230886;

        public static final int layout_play_buy_tv_goodsummay = 2131230884;

        public static final int layout_play_buy_tv_price = 2131230885;

        public static final int layout_play_buy_tv_promotions = 2131230881;

        public static final int layout_play_byt_tv_servicetell = 2131230888;

        public static final int layout_play_good_layout_code = 2131230763;

        public static final int layout_title_item_imageview_icon = 2131230892;

        public static final int layout_title_item_textview_name = 2131230893;

        public static final int layout_title_layout = 2131230889;

        public static final int layout_title_textview_goodsoldout = 2131230890;

        public static final int layout_title_textview_vertion = 2131230891;

        public static final int linearLayout = 2131230781;

        public static final int shape_id = 2131230894;
    }

    /** 图片 */
    public static final class drawable {

        public static final int anim_defaultloading = 2130837504;

        public static final int anim_timer = 2130837505;

        public static final int background_good_price = 2130837506;

        public static final int background_good_weixin = 2130837507;

        public static final int bar_backgroud = 2130837508;

        public static final int bar_progress = 2130837509;

        public static final int bg_goodprice_1 = 2130837510;

        public static final int bg_goodprice_2 = 2130837511;

        public static final int bg_home_title = 2130837512;

        public static final int bg_loading_default = 2130837513;

        public static final int bg_pure_goodname = 2130837514;

        public static final int bg_theme_main = 2130837515;

        public static final int bg_video_item_launcher = 2130837516;

        public static final int btn_search = 2130837517;

        public static final int btn_setting = 2130837518;

        public static final int btn_user = 2130837519;

        public static final int ic_bg_coupns = 2130837520;

        public static final int ic_buy_divider = 2130837521;

        public static final int ic_buy_promotions = 2130837522;

        public static final int ic_buy_telephone = 2130837523;

        public static final int ic_buyparams = 2130837524;

        public static final int ic_circle = 2130837525;

        public static final int ic_coupon_10 = 2130837526;

        public static final int ic_coupon_20 = 2130837527;

        public static final int ic_coupon_30 = 2130837528;

        public static final int ic_coupon_50 = 2130837529;

        public static final int ic_coupon_invalid = 2130837530;

        public static final int ic_coupon_used = 2130837531;

        public static final int ic_defaultloading_1 = 2130837532;

        public static final int ic_defaultloading_2 = 2130837533;

        public static final int ic_defaultloading_3 = 2130837534;

        public static final int ic_defaultloading_4 = 2130837535;

        public static final int ic_defaultloading_5 = 2130837536;

        public static final int ic_defaultthumb = 2130837537;

        public static final int ic_good_buy_remind = 2130837538;

        public static final int ic_good_promotions = 2130837539;

        public static final int ic_goodthumb_default = 2130837540;

        public static final int ic_home_about_0 = 2130837541;

        public static final int ic_home_about_1 = 2130837542;

        public static final int ic_home_intro_0 = 2130837543;

        public static final int ic_home_intro_1 = 2130837544;

        public static final int ic_home_keyboard = 2130837545;

        public static final int ic_home_personal_0 = 2130837546;

        public static final int ic_home_personal_1 = 2130837547;

        public static final int ic_hotcall = 2130837548;

        public static final int ic_image_divider = 2130837549;

        public static final int ic_item_rectnew = 2130837550;

        public static final int ic_key_backgroud = 2130837551;

        public static final int ic_launcher = 2130837552;

        public static final int ic_launcher_small = 2130837553;

        public static final int ic_loading = 2130837554;

        public static final int ic_loading_logo = 2130837555;

        public static final int ic_loading_logo_1 = 2130837556;

        public static final int ic_order_scanqr = 2130837557;

        public static final int ic_play = 2130837558;

        public static final int ic_play_allpost = 2130837559;

        public static final int ic_play_maysales = 2130837560;

        public static final int ic_play_realgood = 2130837561;

        public static final int ic_play_telephone = 2130837562;

        public static final int ic_play_thundersend = 2130837563;

        public static final int ic_playicon = 2130837564;

        public static final int ic_playover_left = 2130837565;

        public static final int ic_playover_right = 2130837566;

        public static final int ic_search = 2130837567;

        public static final int ic_search_0 = 2130837568;

        public static final int ic_search_1 = 2130837569;

        public static final int ic_search_delete = 2130837570;

        public static final int ic_search_divider = 2130837571;

        public static final int ic_search_info = 2130837572;

        public static final int ic_seekbar_divider = 2130837573;

        public static final int ic_setting = 2130837574;

        public static final int ic_setting_1 = 2130837575;

        public static final int ic_theme_logo = 2130837576;

        public static final int ic_thumb_pure = 2130837577;

        public static final int ic_time_history = 2130837578;

        public static final int ic_timer_0 = 2130837579;

        public static final int ic_timer_1 = 2130837580;

        public static final int ic_timer_2 = 2130837581;

        public static final int ic_timer_3 = 2130837582;

        public static final int ic_timer_4 = 2130837583;

        public static final int ic_timer_5 = 2130837584;

        public static final int ic_user_0 = 2130837585;

        public static final int ic_user_1 = 2130837586;

        public static final int ic_userlogin = 2130837587;

        public static final int ic_weixin = 2130837588;

        public static final int rect_buyparams = 2130837589;

        public static final int rect_classify_bg = 2130837590;

        public static final int rect_classify_bg_0 = 2130837591;

        public static final int rect_classify_goodinfo = 2130837592;

        public static final int rect_exit = 2130837593;

        public static final int rect_hotnumber = 2130837594;

        public static final int rect_key_mind = 2130837595;

        public static final int rect_loading = 2130837596;

        public static final int rect_loginremind = 2130837597;

        public static final int rect_menu_goodmsg = 2130837598;

        public static final int rect_menu_weixinlogin_triangle = 2130837599;

        public static final int rect_notes = 2130837600;

        public static final int rect_personal_weixinlogin = 2130837601;

        public static final int rect_personal_weixinlogin_up = 2130837602;

        public static final int rect_personalqr = 2130837603;

        public static final int rect_search = 2130837604;

        public static final int rect_time_history = 2130837605;

        public static final int rect_timer = 2130837606;

        public static final int rect_trans = 2130837607;

        public static final int rect_trans_gray = 2130837608;

        public static final int scrollbar_thumb = 2130837609;

        public static final int scrollbar_track = 2130837610;

        public static final int seekbar_horizontal = 2130837611;

        public static final int seekbar_playprogress = 2130837612;

        public static final int seekbar_thumb_pure = 2130837613;

        public static final int selector_btn_searchkey = 2130837614;

        public static final int selector_item_common5 = 2130837615;

        public static final int selector_item_play_bg = 2130837616;

        public static final int selector_item_play_src = 2130837617;

        public static final int selector_order_list = 2130837618;

        public static final int selector_order_state = 2130837619;

        public static final int selector_search_delete = 2130837620;

        public static final int sl_btn_classify = 2130837621;

        public static final int sl_btn_classifydetail_bg = 2130837622;

        public static final int sl_btn_classifydetail_src = 2130837623;

        public static final int sl_btn_exitlogin = 2130837624;

        public static final int sl_btn_homeadvert = 2130837625;

        public static final int sl_btn_personnaltitle = 2130837626;

        public static final int sl_btn_personnaltitle_special = 2130837627;

        public static final int sl_btn_searchkey = 2130837628;

        public static final int sl_btn_select = 2130837629;

        public static final int sl_btn_test = 2130837630;

        public static final int sl_button_back = 2130837631;

        public static final int sl_history_common1 = 2130837632;

        public static final int sl_history_common3 = 2130837633;

        public static final int sl_home_about = 2130837634;

        public static final int sl_home_intro = 2130837635;

        public static final int sl_home_personal = 2130837636;

        public static final int sl_item_coupons = 2130837637;

        public static final int sl_txt_back = 2130837638;

        public static final int sl_txt_classify = 2130837639;

        public static final int sl_txt_homeadvert = 2130837640;

        public static final int sl_txt_personnaltitle = 2130837641;

        public static final int sl_txt_personnaltitle_special = 2130837642;

        public static final int sl_txt_searchkey = 2130837643;

    }

   
    /**
     * 尺寸
     */
    public static final class dimen {

        public static final int classify_conor = 2131165184;

        public static final int fab_margin = 2131165185;
    }

    /**
     * 颜色
     * 
     */
    public static final class color {

        public static final int theme_main = 2131099648;

        public static final int theme_text_black = 2131099649;

        public static final int theme_text_white = 2131099650;

        public static final int trans = 2131099651;
    }

    public static final class attr {
    }

    /**
     * 数组
     */
    public static final class array {
        /** 广告轮播时间 */
        public static final int advertsleep = 2131034112;

        /** 分页查询的结果条数 */
        public static final int searchresult = 2131034113;

    }

    /**
     * 界面动画
     */
    public static final class anim {

        public static final int qr_in = 2130968576;

        public static final int qr_out = 2130968577;

        public static final int qr_rotate = 2130968578;

        public static final int rotate_loading = 2130968579;

        public static final int shake = 2130968580;

        public static final int window_advert_in = 2130968581;

        public static final int window_advert_out = 2130968582;

        public static final int window_title_down = 2130968583;

        public static final int window_title_up = 2130968584;

        public static final int zoom_in = 2130968585;

        public static final int zoom_in_small = 2130968586;

        public static final int zoom_out = 2130968587;

        public static final int zoom_out_small = 2130968588;

    }  

}
