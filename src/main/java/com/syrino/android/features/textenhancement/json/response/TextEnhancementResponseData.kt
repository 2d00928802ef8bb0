/*
 * Holds one text value of a parsed response, empty until assigned.
 */
package com.syrino.android.features.textenhancement.json.response

class TextEnhancementResponseData
{
    var text: String = ""
}
