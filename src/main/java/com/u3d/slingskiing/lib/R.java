package com.u3d.slingskiing.lib;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int activeColor = 0x7F010000;
        public static final int activeType = 0x7F010001;
        public static final int aspect = 0x7F010002;
        public static final int centered = 0x7F010003;
        public static final int clipPadding = 0x7F010004;
        public static final int fadeOut = 0x7F010005;
        public static final int fillColor = 0x7F010006;
        public static final int footerColor = 0x7F010007;
        public static final int footerLineHeight = 0x7F010008;
        public static final int footerTriangleHeight = 0x7F010009;
        public static final int inactiveColor = 0x7F01000A;
        public static final int inactiveType = 0x7F01000B;
        public static final int radius = 0x7F01000C;
        public static final int selectedBold = 0x7F01000D;
        public static final int selectedColor = 0x7F01000E;
        public static final int selectedSize = 0x7F01000F;
        public static final int sidebuffer = 0x7F010010;
        public static final int strokeColor = 0x7F010011;
        public static final int text = 0x7F010012;
        public static final int textColor = 0x7F010013;
        public static final int textCustomColor = 0x7F010014;
        public static final int textCustomSize = 0x7F010015;
        public static final int textSize = 0x7F010016;
        public static final int titlePadding = 0x7F010017;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int close = 0x7F030001;
        public static final int dialog_privacy_bg = 0x7F030002;
        public static final int dialogshape = 0x7F030003;
        public static final int download = 0x7F030004;
        public static final int float_box = 0x7F030005;
        public static final int ic_launcher = 0x7F030006;
        public static final int midbg = 0x7F030008;
        public static final int ppxlogo = 0x7F030009;
        public static final int progress_small = 0x7F03000A;
        public static final int splash_skip = 0x7F03000B;

        private drawable() {
        }
    }

    public static final class xml
    {
        public static final int file_paths = 0x7f0a0000;

        private xml() {}
    }

    public static final class color {
        public static final int circle_progress_lighter = 0x7F020000;
        public static final int colorBlack = 0x7f020002;
        public static final int colorBlue = 0x7f020003;
        public static final int colorGray = 0x7f020004;
        public static final int colorOrange = 0x7f020005;
        public static final int colorPrimary = 0x7f020006;
        public static final int colorPrimaryDark = 0x7f020007;
        public static final int colorWhite = 0x7f020008;
        public static final int colorbg = 0x7f020009;
        public static final int midbg = 0x7f02000a;
        public static final int navigation_page_background = 0x7f02000b;
        public static final int progress_small_end_color = 0x7f02000c;
        public static final int transparent_background = 0x7f02000d;

        private color() {
        }
    }

    public static final class id {
        public static final int Banner_Close_Img = 0x7F040000;
        public static final int Banner_Context_Txt = 0x7F040001;
        public static final int Banner_Img = 0x7F040002;
        public static final int Banner_LinearLayout_Close = 0x7F040003;
        public static final int Banner_Title_Txt = 0x7F040004;
        public static final int Close_layout = 0x7F040005;
        public static final int Close_txt = 0x7F040006;
        public static final int End_Close_txt = 0x7F040007;
        public static final int Full_videoView = 0x7F040008;
        public static final int Gif_layout_skip = 0x7F040009;
        public static final int Gif_tv_second = 0x7F04000A;
        public static final int LinearLayout_BannerClick = 0x7F04000B;
        public static final int ScrollView = 0x7F04000C;
        public static final int Video_Img = 0x7F04000D;
        public static final int acceptbtn = 0x7F04000E;
        public static final int bg = 0x7f04000f;
        public static final int bottomoll = 0x7F040010;
        public static final int btnView = 0x7F040011;
        public static final int end_click_btn = 0x7f040012;
        public static final int end_ico_img = 0x7f040013;
        public static final int end_layout = 0x7f040014;
        public static final int end_title_content_txt = 0x7f040015;
        public static final int end_title_txt = 0x7f040016;
        public static final int gifView = 0x7F040019;
        public static final int ideasandroidlogo = 0x7F04001A;
        public static final int index_ad_item_img = 0x7F04001B;
        public static final int iv_advertising = 0x7F04001C;
        public static final int layout_skip = 0x7F04001D;
        public static final int load_progressBar = 0x7F04001E;
        public static final int load_webView = 0x7F04001F;
        public static final int mid_click_btn = 0x7F040022;
        public static final int mid_ico_img = 0x7F040023;
        public static final int mid_layout = 0x7F040024;
        public static final int mid_title_content_txt = 0x7F040025;
        public static final int mid_title_txt = 0x7F040026;
        public static final int n_progress = 0x7F040027;
        public static final int n_text = 0x7F040028;
        public static final int n_title = 0x7F040029;
        public static final int navigation_page = 0x7F04002A;
        public static final int noticeviewflow = 0x7F04002B;
        public static final int noticeviewflowindic = 0x7F04002C;
        public static final int prompt = 0x7f04002d;
        public static final int refusebtn = 0x7F04002E;
        public static final int rootView = 0x7F04002F;
        public static final int surface_view = 0x7F040031;
        public static final int title = 0x7f040032;
        public static final int toprl = 0x7F040033;
        public static final int tv_Content = 0x7F040034;
        public static final int tv_agree = 0x7F040035;
        public static final int tv_cancel = 0x7F040036;
        public static final int tv_second = 0x7F040037;
        public static final int tv_time = 0x7F040038;
        public static final int tv_title = 0x7F040039;
        public static final int videoView = 0x7F04003A;
        public static final int video_Full_layout_skip = 0x7F04003B;
        public static final int video_Full_tv_time = 0x7F04003C;
        public static final int video_Txt_Close = 0x7F04003D;
        public static final int video_Wv = 0x7F04003E;
        public static final int view_1 = 0x7F04003F;
        public static final int view_2 = 0x7F040040;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity = 0x7F050000;
        public static final int activity_ad = 0x7f050001;
        public static final int activty_ad_gif = 0x7f050003;
        public static final int adnoticeview = 0x7F050004;
        public static final int adonclick = 0x7f050005;
        public static final int banner_show = 0x7f050006;
        public static final int dialoglayout = 0x7F050007;
        public static final int float_activity = 0x7f050008;
        public static final int fullvideo = 0x7f050009;
        public static final int index_ad_item = 0x7F05000A;
        public static final int main = 0x7F05000B;
        public static final int mid = 0x7F05000C;
        public static final int notification = 0x7F05000D;
        public static final int privcy_dialog = 0x7f05000e;
        public static final int unityvideo2 = 0x7f05000f;
        public static final int videoend = 0x7f050010;
        public static final int videoimgshow = 0x7F050011;
        public static final int videowebview = 0x7f050012;

        private layout() {
        }
    }

    public static final class string {
        public static final int action_settings = 0x7F070000;
        public static final int app_name = 0x7F070001;
        public static final int confirmed = 0x7F070002;
        public static final int dialog_btn_cancel = 0x7F070003;
        public static final int dialog_btn_ok = 0x7F070004;
        public static final int embed_browser_navigation1 = 0x7F070005;
        public static final int embed_browser_no_connection = 0x7f070006;
        public static final int hello_world = 0x7F070008;
        public static final int opt_privacy = 0x7f070009;
        public static final int opt_terms = 0x7f07000a;
        public static final int privacy_agree = 0x7f07000b;
        public static final int privacy_exit = 0x7f07000c;
        public static final int privacy_tips = 0x7f07000d;
        public static final int privacy_tips_key1 = 0x7f07000e;
        public static final int privacy_tips_key2 = 0x7f07000f;
        public static final int report_menu_press_content = 0x7F070010;
        public static final int report_menu_press_title = 0x7F070011;
        public static final int url_contain_chars = 0x7f070012;
        public static final int url_start_chars1 = 0x7f070013;
        public static final int url_start_chars2 = 0x7f070014;
        public static final int url_start_chars3 = 0x7f070015;
        public static final int users_note = 0x7F070016;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 0x7f080000;
        public static final int PrivacyThemeDialog = 0x7f080002;
        public static final int RCMSmallProgressBar = 0x7f080003;
        public static final int Sure_dialog = 0x7f080004;
        public static final int Theme_FloatActivity = 0x7f080005;
        public static final int VideoAppTheme = 0x7f080008;
        public static final int dialog = 0x7f080009;
        public static final int dot_style = 0x7f08000a;
        public static final int transparent_CP = 0x7f08000b;
        public static final int transparent_activity = 0x7f08000c;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CircleFlowIndicator_activeColor = 0;
        public static final int CircleFlowIndicator_activeType = 1;
        public static final int CircleFlowIndicator_centered = 2;
        public static final int CircleFlowIndicator_fadeOut = 3;
        public static final int CircleFlowIndicator_fillColor = 4;
        public static final int CircleFlowIndicator_inactiveColor = 5;
        public static final int CircleFlowIndicator_inactiveType = 6;
        public static final int CircleFlowIndicator_radius = 7;
        public static final int CircleFlowIndicator_strokeColor = 8;
        public static final int Gallery_android_galleryItemBackground = 0;
        public static final int LabelView_text = 0;
        public static final int LabelView_textCustomColor = 1;
        public static final int LabelView_textCustomSize = 2;
        public static final int LockPatternView_aspect = 0;
        public static final int TitleFlowIndicator_clipPadding = 0;
        public static final int TitleFlowIndicator_footerColor = 1;
        public static final int TitleFlowIndicator_footerLineHeight = 2;
        public static final int TitleFlowIndicator_footerTriangleHeight = 3;
        public static final int TitleFlowIndicator_selectedBold = 4;
        public static final int TitleFlowIndicator_selectedColor = 5;
        public static final int TitleFlowIndicator_selectedSize = 6;
        public static final int TitleFlowIndicator_textColor = 7;
        public static final int TitleFlowIndicator_textSize = 8;
        public static final int TitleFlowIndicator_titlePadding = 9;
        public static final int ViewFlow_sidebuffer = 0;
        public static final int[] CircleFlowIndicator = {R.attr.activeColor, R.attr.activeType, R.attr.centered,
                R.attr.fadeOut, R.attr.fillColor, R.attr.inactiveColor, R.attr.inactiveType, R.attr.radius,
                R.attr.strokeColor};
        public static final int[] Gallery = {android.R.attr.galleryItemBackground};
        public static final int[] LabelView = {R.attr.text, R.attr.textCustomColor, R.attr.textCustomSize};
        public static final int[] LockPatternView = {R.attr.aspect};
        public static final int[] TitleFlowIndicator = {R.attr.clipPadding, R.attr.footerColor, R.attr.footerLineHeight,
                R.attr.footerTriangleHeight, R.attr.selectedBold, R.attr.selectedColor, R.attr.selectedSize,
                R.attr.textColor, R.attr.textSize, R.attr.titlePadding};
        public static final int[] ViewFlow = {R.attr.sidebuffer};

        private styleable() {
        }
    }
}
