/*
 * Collects a message, a signature and a provider string for a wallet request, each null until its
 * setter runs. No getters are declared, so the fields are only written here. It is Serializable,
 * so it can be put in a Bundle or other stream.
 */
package com.syrino.android.features.web3.models.json.body

import java.io.Serializable

// A signed message proving a wallet's ownership.
class CreateWalletBody : Serializable
{
    private var message: String? = null
    private var signature: String? = null
    private var provider: String? = null

    fun setMessage(message: String?)
    {
        this.message = message
    }

    fun setSignature(signature: String?)
    {
        this.signature = signature
    }

    fun setProvider(provider: String?)
    {
        this.provider = provider
    }
}
