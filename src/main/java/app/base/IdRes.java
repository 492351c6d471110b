/*
 * Names view ids as int constants for lookups such as findViewById; each is a fixed literal that
 * has to match the id the build gives the view of the same name.
 */
package app.base;

/**
 * id符咒自动生成类
 */
public final class IdRes {
    public static final int action_back = 0x7f0a003a;

    public static final int action_left_main_menu = 0x7f0a005a;

    public static final int action_right_main_menu = 0x7f0a0078;

    public static final int action_right_text_menu = 0x7f0a007a;

    public static final int action_right_vice_menu = 0x7f0a007b;

    public static final int bg_title = 0x7f0a0297;

    public static final int main_content = 0x7f0a0782;

    public static final int loading = 0x7f0a0762;

    public static final int title = 0x7f0a0632;

    public static final int tip = 0x7f0a0a4e;

    public static final int toolbar = 0x7f0a0a59;

    public static final int tv = 0x7f0a0a72;

    public static final int update_content = 0x7f0a0bf8;
}
