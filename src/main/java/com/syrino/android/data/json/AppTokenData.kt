package com.syrino.android.data.json

/**
 * The app's own token, which the configuration request carries.
 */
class AppTokenData
{
    var tokenString: String = ""
}
