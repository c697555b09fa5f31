/*
 * Builds the application's dependency graph and hands finished objects to the Android classes that
 * ask for them. The constructor stores the modules and then wires providers in dependency order,
 * so every provider is created after each provider it receives; providers wrapped in DoubleCheck
 * build their object once and reuse it. App startup calls inject(App), which installs a worker
 * factory backed by workerFactories and a DispatchingAndroidInjector built from
 * injectorFactories(). Activities, services, fragments and the receiver are later filled through
 * the inner Factory and Injector pairs. Most of these set a view model factory and an analytics
 * tracker, while the capture and notification services assemble their dependencies by hand on each
 * injection.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;

import com.seldazo.stitchandshare.App;
import com.seldazo.stitchandshare.GlideModule;
import com.seldazo.stitchandshare.data.dataSource.database.Database;
import com.seldazo.stitchandshare.data.fcm.FcmService;
import com.seldazo.stitchandshare.data.implementation.BitmapCacheImpl;
import com.seldazo.stitchandshare.data.implementation.RenderScriptBitmapMatcher;
import com.seldazo.stitchandshare.data.worker.addFcmTokenWorker.AddFcmTokenWorker;
import com.seldazo.stitchandshare.data.worker.consumeCreditsWorker.ConsumeCreditsWorker;
import com.seldazo.stitchandshare.data.worker.consumePurchaseWorker.AddPurchaseWorker;
import com.seldazo.stitchandshare.data.worker.deleteTagWorker.DeleteTagWorker;
import com.seldazo.stitchandshare.data.worker.processLearningWorker.ProcessLearningWorker;
import com.seldazo.stitchandshare.data.worker.syncRemoteConfigWorker.SyncRemoteConfigWorker;
import com.seldazo.stitchandshare.data.worker.uploadLearningWorker.UploadLearningWorker;
import com.seldazo.stitchandshare.data.worker.uploadTagWorker.UploadTagWorker;
import com.seldazo.stitchandshare.data.worker.zipLearningWorker.ZipLearningWorker;
import com.seldazo.stitchandshare.presentation.MainActivity;
import com.seldazo.stitchandshare.presentation.feature.account.AccountFragment;
import com.seldazo.stitchandshare.presentation.feature.details.DetailsFragment;
import com.seldazo.stitchandshare.presentation.feature.editSingleStitch.EditSingleStitchFragment;
import com.seldazo.stitchandshare.presentation.feature.error.ErrorDialogFragment;
import com.seldazo.stitchandshare.presentation.feature.exportDialog.ExportDialogFragment;
import com.seldazo.stitchandshare.presentation.feature.gallery.GalleryFragment;
import com.seldazo.stitchandshare.presentation.feature.learning.LearningFinishedDialogFragment;
import com.seldazo.stitchandshare.presentation.feature.learning.LearningIntroductionDialogFragment;
import com.seldazo.stitchandshare.presentation.feature.learning.LearningTrainingFragment;
import com.seldazo.stitchandshare.presentation.feature.dallaDex.DallaDexFragment;
import com.seldazo.stitchandshare.presentation.feature.quickSettings.QuickSettingsActivity;
import com.seldazo.stitchandshare.presentation.feature.settings.SettingsFragment;
import com.seldazo.stitchandshare.presentation.feature.shareDialog.ShareDialogFragment;
import com.seldazo.stitchandshare.presentation.feature.stitchedScreenshot.StitchedScreenshotFragment;
import com.seldazo.stitchandshare.presentation.feature.store.StoreDialogFragment;
import com.seldazo.stitchandshare.presentation.service.captureService.CaptureService;
import com.seldazo.stitchandshare.presentation.service.drawOnTopCheckService.DrawOnTopCheckService;
import com.seldazo.stitchandshare.presentation.service.notificationService.NotificationService;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;

import app.domain.capture.ScreenshotProcessorFactory;
import app.domain.usecase.SyncUseCaseFactory;
import app.domain.usecase.GetStitchesUseCaseFactory;
import app.domain.usecase.GetSupportedAppsUseCaseFactory;
import app.domain.usecase.OnboardingUseCaseFactory;
import app.domain.usecase.RatingUseCaseFactory;
import app.domain.usecase.GetSessionUseCaseFactory;
import app.presentation.feature.home.HomeViewModelFactory;
import app.domain.usecase.GetAccountUseCaseFactory;
import app.presentation.feature.profile.ProfileViewModelFactory;
import app.domain.usecase.SignInUseCaseFactory;
import app.domain.usecase.SignOutUseCaseFactory;
import app.domain.usecase.GetPreferencesUseCaseFactory;
import app.presentation.feature.constants.ConstantsViewModelFactory;
import app.domain.capture.ManualStitcherFactory;
import app.domain.usecase.CaptureTimerListenerFactory;
import app.domain.usecase.CaptureUseCaseFactory;
import app.presentation.feature.dalladex.DallaDexViewModelFactory;
import app.presentation.feature.learning.LearningViewModelFactory;
import app.domain.usecase.GetUploadStatusUseCaseFactory;
import app.domain.usecase.GetCreditsUseCaseFactory;
import app.domain.usecase.ShareImageUseCaseFactory;
import app.domain.usecase.CopyImageUseCaseFactory;
import app.domain.usecase.DeleteStitchUseCaseFactory;
import app.domain.usecase.UploadStitchUseCaseFactory;
import app.domain.usecase.GetStitchUseCaseFactory;
import app.domain.usecase.GetShareLinkUseCaseFactory;
import app.domain.usecase.RenameStitchUseCaseFactory;
import app.domain.usecase.PurchaseUseCaseFactory;
import app.domain.usecase.CancelUploadUseCaseFactory;
import app.domain.usecase.DeleteUploadUseCaseFactory;
import app.domain.usecase.OpenUrlUseCaseFactory;
import app.presentation.feature.details.DetailsViewModelFactory;
import app.domain.usecase.UpdateStitchUseCaseFactory;
import app.domain.usecase.SaveStitchUseCaseFactory;
import app.domain.usecase.RetryUploadUseCaseFactory;
import app.presentation.feature.stitchedscreenshot.StitchedScreenshotViewModelFactory;
import app.domain.usecase.GetLearningUseCaseFactory;
import app.domain.usecase.SaveLearningUseCaseFactory;
import app.domain.usecase.ExportUseCaseFactory;
import app.domain.usecase.ExportAllUseCaseFactory;
import app.presentation.feature.gallery.GalleryViewModelFactory;
import app.domain.usecase.ExportImagesUseCaseFactory;
import app.presentation.feature.export.ExportViewModelFactory;
import lib.media.MediaScannerFactory;
import app.domain.usecase.GetDisplaySizeUseCaseFactory;
import app.domain.usecase.ScheduleWorkUseCaseFactory;
import app.domain.capture.ScrollCapturerFactory;
import app.presentation.feature.share.ShareViewModelFactory;
import app.domain.usecase.ContextHolder;
import app.di.factory.module.AppModule;
import app.di.factory.module.DatabaseModule;
import app.di.factory.module.RepositoryModule;
import app.di.factory.module.ViewModelFactoryProvider;
import app.DefaultFactory;
import app.StateViewModel;
import app.billing.data.BillingDataSource;
import app.billing.data.BillingDependencies;
import app.billing.data.ResultDatabaseFactory;
import app.billing.data.StitchDatabaseFactory;
import app.cache.file.ContextProvider;
import app.cache.file.EmptyProvider;
import app.cache.file.FileCache;
import app.cache.file.ModuleProvider;
import app.cache.file.stitch.ContextCacheProvider;
import app.cache.file.stitch.StitcherImpl;
import app.capture.orchestration.CaptureOrchestrator;
import app.capture.orchestration.DallaDexOrchestrator;
import app.capture.orchestration.FinishLearningOrchestrator;
import app.capture.orchestration.LearningOrchestrator;
import app.capture.orchestration.ZipUtil;
import app.capture.util.SeamDetector;
import app.crop.db.BaseDao;
import app.crop.db.ChunkDao;
import app.crop.db.ChunkFlowDao;
import app.crop.db.CreditDao;
import app.crop.db.ExternalAppDao;
import app.crop.db.TagDao;
import app.crop.provider.AuthProvider;
import app.crop.provider.CallerProvider;
import app.crop.provider.ClientProvider;
import app.crop.provider.FirebaseCreditsDataSource;
import app.crop.provider.FirebasePurchaseDataSource;
import app.crop.provider.FirebaseStorageDataSource;
import app.crop.provider.FirebaseTagDataSource;
import app.crop.provider.FirebaseUserDataSource;
import app.crop.provider.GroupProvider;
import app.crop.provider.ReaderProvider;
import app.dalladex.DallaDexViewModel;
import app.data.repository.AccountRepositoryImpl;
import app.data.repository.ChunkRepositoryImpl;
import app.data.repository.ChunkStitcherRepositoryImpl;
import app.data.repository.ClientFactory;
import app.data.repository.ConfigStoreFactory;
import app.data.repository.ConstantsRepositoryImpl;
import app.data.repository.ContextFactory;
import app.data.repository.ContextHelperFactory;
import app.data.repository.CreditRepositoryImpl;
import app.data.repository.DiagnosticsRepositoryImpl;
import app.data.repository.EmailRepositoryImpl;
import app.data.repository.ExternalAppRepositoryImpl;
import app.data.repository.HandlerFactory;
import app.data.repository.ListenerFactory;
import app.data.repository.OverlayPermissionChecker;
import app.data.repository.PipelineFactory;
import app.data.repository.PrefsStoreFactory;
import app.data.repository.OverlayPermissionCheckerFactory;
import app.data.repository.WorkSchedulerFactory;
import app.data.repository.ServiceFactory;
import app.data.repository.SettingsRepositoryImpl;
import app.data.repository.StitchedScreenshotRepositoryImpl;
import app.data.repository.TagRepositoryImpl;
import app.data.repository.UploadRepositoryImpl;
import app.data.repository.WorkScheduler;
import app.data.repository.WrapperFactory;
import app.details.DetailsViewModel;
import app.di.backend.ChunkStitcherImpl;
import app.di.backend.ContextBackendProvider;
import app.di.engine.ContextEngineProvider;
import app.di.engine.ContextOnlyProvider;
import app.di.engine.LearningStore;
import app.di.engine.RenderScriptScrollDetector;
import app.di.factory.module.FirebaseAuthFactory;
import app.di.factory.module.FirebaseClientFactory;
import app.di.factory.module.FirebaseDatabaseFactory;
import app.di.factory.module.AppContextFactory;
import app.di.factory.module.FirebaseAnalyticsFactory;
import app.di.factory.module.AnalyticsTrackerFactory;
import app.di.factory.module.UploadStorageFactory;
import app.di.factory.module.ChunkDaoFactory;
import app.di.factory.module.NotificationDaoFactory;
import app.di.factory.module.StitchDaoFactory;
import app.di.factory.module.ScreenshotDaoFactory;
import app.di.factory.module.HistoryDaoFactory;
import app.di.factory.module.RemoteConfigFactory;
import app.di.factory.module.SharedPreferencesFactory;
import app.di.factory.module.WorkManagerFactory;
import app.di.factory.module.ConfigRepositoryFactory;
import app.di.factory.module.AccountRepositoryFactory;
import app.di.factory.module.PurchaseRepositoryFactory;
import app.di.factory.module.ScreenshotSaverFactory;
import app.di.factory.module.AuthRepositoryFactory;
import app.di.factory.module.LearningStorageFactory;
import app.di.factory.module.ScrollCalculatorFactory;
import app.di.factory.module.FileStoreFactory;
import app.di.factory.module.ImageComparatorFactory;
import app.di.factory.module.BillingRepositoryFactory;
import app.di.factory.module.LearningDaoFactory;
import app.di.factory.module.ExportRepositoryFactory;
import app.di.factory.module.ScreenshotSourceFactory;
import app.di.factory.module.DatabaseFactory;
import app.di.factory.module.*;
import app.di.helper.AppContextHolder;
import app.di.helper.AppFolders;
import app.di.helper.ContextFactoryProvider;
import app.di.helper.ContextHelperProvider;
import app.di.presenter.PresenterFactory;
import app.di.presenter.SettingsViewModel;
import app.di.session.QuickSettingsViewModel;
import app.di.session.SessionFactory;
import app.di.store.ContextStoreProvider;
import app.di.store.ScreenshotCreator;
import app.di.wrap.WrappedProviderFactory;
import app.dispatch.CoroutinesDispatcherProvider;
import app.domain.usecase.*;
import app.exportdialog.ExportDialogViewModel;
import app.feature.cropping.CroppingViewModel;
import app.gallery.GalleryViewModel;
import app.learning.training.LearningTrainingViewModel;
import app.presentation.upload.InjectableFragment;
import app.repository.BillingRepository;
import app.repository.ChunkSaver;
import app.repository.ChunkStitcher;
import app.repository.EmailFetcher;
import app.repository.ExternalAppRepository;
import app.repository.FileDeleter;
import app.repository.FileStorage;
import app.repository.PurchaseProposalStore;
import app.repository.ShareController;
import app.repository.ShareGuard;
import app.repository.ShareSettings;
import app.repository.StitchedScreenshotRepository;
import app.repository.TagWorkerManager;
import app.repository.UserPropertiesStore;
import app.reupload.receiver.ReuploadNotificationReceiver;
import app.sharedialog.ShareDialogViewModel;
import app.stitch.AnalyticsTracker;
import app.stitch.BitmapPool;
import app.stitch.ChunkMerger;
import app.stitch.ImageStore;
import app.stitch.OverlapDetector;
import app.stitch.ScreenshotExporter;
import app.stitch.ScreenshotSplitter;
import app.stitch.ServiceCallbacks;
import app.stitch.StitchEngine;
import app.stitch.UriImporter;
import app.stitch.account.AccountViewModel;
import app.stitch.constants.ConstantsFragment;
import app.stitch.constants.ConstantsViewModel;
import app.stitch.edit.EditSingleStitchViewModel;
import app.stitch.viewmodel.screen.ScreenViewModel;
import app.store.StoreViewModel;
import app.ui.overlay.CaptureViewModel;
import app.wire.bundle.BundleProvider;
import app.wire.cache.WrapperProvider;
import app.wire.chain.ChainProvider;
import app.wire.dependency.DependencyProvider;
import app.wire.network.NetworkProvider;
import app.wire.pager.TripleProvider;
import app.wire.pair.PairProvider;
import app.wire.store.SingleWrapperProvider;
import app.worker.factory.DelegatingWorkerFactory;
import app.worker.factory.WorkerFactory;

import core.ui.Screen;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The DoubleCheck-wrapped providers keep their cached objects inside this instance. A second
 * AppComponent would therefore build its own database, shared preferences and repositories instead
 * of sharing the first one's.
 */
public final class AppComponent implements WorkerComponent {
    /**
     * The modules are kept as fields because the inner injectors and analyticsTracker() call
     * static provide methods with them after construction. appModule is not kept; it is only
     * passed to the context and shared preferences factories.
     */
    public final WorkerDependencyT servicesModule;

    public final WorkerDependencyL firebaseModule;

    public final RepositoryModule repositoryModule;

    public final WorkerDependencyE repositoryCastModule;

    public final DatabaseModule databaseModule;

    public final ImageProcessingModule captureModule;

    public final WorkerDependencyW storageModule;

    public final WorkerDependencyU presentationModule;

    /**
     * These are the injector factory providers, one per injectable Android class. All of them are
     * created at the top of the constructor, and both injectorFactories() and MainActivityInjector
     * key them by class.
     */
    public Provider<Object> fcmServiceInjector;

    public Provider<Object> mainActivityInjector;

    public Provider<Object> quickSettingsActivityInjector;

    public Provider<Object> captureServiceInjector;

    public Provider<Object> drawOnTopCheckServiceInjector;

    public Provider<Object> notificationServiceInjector;

    public Provider<Object> reuploadNotificationReceiverInjector;

    public Provider<Object> galleryFragmentInjector;

    public Provider<Object> accountFragmentInjector;

    public Provider<Object> storeDialogFragmentInjector;

    public Provider<Object> settingsFragmentInjector;

    public Provider<Object> constantsFragmentInjector;

    public Provider<Object> dallaDexFragmentInjector;

    public Provider<Object> editSingleStitchFragmentInjector;

    public Provider<Object> stitchedScreenshotFragmentInjector;

    public Provider<Object> detailsFragmentInjector;

    public Provider<Object> shareDialogFragmentInjector;

    public Provider<Object> errorDialogFragmentInjector;

    public Provider<Object> exportDialogFragmentInjector;

    public Provider<Object> learningIntroductionDialogFragmentInjector;

    public Provider<Object> learningTrainingFragmentInjector;

    public Provider<Object> learningFinishedDialogFragmentInjector;

    /**
     * The Firebase entry points come from firebaseModule factories with no DoubleCheck wrapper, so
     * this class adds no caching of its own for them.
     */
    public Provider<FirebaseAuth> firebaseAuthProvider;

    public Provider<FirebaseFirestore> firebaseClientProvider;

    public Provider<FirebaseFunctions> firebaseDatabaseProvider;

    public Provider<FirebaseUserDataSource> accountRemoteDataSourceProvider;

    /**
     * Each Provider<WorkerFactory> field ends up as one value in workerFactories, and each serves
     * a single worker class.
     */
    public Provider<WorkerFactory> accountWorkerFactoryProvider;

    public Provider<FirebasePurchaseDataSource> profileRemoteDataSourceProvider;

    /**
     * This provider always yields the Application passed to the constructor.
     */
    public Provider<Application> applicationProvider;

    /**
     * This provider is cached, so AppContextFactory runs at most once. Every Context-taking
     * provider and every hand-built injector below reads this one Context.
     */
    public Provider<Context> contextProvider;

    public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    public Provider<AnalyticsTracker> analyticsTrackerProvider;

    public Provider<WorkerFactory> profileWorkerFactoryProvider;

    public Provider<FirebaseCreditsDataSource> purchaseRemoteDataSourceProvider;

    public Provider<WorkerFactory> purchaseWorkerFactoryProvider;

    public Provider<FirebaseStorage> uploadStorageProvider;

    public Provider<FirebaseTagDataSource> uploadRemoteDataSourceProvider;

    /**
     * The database is cached. All DAO providers take this provider, so every DAO comes from a
     * single database instance even though the DAO providers themselves are not wrapped.
     */
    public Provider<Database> databaseProvider;

    public Provider<ChunkDao> chunkDaoProvider;

    public Provider<TagDao> notificationDaoProvider;

    public Provider<ChunkFlowDao> stitchDaoProvider;

    public Provider<CreditDao> screenshotDaoProvider;

    public Provider<BaseDao> historyDaoProvider;

    /**
     * This holds the cached StitchedScreenshotRepositoryImpl. creditRepositoryProvider exposes it
     * under its interface type, and CaptureServiceInjector wraps the same instance twice.
     */
    public Provider<StitchedScreenshotRepositoryImpl> creditRepositoryImplProvider;

    public Provider<StitchedScreenshotRepository> creditRepositoryProvider;

    public Provider<BillingDataSource> deviceDataSourceProvider;

    public Provider<FirebaseRemoteConfig> remoteConfigProvider;

    /**
     * Shared preferences are cached. Both the config store and the settings repositories read this
     * one instance, including the SettingsRepositoryImpl that CaptureServiceInjector builds on
     * every injection.
     */
    public Provider<SharedPreferences> sharedPreferencesProvider;

    public Provider<WorkManager> workManagerProvider;

    public Provider<ConstantsRepositoryImpl> configRepositoryImplProvider;

    public Provider<PurchaseProposalStore> configRepositoryProvider;

    public Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

    public Provider<BillingRepository> accountRepositoryProvider;

    public Provider<CreditRepositoryImpl> purchaseRepositoryImplProvider;

    public Provider<ShareController> purchaseRepositoryProvider;

    public Provider<TagRepositoryImpl> uploadRepositoryImplProvider;

    public Provider<TagWorkerManager> uploadRepositoryProvider;

    public Provider<WorkerFactory> uploadWorkerFactoryProvider;

    public Provider<AppFolders> fileHelperProvider;

    public Provider<LearningStore> screenshotSaverImplProvider;

    public Provider<ScreenshotExporter> screenshotSaverProvider;

    public Provider<BitmapCacheImpl> imageStoreImplProvider;

    public Provider<ImageStore> imageStoreProvider;

    public Provider<app.data.repository.FileStorage> mediaRepositoryImplProvider;

    public Provider<FileStorage> mediaRepositoryProvider;

    public Provider<DiagnosticsRepositoryImpl> authRepositoryImplProvider;

    public Provider<UserPropertiesStore> authRepositoryProvider;

    public Provider<FinishLearningOrchestrator> screenshotProcessorProvider;

    public Provider<WorkerFactory> processWorkerFactoryProvider;

    public Provider<WorkerFactory> cleanupWorkerFactoryProvider;

    public Provider<FirebaseStorage> learningStorageProvider;

    public Provider<FirebaseStorageDataSource> learningRemoteDataSourceProvider;

    public Provider<WorkerFactory> learningUploadWorkerFactoryProvider;

    public Provider<WorkerFactory> downloadWorkerFactoryProvider;

    public Provider<WorkerFactory> cacheWorkerFactoryProvider;

    /**
     * App receives this provider itself rather than a built use case, so App decides when, and how
     * often, the use case is created.
     */
    public Provider<InitializeAppUseCase> syncUseCaseProvider;

    public Provider<ChunkStitcherImpl> fileExporterImplProvider;

    public Provider<ChunkMerger> fileExporterProvider;

    public Provider<ChunkStitcherRepositoryImpl> exportRepositoryImplProvider;

    public Provider<ScreenshotRepositoryHolder> getStitchesUseCaseProvider;

    public Provider<AppContextHolder> installedAppsHelperProvider;

    public Provider<OverlayPermissionChecker> supportedAppRepositoryImplProvider;

    public Provider<ShareGuard> supportedAppRepositoryProvider;

    public Provider<PermissionsUseCase> getSupportedAppsUseCaseProvider;

    public Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;

    public Provider<ShareSettings> settingsRepositoryProvider;

    public Provider<MayAskForSuggestionUseCase> onboardingUseCaseProvider;

    public Provider<MayAskForImproveAlgorithmUseCase> ratingUseCaseProvider;

    public Provider<EmailRepositoryImpl> sessionRepositoryImplProvider;

    public Provider<EmailFetcher> sessionRepositoryProvider;

    public Provider<CreateEmailUseCase> getSessionUseCaseProvider;

    public Provider<GalleryViewModel> homeViewModelProvider;

    public Provider<AccountUseCase> getAccountUseCaseProvider;

    public Provider<AccountViewModel> profileViewModelProvider;

    public Provider<GetPurchasesUseCase> signInUseCaseProvider;

    public Provider<AccountRepositoryHolder> signOutUseCaseProvider;

    public Provider<StoreViewModel> signInViewModelProvider;

    public Provider<SettingsRepositoryHolder> getPreferencesUseCaseProvider;

    public Provider<SettingsViewModel> onboardingViewModelProvider;

    public Provider<ConstantsViewModel> constantsViewModelProvider;

    public Provider<RenderScriptScrollDetector> scrollCalculatorImplProvider;

    public Provider<StitchEngine> scrollCalculatorProvider;

    /**
     * The type is fully qualified because a different BitmapPool, from app.stitch, is imported.
     * Its provider wraps the single cached pool object.
     */
    public Provider<com.seldazo.stitchandshare.data.implementation.BitmapPool> fileStoreImplProvider;

    public Provider<BitmapPool> fileStoreProvider;

    public Provider<FileCache> imageComparatorImplProvider;

    public Provider<UriImporter> imageComparatorProvider;

    public Provider<DallaDexOrchestrator> manualStitcherProvider;

    public Provider<CreateEmptyStitchedScreenshotsUseCase> captureTimerListenerProvider;

    public Provider<StitcherImpl> chunkCreatorProvider;

    public Provider<ScreenshotSplitter> chunkProducerProvider;

    public Provider<ChunkRepositoryImpl> billingRepositoryImplProvider;

    public Provider<ChunkSaver> billingRepositoryProvider;

    public Provider<FillStitchedScreenshotsUseCase> captureUseCaseProvider;

    public Provider<DallaDexViewModel> dallaDexViewModelProvider;

    public Provider<EditSingleStitchViewModel> learningViewModelProvider;

    public Provider<TagRepositoryHolder> getUploadStatusUseCaseProvider;

    public Provider<ScreenshotRepositoryWrapper> getCreditsUseCaseProvider;

    public Provider<ContextHolder> shareImageUseCaseProvider;

    public Provider<ScreenshotSizer> copyImageUseCaseProvider;

    public Provider<ScreenshotRepositoryConsumer> deleteStitchUseCaseProvider;

    public Provider<TagUseCase> uploadStitchUseCaseProvider;

    public Provider<StitchedScreenshotUseCase> getStitchUseCaseProvider;

    public Provider<GetDefaultExpiryDateUseCase> getShareLinkUseCaseProvider;

    public Provider<GetTagUseCase> renameStitchUseCaseProvider;

    public Provider<GetCreditsRequiredUseCase> purchaseUseCaseProvider;

    public Provider<SetExpiryIntentionUseCase> cancelUploadUseCaseProvider;

    public Provider<UploadStitchedScreenshotUseCase> deleteUploadUseCaseProvider;

    public Provider<HasInternetConnectionUseCase> openUrlUseCaseProvider;

    public Provider<CroppingViewModel> detailsViewModelProvider;

    public Provider<ScreenshotRepositoryProvider> updateStitchUseCaseProvider;

    public Provider<ScreenshotRepositoryReference> saveStitchUseCaseProvider;

    public Provider<TagRepositoryWrapper> retryUploadUseCaseProvider;

    public Provider<DetailsViewModel> stitchedScreenshotViewModelProvider;

    public Provider<BillingDependencies> learningFileDataSourceProvider;

    public Provider<ExternalAppDao> learningDaoProvider;

    public Provider<ExternalAppRepositoryImpl> learningRepositoryImplProvider;

    public Provider<ExternalAppRepository> learningRepositoryProvider;

    public Provider<GetExternalAppsUseCase> getLearningUseCaseProvider;

    public Provider<ExternalAppUseCase> saveLearningUseCaseProvider;

    public Provider<ChunkStitcher> exportRepositoryProvider;

    public Provider<CreateSingleFileUseCase> exportUseCaseProvider;

    public Provider<CreateThumbnailsUseCase> exportAllUseCaseProvider;

    public Provider<ShareDialogViewModel> galleryViewModelProvider;

    public Provider<ExportFileUseCase> exportImagesUseCaseProvider;

    public Provider<ExportDialogViewModel> exportViewModelProvider;

    public Provider<Screen> mediaScannerProvider;

    public Provider<FakeConversationBackgroundProvider> getDisplaySizeUseCaseProvider;

    public Provider<WorkScheduler> workRepositoryImplProvider;

    public Provider<FileDeleter> workRepositoryProvider;

    public Provider<LearningRepositoryHolder> scheduleWorkUseCaseProvider;

    public Provider<ScreenshotCreator> screenshotCreatorProvider;

    public Provider<ServiceCallbacks> screenshotSourceProvider;

    public Provider<OverlapDetector> overlapCheckerProvider;

    public Provider<LearningOrchestrator> scrollCapturerProvider;

    public Provider<LearningTrainingViewModel> shareViewModelProvider;

    public Provider<QuickSettingsViewModel> supportedAppsViewModelProvider;

    /**
     * This map is built from the 15 entries put in the constructor and is keyed by view model
     * class.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

    /**
     * This provider is cached, so every activity and fragment injected here gets the same view
     * model factory object.
     */
    public Provider<MapViewModelFactory> viewModelFactoryProvider;

    /** Worker class -> factory provider, read by DelegatingWorkerFactory. */
    public Map<Class<? extends ListenableWorker>, Provider<WorkerFactory>> workerFactories;

    /**
     * Order in this constructor matters. A Java field read before its assignment is null, so each
     * provider is created only after every provider it takes. Moving a line above one of its
     * inputs would hand null into that factory.
     */
    public AppComponent(AppModule appModule, DatabaseModule databaseModule, WorkerDependencyL firebaseModule,
                        WorkerDependencyT servicesModule, ImageProcessingModule captureModule, RepositoryModule repositoryModule,
                        WorkerDependencyE repositoryCastModule, WorkerDependencyW storageModule,
                        WorkerDependencyU presentationModule, Application application) {
        // The modules are assigned first because the inner injectors and analyticsTracker() read
        // these fields directly.
        this.servicesModule = servicesModule;
        this.firebaseModule = firebaseModule;
        this.repositoryModule = repositoryModule;
        this.repositoryCastModule = repositoryCastModule;
        this.databaseModule = databaseModule;
        this.captureModule = captureModule;
        this.storageModule = storageModule;
        this.presentationModule = presentationModule;

        // These providers receive this while almost every field is still null. A component field
        // read inside their constructors would see null; reads made later, on get(), see the
        // finished graph.
        fcmServiceInjector = new BootInjectorFactoryProvider(this);
        mainActivityInjector = new MainInjectorFactoryProvider(this);
        quickSettingsActivityInjector = new TileInjectorFactoryProvider(this);
        captureServiceInjector = new CaptureInjectorFactoryProvider(this);
        drawOnTopCheckServiceInjector = new StitchInjectorFactoryProvider(this);
        notificationServiceInjector = new NotificationInjectorFactoryProvider(this);
        reuploadNotificationReceiverInjector = new HistoryInjectorFactoryProvider(this);
        galleryFragmentInjector = new GalleryInjectorFactoryProvider(this);
        accountFragmentInjector = new CreditsInjectorFactoryProvider(this);
        storeDialogFragmentInjector = new PurchaseInjectorFactoryProvider(this);
        settingsFragmentInjector = new SettingsInjectorFactoryProvider(this);
        constantsFragmentInjector = new DiagnosticsInjectorFactoryProvider(this);
        dallaDexFragmentInjector = new ImportInjectorFactoryProvider(this);
        editSingleStitchFragmentInjector = new EditorInjectorFactoryProvider(this);
        stitchedScreenshotFragmentInjector = new CropInjectorFactoryProvider(this);
        detailsFragmentInjector = new PreviewInjectorFactoryProvider(this);
        shareDialogFragmentInjector = new ShareInjectorFactoryProvider(this);
        errorDialogFragmentInjector = new HelpInjectorFactoryProvider(this);
        exportDialogFragmentInjector = new ExportInjectorFactoryProvider(this);
        learningIntroductionDialogFragmentInjector = new OnboardingInjectorFactoryProvider(this);
        learningTrainingFragmentInjector = new LearningInjectorFactoryProvider(this);
        learningFinishedDialogFragmentInjector = new AboutInjectorFactoryProvider(this);

        // All three Firebase entry points come from firebaseModule. The data sources below take
        // the providers rather than the objects, so each data source asks for an instance only
        // when it is itself built.
        this.firebaseAuthProvider = new FirebaseAuthFactory(firebaseModule);
        this.firebaseClientProvider = new FirebaseClientFactory(firebaseModule);
        this.firebaseDatabaseProvider = new FirebaseDatabaseFactory(firebaseModule);
        // The account remote data source combines auth, Firestore and Functions. It has no
        // DoubleCheck wrapper here, unlike the repositories that are built from it.
        this.accountRemoteDataSourceProvider = new AuthProvider(firebaseAuthProvider, firebaseClientProvider, firebaseDatabaseProvider);
        // This provider is AddFcmTokenWorker's factory in workerFactories and needs only the
        // account remote data source.
        this.accountWorkerFactoryProvider = new WrapperProvider(accountRemoteDataSourceProvider);
        this.profileRemoteDataSourceProvider = new CallerProvider(firebaseDatabaseProvider, firebaseClientProvider);
        // InstanceFactory wraps an already existing object, so get() always returns this exact
        // Application.
        this.applicationProvider = InstanceFactory.create(application);
        // DoubleCheck.provider runs the wrapped factory at most once, locking so that concurrent
        // first calls still share one result; every later get() returns that object. The same
        // wrapper marks each cached binding further down.
        this.contextProvider = DoubleCheck.provider(new AppContextFactory(appModule, applicationProvider));
        this.firebaseAnalyticsProvider = new FirebaseAnalyticsFactory(firebaseModule, contextProvider);
        this.analyticsTrackerProvider = new AnalyticsTrackerFactory(servicesModule, firebaseAnalyticsProvider);
        // AddPurchaseWorker's factory takes three providers: the account data source, the purchase
        // data source and the analytics tracker.
        this.profileWorkerFactoryProvider = new TripleProvider(accountRemoteDataSourceProvider, profileRemoteDataSourceProvider, analyticsTrackerProvider);
        this.purchaseRemoteDataSourceProvider = new ClientProvider(firebaseDatabaseProvider);
        this.purchaseWorkerFactoryProvider = new SingleWrapperProvider(purchaseRemoteDataSourceProvider);
        this.uploadStorageProvider = new UploadStorageFactory(firebaseModule);
        this.uploadRemoteDataSourceProvider = new GroupProvider(firebaseDatabaseProvider, uploadStorageProvider, accountRemoteDataSourceProvider);
        // The database factory reads the cached context, so the database is created on first use
        // rather than here.
        this.databaseProvider = DoubleCheck.provider(new DatabaseFactory(databaseModule, contextProvider));
        this.chunkDaoProvider = new ChunkDaoFactory(databaseModule, databaseProvider);
        this.notificationDaoProvider = new NotificationDaoFactory(databaseModule, databaseProvider);
        this.stitchDaoProvider = new StitchDaoFactory(databaseModule, databaseProvider);
        this.screenshotDaoProvider = new ScreenshotDaoFactory(databaseModule, databaseProvider);
        this.historyDaoProvider = new HistoryDaoFactory(databaseModule, databaseProvider);
        // The stitched screenshot repository is cached and built from the stitch, chunk and
        // history DAOs. Most use cases below reach it through creditRepositoryProvider.
        this.creditRepositoryImplProvider = DoubleCheck.provider(new HandlerFactory(stitchDaoProvider, chunkDaoProvider, historyDaoProvider));
        // This exposes the cached impl under the StitchedScreenshotRepository type through
        // repositoryCastModule. The same Impl-then-interface pattern repeats for most repositories
        // below.
        this.creditRepositoryProvider = new StitchedScreenshotRepositoryProvider(repositoryCastModule, creditRepositoryImplProvider);
        this.deviceDataSourceProvider = new StitchDatabaseFactory(contextProvider, analyticsTrackerProvider);
        this.remoteConfigProvider = new RemoteConfigFactory(firebaseModule);
        this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesFactory(appModule, contextProvider));
        this.workManagerProvider = new WorkManagerFactory(servicesModule, contextProvider);
        this.configRepositoryImplProvider = DoubleCheck.provider(new ConfigStoreFactory(remoteConfigProvider, sharedPreferencesProvider, workManagerProvider));
        this.configRepositoryProvider = new ConfigRepositoryFactory(repositoryModule, configRepositoryImplProvider);
        this.accountRepositoryImplProvider = DoubleCheck.provider(new app.data.repository.ComponentFactory(accountRemoteDataSourceProvider, profileRemoteDataSourceProvider, deviceDataSourceProvider, configRepositoryProvider, workManagerProvider, analyticsTrackerProvider));
        this.accountRepositoryProvider = new AccountRepositoryFactory(repositoryModule, accountRepositoryImplProvider);
        this.purchaseRepositoryImplProvider = DoubleCheck.provider(new PipelineFactory(purchaseRemoteDataSourceProvider, creditRepositoryProvider, accountRepositoryProvider, workManagerProvider, screenshotDaoProvider));
        this.purchaseRepositoryProvider = new PurchaseRepositoryFactory(repositoryModule, purchaseRepositoryImplProvider);
        // The upload repository takes purchaseRepositoryProvider. The build chain runs from the
        // stitched screenshot repository through the account and purchase repositories to this
        // one, and that chain must stay in this order.
        this.uploadRepositoryImplProvider = DoubleCheck.provider(new ServiceFactory(uploadRemoteDataSourceProvider, chunkDaoProvider, notificationDaoProvider, stitchDaoProvider, screenshotDaoProvider, purchaseRepositoryProvider, workManagerProvider));
        this.uploadRepositoryProvider = new TagRepositoryProvider(repositoryCastModule, uploadRepositoryImplProvider);
        // This provider is DeleteTagWorker's factory in workerFactories. It combines the upload
        // repository, the credit DAO and the upload data source.
        this.uploadWorkerFactoryProvider = new NetworkProvider(uploadRepositoryProvider, screenshotDaoProvider, uploadRemoteDataSourceProvider);
        // The folder helper is cached. Every image, chunk and export provider built below shares
        // it.
        this.fileHelperProvider = DoubleCheck.provider(new ContextHelperProvider(contextProvider));
        this.screenshotSaverImplProvider = new ContextEngineProvider(contextProvider, fileHelperProvider);
        this.screenshotSaverProvider = new ScreenshotSaverFactory(captureModule, screenshotSaverImplProvider);
        this.imageStoreImplProvider = new ModuleProvider(fileHelperProvider);
        this.imageStoreProvider = new BitmapCacheProvider(storageModule, imageStoreImplProvider);
        this.mediaRepositoryImplProvider = new ContextHelperFactory(contextProvider, fileHelperProvider);
        this.mediaRepositoryProvider = new FileStorageProvider(repositoryCastModule, mediaRepositoryImplProvider);
        this.authRepositoryImplProvider = new ContextFactory(contextProvider, accountRemoteDataSourceProvider);
        this.authRepositoryProvider = new AuthRepositoryFactory(repositoryModule, authRepositoryImplProvider);
        this.screenshotProcessorProvider = new ScreenshotProcessorFactory(screenshotSaverProvider, imageStoreProvider, mediaRepositoryProvider, authRepositoryProvider);
        this.processWorkerFactoryProvider = new DependencyProvider(screenshotProcessorProvider);
        // This provider is SyncRemoteConfigWorker's factory in workerFactories. Go by that key
        // rather than by the field name.
        this.cleanupWorkerFactoryProvider = new PairProvider(accountRemoteDataSourceProvider, screenshotDaoProvider);
        this.learningStorageProvider = new LearningStorageFactory(firebaseModule);
        this.learningRemoteDataSourceProvider = new ReaderProvider(learningStorageProvider);
        this.learningUploadWorkerFactoryProvider = new ChainProvider(learningRemoteDataSourceProvider);
        this.downloadWorkerFactoryProvider = new BundleProvider(uploadRemoteDataSourceProvider, chunkDaoProvider, notificationDaoProvider, screenshotDaoProvider, creditRepositoryProvider);
        // The lambda returns ZipUtil.INSTANCE on every call, so ZipLearningWorker's factory always
        // receives that same object.
        this.cacheWorkerFactoryProvider = new WrappedProviderFactory(() -> ZipUtil.INSTANCE);
        // This is the startup use case handed to App. It takes the account, upload, purchase,
        // config and stitched screenshot repositories, all of which must already exist.
        this.syncUseCaseProvider = new SyncUseCaseFactory(accountRepositoryProvider, uploadRepositoryProvider, purchaseRepositoryProvider, configRepositoryProvider, creditRepositoryProvider);
        this.fileExporterImplProvider = new ContextBackendProvider(contextProvider, fileHelperProvider);
        this.fileExporterProvider = new ChunkStitcherProvider(storageModule, fileExporterImplProvider);
        this.exportRepositoryImplProvider = DoubleCheck.provider(new ClientFactory(historyDaoProvider, creditRepositoryProvider, fileExporterProvider));
        this.getStitchesUseCaseProvider = new GetStitchesUseCaseFactory(creditRepositoryProvider);
        this.installedAppsHelperProvider = new ContextFactoryProvider(contextProvider);
        // The overlay permission checker is cached. DrawOnTopCheckServiceInjector later wraps this
        // same instance again.
        this.supportedAppRepositoryImplProvider = DoubleCheck.provider(new OverlayPermissionCheckerFactory(installedAppsHelperProvider));
        this.supportedAppRepositoryProvider = new ShareGuardProvider(repositoryCastModule, supportedAppRepositoryImplProvider);
        this.getSupportedAppsUseCaseProvider = new GetSupportedAppsUseCaseFactory(supportedAppRepositoryProvider);
        this.settingsRepositoryImplProvider = new PrefsStoreFactory(sharedPreferencesProvider);
        this.settingsRepositoryProvider = new ShareSettingsProvider(repositoryCastModule, settingsRepositoryImplProvider);
        this.onboardingUseCaseProvider = new OnboardingUseCaseFactory(contextProvider, configRepositoryProvider, settingsRepositoryProvider, creditRepositoryProvider);
        this.ratingUseCaseProvider = new RatingUseCaseFactory(configRepositoryProvider, settingsRepositoryProvider, creditRepositoryProvider);
        // WorkerFactory is fully qualified here because the imported WorkerFactory is
        // app.worker.factory's type, which the worker map uses.
        this.sessionRepositoryImplProvider = DoubleCheck.provider(new app.data.repository.WorkerFactory(authRepositoryProvider));
        this.sessionRepositoryProvider = new EmailRepositoryProvider(repositoryCastModule, sessionRepositoryImplProvider);
        this.getSessionUseCaseProvider = new GetSessionUseCaseFactory(sessionRepositoryProvider);
        this.homeViewModelProvider = new HomeViewModelFactory(getStitchesUseCaseProvider, getSupportedAppsUseCaseProvider, onboardingUseCaseProvider, ratingUseCaseProvider, getSessionUseCaseProvider, settingsRepositoryProvider, analyticsTrackerProvider);
        // The account use case is cached, so the profile, store, details, stitched screenshot,
        // gallery and export view models all share one instance.
        this.getAccountUseCaseProvider = DoubleCheck.provider(new GetAccountUseCaseFactory(accountRepositoryProvider));
        this.profileViewModelProvider = new ProfileViewModelFactory(getAccountUseCaseProvider);
        this.signInUseCaseProvider = new SignInUseCaseFactory(accountRepositoryProvider);
        this.signOutUseCaseProvider = new SignOutUseCaseFactory(accountRepositoryProvider);
        // This store view model factory reads the cached account use case plus the sign-in and
        // sign-out use cases built in the two lines above.
        this.signInViewModelProvider = new app.store.ComponentFactory(getAccountUseCaseProvider, signInUseCaseProvider, signOutUseCaseProvider);
        this.getPreferencesUseCaseProvider = new GetPreferencesUseCaseFactory(settingsRepositoryProvider);
        this.onboardingViewModelProvider = new PresenterFactory(getPreferencesUseCaseProvider, getSessionUseCaseProvider, analyticsTrackerProvider);
        this.constantsViewModelProvider = new ConstantsViewModelFactory(configRepositoryProvider);
        this.scrollCalculatorImplProvider = new ContextOnlyProvider(contextProvider);
        this.scrollCalculatorProvider = new ScrollCalculatorFactory(captureModule, scrollCalculatorImplProvider);
        // DoubleCheck over EmptyProvider.instance caches a single pool object. The manual
        // stitcher, screenshot creator, scroll capturer and capture service injector all receive
        // it through FileStoreFactory.
        this.fileStoreImplProvider = DoubleCheck.provider(EmptyProvider.instance);
        this.fileStoreProvider = new FileStoreFactory(repositoryModule, fileStoreImplProvider);
        this.imageComparatorImplProvider = new ContextProvider(contextProvider, fileHelperProvider);
        this.imageComparatorProvider = new ImageComparatorFactory(captureModule, imageComparatorImplProvider);
        this.manualStitcherProvider = new ManualStitcherFactory(contextProvider, scrollCalculatorProvider, fileStoreProvider, imageComparatorProvider);
        this.captureTimerListenerProvider = new CaptureTimerListenerFactory(creditRepositoryProvider);
        this.chunkCreatorProvider = new ContextCacheProvider(contextProvider, fileHelperProvider);
        this.chunkProducerProvider = new ChunkCreatorProvider(storageModule, chunkCreatorProvider);
        // The chunk repository is cached and built from the chunk DAO alone.
        // CaptureServiceInjector wraps the same cached instance.
        this.billingRepositoryImplProvider = DoubleCheck.provider(new WrapperFactory(chunkDaoProvider));
        this.billingRepositoryProvider = new BillingRepositoryFactory(repositoryModule, billingRepositoryImplProvider);
        this.captureUseCaseProvider = new CaptureUseCaseFactory(chunkProducerProvider, billingRepositoryProvider, creditRepositoryProvider);
        // This provider yields DallaDexViewModel from the manual stitcher, the empty-screenshot
        // and fill use cases, and analytics.
        this.dallaDexViewModelProvider = new DallaDexViewModelFactory(manualStitcherProvider, captureTimerListenerProvider, captureUseCaseProvider, analyticsTrackerProvider);
        this.learningViewModelProvider = new LearningViewModelFactory(contextProvider, analyticsTrackerProvider);
        this.getUploadStatusUseCaseProvider = new GetUploadStatusUseCaseFactory(uploadRepositoryProvider);
        this.getCreditsUseCaseProvider = new GetCreditsUseCaseFactory(creditRepositoryProvider);
        this.shareImageUseCaseProvider = new ShareImageUseCaseFactory(contextProvider);
        this.copyImageUseCaseProvider = new CopyImageUseCaseFactory(contextProvider);
        this.deleteStitchUseCaseProvider = new DeleteStitchUseCaseFactory(creditRepositoryProvider);
        this.uploadStitchUseCaseProvider = new UploadStitchUseCaseFactory(uploadRepositoryProvider);
        this.getStitchUseCaseProvider = new GetStitchUseCaseFactory(creditRepositoryProvider);
        this.getShareLinkUseCaseProvider = new GetShareLinkUseCaseFactory(accountRepositoryProvider, uploadRepositoryProvider);
        this.renameStitchUseCaseProvider = new RenameStitchUseCaseFactory(creditRepositoryProvider);
        this.purchaseUseCaseProvider = new PurchaseUseCaseFactory(purchaseRepositoryProvider);
        this.cancelUploadUseCaseProvider = new CancelUploadUseCaseFactory(uploadRepositoryProvider);
        this.deleteUploadUseCaseProvider = new DeleteUploadUseCaseFactory(creditRepositoryProvider, uploadRepositoryProvider, cancelUploadUseCaseProvider);
        this.openUrlUseCaseProvider = new OpenUrlUseCaseFactory(contextProvider);
        this.detailsViewModelProvider = new DetailsViewModelFactory(getAccountUseCaseProvider, getUploadStatusUseCaseProvider, getCreditsUseCaseProvider, shareImageUseCaseProvider, copyImageUseCaseProvider, deleteStitchUseCaseProvider, uploadStitchUseCaseProvider, getStitchUseCaseProvider, getShareLinkUseCaseProvider, renameStitchUseCaseProvider, purchaseUseCaseProvider, deleteUploadUseCaseProvider, analyticsTrackerProvider, openUrlUseCaseProvider);
        this.updateStitchUseCaseProvider = new UpdateStitchUseCaseFactory(creditRepositoryProvider);
        this.saveStitchUseCaseProvider = new SaveStitchUseCaseFactory(creditRepositoryProvider);
        this.retryUploadUseCaseProvider = new RetryUploadUseCaseFactory(uploadRepositoryProvider);
        this.stitchedScreenshotViewModelProvider = new StitchedScreenshotViewModelFactory(updateStitchUseCaseProvider, saveStitchUseCaseProvider, getAccountUseCaseProvider, retryUploadUseCaseProvider, getUploadStatusUseCaseProvider, getCreditsUseCaseProvider, cancelUploadUseCaseProvider, shareImageUseCaseProvider, getStitchUseCaseProvider, getShareLinkUseCaseProvider, renameStitchUseCaseProvider, purchaseUseCaseProvider, deleteUploadUseCaseProvider, analyticsTrackerProvider, openUrlUseCaseProvider);
        // CoroutinesDispatcherProvider::new serves as a provider, so each get() constructs a new
        // dispatcher provider for the data source.
        this.learningFileDataSourceProvider = new ResultDatabaseFactory(contextProvider, CoroutinesDispatcherProvider::new);
        this.learningDaoProvider = new LearningDaoFactory(databaseModule, databaseProvider);
        // The external app repository is cached and built from the file data source and its DAO.
        // Both the get and save use cases below read it.
        this.learningRepositoryImplProvider = DoubleCheck.provider(new ListenerFactory(learningFileDataSourceProvider, learningDaoProvider));
        this.learningRepositoryProvider = new ExternalAppRepositoryProvider(repositoryCastModule, learningRepositoryImplProvider);
        this.getLearningUseCaseProvider = new GetLearningUseCaseFactory(learningRepositoryProvider);
        this.saveLearningUseCaseProvider = new SaveLearningUseCaseFactory(learningRepositoryProvider);
        this.exportRepositoryProvider = new ExportRepositoryFactory(repositoryModule, exportRepositoryImplProvider);
        this.exportUseCaseProvider = new ExportUseCaseFactory(contextProvider, creditRepositoryProvider, purchaseRepositoryProvider, exportRepositoryProvider);
        this.exportAllUseCaseProvider = new ExportAllUseCaseFactory(contextProvider, creditRepositoryProvider, exportRepositoryProvider);
        this.galleryViewModelProvider = new GalleryViewModelFactory(getLearningUseCaseProvider, saveLearningUseCaseProvider, exportUseCaseProvider, settingsRepositoryProvider, exportAllUseCaseProvider, getAccountUseCaseProvider, configRepositoryProvider, getStitchUseCaseProvider, getShareLinkUseCaseProvider, renameStitchUseCaseProvider, purchaseUseCaseProvider, deleteUploadUseCaseProvider, analyticsTrackerProvider, openUrlUseCaseProvider);
        this.exportImagesUseCaseProvider = new ExportImagesUseCaseFactory(exportUseCaseProvider, mediaRepositoryProvider);
        this.exportViewModelProvider = new ExportViewModelFactory(exportImagesUseCaseProvider, settingsRepositoryProvider, exportAllUseCaseProvider, getAccountUseCaseProvider, configRepositoryProvider, getStitchUseCaseProvider, getShareLinkUseCaseProvider, renameStitchUseCaseProvider, purchaseUseCaseProvider, deleteUploadUseCaseProvider, analyticsTrackerProvider, openUrlUseCaseProvider);
        this.mediaScannerProvider = new MediaScannerFactory(contextProvider);
        this.getDisplaySizeUseCaseProvider = new GetDisplaySizeUseCaseFactory(contextProvider);
        this.workRepositoryImplProvider = new WorkSchedulerFactory(workManagerProvider);
        this.workRepositoryProvider = new WorkSchedulerProvider(repositoryCastModule, workRepositoryImplProvider);
        this.scheduleWorkUseCaseProvider = new ScheduleWorkUseCaseFactory(workRepositoryProvider);
        this.screenshotCreatorProvider = new ContextStoreProvider(contextProvider, fileStoreProvider);
        this.screenshotSourceProvider = new ScreenshotSourceFactory(captureModule, screenshotCreatorProvider);
        this.overlapCheckerProvider = new OverlayUiVisibilityProvider(presentationModule, app.capture.util.DefaultFactory.instance);
        // The scroll capturer takes six providers, including the cached pool, so all of them must
        // be built before this line.
        this.scrollCapturerProvider = new ScrollCapturerFactory(screenshotSourceProvider, screenshotSaverProvider, fileStoreProvider, imageStoreProvider, overlapCheckerProvider, mediaRepositoryProvider);
        this.shareViewModelProvider = new ShareViewModelFactory(mediaScannerProvider, getDisplaySizeUseCaseProvider, CreateFakeConversation::new, scheduleWorkUseCaseProvider, settingsRepositoryProvider, scrollCapturerProvider, analyticsTrackerProvider);
        // This provider yields QuickSettingsViewModel from the supported apps use case alone.
        this.supportedAppsViewModelProvider = new SessionFactory(getSupportedAppsUseCaseProvider);

        // view model class -> provider, consumed by the shared view model factory
        MapProviderFactory.Builder viewModels = MapProviderFactory.builder(15);
        // DefaultFactory.INSTANCE is the provider for StateViewModel, so this entry needs no graph
        // inputs.
        viewModels.put(StateViewModel.class, DefaultFactory.INSTANCE);
        // The cast fixes the lambda's target type to Provider. The method reference then builds a
        // new ScreenViewModel on every get().
        viewModels.put(ScreenViewModel.class, (Provider<ScreenViewModel>) ScreenViewModel::new);
        // The key, not the field name, decides which view model a provider serves. For example,
        // homeViewModelProvider serves GalleryViewModel here. The builder was sized for 15
        // entries, and 15 are put.
        viewModels.put(GalleryViewModel.class, homeViewModelProvider);
        viewModels.put(AccountViewModel.class, profileViewModelProvider);
        viewModels.put(StoreViewModel.class, signInViewModelProvider);
        viewModels.put(SettingsViewModel.class, onboardingViewModelProvider);
        viewModels.put(ConstantsViewModel.class, constantsViewModelProvider);
        viewModels.put(DallaDexViewModel.class, dallaDexViewModelProvider);
        viewModels.put(EditSingleStitchViewModel.class, learningViewModelProvider);
        viewModels.put(CroppingViewModel.class, detailsViewModelProvider);
        viewModels.put(DetailsViewModel.class, stitchedScreenshotViewModelProvider);
        viewModels.put(ShareDialogViewModel.class, galleryViewModelProvider);
        viewModels.put(ExportDialogViewModel.class, exportViewModelProvider);
        viewModels.put(LearningTrainingViewModel.class, shareViewModelProvider);
        viewModels.put(QuickSettingsViewModel.class, supportedAppsViewModelProvider);
        // build() returns a provider of the whole map. Lookups happen inside the view model
        // factory, which calls the per-class provider it finds.
        this.viewModelMapProvider = viewModels.build();
        // The view model factory is cached over the map provider. Every injected screen therefore
        // shares one factory, while each view model is still built by its own provider.
        this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactoryProvider(viewModelMapProvider));

        // worker class -> factory provider, consumed by the app's DelegatingWorkerFactory
        this.workerFactories = ImmutableMap.<Class<? extends ListenableWorker>, Provider<WorkerFactory>>builder()
                .put(AddFcmTokenWorker.class, accountWorkerFactoryProvider)
                .put(AddPurchaseWorker.class, profileWorkerFactoryProvider)
                .put(ConsumeCreditsWorker.class, purchaseWorkerFactoryProvider)
                .put(DeleteTagWorker.class, uploadWorkerFactoryProvider)
                .put(ProcessLearningWorker.class, processWorkerFactoryProvider)
                .put(SyncRemoteConfigWorker.class, cleanupWorkerFactoryProvider)
                .put(UploadLearningWorker.class, learningUploadWorkerFactoryProvider)
                .put(UploadTagWorker.class, downloadWorkerFactoryProvider)
                .put(ZipLearningWorker.class, cacheWorkerFactoryProvider)
                .build();
    }

    /**
     * This runs once at startup and fills the four fields App reads. workerFactories is an
     * ImmutableMap, so a duplicate worker class or a null provider would already have failed in
     * the constructor.
     */
    public void inject(App app) {
        // DelegatingWorkerFactory receives the worker map and looks up a worker's factory provider
        // by its class.
        app.workerFactory = new DelegatingWorkerFactory(workerFactories);
        // This builds a fresh DispatchingAndroidInjector from the 22 injector factory providers.
        app.androidInjector = dispatchingInjector(this);
        // The provider itself is stored, so nothing is constructed until App calls get().
        app.initializeApp = syncUseCaseProvider;
        // App gets its own tracker instance, built the same way as every other analyticsTracker()
        // call.
        app.analytics = analyticsTracker();
    }

    public void inject(GlideModule module) {
        // The cached export impl is read here, so the module shares the same repository object
        // that the export use cases reach through exportRepositoryProvider.
        module.chunkStitcherRepository = ExportRepositoryFactory.provideChunkStitcherRepository(repositoryModule, exportRepositoryImplProvider.get());
    }

    /**
     * Each call builds a new map and a new injector. Every fragment and activity injector calls
     * this on each injection, so no injector is shared between screens.
     */
    public static DispatchingAndroidInjector dispatchingInjector(AppComponent component) {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = component.injectorFactories();
        // The second, empty map means no injector factories are registered by class name; lookups
        // use only the class-keyed map.
        return DispatchingAndroidInjector_Factory.newInstance(factories, ImmutableMap.of());
    }

    /**
     * The tracker is not cached. Each call runs both module provide methods again over the cached
     * context and bypasses analyticsTrackerProvider, so whether the returned objects are shared
     * depends on those module methods.
     */
    public final AnalyticsTracker analyticsTracker() {
        return AnalyticsTrackerFactory.provideAnalyticsWrapper(servicesModule, FirebaseAnalyticsFactory.provideFirebaseAnalytics(firebaseModule, contextProvider.get()));
    }

    /**
     * The 22 entries pair each injectable Android class with its factory provider. ImmutableMap's
     * build() rejects a duplicate key, so listing one class twice fails at the first call.
     */
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
        // The raw Builder accepts any key and value without compile-time checks, so a mismatched
        // pair only shows up when that class is injected. MainActivityInjector repeats this list,
        // and the two must be kept identical.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(22);
        builder.put(FcmService.class, fcmServiceInjector);
        builder.put(MainActivity.class, mainActivityInjector);
        builder.put(QuickSettingsActivity.class, quickSettingsActivityInjector);
        builder.put(CaptureService.class, captureServiceInjector);
        builder.put(DrawOnTopCheckService.class, drawOnTopCheckServiceInjector);
        builder.put(NotificationService.class, notificationServiceInjector);
        builder.put(ReuploadNotificationReceiver.class, reuploadNotificationReceiverInjector);
        builder.put(GalleryFragment.class, galleryFragmentInjector);
        builder.put(AccountFragment.class, accountFragmentInjector);
        builder.put(StoreDialogFragment.class, storeDialogFragmentInjector);
        builder.put(SettingsFragment.class, settingsFragmentInjector);
        builder.put(ConstantsFragment.class, constantsFragmentInjector);
        builder.put(DallaDexFragment.class, dallaDexFragmentInjector);
        builder.put(EditSingleStitchFragment.class, editSingleStitchFragmentInjector);
        builder.put(StitchedScreenshotFragment.class, stitchedScreenshotFragmentInjector);
        builder.put(DetailsFragment.class, detailsFragmentInjector);
        builder.put(ShareDialogFragment.class, shareDialogFragmentInjector);
        builder.put(ErrorDialogFragment.class, errorDialogFragmentInjector);
        builder.put(ExportDialogFragment.class, exportDialogFragmentInjector);
        builder.put(LearningIntroductionDialogFragment.class, learningIntroductionDialogFragmentInjector);
        builder.put(LearningTrainingFragment.class, learningTrainingFragmentInjector);
        builder.put(LearningFinishedDialogFragment.class, learningFinishedDialogFragmentInjector);
        return builder.build();
    }

    /**
     * The constructor stores nothing. inject acts only on the object passed to it, which must be a
     * LearningFinishedDialogFragment.
     */
    public final class LearningFinishedDialogFragmentInjector implements AndroidInjector {
        public LearningFinishedDialogFragmentInjector(LearningFinishedDialogFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            // Casting an object of any other type throws ClassCastException before any field is
            // set.
            LearningFinishedDialogFragment fragment = (LearningFinishedDialogFragment) instance;
            // The dialog-fragment members injector is used because of this fragment's base class.
            // The fragment receives a fresh dispatching injector, so classes that ask it for an
            // injector find one.
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, AppComponent.dispatchingInjector(AppComponent.this));
            // The cached factory is the same object that all other screens receive.
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            // Each injection builds a new tracker via analyticsTracker().
            fragment.analytics = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * The factory builds a new injector for every object passed to create, after a cast that
     * throws for any other type.
     */
    public final class AboutInjectorFactory implements AndroidInjector.Factory {
        public AboutInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            LearningFinishedDialogFragment fragment = (LearningFinishedDialogFragment) instance;
            return new LearningFinishedDialogFragmentInjector(fragment);
        }
    }

    /**
     * This class injects LearningTrainingFragment with the same three fields as the dialog
     * injectors.
     */
    public final class LearningTrainingFragmentInjector implements AndroidInjector {
        public LearningTrainingFragmentInjector(LearningTrainingFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            LearningTrainingFragment fragment = (LearningTrainingFragment) instance;
            // LearningTrainingFragment is filled through DaggerFragment_MembersInjector, not the
            // dialog variant. The helper must match the fragment's base class.
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponent.dispatchingInjector(AppComponent.this));
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analytics = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * Each call to create returns a new LearningTrainingFragmentInjector.
     */
    public final class LearningInjectorFactory implements AndroidInjector.Factory {
        public LearningInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            LearningTrainingFragment fragment = (LearningTrainingFragment) instance;
            return new LearningTrainingFragmentInjector(fragment);
        }
    }

    /**
     * This class injects LearningIntroductionDialogFragment: the dispatching injector, the cached
     * view model factory and a new tracker.
     */
    public final class LearningIntroductionDialogFragmentInjector implements AndroidInjector {
        public LearningIntroductionDialogFragmentInjector(LearningIntroductionDialogFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            LearningIntroductionDialogFragment fragment = (LearningIntroductionDialogFragment) instance;
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, AppComponent.dispatchingInjector(AppComponent.this));
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analytics = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * The factory's name differs from its target; it still creates injectors only for
     * LearningIntroductionDialogFragment.
     */
    public final class OnboardingInjectorFactory implements AndroidInjector.Factory {
        public OnboardingInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            LearningIntroductionDialogFragment fragment = (LearningIntroductionDialogFragment) instance;
            return new LearningIntroductionDialogFragmentInjector(fragment);
        }
    }

    /**
     * This class injects ExportDialogFragment with the dialog-fragment helper plus the shared view
     * model factory and a new tracker.
     */
    public final class ExportDialogFragmentInjector implements AndroidInjector {
        public ExportDialogFragmentInjector(ExportDialogFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            ExportDialogFragment fragment = (ExportDialogFragment) instance;
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, AppComponent.dispatchingInjector(AppComponent.this));
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analytics = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * Each call to create returns a new injector for ExportDialogFragment.
     */
    public final class ExportInjectorFactory implements AndroidInjector.Factory {
        public ExportInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            ExportDialogFragment fragment = (ExportDialogFragment) instance;
            return new ExportDialogFragmentInjector(fragment);
        }
    }

    /**
     * This class injects ErrorDialogFragment through the dialog-fragment helper, like the other
     * dialog screens.
     */
    public final class ErrorDialogFragmentInjector implements AndroidInjector {
        public ErrorDialogFragmentInjector(ErrorDialogFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            ErrorDialogFragment fragment = (ErrorDialogFragment) instance;
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, AppComponent.dispatchingInjector(AppComponent.this));
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analytics = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * HelpInjectorFactory builds injectors for ErrorDialogFragment; the cast decides the accepted
     * type.
     */
    public final class HelpInjectorFactory implements AndroidInjector.Factory {
        public HelpInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            ErrorDialogFragment fragment = (ErrorDialogFragment) instance;
            return new ErrorDialogFragmentInjector(fragment);
        }
    }

    /**
     * This class injects ShareDialogFragment, whose view model comes through the shared factory
     * under ShareDialogViewModel.
     */
    public final class ShareDialogFragmentInjector implements AndroidInjector {
        public ShareDialogFragmentInjector(ShareDialogFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            ShareDialogFragment fragment = (ShareDialogFragment) instance;
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, AppComponent.dispatchingInjector(AppComponent.this));
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analytics = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * Each call to create returns a new ShareDialogFragment injector.
     */
    public final class ShareInjectorFactory implements AndroidInjector.Factory {
        public ShareInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            ShareDialogFragment fragment = (ShareDialogFragment) instance;
            return new ShareDialogFragmentInjector(fragment);
        }
    }

    /**
     * This class injects DetailsFragment, which is filled through the dialog-fragment helper, so
     * it shares that base class.
     */
    public final class DetailsFragmentInjector implements AndroidInjector {
        public DetailsFragmentInjector(DetailsFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            DetailsFragment fragment = (DetailsFragment) instance;
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, AppComponent.dispatchingInjector(AppComponent.this));
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analytics = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * PreviewInjectorFactory builds injectors for DetailsFragment.
     */
    public final class PreviewInjectorFactory implements AndroidInjector.Factory {
        public PreviewInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            DetailsFragment fragment = (DetailsFragment) instance;
            return new DetailsFragmentInjector(fragment);
        }
    }

    /**
     * This class injects StitchedScreenshotFragment through DaggerFragment_MembersInjector.
     */
    public final class StitchedScreenshotFragmentInjector implements AndroidInjector {
        public StitchedScreenshotFragmentInjector(StitchedScreenshotFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            StitchedScreenshotFragment fragment = (StitchedScreenshotFragment) instance;
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponent.dispatchingInjector(AppComponent.this));
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analytics = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * CropInjectorFactory builds injectors for StitchedScreenshotFragment.
     */
    public final class CropInjectorFactory implements AndroidInjector.Factory {
        public CropInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            StitchedScreenshotFragment fragment = (StitchedScreenshotFragment) instance;
            return new StitchedScreenshotFragmentInjector(fragment);
        }
    }

    /**
     * This class injects EditSingleStitchFragment through the plain fragment helper.
     */
    public final class EditSingleStitchFragmentInjector implements AndroidInjector {
        public EditSingleStitchFragmentInjector(EditSingleStitchFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            EditSingleStitchFragment fragment = (EditSingleStitchFragment) instance;
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponent.dispatchingInjector(AppComponent.this));
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analytics = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * EditorInjectorFactory builds injectors for EditSingleStitchFragment.
     */
    public final class EditorInjectorFactory implements AndroidInjector.Factory {
        public EditorInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            EditSingleStitchFragment fragment = (EditSingleStitchFragment) instance;
            return new EditSingleStitchFragmentInjector(fragment);
        }
    }

    /**
     * This class injects DallaDexFragment; its view model is served under DallaDexViewModel in the
     * map.
     */
    public final class DallaDexFragmentInjector implements AndroidInjector {
        public DallaDexFragmentInjector(DallaDexFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            DallaDexFragment fragment = (DallaDexFragment) instance;
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponent.dispatchingInjector(AppComponent.this));
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analytics = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * ImportInjectorFactory builds injectors for DallaDexFragment.
     */
    public final class ImportInjectorFactory implements AndroidInjector.Factory {
        public ImportInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            DallaDexFragment fragment = (DallaDexFragment) instance;
            return new DallaDexFragmentInjector(fragment);
        }
    }

    /**
     * This class injects ConstantsFragment by setting InjectableFragment fields directly instead
     * of calling a members injector.
     */
    public final class ConstantsFragmentInjector implements AndroidInjector {
        public ConstantsFragmentInjector(ConstantsFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            // The cast to ConstantsFragment is checked at runtime, and the variable is typed
            // InjectableFragment so that its three public fields can be written.
            InjectableFragment fragment = (ConstantsFragment) instance;
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analytics = AppComponent.this.analyticsTracker();
            // The injector is built inline, in the same way dispatchingInjector() does it, and is
            // set last, after the view model factory and tracker.
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = AppComponent.this.injectorFactories();
            fragment.androidInjector = DispatchingAndroidInjector_Factory.newInstance(factories, ImmutableMap.of());
        }
    }

    /**
     * DiagnosticsInjectorFactory builds injectors for ConstantsFragment.
     */
    public final class DiagnosticsInjectorFactory implements AndroidInjector.Factory {
        public DiagnosticsInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            ConstantsFragment fragment = (ConstantsFragment) instance;
            return new ConstantsFragmentInjector(fragment);
        }
    }

    /**
     * This class injects SettingsFragment the same way as ConstantsFragment, through
     * InjectableFragment's fields.
     */
    public final class SettingsFragmentInjector implements AndroidInjector {
        public SettingsFragmentInjector(SettingsFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            InjectableFragment fragment = (SettingsFragment) instance;
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analytics = AppComponent.this.analyticsTracker();
            // A new map and a new dispatching injector are made for every SettingsFragment
            // injection.
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = AppComponent.this.injectorFactories();
            fragment.androidInjector = DispatchingAndroidInjector_Factory.newInstance(factories, ImmutableMap.of());
        }
    }

    /**
     * Each call to create returns a new SettingsFragment injector.
     */
    public final class SettingsInjectorFactory implements AndroidInjector.Factory {
        public SettingsInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            SettingsFragment fragment = (SettingsFragment) instance;
            return new SettingsFragmentInjector(fragment);
        }
    }

    /**
     * This class injects StoreDialogFragment through the dialog-fragment helper.
     */
    public final class StoreDialogFragmentInjector implements AndroidInjector {
        public StoreDialogFragmentInjector(StoreDialogFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            StoreDialogFragment fragment = (StoreDialogFragment) instance;
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, AppComponent.dispatchingInjector(AppComponent.this));
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analytics = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * PurchaseInjectorFactory builds injectors for StoreDialogFragment.
     */
    public final class PurchaseInjectorFactory implements AndroidInjector.Factory {
        public PurchaseInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            StoreDialogFragment fragment = (StoreDialogFragment) instance;
            return new StoreDialogFragmentInjector(fragment);
        }
    }

    /**
     * This class injects AccountFragment, which uses the dialog-fragment helper.
     */
    public final class AccountFragmentInjector implements AndroidInjector {
        public AccountFragmentInjector(AccountFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            AccountFragment fragment = (AccountFragment) instance;
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, AppComponent.dispatchingInjector(AppComponent.this));
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analytics = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * CreditsInjectorFactory builds injectors for AccountFragment.
     */
    public final class CreditsInjectorFactory implements AndroidInjector.Factory {
        public CreditsInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            AccountFragment fragment = (AccountFragment) instance;
            return new AccountFragmentInjector(fragment);
        }
    }

    /**
     * This class injects GalleryFragment through the plain fragment helper.
     */
    public final class GalleryFragmentInjector implements AndroidInjector {
        public GalleryFragmentInjector(GalleryFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            GalleryFragment fragment = (GalleryFragment) instance;
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponent.dispatchingInjector(AppComponent.this));
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analytics = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * Each call to create returns a new GalleryFragment injector.
     */
    public final class GalleryInjectorFactory implements AndroidInjector.Factory {
        public GalleryInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            GalleryFragment fragment = (GalleryFragment) instance;
            return new GalleryFragmentInjector(fragment);
        }
    }

    /**
     * The receiver gets no view model factory or dispatching injector.
     */
    public final class ReuploadNotificationReceiverInjector implements AndroidInjector {
        public ReuploadNotificationReceiverInjector(ReuploadNotificationReceiver receiver) {
        }

        /**
         * Only the analytics tracker is set, on a new instance from analyticsTracker().
         */
        @Override
        public void inject(Object instance) {
            ((ReuploadNotificationReceiver) instance).analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * HistoryInjectorFactory builds injectors for ReuploadNotificationReceiver.
     */
    public final class HistoryInjectorFactory implements AndroidInjector.Factory {
        public HistoryInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            ReuploadNotificationReceiver receiver = (ReuploadNotificationReceiver) instance;
            return new ReuploadNotificationReceiverInjector(receiver);
        }
    }

    /**
     * The notification service receives a repository assembled by hand on each injection.
     */
    public final class NotificationServiceInjector implements AndroidInjector {
        public NotificationServiceInjector(NotificationService service) {
        }

        @Override
        public void inject(Object instance) {
            NotificationService service = (NotificationService) instance;
            AppComponent component = AppComponent.this;
            RepositoryModule module = component.repositoryModule;
            // A new UploadRepositoryImpl is created per injection, from the notification DAO, the
            // cached upload and stitched screenshot repositories, and WorkManager. Only the
            // wrapper is new; the repositories it holds are shared.
            UploadRepositoryImpl repository = new UploadRepositoryImpl(NotificationDaoFactory.provideStitchDao(component.databaseModule, component.databaseProvider.get()), component.uploadRepositoryProvider.get(), component.creditRepositoryProvider.get(), WorkManagerFactory.provideWorkManager(component.servicesModule, component.contextProvider.get()));
            // A missing repositoryModule makes throw null raise NullPointerException, and the
            // service field is never set.
            if (module == null) {
                throw null;
            }
            // This check throws NullPointerException with the given message if repository were
            // null.
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
            // The service field is assigned only after both checks pass.
            service.notificationRepository = repository;
        }
    }

    /**
     * Each call to create returns a new NotificationService injector.
     */
    public final class NotificationInjectorFactory implements AndroidInjector.Factory {
        public NotificationInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            NotificationService service = (NotificationService) instance;
            return new NotificationServiceInjector(service);
        }
    }

    /**
     * This class fills the overlay check service with the cached permission checker and a tracker.
     */
    public final class DrawOnTopCheckServiceInjector implements AndroidInjector {
        public DrawOnTopCheckServiceInjector(DrawOnTopCheckService service) {
        }

        @Override
        public void inject(Object instance) {
            DrawOnTopCheckService service = (DrawOnTopCheckService) instance;
            AppComponent component = AppComponent.this;
            // The static provide method wraps the cached impl, so this service shares the checker
            // instance held by supportedAppRepositoryProvider.
            service.supportedAppRepository = ShareGuardProvider.provideShareGuard(component.repositoryCastModule, component.supportedAppRepositoryImplProvider.get());
            service.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * StitchInjectorFactory builds injectors for DrawOnTopCheckService.
     */
    public final class StitchInjectorFactory implements AndroidInjector.Factory {
        public StitchInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            DrawOnTopCheckService service = (DrawOnTopCheckService) instance;
            return new DrawOnTopCheckServiceInjector(service);
        }
    }

    /**
     * This class assembles the capture service's CaptureViewModel by hand instead of through the
     * view model map.
     */
    public final class CaptureServiceInjector implements AndroidInjector {
        public CaptureServiceInjector(CaptureService service) {
        }

        @Override
        public void inject(Object instance) {
            CaptureService service = (CaptureService) instance;
            AppComponent component = AppComponent.this;
            Context context = component.contextProvider.get();
            ImageProcessingModule sourceModule = component.captureModule;
            Context sourceContext = component.contextProvider.get();
            BitmapPool sourceBitmapPool = FileStoreFactory.provideBitmapPool(component.repositoryModule, component.fileStoreImplProvider.get());
            // A new ScreenshotCreator is built per injection and exposed through the capture
            // module's provide method.
            ServiceCallbacks screenshotSource = ScreenshotSourceFactory.provideScreenshotCreator(sourceModule, new ScreenshotCreator(sourceContext, sourceBitmapPool));
            ImageProcessingModule matcherModule = component.captureModule;
            Context matcherContext = component.contextProvider.get();
            // The matcher is constructed directly with the context, and a new one is made on each
            // injection.
            RenderScriptBitmapMatcher bitmapMatcher = new RenderScriptBitmapMatcher(matcherContext);
            // A missing captureModule raises NullPointerException through throw null before the
            // view model is built.
            if (matcherModule == null) {
                throw null;
            }
            Preconditions.checkNotNull(bitmapMatcher, "Cannot return null from a non-@Nullable @Provides method");
            ImageProcessingModule scrollModule = component.captureModule;
            Context scrollContext = component.contextProvider.get();
            // A new scroll detector is wrapped as the StitchEngine that the orchestrator uses.
            StitchEngine scrollCalculator = ScrollCalculatorFactory.provideScrollCalculator(scrollModule, new RenderScriptScrollDetector(scrollContext));
            BitmapPool bitmapPool = FileStoreFactory.provideBitmapPool(component.repositoryModule, component.fileStoreImplProvider.get());
            AppFolders imageFolders = component.fileHelperProvider.get();
            // A new BitmapCacheImpl over the cached folder helper becomes the image store.
            ImageStore imageStore = BitmapCacheProvider.provideBitmapCache(component.storageModule, new BitmapCacheImpl(imageFolders));
            // A new SeamDetector is passed to the presentation module's overlap provider. The
            // graph's overlapCheckerProvider uses DefaultFactory.instance instead.
            OverlapDetector overlapChecker = OverlayUiVisibilityProvider.provideOverlayUiVisibility(component.presentationModule, new SeamDetector());
            // The orchestrator takes the context plus the six capture parts built above. Those
            // parts must all exist before this line.
            CaptureOrchestrator orchestrator = new CaptureOrchestrator(context, screenshotSource, bitmapMatcher, scrollCalculator, bitmapPool, imageStore, overlapChecker);
            // The empty-screenshot use case and the fill use case each get their own wrapper
            // around the same cached stitched screenshot repository.
            CreateEmptyStitchedScreenshotsUseCase createEmpty = new CreateEmptyStitchedScreenshotsUseCase(StitchedScreenshotRepositoryProvider.provideStitchedScreenshotRepository(component.repositoryCastModule, component.creditRepositoryImplProvider.get()));
            Context chunkContext = component.contextProvider.get();
            AppFolders chunkFolders = component.fileHelperProvider.get();
            // A new StitcherImpl over the context and folder helper produces the chunks.
            ScreenshotSplitter chunkProducer = ChunkCreatorProvider.provideChunkCreator(component.storageModule, new StitcherImpl(chunkContext, chunkFolders));
            // The chunk saver wraps the cached chunk repository impl.
            ChunkSaver chunkSaver = BillingRepositoryFactory.provideChunkRepository(component.repositoryModule, component.billingRepositoryImplProvider.get());
            StitchedScreenshotRepository repository = StitchedScreenshotRepositoryProvider.provideStitchedScreenshotRepository(component.repositoryCastModule, component.creditRepositoryImplProvider.get());
            FillStitchedScreenshotsUseCase fill = new FillStitchedScreenshotsUseCase(chunkProducer, chunkSaver, repository);
            SharedPreferences preferences = component.sharedPreferencesProvider.get();
            // A new SettingsRepositoryImpl reads the cached shared preferences, so the settings it
            // sees match those used everywhere else.
            ShareSettings settingsRepository = ShareSettingsProvider.provideShareSettings(component.repositoryCastModule, new SettingsRepositoryImpl(preferences));
            AnalyticsTracker tracker = AppComponent.this.analyticsTracker();
            // The service gets a new view model on each injection, built from the orchestrator,
            // both use cases, settings and a new tracker.
            service.viewModel = new CaptureViewModel(orchestrator, createEmpty, fill, settingsRepository, tracker);
        }
    }

    /**
     * CaptureInjectorFactory builds a new CaptureService injector for each call.
     */
    public final class CaptureInjectorFactory implements AndroidInjector.Factory {
        public CaptureInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            CaptureService service = (CaptureService) instance;
            return new CaptureServiceInjector(service);
        }
    }

    /**
     * The quick settings activity gets its dispatching injector through a plain field rather than
     * a members injector.
     */
    public final class QuickSettingsActivityInjector implements AndroidInjector {
        public QuickSettingsActivityInjector(QuickSettingsActivity activity) {
        }

        @Override
        public void inject(Object instance) {
            QuickSettingsActivity activity = (QuickSettingsActivity) instance;
            // A new dispatching injector is made for each activity injection.
            activity.injector = AppComponent.dispatchingInjector(AppComponent.this);
            activity.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            activity.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * TileInjectorFactory builds injectors for QuickSettingsActivity.
     */
    public final class TileInjectorFactory implements AndroidInjector.Factory {
        public TileInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            QuickSettingsActivity activity = (QuickSettingsActivity) instance;
            return new QuickSettingsActivityInjector(activity);
        }
    }

    /**
     * The main activity gets the full injector map, the shared view model factory and a tracker.
     */
    public final class MainActivityInjector implements AndroidInjector {
        public MainActivityInjector(MainActivity activity) {
        }

        @Override
        public void inject(Object instance) {
            MainActivity activity = (MainActivity) instance;
            // This rebuilds the same 22 entries as injectorFactories() instead of calling it.
            // Adding an injectable class means adding it in both places, or the main activity's
            // injector will not know that class.
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(22);
            builder.put(FcmService.class, AppComponent.this.fcmServiceInjector);
            builder.put(MainActivity.class, AppComponent.this.mainActivityInjector);
            builder.put(QuickSettingsActivity.class, AppComponent.this.quickSettingsActivityInjector);
            builder.put(CaptureService.class, AppComponent.this.captureServiceInjector);
            builder.put(DrawOnTopCheckService.class, AppComponent.this.drawOnTopCheckServiceInjector);
            builder.put(NotificationService.class, AppComponent.this.notificationServiceInjector);
            builder.put(ReuploadNotificationReceiver.class, AppComponent.this.reuploadNotificationReceiverInjector);
            builder.put(GalleryFragment.class, AppComponent.this.galleryFragmentInjector);
            builder.put(AccountFragment.class, AppComponent.this.accountFragmentInjector);
            builder.put(StoreDialogFragment.class, AppComponent.this.storeDialogFragmentInjector);
            builder.put(SettingsFragment.class, AppComponent.this.settingsFragmentInjector);
            builder.put(ConstantsFragment.class, AppComponent.this.constantsFragmentInjector);
            builder.put(DallaDexFragment.class, AppComponent.this.dallaDexFragmentInjector);
            builder.put(EditSingleStitchFragment.class, AppComponent.this.editSingleStitchFragmentInjector);
            builder.put(StitchedScreenshotFragment.class, AppComponent.this.stitchedScreenshotFragmentInjector);
            builder.put(DetailsFragment.class, AppComponent.this.detailsFragmentInjector);
            builder.put(ShareDialogFragment.class, AppComponent.this.shareDialogFragmentInjector);
            builder.put(ErrorDialogFragment.class, AppComponent.this.errorDialogFragmentInjector);
            builder.put(ExportDialogFragment.class, AppComponent.this.exportDialogFragmentInjector);
            builder.put(LearningIntroductionDialogFragment.class, AppComponent.this.learningIntroductionDialogFragmentInjector);
            builder.put(LearningTrainingFragment.class, AppComponent.this.learningTrainingFragmentInjector);
            builder.put(LearningFinishedDialogFragment.class, AppComponent.this.learningFinishedDialogFragmentInjector);
            ImmutableMap factories = builder.build();
            // The activity receives a new dispatching injector over this map with no name-keyed
            // entries.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, DispatchingAndroidInjector_Factory.newInstance(factories, ImmutableMap.of()));
            activity.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            activity.analytics = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * MainInjectorFactory builds a new MainActivity injector per call.
     */
    public final class MainInjectorFactory implements AndroidInjector.Factory {
        public MainInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            MainActivity activity = (MainActivity) instance;
            return new MainActivityInjector(activity);
        }
    }

    /**
     * This class fills the messaging service with WorkManager and the notification DAO only; no
     * analytics tracker is set.
     */
    public final class FcmServiceInjector implements AndroidInjector {
        public FcmServiceInjector(FcmService service) {
        }

        @Override
        public void inject(Object instance) {
            FcmService service = (FcmService) instance;
            AppComponent component = AppComponent.this;
            // The work manager is obtained by calling the static provide method directly over the
            // cached context, not through workManagerProvider.
            service.workManager = WorkManagerFactory.provideWorkManager(component.servicesModule, component.contextProvider.get());
            // The DAO comes from the cached database, so the service shares it with the
            // repositories.
            service.notificationDao = NotificationDaoFactory.provideStitchDao(component.databaseModule, component.databaseProvider.get());
        }
    }

    /**
     * BootInjectorFactory builds injectors for FcmService; the cast decides the accepted type.
     */
    public final class BootInjectorFactory implements AndroidInjector.Factory {
        public BootInjectorFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            FcmService service = (FcmService) instance;
            return new FcmServiceInjector(service);
        }
    }
}
