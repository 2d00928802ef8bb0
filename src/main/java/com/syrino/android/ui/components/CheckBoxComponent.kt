package com.syrino.android.ui.components

/**
 * A check box row; its tooltip icon tells the model.
 */
class CheckBoxComponent(val checkBoxModel: CheckBoxModel)
