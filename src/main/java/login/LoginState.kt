package login

/**
 * The two consent switches of the tracking-consent screen as TrackingConsentFragmentBinding reads
 * them: [first] is marketing data collection (swMT), [second] basic data collection (swTT).
 */
class LoginState(@JvmField val first: Boolean, @JvmField val second: Boolean)
