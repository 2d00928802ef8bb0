/*
 * A response carrying one yes or no answer, false unless set.
 */
package com.syrino.android.features.ai.json.response

class AiChatBooleanData
{
    var response: Boolean = false
}
