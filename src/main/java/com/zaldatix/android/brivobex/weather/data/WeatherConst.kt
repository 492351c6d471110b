package com.zaldatix.android.brivobex.weather.data

/**
 * The temperature unit in use: weatherUnitF 0 for Fahrenheit, 1 for Celsius. RegionHelper loads
 * the stored choice of the current country through changeUnit.
 */
class WeatherConst {
    companion object {
        const val UNIT_FAHRENHEIT = 0
        const val UNIT_CELSIUS = 1

        @Volatile
        var weatherUnitF: Int = UNIT_FAHRENHEIT
            private set

        fun changeUnit(unit: Int) {
            weatherUnitF = if (unit == UNIT_FAHRENHEIT) UNIT_FAHRENHEIT else UNIT_CELSIUS
        }

        /** "°F" or "°C". */
        fun getUnit(): String = if (weatherUnitF == UNIT_FAHRENHEIT) "°F" else "°C"

        @get:JvmName("unitText")
        val unit: String
            get() = getUnit()
    }
}
