package com.syrino.android.features.customfields.models

/**
 * A profile question of the network with the member's answer; a private one is seen only by the
 * member and the hosts.
 */
class CustomField
{
    var id: Long = -1
    var title: String = ""
    var value: String = ""
    var isPrivate: Boolean = false
}
