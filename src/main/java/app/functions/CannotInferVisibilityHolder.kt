package app.functions

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter

/**
 * Holds the error reporter told of members whose visibility can't be inferred.
 */
class CannotInferVisibilityHolder(val reporter: ErrorReporter)
