package com.pelmetra.blurview.bottomnavigation;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int item_iconSize = 2130969337;
        public static int item_textBold = 2130969338;
        public static int item_textSize = 2130969339;
        public static int menu = 2130969564;
        public static int navBlurRadius = 2130969637;
        public static int navOverlayColor = 2130969638;
        public static int navSelectedColor = 2130969639;
        public static int navUnselectedColor = 2130969640;

        private attr() {
        }
    }

    public static final class styleable {
        public static int BlurBottomNavigationView_item_iconSize = 0;
        public static int BlurBottomNavigationView_item_textBold = 1;
        public static int BlurBottomNavigationView_item_textSize = 2;
        public static int BlurBottomNavigationView_menu = 3;
        public static int BlurBottomNavigationView_navBlurRadius = 4;
        public static int BlurBottomNavigationView_navOverlayColor = 5;
        public static int BlurBottomNavigationView_navSelectedColor = 6;
        public static int BlurBottomNavigationView_navUnselectedColor = 7;
        public static int[] BlurBottomNavigationView = new int[]{R.attr.item_iconSize, R.attr.item_textBold, R.attr.item_textSize, R.attr.menu, R.attr.navBlurRadius, R.attr.navOverlayColor, R.attr.navSelectedColor, R.attr.navUnselectedColor};

        private styleable() {
        }
    }
}
