package jp.co.renravia.infodialog;

public final class R {
       public static final class string {
            public static final int jp_co_renravia_infomationdialog_info=0x7f060060;
       }
        public static final class style {
            public static final int jp_co_renravia_infomationdialog_AlertDialog = 0x7f0a0006;
            public static final int jp_co_renravia_infomationdialog_MyDialog = 0x7f0a0007;
            public static final int jp_co_renravia_infomationdialog_MyThema = 0x7f0a0008;
            public static final int jp_co_renravia_infomationdialog_Theme_Transparent=0x7f0a0009;   
        }
        public static final class layout {
            public static final int jp_co_renravia_infomationdialog_message_dialog=0x7f030002;  
        }
        public static final class drawable {
            public static final int jp_co_renravia_infomationdialog_maru=0x7f02008f; 
            public static final int jp_co_renravia_infomationdialog_translucent_background=0x7f0200f8;   
        }
        public static final class color {
            public static final int jp_co_renravia_infomationdialog_basic_blue2=0x7f080012;
        }
}
