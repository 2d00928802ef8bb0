package com.syrino.android.features.web3.models.json

import java.io.Serializable

/**
 * A crypto wallet of the member; a token-gated bundle is bought with its address.
 */
class Wallet : Serializable
{
    var address: String = ""
}
