package callbacks

// The same handle as app.callbacks.debounce.DebounceRelease, under the name SwitchBiConsumer imports.
typealias DebounceRelease = app.callbacks.debounce.DebounceRelease
