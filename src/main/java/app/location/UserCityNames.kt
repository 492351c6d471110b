package app.location

import com.zaldatix.android.brivobex.network.rsp.User

/** The user's city and state, as the server's city_show and city give them (User.getCityName() etc.). */
val User.cityName: String
    get() = getCityName()

val User.stateName: String
    get() = getStateName()

val User.cityNameAscii: String
    get() = getCityNameAscii()

val User.stateNameAscii: String
    get() = getStateNameAscii()
