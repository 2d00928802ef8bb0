package aboutme

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.aboutmegenerator.service.AboutMeServiceImpl
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the about-me answers of [fragment], then runs [onSaved]; the intro written from them goes
 * back through the fragment, a refusal shows.
 */
class SaveAnswersCoroutine(val fragment: AboutMeSuggestionFragment, val onSaved: MNAction) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        val result = AboutMeServiceImpl().generateAboutMe(fragment.questions)
        onSaved.run()
        when (result)
        {
            is SimpleResult.Success -> fragment.onGenerated(result.data.aboutMe)
            is SimpleResult.Failure -> DialogUtil.showError(result.error as CommandError)
        }
    }
}
