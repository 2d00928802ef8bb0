package com.syrino.android.features.web3.constants

enum class WalletProvider
{
    METAMASK,
    WALLET_CONNECT
}
