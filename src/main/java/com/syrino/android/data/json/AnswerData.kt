package com.syrino.android.data.json

class AnswerData
{
    // The chosen option's id.
    var choice: Long = -1
}
