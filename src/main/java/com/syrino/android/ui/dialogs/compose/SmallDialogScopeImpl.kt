package com.syrino.android.ui.dialogs.compose

class SmallDialogScopeImpl(override val dialog: BaseSmallDialog) : SmallDialogScope
