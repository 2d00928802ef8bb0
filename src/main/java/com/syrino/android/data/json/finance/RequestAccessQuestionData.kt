package com.syrino.android.data.json.finance

import java.io.Serializable

// A question asked of a member requesting access, with their answer when given.
class RequestAccessQuestionData(val id: Long = 0, val question: String = "", val answer: String? = null) : Serializable
