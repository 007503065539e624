package com.pelmetra.blurview;

/**
 * R文件，包含所有资源ID定义
 */
public final class R {
    private R() {}

    public static final class attr {
        // TitlebarView 属性
        public static int backIcon = 2130968669;
        public static int backIconTint = 2130968670;
        public static int showBack = 2130969834;
        public static int titleText = 2130970107;
        public static int subtitleText = 2130969932;
        public static int titleTextColor = 2130970109;
        public static int subtitleTextColor = 2130969934;
        public static int centerTitle = 2130968796;
        public static int menuIcon = 2130969567;
        public static int menuIconTint = 2130969568;
        public static int menuText = 2130969569;
        public static int menuTextColor = 2130969570;

        // SwitchButtonView 属性
        public static int baseColor = 2130968707;
        public static int solidOffColor = 2130969870;
        public static int solidOnColor = 2130969871;
        public static int useSolidColorMode = 2130970169;
        
        // BlurButtonView 属性
        public static int buttonBlurRadius = 2130968755;
        public static int buttonCornerRadius = 2130968757;
        public static int buttonOverlayColor = 2130968765;
        public static int buttonIconTint = 2130968763;
        public static int buttonIconSize = 2130968762;
        public static int buttonIconPadding = 2130968761;
        public static int buttonTextBold = 2130968771;
        public static int buttonTextColorPressed = 2130968773;
        public static int buttonTextColorDisabled = 2130968772;
        
        // BlurView 属性
        public static int blurRadius = 2130968724;
        public static int cornerRadius = 2130968991;
        public static int downsampleFactor = 2130969047;
        public static int overlayColor = 2130969669;
        public static int topLeftCornerRadius = 2130970124;
        public static int topRightCornerRadius = 2130970125;
        public static int bottomLeftCornerRadius = 2130968731;
        public static int bottomRightCornerRadius = 2130968733;
        
        // ProgressiveBlurView 属性
        public static int progressiveBlurRadius = 2130969728;
        public static int progressiveDirection = 2130969729;
        public static int progressiveLayers = 2130969730;
        public static int progressiveOverlayColor = 2130969731;

        private attr() {}
    }
    
    public static final class id {
        // ProgressiveDirection 相关
        public static int bottomToTop = 2131361949;
        public static int topToBottom = 2131362621;
        public static int leftToRight = 2131362289;
        public static int rightToLeft = 2131362470;

        private id() {}
    }
    
    public static final class styleable {
        // TitlebarView 样式
        public static int[] BlurTitlebarView = {
            attr.backIcon,
            attr.backIconTint,
            attr.centerTitle,
            attr.menuIcon,
            attr.menuIconTint,
            attr.menuText,
            attr.menuTextColor,
            attr.showBack,
            attr.subtitleText,
            attr.subtitleTextColor,
            attr.titleText,
            attr.titleTextColor
        };
        
        public static int BlurTitlebarView_backIcon = 0;
        public static int BlurTitlebarView_backIconTint = 1;
        public static int BlurTitlebarView_centerTitle = 2;
        public static int BlurTitlebarView_menuIcon = 3;
        public static int BlurTitlebarView_menuIconTint = 4;
        public static int BlurTitlebarView_menuText = 5;
        public static int BlurTitlebarView_menuTextColor = 6;
        public static int BlurTitlebarView_showBack = 7;
        public static int BlurTitlebarView_subtitleText = 8;
        public static int BlurTitlebarView_subtitleTextColor = 9;
        public static int BlurTitlebarView_titleText = 10;
        public static int BlurTitlebarView_titleTextColor = 11;
        
        // SwitchButtonView 样式
        public static int[] BlurSwitchButtonView = {
            attr.baseColor,
            attr.solidOffColor,
            attr.solidOnColor,
            attr.useSolidColorMode
        };
        
        public static int BlurSwitchButtonView_baseColor = 0;
        public static int BlurSwitchButtonView_solidOffColor = 1;
        public static int BlurSwitchButtonView_solidOnColor = 2;
        public static int BlurSwitchButtonView_useSolidColorMode = 3;
        
        // BlurButtonView 样式
        public static int[] BlurButtonView = {
            android.R.attr.icon,
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.gravity,
            android.R.attr.text,
            attr.buttonBlurRadius,
            attr.buttonCornerRadius,
            attr.buttonIconPadding,
            attr.buttonIconSize,
            attr.buttonIconTint,
            attr.buttonOverlayColor,
            attr.buttonTextBold,
            attr.buttonTextColorDisabled,
            attr.buttonTextColorPressed
        };
        
        public static int BlurButtonView_android_text = 4;
        public static int BlurButtonView_android_textSize = 1;
        public static int BlurButtonView_android_textColor = 2;
        public static int BlurButtonView_android_gravity = 3;
        public static int BlurButtonView_android_icon = 0;
        public static int BlurButtonView_buttonBlurRadius = 5;
        public static int BlurButtonView_buttonCornerRadius = 6;
        public static int BlurButtonView_buttonIconPadding = 7;
        public static int BlurButtonView_buttonIconSize = 8;
        public static int BlurButtonView_buttonIconTint = 9;
        public static int BlurButtonView_buttonOverlayColor = 10;
        public static int BlurButtonView_buttonTextBold = 11;
        public static int BlurButtonView_buttonTextColorDisabled = 12;
        public static int BlurButtonView_buttonTextColorPressed = 13;
        
        // BlurView 样式
        public static int[] BlurView = {
            attr.blurRadius,
            attr.bottomLeftCornerRadius,
            attr.bottomRightCornerRadius,
            attr.cornerRadius,
            attr.downsampleFactor,
            attr.overlayColor,
            attr.topLeftCornerRadius,
            attr.topRightCornerRadius
        };
        
        public static int BlurView_blurRadius = 0;
        public static int BlurView_bottomLeftCornerRadius = 1;
        public static int BlurView_bottomRightCornerRadius = 2;
        public static int BlurView_cornerRadius = 3;
        public static int BlurView_downsampleFactor = 4;
        public static int BlurView_overlayColor = 5;
        public static int BlurView_topLeftCornerRadius = 6;
        public static int BlurView_topRightCornerRadius = 7;
        
        // ProgressiveBlurView 样式
        public static int[] ProgressiveBlurView = {
            attr.progressiveBlurRadius,
            attr.progressiveDirection,
            attr.progressiveLayers,
            attr.progressiveOverlayColor
        };
        
        public static int ProgressiveBlurView_progressiveBlurRadius = 0;
        public static int ProgressiveBlurView_progressiveDirection = 1;
        public static int ProgressiveBlurView_progressiveLayers = 2;
        public static int ProgressiveBlurView_progressiveOverlayColor = 3;

        private styleable() {}
    }
    
    public static final class drawable {
        public static int ic_add = 2131231073;

        private drawable() {}
    }
}
