package app.screens

import android.app.Application
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.R
import app.billing.data.BillingDataSource
import app.billing.data.BillingDependencies
import app.crop.provider.*
import app.data.repository.*
import app.databinding.*
import app.details.DetailsViewModel
import app.di.backend.ChunkStitcherImpl
import app.di.helper.AppFolders
import app.di.presenter.SettingsViewModel
import app.dispatch.CoroutinesDispatcherProvider
import app.domain.usecase.*
import app.exportdialog.ExportDialogViewModel
import app.presentation.upload.BaseUploadStitchedScreenshotViewModel
import app.presentation.upload.InjectableFragment
import app.presentation.upload.NavFragment
import app.repository.EmailFetcher
import app.sharedialog.ShareDialogViewModel
import app.stitch.account.AccountViewModel
import app.store.StoreViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.seldazo.stitchandshare.data.dataSource.database.Database
import com.seldazo.stitchandshare.data.implementation.FirebaseAnalyticsTracker
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import java.util.concurrent.Executors
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The app stand-in for these tests: injects the screens with [Graph]'s factory and analytics. */
class ScreensApp : Application(), HasAndroidInjector {
    lateinit var graph: Graph
    override fun androidInjector() = AndroidInjector<Any> {
        when (it) {
            is NavFragment -> { it.viewModelFactory = graph.factory; it.analytics = graph.analytics }
            is InjectableFragment -> { it.viewModelFactory = graph.factory; it.analytics = graph.analytics }
        }
    }
}

/** The real repositories and use cases on an in-memory Room database and the Firebase/Billing stand-ins. */
class Graph(val context: Application) {
    val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val wm = WorkManagerImpl(context, Configuration.Builder().build(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()))
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    val analytics = FirebaseAnalyticsTracker(firebaseAnalytics)
    private val functions = FirebaseFunctions.getInstance()
    private val users = FirebaseUserDataSource(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance(), functions)
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    private val constants = ConstantsRepositoryImpl(FirebaseRemoteConfig.getInstance(), context.getSharedPreferences("overruled_constants", 0), wm)
        .also { kotlinx.coroutines.runBlocking { it.sync() } } // as the app start does
    val accounts = AccountRepositoryImpl(users, FirebasePurchaseDataSource(functions, FirebaseFirestore.getInstance()),
        BillingDataSource(context, analytics), constants, wm, analytics)
    internal val screenshots = StitchedScreenshotRepositoryImpl(db.stitchedScreenshotDao(), db.chunkDao(), db.chunkStitcherResultDao())
    private val credits = CreditRepositoryImpl(FirebaseCreditsDataSource(functions), screenshots, accounts, wm, db.creditDao())
    val tags = TagRepositoryImpl(FirebaseTagDataSource(functions, FirebaseStorage.getInstance(), users),
        db.chunkDao(), db.tagDao(), db.stitchedScreenshotDao(), db.creditDao(), credits, wm)
    private val settings = SettingsRepositoryImpl(prefs)
    private val stitcher = ChunkStitcherRepositoryImpl(db.chunkStitcherResultDao(), screenshots, ChunkStitcherImpl(context, AppFolders(context)))
    private val apps = ExternalAppRepositoryImpl(BillingDependencies(context, CoroutinesDispatcherProvider()), db.externalAppDao())
    private val account = AccountUseCase(accounts)
    private val accountNow = accounts.observeAccount().asLiveData().also { it.observeForever {} }
    fun accountNow() = accountNow.value
    private val singleFile = CreateSingleFileUseCase(context, screenshots, credits, stitcher)
    private val thumbnails = CreateThumbnailsUseCase(context, screenshots, stitcher)

    /** What the view model providers do: the base's use cases assigned after construction. */
    private fun <T : BaseUploadStitchedScreenshotViewModel> T.wired() = apply {
        getStitchedScreenshot = StitchedScreenshotUseCase(screenshots)
        getExpiryIntention = GetDefaultExpiryDateUseCase(accounts, tags)
        getCreditsRequiredUseCase = GetCreditsRequiredUseCase(credits)
        uploadStitchedScreenshot = UploadStitchedScreenshotUseCase(screenshots, tags, SetExpiryIntentionUseCase(tags))
        analytics = this@Graph.analytics
        getHasInternetConnection = HasInternetConnectionUseCase(context.getSystemService(ConnectivityManager::class.java)!!)
    }

    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            DetailsViewModel::class.java -> DetailsViewModel(account, screenshots, tags, SetExpiryIntentionUseCase(tags)).wired()
            ShareDialogViewModel::class.java -> ShareDialogViewModel(GetExternalAppsUseCase(apps), ExternalAppUseCase(apps),
                singleFile, settings, thumbnails, account, constants).wired()
            ExportDialogViewModel::class.java -> ExportDialogViewModel(ExportFileUseCase(singleFile, FileStorage(context, AppFolders(context))),
                settings, thumbnails, account, constants).wired()
            StoreViewModel::class.java -> StoreViewModel(account, GetPurchasesUseCase(accounts), AccountRepositoryHolder(accounts))
            AccountViewModel::class.java -> AccountViewModel(account)
            SettingsViewModel::class.java -> SettingsViewModel(SettingsRepositoryHolder(settings),
                CreateEmailUseCase(object : EmailFetcher { override suspend fun fetchEmail(query: String) = null }), analytics)
            else -> error("no view model $modelClass")
        } as T
    }
}

/** Records where the screens navigate, in place of the fragment and dialog navigators. */
class RecordingNavigator : Navigator<NavDestination>() {
    val visits = ArrayList<Pair<Int, Bundle?>>()
    override fun createDestination() = NavDestination("fragment")
    override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, extras: Navigator.Extras?): NavDestination {
        visits += destination.id to args
        return destination
    }
    override fun popBackStack() = true
}

/** The layouts these screens bind, as the app's data-binding mapper binds them. */
object ScreenBindings : DataBinderMapper() {
    private val binders = mapOf<Int, (DataBindingComponent?, View) -> androidx.databinding.ViewDataBinding>(
        R.layout.dialog_details to ::ScreenshotDetailsBinding, R.layout.dialog_export to ::ShareOrExportBinding,
        R.layout.dialog_share to ::ShareOptionsBinding, R.layout.fragment_account to ::FragmentAccountBindingImpl,
        R.layout.fragment_store to ::FragmentStoreBinding2, R.layout.inlay_basic_user to ::AccountTypeBinding,
        R.layout.inlay_credits_available to ::AccountBindingImpl, R.layout.inlay_premium_user to ::CreditsAvailableInlayBindingImpl,
        R.layout.inlay_details_banner_no_internet to ::TitleBindingImpl)
    private var installed = false
    fun install(app: Application) {
        if (installed) return
        installed = true
        names = binders.keys.associateBy { "layout/${app.resources.getResourceEntryName(it)}_0" }
        val field = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (field.get(null) as MergedDataBinderMapper).addMapper(this)
    }
    private var names = emptyMap<String, Int>()
    override fun getDataBinder(c: DataBindingComponent?, view: View, layoutId: Int) = binders[layoutId]?.invoke(c, view)
    override fun getDataBinder(c: DataBindingComponent?, views: Array<View>, layoutId: Int) = null
    override fun getLayoutId(tag: String?) = names[tag] ?: 0
    override fun convertBrIdToString(id: Int): String? = null
}

/** Shows [fragment] in a fresh activity, with [nav] as its NavController standing at [destination]. */
fun <F : Fragment> show(fragment: F, nav: NavController, destination: Int, args: Bundle = Bundle()): F {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_Stitch_DayNight) }.setup().get()
    nav.navigate(destination, args)
    fragment.arguments = args
    activity.supportFragmentManager.beginTransaction().add(fragment, "screen").commitNow()
    Navigation.setViewNavController(fragment.requireView(), nav)
    shadowOf(Looper.getMainLooper()).idle()
    return fragment
}

fun navController(app: Application, recorder: RecordingNavigator) = NavController(app).apply {
    navigatorProvider.addNavigator("fragment", recorder)
    navigatorProvider.addNavigator("dialog", recorder)
    setGraph(R.navigation.navigation)
}
