/*
 * Three font size levels, declared from smallest to largest.
 */
package app.ui.task

enum class FontSize {
    SMALL,
    NORMAL,
    LARGE
}
