/*
 * Wraps the upgrade notice found under the info key, which may be missing.
 */
package com.zaldatix.android.brivobex.network.rsp

data class UpgradeNoticeInfo(
    val info: UpgradeNotice?
)
