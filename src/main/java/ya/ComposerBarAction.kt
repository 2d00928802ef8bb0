/*
 * Runs one composer-bar action chosen by an integer id when runThrows is called. Ids 0 and 4–7
 * drop the current attachment. Ids 4–7 then ask the ComposerBarModel to start a picker, passing a
 * ComposerBarCallback with its own follow-up id. Id 1 opens an image chooser, and ids 2 and 3
 * adjust the layout.
 */
package ya

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.extensions.visible
import com.syrino.android.features.content.shared.ComposerBarComponent
import com.syrino.android.features.content.shared.ComposerBarModel
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

/**
 * Click and focus actions of the composer bar; [actionId] selects the action,
 * any id above 7 collapses the bar.
 */
class ComposerBarAction(val component: ComposerBarComponent, val actionId: Int) : MNAction, Serializable
{
    override fun runThrows()
    {
        // Any id outside 0..7, negative ones included, reaches else, which calls
        // setExpanded(false) and then refreshState.
        when (actionId)
        {
            0 ->
            {
                Timber.d("Media Delete Clicked")
                component.clearAttachment()
            }

            1 -> DialogUtil.showImageChooserDialog(
                    ComposerBarCallback(component, 1))

            2 ->
            {
                // Only a shown commit button reserves right padding: a width of 96 plus padding of
                // 12 gives 108.
                if (component.binding.commitTextButton.isShown)
                {
                    component.binding.inputEdit.setPadding(
                            0,
                            0,
                            component.binding.commitTextButton.width + component.binding.commitTextButton.paddingRight,
                            0
                    )
                }
            }

            3 ->
            {
                component.binding.commitContainer.visible(false)
                // The flag is reset before refreshState, so a later hide with no new change skips
                // the refresh.
                if (component.stateChanged)
                {
                    component.stateChanged = false
                    component.refreshState()
                }
            }

            // Ids 4 to 7 hand the model callback ids 3, 7, 5 and 4; a model that is not a
            // ComposerBarModel throws at the cast.
            4 ->
            {
                component.clearAttachment()
                (component.model as ComposerBarModel)
                        .signalOnAttachImageClick(ComposerBarCallback(component, 3))
            }

            5 ->
            {
                component.clearAttachment()
                (component.model as ComposerBarModel)
                        .signalOnAttachFileClick(ComposerBarCallback(component, 7))
            }

            6 ->
            {
                component.clearAttachment()
                (component.model as ComposerBarModel)
                        .signalOnAttachMediaClick(ComposerBarCallback(component, 5))
            }

            7 ->
            {
                component.clearAttachment()
                (component.model as ComposerBarModel)
                        .signalOnAttachGifClick(ComposerBarCallback(component, 4))
            }

            else -> component.setExpanded(false).also { component.refreshState() }
        }
    }
}
