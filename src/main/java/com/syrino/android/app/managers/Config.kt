package com.syrino.android.app.managers

/**
 * Build settings. The server address is the system property "syrino.server.url", so that a run
 * points the app at the server on this machine.
 */
object Config
{
    @JvmStatic
    fun getServerUrl(): String = System.getProperty("syrino.server.url") ?: "http://localhost:8080/"
}
