package com.syrino.android.ui.components.todo.base

/**
 * A piece of a screen drawn from its model; B is the view it binds.
 */
open class BaseComponent<M : BaseComponentModel<*>, B>(val model: M)
