package com.syrino.android.features.settings.fragments

import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel

/**
 * The popup that asks the member to authorize a migration, with its confirm button.
 */
class MigrationAuthorizationPopup
{
    val buttonComponent = ButtonComponent(ButtonModel())
}
