/*
 * Names style and theme resource ids as fixed int constants, for code that applies a style or
 * theme by id instead of through generated R fields.
 */
package app.base;

/**
 * style自动生成类
 */
public final class StyleRes {

    /**
     * Every constant is an id, not the style data itself; the platform resolves it against the
     * app's resources when the style is applied.
     */
    public static final int C5_14Text = 0x7f130135;

    public static final int C5_16 = 0x7f130136;

    public static final int C6_14Text = 0x7f130137;

    public static final int C6_20 = 0x7f130138;

    public static final int C6_20_bc = 0x7f130139;

    public static final int C6_24 = 0x7f13013a;

    public static final int C6_24_bc = 0x7f13013b;

    /**
     * Each dialog style is its own id, so DialogTheme and DialogThemeStatus cannot be used
     * interchangeably.
     */
    public static final int DialogAnimation = 0x7f130145;

    public static final int DialogTheme = 0x7f130146;

    public static final int DialogThemeStatus = 0x7f130147;

    public static final int FgRipple = 0x7f13016e;

    public static final int NoAnimation = 0x7f130195;

    public static final int NotifySplashStyle = 0x7f130197;

    public static final int Ripple = 0x7f1301a8;

    public static final int T1_10 = 0x7f1301cc;

    public static final int T1_12 = 0x7f1301cd;

    public static final int T1_13 = 0x7f1301ce;

    public static final int T1_14 = 0x7f1301cf;

    /**
     * Ids do not grow with list order: T1_14 and T1_16 are near neighbours while T1_15 lies far
     * from both, so a missing id can't be inferred from the ones around it.
     */
    public static final int T1_15 = 0x7f130203;

    public static final int T1_16 = 0x7f1301d1;

    /**
     * A _bc suffix marks a separate style with its own id, as with T1_16 and T1_16_bc, so code
     * must name the variant it wants.
     */
    public static final int T1_16_bc = 0x7f130204;

    public static final int T1_17 = 0x7f130205;

    public static final int T1_18 = 0x7f130206;

    public static final int T1_19 = 0x7f130207;

    public static final int T1_19_bc = 0x7f130208;

    public static final int T1_20 = 0x7f1301d7;

    public static final int T1_20_bc = 0x7f130209;

    public static final int T1_22 = 0x7f13020a;

    public static final int T1_22_bc = 0x7f13020b;

    public static final int T1_24 = 0x7f13020c;

    public static final int T1_24_bc = 0x7f13020d;

    public static final int T1_24_mw = 0x7f13020e;

    public static final int T1_28 = 0x7f1301de;

    public static final int T1_30 = 0x7f13020f;

    public static final int T1_30_bc = 0x7f130210;

    public static final int T1_32 = 0x7f130211;

    public static final int T1_32_bc = 0x7f130212;

    public static final int T1_42 = 0x7f130213;

    /**
     * T1_8 comes after T1_42 because entries are sorted by name as text, where 4 precedes 8, not
     * by numeric suffix.
     */
    public static final int T1_8 = 0x7f1301e4;

    public static final int T2_10 = 0x7f130214;

    public static final int T2_11 = 0x7f1301e6;

    public static final int T2_12 = 0x7f1301e7;

    public static final int T2_13 = 0x7f1301e8;

    public static final int T2_14 = 0x7f1301e9;

    public static final int T2_16 = 0x7f130215;

    public static final int T2_24 = 0x7f130216;

    public static final int T2_24_bc = 0x7f130217;

    public static final int T3_10 = 0x7f1301ed;

    public static final int T3_11 = 0x7f130218;

    public static final int T3_12 = 0x7f1301f0;

    public static final int T3_13 = 0x7f130219;

    public static final int T3_14 = 0x7f13021a;

    public static final int T3_16 = 0x7f13021b;

    public static final int T3_8 = 0x7f13021c;

    public static final int T4_14 = 0x7f13021d;

    public static final int T4_16 = 0x7f13021e;

    public static final int T5_12 = 0x7f13021f;

    public static final int T5_14 = 0x7f130220;

    public static final int T5_16 = 0x7f130221;

    public static final int Theme_NoActionBar = 0x7f130311;

    public static final int White_12Text = 0x7f130381;

    public static final int White_14Text = 0x7f130382;

    public static final int White_16Text = 0x7f130383;

    public static final int White_26Text_Bc = 0x7f130384;

    /**
     * The lowercase b, card, dialog and switch entries follow the same rule: each value has to
     * equal the id the build assigns to that style name.
     */
    public static final int b1 = 0x7f1304ef;

    public static final int b1_1 = 0x7f1304f0;

    public static final int b2_1 = 0x7f1304f2;

    public static final int b3 = 0x7f1304f3;

    public static final int b4 = 0x7f1304f4;

    public static final int b5 = 0x7f1304f5;

    public static final int b5_2 = 0x7f1304f6;

    public static final int b5_3 = 0x7f1304f8;

    public static final int b5_4 = 0x7f1304f9;

    public static final int card_common = 0x7f1304ff;

    public static final int common_bottom_menu_dialog = 0x7f130524;

    public static final int common_dialog = 0x7f130525;

    public static final int switchStyle = 0x7f130534;

    public static final int switch_b2 = 0x7f130535;
}
