package com.syrino.android.data.json.webui

/**
 * A toast a web page asks the app to show.
 */
class JSToastData
{
    var message: String = ""
}
