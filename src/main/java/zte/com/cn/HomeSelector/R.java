package zte.com.cn.HomeSelector;

public final class R {
    public static final class attr {
    }

    public static final class color {
        public static final int light_green = 2130968577;
        public static final int normal = 2130968578;
        public static final int t_light_yellow = 2130968576;
    }

    public static final class dimen {
        public static final int home_screen_name_txt_width = 2131034112;
    }

    public static final class drawable {
        public static final int home_selector_scroll_bar = 2130837504;
        public static final int ic_launcher = 2130837505;
    }

    public static final class id {
        public static final int HomeScreenIcon = 2131165185;
        public static final int HomeScreenName = 2131165186;
        public static final int HomeScreenSetClear = 2131165189;
        public static final int HomeScreenSetDefault = 2131165188;
        public static final int btn_frame_Layout = 2131165187;
        public static final int homeSelectorLayout = 2131165190;
        public static final int home_info_line = 2131165184;
        public static final int home_selector_list = 2131165191;
    }

    public static final class layout {
        public static final int homelist_itemview = 2130903040;
        public static final int main = 2130903041;
    }

    public static final class string {
        public static final int MockHome_text = 2131099649;
        public static final int app_name = 2131099648;
        public static final int clear_default_homeScreen = 2131099651;
        public static final int launcher_2d = 2131099653;
        public static final int launcher_3d = 2131099654;
        public static final int mtoast = 2131099652;
        public static final int set_homeScreen_default = 2131099650;
    }
}
