package org.anddev.andengine;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int BLACK=0x7f050000;
    }
    public static final class drawable {
        public static final int blank=0x7f020000;
        public static final int but_long=0x7f020001;
        public static final int but_long_presed=0x7f020002;
        public static final int but_main=0x7f020003;
        public static final int but_main_focused=0x7f020004;
        public static final int but_main_pressed=0x7f020005;
        public static final int calibration_background=0x7f020006;
        public static final int calibration_ball=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int icon_dif_mark=0x7f020009;
        public static final int icon_star_off=0x7f02000a;
        public static final int icon_star_on=0x7f02000b;
        public static final int logo_background=0x7f02000c;
        public static final int main_background=0x7f02000d;
        public static final int main_button_selector=0x7f02000e;
    }
    public static final class id {
        public static final int backButton=0x7f070001;
        public static final int calibrateButton=0x7f070014;
        public static final int calibration_ball=0x7f070013;
        public static final int calibration_space=0x7f070012;
        public static final int dificultyMark=0x7f07000d;
        public static final int exitButton=0x7f070005;
        public static final int gameDifMarkIcon=0x7f07000e;
        public static final int gameMapDescription=0x7f07000a;
        public static final int gameMapDescriptionRow=0x7f070009;
        public static final int gameMapIcon=0x7f070006;
        public static final int gameMapNameText=0x7f070007;
        public static final int gameMapPackDataRow=0x7f07000b;
        public static final int gameMapPackNameText=0x7f07000c;
        public static final int gameMapTimeText=0x7f070008;
        public static final int infoButton=0x7f070004;
        public static final int infoContent1=0x7f070000;
        public static final int optionsButton=0x7f070003;
        public static final int singleBall=0x7f07000f;
        public static final int soundButton=0x7f070011;
        public static final int startButton=0x7f070002;
        public static final int twinBalls=0x7f070010;
    }
    public static final class layout {
        public static final int info_layout=0x7f030000;
        public static final int main=0x7f030001;
        public static final int map_choose_layout=0x7f030002;
        public static final int map_pack_choose_layout=0x7f030003;
        public static final int map_packs_list_layout=0x7f030004;
        public static final int mode_choose_layout=0x7f030005;
        public static final int options_layout=0x7f030006;
    }
    public static final class string {
        public static final int A_VERY_EASY=0x7f040013;
        public static final int B_EASY=0x7f040008;
        public static final int C_MEDIUM=0x7f040009;
        public static final int DYNAMIC=0x7f04000e;
        public static final int D_HARD=0x7f04000a;
        public static final int E_VERY_HARD=0x7f040014;
        public static final int F_KIDS=0x7f04000b;
        public static final int G_MEGA_EXTRA=0x7f04001a;
        public static final int app_name=0x7f040001;
        public static final int backButtonLabel=0x7f040004;
        public static final int bombBallLabel=0x7f040011;
        public static final int calibrateButtonLabel=0x7f040015;
        public static final int exitButtonLabel=0x7f040006;
        public static final int hello=0x7f040000;
        public static final int infoAuthor=0x7f040019;
        public static final int infoButtonLabel=0x7f040016;
        public static final int infoHelpContent1=0x7f040017;
        public static final int infoHelpContent2=0x7f040018;
        public static final int magneticBallLabel=0x7f040012;
        public static final int mapNumber=0x7f04000c;
        public static final int nextButtonLabel=0x7f040007;
        public static final int optionsButtonLabel=0x7f04000d;
        public static final int resultTime=0x7f040003;
        public static final int singleBallLabel=0x7f04000f;
        public static final int startButtonLabel=0x7f040005;
        public static final int twinBallsLabel=0x7f040010;
        public static final int youWin=0x7f040002;
    }
    public static final class style {
        public static final int infoText=0x7f060002;
        public static final int mainButton=0x7f060000;
        public static final int mapName=0x7f060001;
    }
}
