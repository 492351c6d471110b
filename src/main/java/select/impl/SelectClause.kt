package select.impl

/**
 * Marker interface for select clauses.
 */
internal interface SelectClause<Q>
