package app.home

/** The "city not found" form was submitted: the report goes through the fragment. */
internal class CityReportResult(private val fragment: CitySearchFragment) : (String, String, String) -> Unit {
    override fun invoke(admin: String, city: String, code: String) {
        fragment.onCityReported(admin, city, code)
    }
}

/** After the report's success dialog: the report row is cleared and the form closed. */
internal typealias ReportSuccessCallback = ScrollToLastItemAction
