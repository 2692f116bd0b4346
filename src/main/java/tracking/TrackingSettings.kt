package tracking

/** The user's consent to data collection, as saved in the settings. */
data class TrackingSettings(
    val isTrackingSettingsSaved: Boolean,
    val allowBasicDataCollection: Boolean,
    val allowMarketingDataCollection: Boolean
)
