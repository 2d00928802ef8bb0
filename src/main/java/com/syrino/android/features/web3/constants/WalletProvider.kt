package com.syrino.android.features.web3.constants

enum class WalletProvider
{
    METAMASK,
    WALLET_CONNECT;

    // The name the server knows the provider by.
    val value: String get() = name.lowercase()
}
