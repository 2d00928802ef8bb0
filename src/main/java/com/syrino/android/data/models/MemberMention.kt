package com.syrino.android.data.models

/**
 * A member offered for an @-mention in the composer.
 */
class MemberMention(val id: Long, val fullName: String)
