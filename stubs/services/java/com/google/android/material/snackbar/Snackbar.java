// Stands in for Material Components' Snackbar (com.google.android.material:material): the versions
// served here don't link with aapt 10. Only what the app calls.
package com.google.android.material.snackbar;

public final class Snackbar extends BaseTransientBottomBar<Snackbar>
{
}
