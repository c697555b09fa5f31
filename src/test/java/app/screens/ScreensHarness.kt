package app.screens

import android.app.*
import android.net.*
import android.os.*
import android.view.*
import androidx.appcompat.app.*
import androidx.databinding.*
import androidx.fragment.app.*
import androidx.lifecycle.*
import androidx.navigation.*
import androidx.preference.*
import androidx.room.*
import androidx.work.*
import androidx.work.impl.*
import androidx.work.impl.utils.taskexecutor.*
import app.R
import androidx.fragment.app.Fragment
import app.billing.data.*
import app.crop.provider.*
import app.data.repository.*
import app.databinding.*
import app.details.*
import app.di.backend.*
import app.di.helper.*
import app.di.presenter.*
import app.dispatch.*
import app.domain.usecase.*
import app.exportdialog.*
import app.presentation.upload.*
import app.repository.EmailFetcher
import com.seldazo.stitchandshare.data.dataSource.database.Database
import app.data.repository.FileStorage
import app.sharedialog.*
import app.stitch.account.*
import app.store.*
import com.google.firebase.analytics.*
import com.google.firebase.auth.*
import com.google.firebase.firestore.*
import com.google.firebase.functions.*
import com.google.firebase.remoteconfig.*
import com.google.firebase.storage.*
import com.seldazo.stitchandshare.data.dataSource.database.*
import com.seldazo.stitchandshare.data.implementation.*
import dagger.android.*
import java.util.concurrent.*
import org.robolectric.*
import org.robolectric.Shadows.*

class ScreensApp : Application(), HasAndroidInjector {
    lateinit var graph: Graph
    override fun androidInjector() = AndroidInjector<Any> {
        when (it) {
            is NavFragment -> { it.viewModelFactory = graph.factory; it.analytics = graph.analytics }
            is InjectableFragment -> { it.viewModelFactory = graph.factory; it.analytics = graph.analytics }
        }
    }
}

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

class RecordingNavigator : Navigator<NavDestination>() {
    val visits = ArrayList<Pair<Int, Bundle?>>()
    override fun createDestination() = NavDestination("fragment")
    override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, extras: Navigator.Extras?): NavDestination {
        visits += destination.id to args
        return destination
    }
    override fun popBackStack() = true
}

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
