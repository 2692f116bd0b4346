/*
 * Builds a bare FragmentActivity holding an AppUpdateFragment and swaps in Play Core's
 * FakeAppUpdateManager. It registers e_2 on the update info and idles the main looper so the
 * listener runs, then reads whether the fake shows its confirmation dialog.
 */
package update

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.adyen.checkout.bcmc.e_2
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The flexible update's listener (e_2) starts the flow (1269) only when an update is available. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateFragmentTest {
    private fun check(available: Boolean): FakeAppUpdateManager {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AppUpdateFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        // setUpdateAvailable(2) makes the fake report an available update with version code 2;
        // without it, the info reports none.
        fragment.appUpdateManager = FakeAppUpdateManager(activity).apply { if (available) setUpdateAvailable(2) }
        fragment.appUpdateManager.appUpdateInfo.addOnSuccessListener(e_2(fragment, 0))
        // The success listener runs on the main looper, so idle() is needed before the dialog flag
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.appUpdateManager as FakeAppUpdateManager
    }

    @Test
    fun flexibleFlowStartsOnlyWithAnUpdate() {
        // Each check builds its own activity and fake, so the two cases share no state.
        assertTrue(check(available = true).isConfirmationDialogVisible)
        assertFalse(check(available = false).isConfirmationDialogVisible)
    }
}
