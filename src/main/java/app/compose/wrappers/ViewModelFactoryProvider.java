/*
 * Acts as a zero-argument callback that performs a navigation or dialog side effect, does nothing,
 * or builds an object, depending on an integer kind given at construction. invoke returns Object,
 * so each caller must know which kind it holds and cast the result: Unit for the side-effect
 * kinds, and a fragment or factory for the rest. Object-producing kinds construct fresh services
 * and factories on every call, so no instance is shared between invocations.
 */
package app.compose.wrappers;

import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.data.repositories.Segments;
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup;
import com.syrino.android.features.badges.usecases.GetBadgeUseCaseImpl;
import com.syrino.android.features.badges.viewmodels.BadgeDetailPopupFragmentModel;
import com.syrino.android.features.content.posts.services.PostServiceImpl;
import com.syrino.android.features.peopleexplorer.services.MembersServiceImpl;
import com.syrino.android.features.profile.models.preview.ProfilePreviewDialogModel;
import com.syrino.android.features.quiz.screens.QuizFragment;
import com.syrino.android.features.quiz.screens.QuizQuestionFragment;
import com.syrino.android.features.quiz.services.AnswerServiceImpl;
import com.syrino.android.features.quiz.services.AttemptServiceImpl;
import com.syrino.android.features.quiz.usecases.GetQuestionDataUseCaseImpl;
import com.syrino.android.features.quiz.viewmodel.QuizViewModel;
import com.syrino.android.ui.dialogs.FullScreenContainerDialog;
import com.syrino.android.ui.screens.PlaceholderFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Zero-argument callback whose result type depends on kind. Kinds 1, 3, 4 and 19 press back, 22
 * dismisses the full screen dialog, and the other Unit kinds do nothing. Kind 24 returns a new blank
 * PlaceholderFragment. Kinds 16, 25, 28 and the default return view model factories.
 */
public final class ViewModelFactoryProvider implements
        Function0 {
    /**
     * Fixed selector read on every invoke, so the same instance behaves the same way each time.
     */
    public final int kind;

    /**
     * Any int is accepted without a range check; an out-of-range value is only handled through the
     * default branch.
     */
    public ViewModelFactoryProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Values outside 0 to 28, such as 29 or -1, reach the default branch and return a
        // QuizViewModel factory rather than Unit, so a caller expecting Unit would get a factory
        // instead.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                FragmentNavigator.handleBackPressed();
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                FragmentNavigator.handleBackPressed();
                return Unit.INSTANCE;
            case 4:
                FragmentNavigator.handleBackPressed();
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                // A new MembersServiceImpl is created per call and handed to the factory.
                return new ProfilePreviewDialogModel.Factory(new MembersServiceImpl());
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                FragmentNavigator.handleBackPressed();
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                FullScreenContainerDialog.dismissIfShowing();
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return new PlaceholderFragment();
            case 25:
                BadgeDetailPopup.Companion companion = BadgeDetailPopup.Companion;
                GetBadgeUseCaseImpl getBadgeUseCaseImpl = new GetBadgeUseCaseImpl(Segments.INSTANCE);
                // The factory receives the IO dispatcher from kotlinx.coroutines together with a
                // badge use case built over the Segments singleton.
                CoroutineDispatcher io = Dispatchers.getIO();
                return new BadgeDetailPopupFragmentModel.Factory(getBadgeUseCaseImpl, io);
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                QuizFragment.Companion companion2 = QuizFragment.Companion;
                // Kind 28 wires a question-data use case over a new PostServiceImpl, plus new
                // answer and attempt services, into a quiz view model factory.
                GetQuestionDataUseCaseImpl getQuestionDataUseCaseImpl = new GetQuestionDataUseCaseImpl(new PostServiceImpl());
                AnswerServiceImpl answerServiceImpl = new AnswerServiceImpl();
                AttemptServiceImpl attemptServiceImpl = new AttemptServiceImpl();
                return new QuizViewModel.Factory(getQuestionDataUseCaseImpl, answerServiceImpl, attemptServiceImpl);
            default:
                // Builds the same wiring as kind 28; the two branches differ only in the companion
                // they reference, so any change to the quiz dependencies must be made in both.
                QuizQuestionFragment.Companion companion3 = QuizQuestionFragment.Companion;
                GetQuestionDataUseCaseImpl getQuestionDataUseCaseImpl2 = new GetQuestionDataUseCaseImpl(new PostServiceImpl());
                AnswerServiceImpl answerServiceImpl2 = new AnswerServiceImpl();
                AttemptServiceImpl attemptServiceImpl2 = new AttemptServiceImpl();
                return new QuizViewModel.Factory(getQuestionDataUseCaseImpl2, answerServiceImpl2, attemptServiceImpl2);
        }
    }
}
