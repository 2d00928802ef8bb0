/*
 * Holds one access token as a string, blank until set.
 */
package com.syrino.android.data.json

class UserTokenData
{
    var accessToken: String = ""
}
