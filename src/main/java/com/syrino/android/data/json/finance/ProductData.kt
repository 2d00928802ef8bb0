package com.syrino.android.data.json.finance

import java.io.Serializable

/**
 * A space that a bundle sells access to.
 */
class ProductData : Serializable
{
    var id: Long = -1
    var name: String = ""
}
