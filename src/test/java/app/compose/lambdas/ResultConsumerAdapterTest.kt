package app.compose.lambdas

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

// The push token asked for at sign-in: with no push service here the request fails, and the
// adapter hands the failure to ResultConsumer 12, which logs it.
@RunWith(RobolectricTestRunner::class)
class ResultConsumerAdapterTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun theFailedTokenRequestIsLogged()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("Failed to complete token refresh") })
    }
}
