package com.syrino.android.app.navigation.bottom

/**
 * A tab of the bottom navigation and the indicator over it.
 */
class BottomNavigationTab(val indicatorStyle: IndicatorStyle = IndicatorStyle.NONE)
{
    sealed class IndicatorStyle
    {
        object BULLET : IndicatorStyle()

        class COUNT(val style: Int, val count: Int) : IndicatorStyle()

        object NONE : IndicatorStyle()
    }
}
