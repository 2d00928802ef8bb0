/*
 * Rebuilds the maps of questions and answers from a fetched list, keyed by each question's id as a
 * string, then runs the follow-up action.
 */
package requestaccess

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.finance.RequestAccessQuestionData
import com.syrino.android.features.onboarding.external.models.ExternalRequestAccess

// The request-access questions arrived: those answered before are provided values, then the screen goes on.
class RequestAccessQuestionsHandler(val requestAccess: ExternalRequestAccess, val action: MNAction, val kind: Int) : MNConsumer<Any?>
{
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(questions: Any?)
    {
        // Both maps are emptied first, so a question that is no longer returned leaves no stale
        // entry or answer.
        requestAccess.questions.clear()
        requestAccess.providedValues.clear()
        for (question in (questions as ListData<RequestAccessQuestionData>).items)
        {
            // If an id repeats, the later question replaces the earlier one.
            requestAccess.questions[question.id.toString()] = question
            // A question with no answer gets no provided value.
            question.answer?.let { requestAccess.providedValues[question.id.toString()] = it }
        }
        // Runs only after both maps are filled, so the action sees the new questions.
        action.run()
    }
}
