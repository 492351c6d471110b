package app.location

import com.google.gson.reflect.TypeToken

import com.zaldatix.android.brivobex.model.City

/**
 * Map<String, City> 的类型标记。
 */
class CityMapTypeToken : TypeToken<Map<String, City>>()
