/*
 * Names three layout resource ids as fixed int constants for code that inflates those layouts.
 */
package app.base;

/**
 * layout布局文件符咒自动生成类
 */
public final class LayoutRes {

    public static final int dialog_loading = 0x7f0d021e;

    public static final int layout_base_toolbar = 0x7f0d032d;

    public static final int activity_main = 0x7f0d0046;
}
