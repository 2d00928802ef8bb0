package promo

import java.io.Serializable

// What a promo card shows.
class PromoCardData(val content: Any?) : Serializable
