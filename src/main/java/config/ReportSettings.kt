package config

/** Whether the ad SDK's event reports (ad/report) are sent at all; on unless switched off. */
class ReportSettings private constructor() {
    @JvmField
    var enabled = true

    companion object {
        private val instance = ReportSettings()

        @JvmStatic
        fun getInstance(): ReportSettings = instance
    }
}
