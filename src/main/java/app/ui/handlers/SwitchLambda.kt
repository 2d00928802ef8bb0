/*
 * Turns a single function type into many unrelated callbacks: the switch number given at
 * construction picks one branch of invoke, so each instance always runs the same branch. Each
 * branch casts its argument to the type it expects, acts on it, and returns either a result or
 * Unit. The branches cover several kinds of work: Compose semantics tags, reading values from
 * models, navigation and toasts, dialog setup, configuration loading, realtime client creation,
 * canvas drawing and CSS text. No state is shared between instances or calls.
 */
package app.ui.handlers

import android.content.Context
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import coil.compose.AsyncImagePainter
import com.syrino.android.R
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.features.api.Feature
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.SpaceContext
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.realtime.Realtime
import com.syrino.android.app.realtime.RealtimeAuthorizer
import com.syrino.android.app.theme.StaticColors
import com.syrino.android.data.json.AppTokenData
import com.syrino.android.data.json.LocationData
import com.syrino.android.data.json.webui.JSToastData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.extensions.empty
import com.syrino.android.features.chat.fragments.ToastDisplayTask
import com.syrino.android.features.content.posts.global.data.SelectableFeature
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.CustomTextView
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.android.data.constants.FontWeights
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.util.HttpChannelAuthorizer
import app.actions.ActionLambda
import app.helpers.StaticHelpers
import app.realtime.RealtimeMessage
import java.lang.ref.WeakReference

/**
 * The unchecked-cast warning is silenced because the branch in case 28 casts to a generic type. An
 * argument of the wrong type throws ClassCastException at the cast, before any side effect in that
 * branch.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(val switch: Int): (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        // Any switch value outside 0..28 falls through to the else branch, which expects a
        // SelectableFeature.
        return when(switch){
            0 -> {
                // The cast is nullable, so a null argument passes through and is returned
                // unchanged as null.
                val state = it as AsyncImagePainter.State?
                state
            }
            1 -> {
                val placementScope = it as Placeable.PlacementScope?
                Unit
            }
            2 -> {
                // Cases 2 to 5 and 21 to 25 only set a Compose test tag on the receiver. Because
                // the string is the whole effect, two instances with different switches give the
                // same node different tags.
                val semantics = it as SemanticsPropertyReceiver
                semantics.testTag = "Embedded Link Attachment"
                Unit
            }
            3 -> {
                val semantics = it as SemanticsPropertyReceiver
                semantics.testTag = "Media Attachment"
                Unit
            }
            4 -> {
                val semantics = it as SemanticsPropertyReceiver
                semantics.testTag = "Image Attachment"
                Unit
            }
            5 -> {
                val semantics = it as SemanticsPropertyReceiver
                semantics.testTag = "File Attachment"
                Unit
            }
            6 -> {
                val fragment = it as MBFragment
                // Yields a Boolean. It is true only when the primary space is a Network and the
                // secondary space reports itself as not valid. For example, a Network primary with
                // a valid secondary gives false.
                val primarySpace = SpaceContext.getPrimarySpace(fragment)
                val secondarySpace = SpaceContext.getSecondarySpace(fragment)
                primarySpace is Network && secondarySpace.isNotValid()
            }
            7 -> {
                val _fragment = it as MBFragment
                Unit
            }
            8 -> {
                val feature = it as Feature
                val ownableSpaceFeature = feature.toOwnableSpaceFeature()
                // A feature with no ownable form, or one whose name is null, yields String.empty()
                // instead of null.
                val name = ownableSpaceFeature?.name ?: String.empty()
                name
            }
            9 -> {
                val id = it as Long
                Unit
            }
            10 -> {
                val toast = it as JSToastData
                // The toast is not shown inline; it is wrapped in a ToastDisplayTask and handed to
                // AppUtil.runOnUiThread. The second argument is passed as given.
                AppUtil.runOnUiThread(ToastDisplayTask(toast, 20))
                Unit
            }
            11 -> {
                val id = it as Long
                // Builds a profile navigation command for this id and sends it, then returns Unit.
                NavigateToProfile(id).sendNavigationCommand()
                Unit
            }
            12 -> {
                val dialog = it as SmallDialogBuilder
                // Fills in the builder passed by the caller and returns nothing. Cancel gets no
                // action. Retry runs ActionLambda(10). Both button titles are upper-cased.
                dialog.withTitle(MNString.fromStringRes(R.string.warning))
                dialog.withSubtitle(MNString.fromStringRes(R.string.warning_sub))
                dialog.withGutters(
                    ActionWithTitle(MNString.fromStringRes(R.string.cancel).withUpperCase()),
                    ActionWithTitle(
                        MNString.fromStringRes(R.string.retry).withUpperCase(),
                        ActionLambda(10)
                    ))
                Unit
            }
            13 -> {
                val token = it as AppTokenData
                // The token is stored before the configuration request is made. The branch returns
                // whatever getConfiguration returns, not Unit.
                AppConfig.setupToken(token.tokenString)
                CommandExecutor.getCommandService().getConfiguration(NetworkPresenter.configurationParams())
            }
            14 -> {
                val data = it as LocationData
                val location = data.getLocation()
                location
            }
            15 -> {
                val deeplink = it as DeepLinkResult
                Unit
            }
            16 -> {
                val context = it as Context
                // Creates a new view for each call; nothing is cached or reused.
                CustomTextView(context)
            }
            17 -> {
                val textView = it as CustomTextView
                // Detaches the click, long-click and link listeners by setting each to null. Case
                // 18 does exactly the same.
                textView.setOnClickListener(null)
                textView.setOnLongClickListener(null)
                textView.setOnLinkClickedListener(null)
                Unit
            }
            18 -> {
                val textView = it as CustomTextView
                textView.setOnClickListener(null)
                textView.setOnLongClickListener(null)
                textView.setOnLinkClickedListener(null)
                Unit
            }
            19 -> {
                val doc = it as RealtimeMessage
                // Returns only the payload; the rest of the message is dropped.
                doc.payload
            }
            20 -> {
                val token = it as String
                // A blank token, such as "" or "  ", skips authorization, and the client is built
                // without a channel authorizer.
                if (token.isNotBlank()) {
                    // The auth endpoint is the configured server URL with "pusher/auth" appended.
                    val serverURL = StaticHelpers.concatStrings(Config.getServerUrl(),
                        "pusher/auth")

                    val httpAuthorizer = HttpChannelAuthorizer(serverURL)
                    // The headers come from the token, so each client authorizes channels with the
                    // token it was built from.
                    httpAuthorizer.setHeaders(Realtime.getHeaders(token))

                    val authorizer = RealtimeAuthorizer(httpAuthorizer)
                    val options = PusherOptions().setChannelAuthorizer(authorizer)
                    Pusher("YOUR_PUSHER_APP_KEY", options)
                } else {
                    Pusher("YOUR_PUSHER_APP_KEY")
                }
            }
            21 -> {
                val text = it as SemanticsPropertyReceiver
                text.testTag = "Text Field Component"
                Unit
            }
            22 -> {
                val text = it as SemanticsPropertyReceiver
                text.testTag = "Title Component"
                Unit
            }
            23 -> {
                val text = it as SemanticsPropertyReceiver
                text.testTag = "Title Component Leading Group"
                Unit
            }
            24 -> {
                val text = it as SemanticsPropertyReceiver
                text.testTag = "Title Component Center Group"
                Unit
            }
            25 -> {
                val text = it as SemanticsPropertyReceiver
                text.testTag = "Title Component Trailing Group"
                Unit
            }
            26 -> {
                val canvas = it as DrawScope
                // The first path runs from the origin to the top-right corner, then to the
                // bottom-left corner, then back. This fills the upper-left triangle in black. On a
                // 100×40 canvas its corners are (0,0), (100,0) and (0,40).
                val topLeftColor = Path()
                topLeftColor.lineTo(canvas.size.width, 0f)
                topLeftColor.lineTo(x = 0f, y = canvas.size.height)
                topLeftColor.lineTo(0f, 0f)
                canvas.drawPath(topLeftColor, color = StaticColors.black)

                // The second path fills the opposite triangle in white: (w,0), (w,h), (0,h). The
                // two triangles share the diagonal and together cover the whole canvas.
                val bottomRightColor = Path()
                bottomRightColor.moveTo(canvas.size.width, 0f)
                bottomRightColor.lineTo(canvas.size.width, y = canvas.size.height)
                bottomRightColor.lineTo(0f, y = canvas.size.height)
                bottomRightColor.lineTo(canvas.size.width, 0f)
                canvas.drawPath(bottomRightColor, color = StaticColors.white)
                Unit
            }
            27 -> {
                // The enum name is used twice in the CSS. A constant named X gives the family
                // Mulish-X and the file fonts/X.ttf.
                val font = it as FontWeights
                // CSS @font-face rule loading the font file for this weight from the app assets
                """
        @font-face {
            font-family: Mulish-${font.name};
            src: url(file:///android_asset/fonts/${font.name}.ttf);
        }
        """.trimIndent()
            }
            28 -> {
                val ref = it as WeakReference<*>
                // True once the referent has been collected or cleared.
                ref.get() == null
            }
            else -> {
                val feature = it as SelectableFeature
                Unit
            }
        }
    }
}
