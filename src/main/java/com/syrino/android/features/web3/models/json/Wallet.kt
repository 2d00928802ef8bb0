package com.syrino.android.features.web3.models.json

/**
 * A member's crypto wallet, by its address.
 */
class Wallet
{
    var address: String = ""
}
