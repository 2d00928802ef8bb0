package com.syrino.android.features.web3.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

// The wallets list; a signed body becomes a new wallet.
class WalletsListComposite(val model: WalletsListModel)
{
    val listModel: WalletsListModel
        get() = model

    // The list's footer (its add button), busy while a wallet is added.
    class Footer
    {
        val model = BaseComponentModel<Any?>()
    }

    val footer = Footer()

    fun refresh()
    {
        footer.model.markIdle()
        model.markDirty()
    }
}
