package com.syrino.android.features.automations.data

// An automation's on-screen dialog: where its button leads.
class AutomationDialogTriggeredData(val buttonUrl: String? = null)
