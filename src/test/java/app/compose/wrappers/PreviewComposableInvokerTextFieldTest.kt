package app.compose.wrappers

import androidx.compose.ui.platform.ComposeView
import com.syrino.android.runner.AppDriver
import com.syrino.android.ui.compose.components.textfield.TextFieldPreview
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The text field's preview (PreviewComposableInvoker's kind 21), drawn in the app's activity.
@RunWith(RobolectricTestRunner::class)
class PreviewComposableInvokerTextFieldTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun thePreviewDrawsALabelledFieldWithItsText()
    {
        app.launch()
        app.activity.setContentView(ComposeView(app.activity).apply { setContent { TextFieldPreview() } })
        app.settle()
        assertTrue(app.texts().toString(), app.isShown("[Label: Text]") && app.texts().contains("Label"))
    }
}
