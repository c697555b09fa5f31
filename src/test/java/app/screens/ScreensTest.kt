package app.screens

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import app.BindingAdapters
import app.cache.ChunkEntity
import app.details.RequestActivateExpiryCoroutine
import app.stitch.account.AccountViewModel
import com.seldazo.stitchandshare.domain.entity.*
import java.io.File
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.cache.StitchedScreenshotEntity
import com.android.billingclient.api.StandInPlayStore
import com.google.firebase.StandInBackend
import com.google.firebase.auth.FirebaseAuth
import com.seldazo.stitchandshare.presentation.feature.account.AccountFragment
import com.seldazo.stitchandshare.presentation.feature.details.DetailsFragment
import com.seldazo.stitchandshare.presentation.feature.store.StoreDialogFragment
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreensApp::class)
class ScreensTest {
    private val app get() = RuntimeEnvironment.getApplication() as ScreensApp
    private lateinit var g: Graph
    private val recorder = RecordingNavigator()

    @Before
    fun setUp() {
        StandInBackend.reset()
        StandInPlayStore.reset()
        ScreenBindings.install(app)
        g = Graph(app).also { app.graph = it }
    }

    @After
    fun tearDown() = g.db.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits (idling the main looper) until [done]. */
    private fun until(done: () -> Boolean) {
        repeat(200) { idle(); if (done()) return; Thread.sleep(20) }
        fail("timed out")
    }

    private fun <T> vmOf(fragment: Any) = fragment.javaClass.getDeclaredMethod("getViewModel").let { it.isAccessible = true; it.invoke(fragment) } as T

    /** Signs in as the app start does, with [credits] free credits on the account. */
    private fun credits(credits: Long) {
        until { g.accountNow() != null }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        StandInBackend.write("users/$uid", StandInBackend.read("users/$uid")!! + ("creditsFree" to credits))
        until { (g.accountNow() as? Account.Credit)?.availableCredits == credits.toInt() }
    }

    /** A screenshot with one chunk file and, if [linked], an uploaded link. */
    private fun screenshot(linked: Boolean = false): Pair<Long, String?> = runBlocking {
        val tag = if (linked) g.tags.getTag()!!.id.also { g.db.tagDao().updateState(it, TagState.ACTIVE) } else null
        val id = g.db.stitchedScreenshotDao().insertScreenshot(StitchedScreenshotEntity(tagId = tag, creationDate = Date(),
            modificationDate = Date(), plane = Plane.VERTICAL, title = "Before"))
        val file = File(app.cacheDir, "c$id.png").apply { outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        g.db.chunkDao().insertAll(arrayOf(ChunkEntity(id, 0, file, ChunkState.LOCAL_ONLY)))
        id to tag
    }

    private fun args(id: Long, tag: String? = null) = bundleOf("stitchedScreenshotLookup" to StitchedScreenshotLookup(id, tag))

    @Test
    fun accountShowsItsType() {
        val fragment = show(AccountFragment(), navController(app, recorder), R.id.account)
        until { vmOf<AccountViewModel>(fragment).account.value != null }
        assertTrue(vmOf<AccountViewModel>(fragment).account.value is Account.Credit)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.inlayCreditsAvailable)!!.visibility)
        assertEquals("0", fragment.requireView().findViewById<TextView>(R.id.creditsAmountText)!!.text.toString())
    }

    @Test
    fun detailsStoreTitleAndExpiry() {
        credits(5)
        val (id, tag) = screenshot(linked = true)
        val fragment = show(DetailsFragment(), navController(app, recorder), R.id.details, args(id, tag))
        val vm = fragment.viewModel
        until { vm.mutableTitle.value == "Before" && vm.defaultExpiryDate.value != null }
        vm.mutableTitle.value = "After"
        // A blank description is no description.
        vm.mutableDescription.value = "  "
        val date = BindingAdapters.plusDays(Date(), 30)
        vm.onExpiryDateChanged(date.time)
        until { vm.canChangeExpiry.value == true && vm.uploadProgress.value?.getOrNull() != null }
        vm.requestPayedAction("activate_expiry_intention", RequestActivateExpiryCoroutine(vm))
        until { runBlocking { g.db.tagDao().getTagById(tag!!)!!.expiryIntention } == ExpiryIntention.Delete(date) }
        val row = runBlocking { g.screenshots.observeScreenshot(StitchedScreenshotLookup(id, null)).first()!! }
        assertEquals("After", row.title)
        assertNull(row.description)
    }
}
