/*
 * A response holding text items, an empty list unless one is set.
 */
package com.syrino.android.features.ai.json.response

class AiChatArrayData
{
    var items: List<AiChatTextData> = emptyList()
}
