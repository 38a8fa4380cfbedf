/*
 * End-to-end Robolectric tests that run each screen against a local Backend whose port is written
 * into ApiConfig.baseUrl. Requests go out over real sockets, while their callbacks are posted to
 * the main looper, so await keeps idling that looper until a condition holds. Helpers sign up a
 * user, fill and submit a form, read the newest dialog as a title and message pair, and open a
 * home-screen tab. Each test then checks preferences, views or dialogs.
 */
package app.handler

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.home.earn.App
import com.home.earn.R
import com.home.earn.ui.activity.*
import fragment.*
import network.ApiConfig
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.setupActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import util.Constants

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own backend, which stopBackend
     * stops.
     */
    private val backend = Backend(0).also { ApiConfig.baseUrl = "http://127.0.0.1:${it.server.address.port}/" }

    @After
    fun stopBackend() = backend.server.stop(0)

    /**
     * Polls every 10 ms for up to 10 s, roughly 1000 rounds, running queued main-thread work each
     * time so Retrofit callbacks can deliver. It fails with "timed out" once the deadline passes.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Returns once the sign-up progress dialog is dismissed; an empty name drives the failing
     * case.
     */
    private fun signUp(name: String = "Ana") = setupActivity(FrontSignup::class.java).also {
        fill(it, R.id.name to name, R.id.email to "ana@mail.test", R.id.phone to "555", R.id.username to "ana")
        await { !it.progressDialog.isShowing }
    }

    /**
     * All three forms use R.id.button to submit, so one helper serves them.
     */
    private fun fill(screen: Activity, vararg fields: Pair<Int, String>) {
        fields.forEach { screen.findViewById<EditText>(it.first).setText(it.second) }
        screen.findViewById<View>(R.id.button).performClick()
    }

    /**
     * The title and message match the type and message that Utils.showMessage puts in the dialog.
     */
    private fun lastDialog() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).let { it.title.toString() to it.message.toString() }

    /**
     * Waits for the config reply to put the offers fragment in the container. It then clicks the
     * tab and idles the looper so the asynchronous commit runs. The cast to T is unchecked.
     */
    private fun <T> open(button: Int): T {
        val main = setupActivity(MainActivity::class.java)
        await { main.fragmentManager.findFragmentById(R.id.container) != null }
        main.findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main.fragmentManager.findFragmentById(R.id.container) as T
    }

    @Test
    fun signUpSavesUserAndOpensMain() {
        val screen = signUp()
        assertEquals("Welcome ana", ShadowToast.getTextOfLatestToast())
        // The "email" string that FrontSignup gives TaskHandler is expected to be saved as the
        // source.
        assertEquals("email", App.prefs.getString("source"))
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun aboutUsListsEntries() {
        val screen = setupActivity(AboutusActivity::class.java)
        await { !screen.binding.loader.isShown }
        assertEquals("Who we are: Earn rewards for small tasks", (screen.binding.list.getChildAt(0) as TextView).text)
    }

    @Test
    fun languagesListsNames() {
        val screen = setupActivity(LanguageActivity::class.java)
        await { !screen.binding.loader.isShown }
        assertEquals(listOf("English", "Hindi", "Spanish"), screen.items.map { it.getName() })
    }

    @Test
    fun profileUpdateShowsSuccess() {
        signUp()
        val screen = setupActivity(ProfileActivity::class.java)
        fill(screen, R.id.name to "Ana Lima", R.id.phone to "556")
        await { !screen.findViewById<View>(R.id.loading).isShown }
        assertEquals("success" to "Profile updated", lastDialog())
    }

    @Test
    fun withdrawStoresWallet() {
        signUp()
        val screen = setupActivity(WithdrawActivity::class.java)
        fill(screen, R.id.amount to "40", R.id.account to "IBAN1")
        await { !screen.progressDialog.isShowing }
        // The wallet reads 100 after sign-up, so withdrawing 40 leaves "60".
        assertEquals("60", App.prefs.getString("wallet"))
        assertEquals("success" to "Withdrawal sent", lastDialog())
    }

    @Test
    fun errorsShowMessagesAndKeepState() {
        val signup = signUp(name = "")
        assertEquals("All fields are required", signup.binding.message.text.toString())
        assertEquals(Color.parseColor("#ff2200"), signup.binding.message.currentTextColor)
        assertNull(App.prefs.getString("token"))
        // This profile call runs with no token stored and an empty phone, and only a warning title
        // is expected.
        fill(setupActivity(ProfileActivity::class.java), R.id.name to "Ana")
        await { lastDialog().first == "warning" }

        signUp()
        val withdraw = setupActivity(WithdrawActivity::class.java)
        fill(withdraw, R.id.amount to "1000", R.id.account to "IBAN1")
        await { !withdraw.progressDialog.isShowing }
        assertEquals("error" to "Withdrawal refused", lastDialog())
        assertEquals("100", App.prefs.getString("wallet"))

        val profile = setupActivity(ProfileActivity::class.java)
        fill(profile, R.id.name to "")
        await { lastDialog().first == "warning" }
        assertEquals("Name is required", lastDialog().second)
    }

    @Test
    fun tasksReplaceSharedList() {
        // Constants outlives any single screen, so the flag is reset to force the tasks request.
        Constants.firstLoad = true
        val fragment = open<TasksFragment>(R.id.tasks)
        await { !fragment.binding.loader.isShown }
        assertEquals(listOf("Daily check-in", "Invite a friend"), Constants.tasks.map { it.getTitle() })
        assertEquals(false, Constants.firstLoad)
    }

    @Test
    fun walletShowsBalanceFromServer() {
        signUp()
        // The cached value is stale on purpose, so the check proves the server's balance replaced
        // it.
        App.prefs.put("wallet", "0")
        val fragment = open<WalletFragment>(R.id.wallet)
        await { !fragment.view.findViewById<View>(R.id.loading).isShown }
        assertEquals("100", fragment.view.findViewById<TextView>(R.id.balance).text.toString())
        assertEquals("100", App.prefs.getString("wallet"))
        assertEquals("success" to "Wallet loaded", lastDialog())
    }

    @Test
    fun leaderboardFillsPodiumAndList() {
        val fragment = open<LeaderboardFragment>(R.id.leaderboard)
        await { !fragment.binding.loader.isShown }
        val binding = fragment.binding
        assertEquals(listOf("Asha", "Ben", "Chen", "610"), listOf(binding.firstName, binding.secondName, binding.thirdName, binding.thirdAmount).map { it.text.toString() })
        assertEquals(listOf("Dara", "Eli"), fragment.items.map { it.getName() })
        // The image is polled for apart from the text, so it may arrive later; 24 is the width its
        // bitmap is expected to have.
        await { (binding.thirdImage.drawable as BitmapDrawable).bitmap.width == 24 }
    }

    @Test
    fun offersGetAnAdSlotAfterEveryNativeCount() {
        val fragment = open<ItemsFragment>(R.id.offers)
        await { !fragment.binding.loader.isShown }
        // Two offers, then one ad slot of type 3, repeated, so five offers give seven rows.
        assertEquals(listOf(0, 0, 3, 0, 0, 3, 0), fragment.items.map { it.viewType })
        assertEquals(View.VISIBLE, fragment.binding.list.visibility)
    }
}
