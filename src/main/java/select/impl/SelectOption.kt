package select.impl

/**
 * One option of a select: a clause object with the function that registers it.
 */
internal interface SelectOption
