package com.syrino.android.features.web3.screens

import com.syrino.android.ui.fragments.MBFragment

// The member's wallets.
class WalletManagementFragment : MBFragment()
