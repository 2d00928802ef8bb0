package app.callbacks.switching

import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.ui.components.CheckboxGroup

/**
 * Told the chosen checkbox of a group and its tag.
 */
fun interface CheckboxCallback : MNBiConsumer<CheckboxGroup.Checkbox, String>
