package app.holders

import com.zaldatix.android.brivobex.weather.req.WeatherReq

/* The setter forms the weather cache writes the request's server id, version and time with. */

fun WeatherReq.setId(id: Int) {
    this.id = id
}

fun WeatherReq.setVersion(version: Int) {
    this.version = version
}

fun WeatherReq.setUpdateTime(updateTime: Long) {
    this.updateTime = updateTime
}
