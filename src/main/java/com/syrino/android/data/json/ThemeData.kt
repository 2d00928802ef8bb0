package com.syrino.android.data.json

/**
 * A network's or space's theme as the server gives it.
 */
class ThemeData
{
    // The buttons' colour as #RRGGBB; blank for none.
    var buttonColor: String = ""
}
