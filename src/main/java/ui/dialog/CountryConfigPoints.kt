package ui.dialog

/** The points a country's config grants when the task list gives none (its opening points). */
val NoticePermissionDialog.CountryConfig.defaultPoints: Int
    get() = openingPoints
