package app.onboarding

/**
 * The screens of the onboarding flow (only the chooser is named by the build).
 */
enum class OnboardingScreen
{
    Chooser,
}
