/*
 * Holds fixed lookup tables that map day-range codes, crime type names and crime subtype names to
 * string and drawable resource IDs. SafeEventDialog reads subtypeLabels and subtypeIcons when no
 * remote category map is set.
 */
package app.talmeren

import com.zaldatix.android.brivobex.R

object TalmeRenLookup {
    /**
     * Keys are the codes DateRangePopup passes to onDaySelected: 1 from the yesterday option, 2
     * from the 7-day option and 3 from the 30-day option. Any other code finds no label.
     */
    val dayLabels = mapOf(
        1 to R.string.App_Day_Yest,
        2 to R.string.App_Map_Day1,
        3 to R.string.App_Map_Day2,
    )
    /**
     * A linked map keeps insertion order, so iterating yields "all" first and then the six types
     * as listed. Lookups match case exactly.
     */
    val typeLabels = linkedMapOf(
        "all" to R.string.App_Type_All,
        "Violent Crime" to R.string.App_Map_Crimetype1,
        "Property Crime" to R.string.App_Map_Crimetype2,
        "Public Safety" to R.string.App_Map_Crimetype3,
        "Drugs And Cybercrime" to R.string.App_Map_Crimetype4,
        "Social Order" to R.string.App_Map_Crimetype5,
        "Other Crime" to R.string.App_Map_Crimetype6,
    )
    /**
     * Keys must equal event.category exactly, including case: "Drug offenses" matches but "Drug
     * Offenses" does not. A miss leaves the dialog title with no category text.
     */
    val subtypeLabels = linkedMapOf(
        "Assault" to R.string.App_Map_Assault,
        "Robbery" to R.string.App_Map_Robbery,
        "Kidnapping" to R.string.App_Map_Kidnapping,
        "Homicide" to R.string.App_Map_Homicide,
        "Domestic Violence" to R.string.App_Map_DomesticViolence,
        "Child Abuse" to R.string.App_Map_ChildAbuse,
        "Elder Abuse" to R.string.App_Map_ElderAbuse,
        "Sex Crimes" to R.string.App_Map_SexCrimes,
        "Stalking" to R.string.App_Map_Stalking,
        "Human Trafficking" to R.string.App_Map_HumanTrafficking,
        "Theft" to R.string.App_Map_Theft,
        "Burglary" to R.string.App_Map_Burglary,
        "Vandalism" to R.string.App_Map_Vandalism,
        "Fraud" to R.string.App_Map_Fraud,
        "Gambling" to R.string.App_Map_Gambling,
        "Fire & Arson" to R.string.App_Map_FireArson,
        "Traffic" to R.string.App_Map_Traffic,
        "Terrorism" to R.string.App_Map_Terrorism,
        "Environmental Crimes" to R.string.App_Map_EnvironmentalCrimes,
        "Weapons Offenses" to R.string.App_Map_WeaponsOffenses,
        "Drug offenses" to R.string.App_Map_DrugOffenses,
        "Cyber Crimes" to R.string.App_Map_CyberCrimes,
        "Disorderly conduct" to R.string.App_Map_DisorderlyConduct,
        "Non-criminal" to R.string.App_Map_Noncriminal,
        "Alcohol violations" to R.string.App_Map_AlcoholViolations,
        "Prostitution" to R.string.App_Map_Prostitution,
        "Crime - Others" to R.string.App_Map_CrimeOthers,
    )
    /**
     * Covers the six types of typeLabels but not "all", so looking up "all" returns null and a
     * caller needs its own fallback.
     */
    val typeIcons = linkedMapOf(
        "Violent Crime" to R.drawable.ic_homicide,
        "Property Crime" to R.drawable.ic_robbery,
        "Public Safety" to R.drawable.ic_alcohol_violations,
        "Drugs And Cybercrime" to R.drawable.ic_cyber_crimes,
        "Social Order" to R.drawable.ic_prostitution,
        "Other Crime" to R.drawable.ic_child_abuse,
    )
    /**
     * Has the same 27 keys as subtypeLabels, so every category with a label also has an icon here;
     * a miss falls back to ic_incidents in SafeEventDialog. Several drawables are shared with
     * typeIcons.
     */
    val subtypeIcons = linkedMapOf(
        "Assault" to R.drawable.ic_assault,
        "Robbery" to R.drawable.ic_robbery,
        "Kidnapping" to R.drawable.ic_kidnapping,
        "Homicide" to R.drawable.ic_homicide,
        "Domestic Violence" to R.drawable.ic_domestic_violen,
        "Child Abuse" to R.drawable.ic_child_abuse,
        "Elder Abuse" to R.drawable.ic_elder_abuse,
        "Sex Crimes" to R.drawable.ic_sex_crimes,
        "Stalking" to R.drawable.ic_stalking,
        "Human Trafficking" to R.drawable.ic_human_traffickir,
        "Theft" to R.drawable.ic_theft,
        "Burglary" to R.drawable.ic_burglary,
        "Vandalism" to R.drawable.ic_vandalism,
        "Fraud" to R.drawable.ic_fraud,
        "Gambling" to R.drawable.ic_gambling,
        "Fire & Arson" to R.drawable.ic_fire_arson,
        "Traffic" to R.drawable.ic_traffic,
        "Terrorism" to R.drawable.ic_terrorism,
        "Environmental Crimes" to R.drawable.ic_environmental_crimes,
        "Weapons Offenses" to R.drawable.ic_weapons_offenses,
        "Drug offenses" to R.drawable.ic_drug_offenses,
        "Cyber Crimes" to R.drawable.ic_cyber_crimes,
        "Disorderly conduct" to R.drawable.ic_disorderly_conduct,
        "Non-criminal" to R.drawable.ic_non_criminal,
        "Alcohol violations" to R.drawable.ic_alcohol_violations,
        "Prostitution" to R.drawable.ic_prostitution,
        "Crime - Others" to R.drawable.ic_crime_others,
    )
}
