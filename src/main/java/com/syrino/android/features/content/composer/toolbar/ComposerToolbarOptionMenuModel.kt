package com.syrino.android.features.content.composer.toolbar

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.contracts.MenuOptionData
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The composer toolbar's option menu: its options, who hears the chosen option's event name, and
 * whether choosing one goes back to the main menu.
 */
class ComposerToolbarOptionMenuModel(val options: List<MenuOptionData>,
                                     val onEventOptionClick: MNConsumer<String>?,
                                     val resetMenuOnEventClick: Boolean) : BaseComponentModel<Any?>()
