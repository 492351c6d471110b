/*
 * Captures the CirmeReportPush type as a Gson token for JSON parsing.
 */
package app.ui.push

import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.network.rsp.CirmeReportPush

class CirmeReportPushType : TypeToken<CirmeReportPush>()
