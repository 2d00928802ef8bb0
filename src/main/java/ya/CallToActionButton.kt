package ya

/**
 * A call-to-action button of a space's promo card.
 */
class CallToActionButton
