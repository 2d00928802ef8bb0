/*
 * A response carrying one piece of text, empty unless set.
 */
package com.syrino.android.features.ai.json.response

class AiChatTextData
{
    var text: String = ""
}
