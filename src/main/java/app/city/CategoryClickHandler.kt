package app.city

/** A chip click of PreferenceCategoryAdapter: CategoryClickListener under the name the adapter uses. */
internal typealias CategoryClickHandler = CategoryClickListener
