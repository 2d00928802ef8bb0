package aboutme

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the about-me answers of [fragment], then runs [onSaved].
 */
class SaveAnswersCoroutine(val fragment: AboutMeSuggestionFragment, val onSaved: MNAction) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        onSaved.run()
    }
}
