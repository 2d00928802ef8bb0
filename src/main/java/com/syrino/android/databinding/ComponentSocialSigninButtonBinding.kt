/*
 * Wraps an inflated social sign-in button root with no child lookups. bind accepts any View
 * unchanged.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_social_signin_button.xml.
 */
class ComponentSocialSigninButtonBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSocialSigninButtonBinding = ComponentSocialSigninButtonBinding(root)
    }
}
