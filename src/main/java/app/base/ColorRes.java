/*
 * Gives color resource ids names as int constants, so callers pass these fields wherever an
 * Android API expects a color resource id.
 */
package app.base;

/**
 * Color符咒自动生成类
 */
public final class ColorRes {
    /**
     * Values are literal ints, not links to generated R fields, so they stay correct only while
     * they equal the ids the build assigns to the same color names; adding or renaming a color
     * means updating this table too.
     */
    public static final int b1_1_txt_color = 0x7f060083;

    public static final int b1_txt_color = 0x7f060084;

    public static final int b2_1_txt_color = 0x7f060085;

    public static final int b3_txt_color = 0x7f060086;

    public static final int b5_2_txt_color = 0x7f060087;

    public static final int b5_4_txt_color = 0x7f060088;

    public static final int b5_txt_color = 0x7f060089;

    public static final int bg_listen_news_dialog_cover = 0x7f06008e;

    public static final int bg_push = 0x7f060030;

    /**
     * Entries are sorted by name as text, not by value, so c5_1 and c5_2 sit side by side even
     * though their ids are far apart.
     */
    public static final int c1 = 0x7f06003f;

    public static final int c1_1 = 0x7f060040;

    public static final int c2 = 0x7f06009d;

    public static final int c3 = 0x7f060042;

    public static final int c4 = 0x7f060043;

    public static final int c5 = 0x7f060044;

    public static final int c5_1 = 0x7f060045;

    public static final int c5_2 = 0x7f06009e;

    public static final int c5_3 = 0x7f06009f;

    public static final int c5_4 = 0x7f0600a0;

    public static final int c5_5 = 0x7f0600a1;

    public static final int c5_6 = 0x7f0600a2;

    public static final int c5_7 = 0x7f0600a3;

    public static final int c5_8 = 0x7f0600a4;

    public static final int c6 = 0x7f0600a5;

    public static final int c6_3 = 0x7f0600a6;

    public static final int c6_5 = 0x7f0600a7;

    public static final int c6_6 = 0x7f0600a8;

    public static final int c7_1 = 0x7f0600a9;

    public static final int c7_2 = 0x7f0600aa;

    public static final int c7_3 = 0x7f0600ab;

    public static final int c7_4 = 0x7f0600ac;

    public static final int c7_5 = 0x7f0600ad;

    public static final int c7_6 = 0x7f0600ae;

    public static final int c7_7 = 0x7f0600af;

    public static final int c7_8 = 0x7f0600b0;

    /**
     * content_cover_start and launch_start each have a matching _end constant; the two ids of a
     * pair are separate resources and must each be referenced by its own field.
     */
    public static final int content_cover_end = 0x7f0600d8;

    public static final int content_cover_start = 0x7f0600d9;

    public static final int dialog_bg = 0x7f060104;

    public static final int free_ad_dialog_bg = 0x7f060129;

    public static final int i1 = 0x7f0600da;

    public static final int i1_1 = 0x7f060151;

    public static final int i1_2 = 0x7f060152;

    public static final int i1_3 = 0x7f060153;

    public static final int i1_4 = 0x7f060154;

    public static final int i1_5 = 0x7f060155;

    /**
     * Day and night variants are separate ids next to the base i1 constant; nothing here chooses
     * between them, so the caller must pick the one it wants.
     */
    public static final int i1_day = 0x7f060156;

    public static final int i1_night = 0x7f060157;

    public static final int launch_end = 0x7f06015a;

    public static final int launch_start = 0x7f06015b;

    public static final int mask_news_bottom = 0x7f06029e;

    public static final int mask_news_top = 0x7f06029f;

    public static final int splash_loading_txt = 0x7f0603bc;

    public static final int t1 = 0x7f06030b;

    public static final int t1_day = 0x7f0603c5;

    public static final int t1_night = 0x7f0603c6;

    public static final int t2 = 0x7f06030e;

    public static final int t3 = 0x7f06030f;

    public static final int t4 = 0x7f060310;

    public static final int t5 = 0x7f0603c7;

    public static final int t6 = 0x7f060312;

    public static final int t7 = 0x7f0603c8;

    /**
     * transparent, white and the translucent entries are resource ids, not ARGB values, so they
     * can't be passed where a raw color int is expected.
     */
    public static final int translucent20 = 0x7f0603d5;

    public static final int translucent50 = 0x7f0603d6;

    public static final int transparent = 0x7f060321;

    public static final int update_dialog_bg = 0x7f0603e8;

    public static final int white = 0x7f060326;
}
