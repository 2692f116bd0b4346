package utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.item.response.Item
import logging.Logger
import settings.AppSettings
import java.io.IOException
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Helpers shared by the app's screens. Members that callers also use in extension form
 * (`8.dpToPx()`, `window.setStatusBarColor(this, color)`, `activity.hideKeyboard()`, ...) have a
 * member extension of the same name, so `import utils.AppUtils.dpToPx` serves both forms.
 */
object AppUtils {

    /** Moves [pager] one page back (smoothly); nothing on the first page. */
    @JvmStatic
    fun goToPreviousPage(pager: ViewPager2) {
        if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1
    }

    /** Shows the image at [url] in [view] (see [ImageLoading]); nothing when [url] is null. */
    @JvmStatic
    fun loadImage(context: Activity, url: String?, view: ImageView) = context.loadImage(url, view)

    @JvmStatic
    fun loadImage(fragment: androidx.fragment.app.Fragment, url: String?, view: ImageView) = ImageLoading.load(fragment, url, view)

    /** True until the user has been through the onboarding once. */
    @JvmStatic
    fun isFirstRun(context: Context): Boolean =
        context.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).getBoolean("isFirstRun", true)

    // ---- Dimensions and layout ----

    /** Density-independent pixels to whole pixels, with the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmName("dpToPxOf")
    fun Int.dpToPx(): Int = dpToPx(this)

    /** The sum of the views' current heights. */
    @JvmStatic
    fun totalHeight(views: List<View>): Int = views.sumOf { it.height }

    /** Takes each view out of its parent. */
    @JvmStatic
    fun removeViews(views: List<View>) {
        for (view in views) (view.parent as? ViewGroup)?.removeView(view)
    }

    /** Sets the view's top margin to [inset] pixels (the status-bar inset, usually). */
    @JvmStatic
    fun applyTopInset(view: View, inset: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = inset
        view.layoutParams = params
    }

    /** Sets the view's bottom margin to [inset] pixels (the navigation-bar inset, usually). */
    @JvmStatic
    fun applyBottomInset(view: View, inset: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = inset
        view.layoutParams = params
    }

    // ---- Windows ----

    /**
     * Paints the status bar with the colour resource [colorRes]; dark icons go on a light colour,
     * light icons on a dark or transparent one.
     */
    @JvmStatic
    fun setStatusBarColor(window: Window, context: Context, colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            ColorUtils.calculateLuminance(color) > 0.5
    }

    @JvmName("setStatusBarColorOf")
    fun Window.setStatusBarColor(context: Context, colorRes: Int) = setStatusBarColor(this, context, colorRes)

    /** Dims what is behind a popup that is showing. */
    @JvmStatic
    fun dimBehind(popup: PopupWindow) {
        if (!popup.isShowing) return
        val container = popup.contentView.rootView
        val params = container.layoutParams as? WindowManager.LayoutParams ?: return
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.5f
        val windowManager = popup.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.updateViewLayout(container, params)
    }

    /** Hides the soft keyboard of the activity's window. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        hideKeyboard(view)
    }

    /** Hides the soft keyboard of the window that [view] is in. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmName("hideKeyboardOf")
    fun Activity.hideKeyboard() = hideKeyboard(this)

    /** Closes the screen. */
    @JvmStatic
    fun closeScreen(activity: Activity) = activity.finish()

    /** This build has no Trio flavour. */
    @Suppress("UnusedReceiverParameter")
    fun Activity.isTrio(): Boolean = false

    // ---- Pagers ----

    @JvmStatic
    fun moveToNextPage(pager: ViewPager2) {
        pager.currentItem = pager.currentItem + 1
    }

    @JvmStatic
    fun moveToPreviousPage(pager: ViewPager2) {
        if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1
    }

    // ---- Images (clearing only; loading needs the image loader) ----

    /** Empties an image view, so a recycled row shows nothing until its own picture is set. */
    @JvmStatic
    fun resetImage(imageView: ImageView) = imageView.setImageDrawable(null)

    // ---- Text ----

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    @JvmStatic
    fun isInvalidEmail(email: CharSequence?): Boolean = !isValidEmail(email)

    @JvmName("isInvalidEmailOf")
    fun CharSequence?.isInvalidEmail(): Boolean = isInvalidEmail(this)

    // ---- Items ----

    /** An item can be bought while some of it is left. */
    @JvmStatic
    fun isAvailable(item: Item): Boolean = item.itemsAvailable > 0

    /** The item's own name, as shown on its card and in its toolbar. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun getItemTitle(context: Context, item: Item): String = item.information.name.orEmpty()

    /** The stock line of an item's card: sold out, how many are left, or new; spelt out for voice-over. */
    @JvmStatic
    fun getPickupStatus(context: Context, item: Item, forVoiceOver: Boolean): String = when {
        !isAvailable(item) -> context.getString(R.string.item_status_sold_out)
        item.itemIsNew && !forVoiceOver -> context.getString(R.string.item_status_new)
        else -> context.getString(if (forVoiceOver) R.string.item_status_left_voice_over else R.string.item_status_left, item.itemsAvailable)
    }

    /** The rounded badge behind the stock line: green while the item is available, else grey. */
    @JvmStatic
    fun getCardBackground(context: Context, item: Item, cornerDp: Int): android.graphics.drawable.Drawable =
        android.graphics.drawable.GradientDrawable().apply {
            cornerRadius = cornerDp * context.resources.displayMetrics.density
            setColor(ContextCompat.getColor(context, if (isAvailable(item)) R.color.brand_green_dark else R.color.gray))
        }

    /** The order sheet's header: the store, and the item with its quantity when more than one. */
    @JvmStatic
    fun bindOrderHeader(activity: Activity, storeView: android.widget.TextView, storeName: String?, itemView: android.widget.TextView, itemName: String?, quantity: Int) {
        storeView.text = storeName.orEmpty()
        itemView.text = if (quantity > 1) "$quantity x ${itemName.orEmpty()}" else itemName.orEmpty()
    }

    /** True when the device clock is set by hand, so times are measured against the server's clock. */
    @JvmStatic
    fun hasTimeOffset(context: Context): Boolean =
        android.provider.Settings.Global.getInt(context.contentResolver, android.provider.Settings.Global.AUTO_TIME, 1) == 0

    /** Keeps a popup open until the app dismisses it: touches outside it no longer close it. */
    @JvmStatic
    fun lockWindow(popupWindow: PopupWindow) {
        popupWindow.isOutsideTouchable = false
        popupWindow.update()
    }

    // ---- Countries, settings, environment ----

    /**
     * The country to preselect from [countries]: the SIM's, else the network's, else the device
     * locale's; the first of the list when none of them is offered.
     */
    @JvmStatic
    fun selectCountry(context: Context, countries: List<Country>): Country {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val candidates = listOfNotNull(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
        for (iso in candidates) {
            if (iso.isEmpty()) continue
            countries.firstOrNull { it.iso.equals(iso, ignoreCase = true) }?.let { return it }
        }
        return countries.first()
    }

    /** The locale the app runs in, as a language tag ("en-GB"). */
    @JvmStatic
    fun getEnv(context: Context): String {
        val locales = context.resources.configuration.locales
        return (if (locales.isEmpty) Locale.getDefault() else locales[0]).toLanguageTag()
    }

    /** Whether the user's tracking choice is on record (the privacy screen then offers to change it). */
    @JvmStatic
    fun isTrackingEnabled(context: Context): Boolean =
        context.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).getBoolean("isTrackingSettingsSaved", false)

    /** Leaves the onboarding pages for the landing, and marks the onboarding as seen. */
    @JvmStatic
    fun skipOnBoarding(navController: androidx.navigation.NavController) {
        AppSettings.preferences().edit().putBoolean("isFirstRun", false).apply()
        navController.navigate(R.id.onboardingDone)
    }

    /** Records that the user left the onboarding with Skip. */
    @JvmStatic
    fun setSkippedFromOnboarding() {
        AppSettings.preferences().edit().putBoolean("skippedFromOnboarding", true).apply()
    }

    // ---- Network and errors ----

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean {
        val connectivity = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return connectivity.activeNetworkInfo?.isConnected == true
    }

    @JvmName("isNetworkAvailableOf")
    fun Context?.isNetworkAvailable(): Boolean = isNetworkAvailable(this)

    @JvmStatic
    fun logError(t: Throwable) {
        Logger.Forest.log(Log.ERROR, null, t.message ?: t.toString(), t)
    }

    /** Logs [t] and tells the user in a toast: no connection, or the servers failed. */
    @JvmStatic
    fun showError(context: Context?, t: Throwable) {
        logError(t)
        if (context == null) return
        val message = if (t is IOException) R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
        else R.string.generic_error_servers_are_busy
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmName("showErrorOf")
    fun Context?.showError(t: Throwable) = showError(this, t)
}
