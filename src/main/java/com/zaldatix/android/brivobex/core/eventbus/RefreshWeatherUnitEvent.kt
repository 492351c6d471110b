package com.zaldatix.android.brivobex.core.eventbus

/**
 * 天气配置主页刷新
 */
class RefreshWeatherUnitEvent
