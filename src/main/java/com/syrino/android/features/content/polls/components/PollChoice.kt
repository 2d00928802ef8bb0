package com.syrino.android.features.content.polls.components

/**
 * One choice of a poll being written.
 */
class PollChoice(var text: String = "")
