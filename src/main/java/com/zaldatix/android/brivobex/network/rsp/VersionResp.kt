/*
 * Update-check response carrying an update code and optional version details.
 */
package com.zaldatix.android.brivobex.network.rsp

data class VersionResp(
        val update: Int,
        val info: UpdateVersion?,
) {
    /**
     * Only an update value of exactly 1 counts as a new version.
     */
    fun hasNewVersion() = 1 == update
}
