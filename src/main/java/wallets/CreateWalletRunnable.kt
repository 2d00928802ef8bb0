package wallets

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.features.web3.models.json.body.CreateWalletBody

// Hands a signed wallet body to the wallets list.
class CreateWalletRunnable(val composite: WalletsListComposite, val body: CreateWalletBody, val kind: Int) : MNAction
{
    override fun runThrows()
    {
        composite.createWallet(body)
    }
}
