package app.talmeren

/**
 * The crime-type rows report a top category with no sub-type as null; SafetyTypePopup's
 * selectListener takes that as "" (the form its own rows use for a whole category).
 */
internal operator fun ((String, String, Boolean) -> Unit).invoke(type: String, subType: Nothing?, hasVip: Boolean) =
    invoke(type, subType ?: "", hasVip)
