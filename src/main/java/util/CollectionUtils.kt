package util

/**
 * The choices the tracking-consent categories offer, by id, and the list a category is opened
 * with (ActionClickListener / ClickHandler build ConsentCategory from them).
 */
object CollectionUtils {
    @JvmStatic fun listOfChoices(vararg choices: String): List<String> = choices.toList()

    /** Basic data collection: what the app needs to work. */
    @JvmStatic fun firstBasicDataChoice(): String = "APP_FUNCTIONALITY"
    @JvmStatic fun secondBasicDataChoice(): String = "CRASH_REPORTING"

    /** Marketing: personalised offers and campaign measurement. */
    @JvmStatic fun firstMarketingChoice(): String = "PERSONALISED_OFFERS"
    @JvmStatic fun secondMarketingChoice(): String = "CAMPAIGN_MEASUREMENT"
}
