// Screen tests: the real fragments and view models on Room and the Firebase/Billing stand-ins.
package app.screens

import android.content.*
import android.graphics.*
import android.net.ConnectivityManager
import android.os.*
import android.provider.*
import android.view.*
import android.widget.*
import androidx.core.os.*
import androidx.lifecycle.asLiveData
import androidx.preference.*
import androidx.recyclerview.widget.*
import app.BindingAdapters
import app.R
import app.cache.*
import app.details.*
import app.gallery.*
import app.mobile.common.core.event.trigger
import app.sharedialog.*
import app.stitch.account.*
import app.stitch.thumb.ScreenshotThumbnailLoader
import app.store.*
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.android.billingclient.api.*
import com.google.firebase.*
import com.google.firebase.auth.*
import com.seldazo.stitchandshare.StartedApp
import com.seldazo.stitchandshare.domain.entity.*
import com.seldazo.stitchandshare.presentation.feature.account.*
import com.seldazo.stitchandshare.presentation.feature.details.*
import com.seldazo.stitchandshare.presentation.feature.exportDialog.*
import com.seldazo.stitchandshare.presentation.feature.gallery.*
import com.seldazo.stitchandshare.presentation.feature.settings.*
import com.seldazo.stitchandshare.presentation.feature.shareDialog.*
import com.seldazo.stitchandshare.presentation.feature.store.*
import java.io.*
import java.util.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.Shadows.*
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.*
import org.robolectric.annotation.experimental.LazyApplication


@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON) // the stand-ins are reset before the App starts on them
class ScreensTest {
    @get:Rule
    val started = StartedApp()
    private val app get() = started.app
    private val db get() = started.graph.databaseProvider.get()
    private val accounts get() = started.graph.accountRepositoryImplProvider.get()
    private val accountNow by lazy { accounts.observeAccount().asLiveData().also { it.observeForever {} } }

    @Before
    fun setUp() {
        StandInBackend.reset()
        StandInPlayStore.reset()
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        started.app // starts the App, which builds the graph
    }

    private fun <T> vmOf(fragment: Any) = fragment.javaClass.getDeclaredMethod("getViewModel").let { it.isAccessible = true; it.invoke(fragment) } as T

    private fun credits(credits: Long) {
        idleUntil { accountNow.value != null }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        StandInBackend.write("users/$uid", StandInBackend.read("users/$uid")!! + ("creditsFree" to credits))
        idleUntil { (accountNow.value as? Account.Credit)?.availableCredits == credits.toInt() }
    }

    private fun screenshot(linked: Boolean = false): Pair<Long, String?> = runBlocking {
        val tag = if (linked) started.graph.uploadRepositoryImplProvider.get().getTag()!!.id.also { db.tagDao().updateState(it, TagState.ACTIVE) } else null
        val id = db.stitchedScreenshotDao().insertScreenshot(StitchedScreenshotEntity(tagId = tag, creationDate = Date(),
            modificationDate = Date(), plane = Plane.VERTICAL, title = "Before"))
        val file = File(app.cacheDir, "c$id.png").apply { outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        db.chunkDao().insertAll(arrayOf(ChunkEntity(id, 0, file, ChunkState.LOCAL_ONLY)))
        id to tag
    }

    private fun args(id: Long, tag: String? = null) = bundleOf("stitchedScreenshotLookup" to StitchedScreenshotLookup(id, tag))

    @Test
    fun accountShowsItsType() {
        val fragment = show<AccountFragment>(R.id.account)
        idleUntil { vmOf<AccountViewModel>(fragment).account.value != null }
        assertTrue(vmOf<AccountViewModel>(fragment).account.value is Account.Credit)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.inlayCreditsAvailable)!!.visibility)
        assertEquals("0", fragment.requireView().findViewById<TextView>(R.id.creditsAmountText)!!.text.toString())
    }

    @Test
    fun galleryListsTheScreenshotsAndOpensOne() {
        val (first, _) = screenshot()
        screenshot()
        val fragment = show<GalleryFragment>(R.id.gallery)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { fragment.viewModel.uiState.value?.count { it is GalleryItem.Item } == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        val nav = fragment.nav
        val position = fragment.viewModel.uiState.value!!.indexOfFirst { (it as? GalleryItem.Item)?.screenshot?.reference?.id == first }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idleUntil { nav.currentDestination?.id == R.id.stitched_screenshot }
        assertEquals(first, (nav.currentBackStackEntry!!.arguments!!.get("stitchedScreenshotLookup") as StitchedScreenshotLookup).id)
    }

    @Test
    fun theThumbnailOfAScreenshotStillBeingSavedFailsInsteadOfHanging() {
        // Its plane is stored and its chunks are not yet, as halfway through a save.
        runBlocking { db.stitchedScreenshotDao().insertScreenshot(StitchedScreenshotEntity(creationDate = Date(), modificationDate = Date(), plane = Plane.VERTICAL)) }
        val screenshot = runBlocking { started.graph.creditRepositoryImplProvider.get().observeScreenshots().first().single() }
        var failed: Exception? = null
        ScreenshotThumbnailLoader(started.graph.exportRepositoryProvider.get()).buildLoadData(screenshot, 40, 60, Options()).fetcher
            .loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Bitmap> {
                override fun onDataReady(data: Bitmap?) {}
                override fun onLoadFailed(e: Exception) { failed = e }
            })
        idleUntil { failed != null }
    }

    @Test
    fun detailsStoreTitleAndExpiry() {
        credits(5)
        val (id, tag) = screenshot(linked = true)
        val fragment = show<DetailsFragment>(R.id.details, args(id, tag))
        val vm = fragment.viewModel
        idleUntil { vm.mutableTitle.value == "Before" && vm.defaultExpiryDate.value != null && vm.internetConnection.value == true }
        assertNotEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.bannerNoInternet)!!.visibility)
        vm.mutableTitle.value = "After"
        vm.mutableDescription.value = "  "
        val date = BindingAdapters.plusDays(Date(), 30)
        vm.onExpiryDateChanged(date.time)
        idleUntil { vm.canChangeExpiry.value == true && vm.creditsRequired.value?.getOrNull() != null }
        vm.requestPayedAction("activate_expiry_intention", RequestActivateExpiryCoroutine(vm))
        idleUntil { runBlocking { db.tagDao().getTagById(tag!!)!!.expiryIntention } == ExpiryIntention.Delete(date) }
        val row = runBlocking { started.graph.creditRepositoryImplProvider.get().observeScreenshot(StitchedScreenshotLookup(id, null)).first()!! }
        assertEquals("After", row.title)
        assertNull(row.description)
    }

    @Test
    fun detailsKnowFromTheStartThatThereIsNoConnection() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val (id, _) = screenshot()
        val fragment = show<DetailsFragment>(R.id.details, args(id))
        idleUntil { fragment.viewModel.internetConnection.value != null }
        assertEquals(false, fragment.viewModel.internetConnection.value)
    }

    @Test
    fun detailsDeleteRemovesTheScreenshotAndItsFiles() {
        val (id, _) = screenshot()
        val fragment = show<DetailsFragment>(R.id.details, args(id))
        idleUntil { fragment.viewModel.stitchedScreenshot.value != null }
        fragment.viewModel.pendingDeleteEvent.trigger()
        idleUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { runBlocking { db.stitchedScreenshotDao().observeChunks(id).first() } == null }
        assertFalse(File(app.cacheDir, "c$id.png").exists())
    }

    private fun shareScreen(credits: Long, linked: Boolean = false): Pair<ShareDialogFragment, ShareDialogViewModel> {
        credits(credits)
        val chat = ComponentName("org.example.chat", "org.example.chat.Share")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(chat)
            addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/*"); addDataType("image/*") })
        }
        val (id, tag) = screenshot(linked)
        val fragment = show<ShareDialogFragment>(R.id.share, args(id, tag))
        idleUntil { fragment.viewModel.stitchedScreenshot.value != null && fragment.viewModel.defaultExpiryDate.value != null }
        return fragment to fragment.viewModel
    }

    private fun tapApp(fragment: ShareDialogFragment): Intent? {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        val activity = fragment.requireActivity()
        val nav = fragment.nav
        list.getChildAt(0).performClick()
        var sent: Intent? = null
        idleUntil { sent = shadowOf(activity).nextStartedActivity; sent != null || nav.currentDestination?.id == R.id.store }
        return sent
    }

    @Test
    fun shareSendsTheImageToTheChosenApp() {
        val (fragment, vm) = shareScreen(0)
        vm.shareType.value = ShareType.IMAGE
        vm.setRemoveWatermark(false)
        vm.setSquareImage(false)
        val sent = tapApp(fragment)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("org.example.chat", sent.component!!.packageName)
        assertNotNull(sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun shareSendsTheLinkWhenTheCreditsSuffice() {
        val (fragment, vm) = shareScreen(5)
        vm.shareType.value = ShareType.URL
        vm.setExpiryIntention(ExpiryIntention.Delete(BindingAdapters.plusDays(Date(), 30)))
        val sent = tapApp(fragment)!!
        assertEquals("org.example.chat", sent.component!!.packageName)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(StandInBackend.tagUrlBase))
    }

    @Test
    fun linkUpToTheDefaultExpiryIsFree() {
        val (fragment, vm) = shareScreen(0)
        vm.shareType.value = ShareType.URL
        vm.setExpiryIntention(ExpiryIntention.Delete(vm.defaultExpiryDate.value!!))
        assertEquals("org.example.chat", tapApp(fragment)!!.component!!.packageName)
    }

    @Test
    fun paidShareWithTooFewCreditsLeadsToTheStore() {
        val (fragment, vm) = shareScreen(0)
        vm.shareType.value = ShareType.URL
        vm.setExpiryIntention(ExpiryIntention.Delete(BindingAdapters.plusDays(Date(), 30)))
        val nav = fragment.nav
        assertNull(tapApp(fragment))
        assertEquals(1, nav.currentBackStackEntry!!.arguments!!.getInt("requiredTokens"))
    }

    @Test
    fun exportWritesAPngToTheMediaStore() {
        credits(0)
        val (id, _) = screenshot()
        val fragment = show<ExportDialogFragment>(R.id.export, args(id))
        val vm = fragment.viewModel
        idleUntil { vm.stitchedScreenshot.value != null }
        vm.setRemoveWatermark(false)
        vm.setSquareImage(false)
        idleUntil { true }
        fragment.requireView().findViewById<View>(R.id.copyButton)!!.performClick()
        idleUntil { vm.loadingState.value is LoadingState.Success<*> }
        val insert = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals("Pictures/Screenshots", insert.contentValues.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertTrue(insert.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".png"))
    }

    @Test
    fun storeListsTheProposalsAndAPurchaseStaysUnpaid() {
        StandInPlayStore.addProduct("credits_10", "1,99 €", 1_990_000, "EUR")
        StandInPlayStore.addProduct("credits_50", "7,99 €", 7_990_000, "EUR")
        credits(0)
        val fragment = show<StoreDialogFragment>(R.id.store, bundleOf("requiredTokens" to 3))
        val vm = vmOf<StoreViewModel>(fragment)
        idleUntil { vm.purchases.value?.size == 2 && vm.missingTokens.value == 3 }
        vm.requestPurchase(fragment.requireActivity(), "credits_10")
        repeat(20) { idleUntil { true }; Thread.sleep(20) }
        assertEquals(0, (accountNow.value as Account.Credit).availableCredits)
        assertTrue(runBlocking { accounts.observePurchases().first() }.none { it is InAppPurchase.Payed && it.token != null && !it.isPending })
    }

    @Test
    fun settingsToggleAnalytics() {
        val fragment = show<SettingsFragment>(R.id.settings)
        val analytics = fragment.findPreference<SwitchPreferenceCompat>("enable_analytics")!!
        assertTrue(analytics.isChecked)
        analytics.performClick()
        assertFalse(started.graph.sharedPreferencesProvider.get().getBoolean("enable_analytics", true))
        // the next analytics the graph hands out reads the switch: collection is off
        val firebase = started.graph.firebaseAnalyticsProvider.get().apply { logEvent("after", null) }
        assertEquals("analytics_disabled", firebase.events.last().first)
    }
}
