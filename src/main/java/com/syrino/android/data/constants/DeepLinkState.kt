/*
 * Lists a deep link's states; READY is the only one.
 */
package com.syrino.android.data.constants

enum class DeepLinkState
{
    READY
}
