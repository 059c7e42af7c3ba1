package jp.co.renravia.commonlib;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020046;
        public static final int jp_co_renravia_commonlib_c_ok=0x7f020089;
        public static final int jp_co_renravia_commonlib_image_button=0x7f02008a;
        public static final int jp_co_renravia_commonlib_image_button_push=0x7f02008b;
        public static final int jp_co_renravia_commonlib_mast=0x7f02008c;
        public static final int jp_co_renravia_commonlib_onedroid_sky_logo=0x7f02008d;
        public static final int jp_co_renravia_commonlib_sky_logo=0x7f02008e;   
        
    }
    
    public static final class layout {
        public static final int jp_co_renravia_commonlib_bootsplash = 0x7f030000;
        public static final int jp_co_renravia_commonlib_logo =0x7f030001;
    }
    public static final class string {
        public static final int jp_co_renravia_commonlib_attention=0x7f06003a;   
        public static final int jp_co_renravia_commonlib_copyright_1=0x7f06003b;

        public static final int jp_co_renravia_commonlib_copyright_2=0x7f06003c;
        public static final int app_name=0x7f060026;
    }
    public static final class id {
        public static final int LinearLayout1 = 0x7f0b0009;
        public static final int scrollView1 = 0x7f0b000a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0001;


        public static final int AppTheme = 0x7f0a0002;
    }
    public static final class xml{
        public static final int jp_co_renravia_commonlib_image_button = 0x7f040013;
    }
}
