package com.zaldatix.android.brivobex.core.eventbus

//切换国家定位
class UserCountryChangeEvent
