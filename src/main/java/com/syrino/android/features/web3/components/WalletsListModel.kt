package com.syrino.android.features.web3.components

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.features.web3.models.json.body.CreateWalletBody
import com.syrino.android.ui.components.todo.base.BaseComponentModel

// The member's wallets.
class WalletsListModel : BaseComponentModel<Any?>()
{
    // Adds a wallet from a signed body, then runs the action given.
    var onAddWalletHandler: MNBiConsumer<CreateWalletBody, MNAction>? = null
}
