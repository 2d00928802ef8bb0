package wallets

import app.ui.lambdas.ActionDispatcher
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.features.web3.models.json.body.CreateWalletBody

// Hands a signed wallet body to the wallets list (ActionDispatcher of its kind).
class CreateWalletRunnable(val composite: WalletsListComposite, val body: CreateWalletBody, val kind: Int) : MNAction
{
    override fun runThrows()
    {
        ActionDispatcher(composite, body, kind)()
    }
}
