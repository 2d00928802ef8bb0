package io.intercom.android.sdk

import android.app.Application
import android.widget.Toast

/**
 * Stand-in for the client of the Intercom SDK (support chat): the SDK needs firebase-messaging,
 * which the registry does not serve, and keys this build does not have. The messenger can't be
 * opened here, so present() says so.
 */
class Intercom private constructor(private val application: Application)
{
    fun present()
    {
        Toast.makeText(application, "The support chat is not available here", Toast.LENGTH_LONG).show()
    }

    companion object
    {
        private var client: Intercom? = null

        @JvmStatic
        fun initialize(application: Application)
        {
            if (client == null) client = Intercom(application)
        }

        @JvmStatic
        fun client(): Intercom = client ?: throw IllegalStateException("Intercom.initialize() must be called first")
    }
}
