/*
 * Eight tab identifiers, whose declaration order fixes each constant's ordinal.
 */
package app.settings

enum class HomeTab { GUIDE, HOME_ME, SETTING, WEATHER, MAP, POST, HOME_LOCAL, FOLLOW_CITY_SETTING }
