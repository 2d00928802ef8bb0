package results

/**
 * Marks a callback that hears a result.
 */
interface ResultCallback
