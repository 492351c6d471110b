/*
 * Pairs each party with a numeric code and abbreviation; NULL uses 0.
 */
package election

enum class PoliticalParty(
    val code: Int,
    val abbreviation: String,
) {
    NULL(0, ""),
    REPUBLIC(1, "RP"),
    DEMOCRAT(2, "DP"),
    THIRD_PARTY(3, "NP"),
}
