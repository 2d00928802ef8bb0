package com.syrino.android.features.web3.components

import com.syrino.android.features.web3.models.json.body.CreateWalletBody

// The wallets list; a signed body becomes a new wallet.
class WalletsListComposite(val model: WalletsListModel)
{
    fun createWallet(body: CreateWalletBody) = model.markDirty()
}
