package com.syrino.android.features.gamification.components

// The streak component's items (the component is not in the build; ScreenActionThunk 3 reads this).
@JvmField
val itemList: List<Any> = emptyList()
