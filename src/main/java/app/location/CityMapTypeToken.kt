package app.location

import com.zaldatix.android.brivobex.model.City

/**
 * Map<String, City> 的类型标记。
 */
class CityMapTypeToken : yd.a_2<Map<String, City>>()
