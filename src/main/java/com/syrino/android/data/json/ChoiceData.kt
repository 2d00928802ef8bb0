package com.syrino.android.data.json

import java.io.Serializable

// A choice of a poll.
class ChoiceData : Serializable
{
    var id: Long = -1
    var text: String = ""
    // How many members picked it.
    var answerCount: Int = 0
}
