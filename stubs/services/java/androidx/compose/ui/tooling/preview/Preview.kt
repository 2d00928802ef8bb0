package androidx.compose.ui.tooling.preview

// Compose's Preview (ui-tooling-preview, not in the build here): marks a composable that Android
// Studio draws; nothing reads it at run time.
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class Preview
