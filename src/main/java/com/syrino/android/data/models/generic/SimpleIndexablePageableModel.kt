package com.syrino.android.data.models.generic

// A list with all its items in one page.
class SimpleIndexablePageableModel<T>(val items: List<T>)
