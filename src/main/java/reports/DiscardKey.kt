package reports

/**
 * A count of dropped reports is kept per reason and data category.
 */
data class DiscardKey(val reason: String, val category: String)
