/*
 * Holds a reflective Method together with two flags, requireSession and canPathSupportWebRedirect,
 * as one immutable value. Equality and hashing cover all three fields, so two entries with the
 * same method and flags are interchangeable as map keys or set members.
 */
package app.deeplink.handlers

import java.lang.reflect.Method

class LinkNodeEntry {
    val method: Method
    val requireSession: Boolean
    val canPathSupportWebRedirect: Boolean

    constructor(
        method: Method,
        requireSession: Boolean,
        canPathSupportWebRedirect: Boolean
    ) {
        this.method = method
        this.requireSession = requireSession
        this.canPathSupportWebRedirect = canPathSupportWebRedirect
    }

    override fun toString(): String {
        return "LinkNodeEntry(method=$method, requireSession=$requireSession, canPathSupportWebRedirect=$canPathSupportWebRedirect)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is LinkNodeEntry) return false

        // Method.equals compares the declaring class, name, parameter types and return type, not
        // object identity.
        if (method != other.method) return false

        if (requireSession != other.requireSession) return false

        return canPathSupportWebRedirect == other.canPathSupportWebRedirect
    }

    override fun hashCode(): Int {
        // The hash combines the fields as 31 * (31 * method + session) + redirect.
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping either flag changes
        // the result.
        var result: Int = method.hashCode()
        result = (31 * result + requireSession.hashCode())
        result = (31 * result + canPathSupportWebRedirect.hashCode())

        return result
    }
}
