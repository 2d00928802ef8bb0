package com.syrino.android.features.debug.bugreporter.data

/**
 * A file attached to a bug report.
 */
class BugAttachment(val fileName: String, val bytes: ByteArray)
{
    companion object
    {
        @JvmStatic
        fun createTextFile(fileName: String, text: String): BugAttachment = BugAttachment(fileName, text.toByteArray())
    }
}
