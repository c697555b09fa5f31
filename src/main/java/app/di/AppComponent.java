package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.seldazo.stitchandshare.data.dataSource.database.Database;
import com.seldazo.stitchandshare.data.fcm.FcmService;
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

import app.domain.usecase.ContextHolder;
import app.data.capture.FileStoreImpl;
import app.data.capture.FileStoreImplFactory;
import app.data.capture.ImageComparatorImpl;
import app.data.capture.ImageComparatorImplFactory;
import app.data.capture.ImageStoreImpl;
import app.data.capture.ImageStoreImplFactory;
import app.data.capture.chunk.ChunkCreator;
import app.data.capture.chunk.ChunkCreatorFactory;
import app.data.capture.export.FileExporterImpl;
import app.data.capture.export.FileExporterImplFactory;
import app.di.store.ScreenshotCreator;
import app.data.capture.screenshot.ScreenshotCreatorFactory;
import app.data.capture.scroll.ScreenshotSaverImpl;
import app.data.capture.scroll.ScreenshotSaverImplFactory;
import app.data.capture.scroll.ScrollCalculatorImpl;
import app.data.capture.scroll.ScrollCalculatorImplFactory;
import app.data.helper.FileHelper;
import app.data.helper.FileHelperFactory;
import app.data.helper.InstalledAppsHelper;
import app.data.helper.InstalledAppsHelperFactory;
import app.data.repository.AccountRepositoryImpl;
import app.data.repository.AccountRepositoryImplFactory;
import app.data.repository.AuthRepositoryImpl;
import app.data.repository.AuthRepositoryImplFactory;
import app.data.repository.BillingRepositoryImpl;
import app.data.repository.BillingRepositoryImplFactory;
import app.data.repository.ConfigRepositoryImpl;
import app.data.repository.ConfigRepositoryImplFactory;
import app.data.repository.CreditRepositoryImpl;
import app.data.repository.CreditRepositoryImplFactory;
import app.data.repository.ExportRepositoryImpl;
import app.data.repository.ExportRepositoryImplFactory;
import app.data.repository.LearningRepositoryImpl;
import app.data.repository.LearningRepositoryImplFactory;
import app.data.repository.MediaRepositoryImpl;
import app.data.repository.MediaRepositoryImplFactory;
import app.data.repository.NotificationRepositoryImpl;
import app.data.repository.PurchaseRepositoryImpl;
import app.data.repository.PurchaseRepositoryImplFactory;
import app.data.repository.SessionRepositoryImpl;
import app.data.repository.SessionRepositoryImplFactory;
import app.data.repository.SettingsRepositoryImpl;
import app.data.repository.SettingsRepositoryImplFactory;
import app.data.repository.SupportedAppRepositoryImpl;
import app.data.repository.SupportedAppRepositoryImplFactory;
import app.data.repository.UploadRepositoryImpl;
import app.data.repository.UploadRepositoryImplFactory;
import app.data.repository.WorkRepositoryImpl;
import app.data.repository.WorkRepositoryImplFactory;
import app.data.source.DeviceDataSource;
import app.data.source.DeviceDataSourceFactory;
import app.data.source.LearningFileDataSource;
import app.data.source.LearningFileDataSourceFactory;
import app.crop.db.ChunkDao;
import app.data.source.local.dao.HistoryDao;
import app.data.source.local.dao.LearningDao;
import app.data.source.local.dao.NotificationDao;
import app.data.source.local.dao.ScreenshotDao;
import app.data.source.local.dao.StitchDao;
import app.data.source.remote.AccountRemoteDataSource;
import app.data.source.remote.AccountRemoteDataSourceFactory;
import app.data.source.remote.LearningRemoteDataSource;
import app.data.source.remote.LearningRemoteDataSourceFactory;
import app.data.source.remote.ProfileRemoteDataSource;
import app.data.source.remote.ProfileRemoteDataSourceFactory;
import app.data.source.remote.PurchaseRemoteDataSource;
import app.data.source.remote.PurchaseRemoteDataSourceFactory;
import app.data.source.remote.UploadRemoteDataSource;
import app.data.source.remote.UploadRemoteDataSourceFactory;
import app.data.worker.account.AccountWorkerFactory;
import app.data.worker.account.AccountWorkerFactoryProvider;
import app.data.worker.cache.CacheWorkerFactory;
import app.data.worker.cache.CacheWorkerFactoryProvider;
import app.data.worker.cleanup.CleanupWorkerFactory;
import app.data.worker.cleanup.CleanupWorkerFactoryProvider;
import app.data.worker.download.DownloadWorkerFactory;
import app.data.worker.download.DownloadWorkerFactoryProvider;
import app.data.worker.learning.LearningUploadWorkerFactory;
import app.data.worker.learning.LearningUploadWorkerFactoryProvider;
import app.data.worker.process.ProcessWorkerFactory;
import app.data.worker.process.ProcessWorkerFactoryProvider;
import app.data.worker.profile.ProfileWorkerFactory;
import app.data.worker.profile.ProfileWorkerFactoryProvider;
import app.data.worker.purchase.PurchaseWorkerFactory;
import app.data.worker.purchase.PurchaseWorkerFactoryProvider;
import app.data.worker.upload.UploadWorkerFactory;
import app.data.worker.upload.UploadWorkerFactoryProvider;
import app.di.factory.module.AccountRepositoryFactory;
import app.di.factory.module.AnalyticsTrackerFactory;
import app.di.factory.module.AppContextFactory;
import app.di.factory.module.AppModule;
import app.di.factory.module.AuthRepositoryFactory;
import app.di.factory.module.BillingRepositoryFactory;
import app.di.factory.module.CaptureModule;
import app.di.factory.module.ChunkDaoFactory;
import app.di.factory.module.ChunkProducerFactory;
import app.di.factory.module.ConfigRepositoryFactory;
import app.di.factory.module.CreditRepositoryFactory;
import app.di.factory.module.DatabaseFactory;
import app.di.factory.module.DatabaseModule;
import app.di.factory.module.ExportRepositoryFactory;
import app.di.factory.module.FileExporterFactory;
import app.di.factory.module.FileStoreFactory;
import app.di.factory.module.FirebaseAnalyticsFactory;
import app.di.factory.module.FirebaseAuthFactory;
import app.di.factory.module.FirebaseClientFactory;
import app.di.factory.module.FirebaseDatabaseFactory;
import app.di.factory.module.FirebaseModule;
import app.di.factory.module.HistoryDaoFactory;
import app.di.factory.module.ImageComparatorFactory;
import app.di.factory.module.ImageStoreFactory;
import app.di.factory.module.LearningDaoFactory;
import app.di.factory.module.LearningRepositoryFactory;
import app.di.factory.module.LearningStorageFactory;
import app.di.factory.module.MediaRepositoryFactory;
import app.di.factory.module.NotificationDaoFactory;
import app.di.factory.module.OverlapCheckerFactory;
import app.di.factory.module.PresentationModule;
import app.di.factory.module.PurchaseRepositoryFactory;
import app.di.factory.module.RemoteConfigFactory;
import app.di.factory.module.RepositoryModule;
import app.di.factory.module.ScreenshotDaoFactory;
import app.di.factory.module.ScreenshotSaverFactory;
import app.di.factory.module.ScreenshotSourceFactory;
import app.di.factory.module.ScrollCalculatorFactory;
import app.di.factory.module.ServicesModule;
import app.di.factory.module.SessionRepositoryFactory;
import app.di.factory.module.SettingsRepositoryFactory;
import app.di.factory.module.SharedPreferencesFactory;
import app.di.factory.module.StitchDaoFactory;
import app.di.factory.module.SupportedAppRepositoryFactory;
import app.di.factory.module.UploadRepositoryFactory;
import app.di.factory.module.UploadStorageFactory;
import app.di.factory.module.ViewModelFactory;
import app.di.factory.module.ViewModelFactoryProvider;
import app.di.factory.module.WorkManagerFactory;
import app.di.factory.module.WorkRepositoryFactory;
import app.domain.StorageDefaultsFactory;
import app.domain.capture.CacheCleanerFactory;
import app.capture.orchestration.CaptureOrchestrator;
import app.domain.capture.ManualStitcher;
import app.domain.capture.ManualStitcherFactory;
import app.domain.capture.ScreenshotProcessor;
import app.domain.capture.ScreenshotProcessorFactory;
import app.domain.capture.ScrollCapturer;
import app.domain.capture.ScrollCapturerFactory;
import app.domain.repository.AccountRepository;
import app.domain.repository.AuthRepository;
import app.repository.BillingRepository;
import app.domain.repository.ConfigRepository;
import app.domain.repository.CreditRepository;
import app.domain.repository.ExportRepository;
import app.domain.repository.LearningRepository;
import app.domain.repository.MediaRepository;
import app.domain.repository.PurchaseRepository;
import app.domain.repository.SessionRepository;
import app.domain.repository.SettingsRepository;
import app.domain.repository.SupportedAppRepository;
import app.domain.repository.UploadRepository;
import app.domain.repository.WorkRepository;
import app.stitch.AnalyticsTracker;
import app.domain.service.ChunkProducer;
import app.domain.service.FileExporter;
import app.domain.service.FileStore;
import app.domain.service.ImageComparator;
import app.stitch.ImageStore;
import app.domain.service.OverlapChecker;
import app.domain.service.ScreenshotSaver;
import app.domain.service.ScreenshotSource;
import app.domain.service.ScrollCalculator;
import app.domain.usecase.CancelUploadUseCase;
import app.domain.usecase.CancelUploadUseCaseFactory;
import app.capture.listener.CaptureTimerListener;
import app.domain.usecase.CaptureTimerListenerFactory;
import app.domain.usecase.CaptureUseCase;
import app.domain.usecase.CaptureUseCaseFactory;
import app.domain.usecase.CopyImageUseCase;
import app.domain.usecase.CopyImageUseCaseFactory;
import app.domain.usecase.DeleteStitchUseCase;
import app.domain.usecase.DeleteStitchUseCaseFactory;
import app.domain.usecase.DeleteUploadUseCase;
import app.domain.usecase.DeleteUploadUseCaseFactory;
import app.domain.usecase.ExportAllUseCase;
import app.domain.usecase.ExportAllUseCaseFactory;
import app.domain.usecase.ExportImagesUseCase;
import app.domain.usecase.ExportImagesUseCaseFactory;
import app.domain.usecase.ExportOptionsFactory;
import app.domain.usecase.ExportUseCase;
import app.domain.usecase.ExportUseCaseFactory;
import app.domain.usecase.GetAccountUseCase;
import app.domain.usecase.GetAccountUseCaseFactory;
import app.domain.usecase.GetCreditsUseCase;
import app.domain.usecase.GetCreditsUseCaseFactory;
import app.domain.usecase.GetDisplaySizeUseCase;
import app.domain.usecase.GetDisplaySizeUseCaseFactory;
import app.domain.usecase.GetLearningUseCase;
import app.domain.usecase.GetLearningUseCaseFactory;
import app.domain.usecase.GetPreferencesUseCase;
import app.domain.usecase.GetPreferencesUseCaseFactory;
import app.domain.usecase.GetSessionUseCase;
import app.domain.usecase.GetSessionUseCaseFactory;
import app.domain.usecase.GetShareLinkUseCase;
import app.domain.usecase.GetShareLinkUseCaseFactory;
import app.domain.usecase.GetStitchUseCase;
import app.domain.usecase.GetStitchUseCaseFactory;
import app.domain.usecase.GetStitchesUseCase;
import app.domain.usecase.GetStitchesUseCaseFactory;
import app.domain.usecase.GetSupportedAppsUseCase;
import app.domain.usecase.GetSupportedAppsUseCaseFactory;
import app.domain.usecase.GetUploadStatusUseCase;
import app.domain.usecase.GetUploadStatusUseCaseFactory;
import app.domain.usecase.OnboardingUseCase;
import app.domain.usecase.OnboardingUseCaseFactory;
import app.domain.usecase.OpenUrlUseCase;
import app.domain.usecase.OpenUrlUseCaseFactory;
import app.domain.usecase.PurchaseUseCase;
import app.domain.usecase.PurchaseUseCaseFactory;
import app.domain.usecase.RatingUseCase;
import app.domain.usecase.RatingUseCaseFactory;
import app.domain.usecase.RenameStitchUseCase;
import app.domain.usecase.RenameStitchUseCaseFactory;
import app.domain.usecase.RetryUploadUseCase;
import app.domain.usecase.RetryUploadUseCaseFactory;
import app.domain.usecase.SaveLearningUseCase;
import app.domain.usecase.SaveLearningUseCaseFactory;
import app.domain.usecase.SaveStitchUseCase;
import app.domain.usecase.SaveStitchUseCaseFactory;
import app.domain.usecase.ScheduleWorkUseCase;
import app.domain.usecase.ScheduleWorkUseCaseFactory;
import app.domain.usecase.ShareImageUseCase;
import app.domain.usecase.ShareImageUseCaseFactory;
import app.domain.usecase.SignInUseCase;
import app.domain.usecase.SignInUseCaseFactory;
import app.domain.usecase.SignOutUseCase;
import app.domain.usecase.SignOutUseCaseFactory;
import app.domain.usecase.SyncUseCase;
import app.domain.usecase.SyncUseCaseFactory;
import app.domain.usecase.UpdateStitchUseCase;
import app.domain.usecase.UpdateStitchUseCaseFactory;
import app.domain.usecase.UploadStitchUseCase;
import app.domain.usecase.UploadStitchUseCaseFactory;
import app.presentation.MainViewModel;
import app.presentation.MainViewModelFactory;
import app.presentation.base.BasePreferenceFragment;
import app.di.presenter.SettingsViewModel;
import app.presentation.feature.SettingsViewModelFactory;
import app.stitch.constants.ConstantsFragment;
import app.stitch.constants.ConstantsViewModel;
import app.presentation.feature.constants.ConstantsViewModelFactory;
import app.details.DetailsViewModel;
import app.presentation.feature.details.DetailsViewModelFactory;
import app.presentation.feature.export.ExportViewModel;
import app.presentation.feature.export.ExportViewModelFactory;
import app.gallery.GalleryViewModel;
import app.presentation.feature.gallery.GalleryViewModelFactory;
import app.presentation.feature.home.HomeViewModel;
import app.presentation.feature.home.HomeViewModelFactory;
import app.presentation.feature.learning.LearningViewModel;
import app.presentation.feature.learning.LearningViewModelFactory;
import app.dalladex.DallaDexViewModel;
import app.presentation.feature.dalladex.DallaDexViewModelFactory;
import app.presentation.feature.onboarding.OnboardingViewModel;
import app.presentation.feature.onboarding.OnboardingViewModelFactory;
import app.presentation.feature.profile.ProfileViewModel;
import app.presentation.feature.profile.ProfileViewModelFactory;
import app.presentation.feature.share.ShareViewModel;
import app.presentation.feature.share.ShareViewModelFactory;
import app.presentation.feature.signin.SignInViewModel;
import app.presentation.feature.signin.SignInViewModelFactory;
import app.presentation.feature.stitchedscreenshot.StitchedScreenshotViewModel;
import app.presentation.feature.stitchedscreenshot.StitchedScreenshotViewModelFactory;
import app.presentation.feature.supportedapps.SupportedAppsViewModel;
import app.presentation.feature.supportedapps.SupportedAppsViewModelFactory;
import app.presentation.service.capture.CaptureOrchestratorHolder;
import app.reupload.receiver.ReuploadNotificationReceiver;
import app.stitch.OverlapDetector;
import app.presentation.util.OverlapDetectorFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import lib.media.MediaScanner;
import lib.media.MediaScannerFactory;

/**
 * Root object graph of the app. It builds every provider once in the constructor, and Android
 * entry points reach it through the injector providers and the per-class injectors below. It also
 * serves as the WorkerComponent, so the worker factory providers built here are what background
 * work receives.
 */
public final class AppComponent implements WorkerComponent {
    /**
     * Modules are kept as fields because the per-class injectors call their static provide methods
     * directly, outside the providers built in the constructor.
     */
    public final ServicesModule servicesModule;

    public final FirebaseModule firebaseModule;

    public final RepositoryModule repositoryModule;

    public final DatabaseModule databaseModule;

    public final CaptureModule captureModule;

    public final PresentationModule presentationModule;

    /**
     * One provider per Android entry point. Each is keyed by class in injectorFactories() and in
     * MainActivityInjector, and a provider left out of either map makes injection of that class
     * fail at runtime.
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
     * Dependency providers are assigned in the constructor in dependency order. A factory captures
     * the provider references it is given, so each field must be assigned before any later factory
     * reads it.
     */
    public Provider<FirebaseAuth> firebaseAuthProvider;

    public Provider<d.e.c.n.l> firebaseClientProvider;

    public Provider<d.e.c.o.g> firebaseDatabaseProvider;

    public Provider<AccountRemoteDataSource> accountRemoteDataSourceProvider;

    public Provider<AccountWorkerFactory> accountWorkerFactoryProvider;

    public Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider;

    public Provider<Application> applicationProvider;

    public Provider<Context> contextProvider;

    public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    public Provider<AnalyticsTracker> analyticsTrackerProvider;

    public Provider<ProfileWorkerFactory> profileWorkerFactoryProvider;

    public Provider<PurchaseRemoteDataSource> purchaseRemoteDataSourceProvider;

    public Provider<PurchaseWorkerFactory> purchaseWorkerFactoryProvider;

    /**
     * Upload and learning storage share this type but come from different module methods. They are
     * kept in separate fields and must not be swapped.
     */
    public Provider<d.e.c.y.b> uploadStorageProvider;

    public Provider<UploadRemoteDataSource> uploadRemoteDataSourceProvider;

    public Provider<Database> databaseProvider;

    public Provider<ChunkDao> chunkDaoProvider;

    public Provider<NotificationDao> notificationDaoProvider;

    public Provider<StitchDao> stitchDaoProvider;

    public Provider<ScreenshotDao> screenshotDaoProvider;

    public Provider<HistoryDao> historyDaoProvider;

    public Provider<CreditRepositoryImpl> creditRepositoryImplProvider;

    public Provider<CreditRepository> creditRepositoryProvider;

    public Provider<DeviceDataSource> deviceDataSourceProvider;

    public Provider<d.e.c.x.h> remoteConfigProvider;

    public Provider<SharedPreferences> sharedPreferencesProvider;

    public Provider<s.c0.u_2> workManagerProvider;

    public Provider<ConfigRepositoryImpl> configRepositoryImplProvider;

    public Provider<ConfigRepository> configRepositoryProvider;

    public Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

    public Provider<AccountRepository> accountRepositoryProvider;

    public Provider<PurchaseRepositoryImpl> purchaseRepositoryImplProvider;

    public Provider<PurchaseRepository> purchaseRepositoryProvider;

    public Provider<UploadRepositoryImpl> uploadRepositoryImplProvider;

    public Provider<UploadRepository> uploadRepositoryProvider;

    public Provider<UploadWorkerFactory> uploadWorkerFactoryProvider;

    public Provider<FileHelper> fileHelperProvider;

    public Provider<ScreenshotSaverImpl> screenshotSaverImplProvider;

    public Provider<ScreenshotSaver> screenshotSaverProvider;

    public Provider<ImageStoreImpl> imageStoreImplProvider;

    public Provider<ImageStore> imageStoreProvider;

    public Provider<MediaRepositoryImpl> mediaRepositoryImplProvider;

    public Provider<MediaRepository> mediaRepositoryProvider;

    public Provider<AuthRepositoryImpl> authRepositoryImplProvider;

    public Provider<AuthRepository> authRepositoryProvider;

    public Provider<ScreenshotProcessor> screenshotProcessorProvider;

    public Provider<ProcessWorkerFactory> processWorkerFactoryProvider;

    public Provider<CleanupWorkerFactory> cleanupWorkerFactoryProvider;

    public Provider<d.e.c.y.b> learningStorageProvider;

    public Provider<LearningRemoteDataSource> learningRemoteDataSourceProvider;

    public Provider<LearningUploadWorkerFactory> learningUploadWorkerFactoryProvider;

    public Provider<DownloadWorkerFactory> downloadWorkerFactoryProvider;

    public Provider<CacheWorkerFactory> cacheWorkerFactoryProvider;

    public Provider<SyncUseCase> syncUseCaseProvider;

    public Provider<FileExporterImpl> fileExporterImplProvider;

    public Provider<FileExporter> fileExporterProvider;

    public Provider<ExportRepositoryImpl> exportRepositoryImplProvider;

    public Provider<GetStitchesUseCase> getStitchesUseCaseProvider;

    public Provider<InstalledAppsHelper> installedAppsHelperProvider;

    public Provider<SupportedAppRepositoryImpl> supportedAppRepositoryImplProvider;

    public Provider<SupportedAppRepository> supportedAppRepositoryProvider;

    public Provider<GetSupportedAppsUseCase> getSupportedAppsUseCaseProvider;

    public Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;

    public Provider<SettingsRepository> settingsRepositoryProvider;

    public Provider<OnboardingUseCase> onboardingUseCaseProvider;

    public Provider<RatingUseCase> ratingUseCaseProvider;

    public Provider<SessionRepositoryImpl> sessionRepositoryImplProvider;

    public Provider<SessionRepository> sessionRepositoryProvider;

    public Provider<GetSessionUseCase> getSessionUseCaseProvider;

    public Provider<HomeViewModel> homeViewModelProvider;

    public Provider<GetAccountUseCase> getAccountUseCaseProvider;

    public Provider<ProfileViewModel> profileViewModelProvider;

    public Provider<SignInUseCase> signInUseCaseProvider;

    public Provider<SignOutUseCase> signOutUseCaseProvider;

    public Provider<SignInViewModel> signInViewModelProvider;

    public Provider<GetPreferencesUseCase> getPreferencesUseCaseProvider;

    public Provider<OnboardingViewModel> onboardingViewModelProvider;

    public Provider<ConstantsViewModel> constantsViewModelProvider;

    public Provider<ScrollCalculatorImpl> scrollCalculatorImplProvider;

    public Provider<ScrollCalculator> scrollCalculatorProvider;

    public Provider<FileStoreImpl> fileStoreImplProvider;

    public Provider<FileStore> fileStoreProvider;

    public Provider<ImageComparatorImpl> imageComparatorImplProvider;

    public Provider<ImageComparator> imageComparatorProvider;

    public Provider<ManualStitcher> manualStitcherProvider;

    public Provider<CaptureTimerListener> captureTimerListenerProvider;

    public Provider<ChunkCreator> chunkCreatorProvider;

    public Provider<ChunkProducer> chunkProducerProvider;

    public Provider<BillingRepositoryImpl> billingRepositoryImplProvider;

    public Provider<BillingRepository> billingRepositoryProvider;

    public Provider<CaptureUseCase> captureUseCaseProvider;

    public Provider<DallaDexViewModel> dallaDexViewModelProvider;

    public Provider<LearningViewModel> learningViewModelProvider;

    public Provider<GetUploadStatusUseCase> getUploadStatusUseCaseProvider;

    public Provider<GetCreditsUseCase> getCreditsUseCaseProvider;

    public Provider<ShareImageUseCase> shareImageUseCaseProvider;

    public Provider<CopyImageUseCase> copyImageUseCaseProvider;

    public Provider<DeleteStitchUseCase> deleteStitchUseCaseProvider;

    public Provider<UploadStitchUseCase> uploadStitchUseCaseProvider;

    public Provider<GetStitchUseCase> getStitchUseCaseProvider;

    public Provider<GetShareLinkUseCase> getShareLinkUseCaseProvider;

    public Provider<RenameStitchUseCase> renameStitchUseCaseProvider;

    public Provider<PurchaseUseCase> purchaseUseCaseProvider;

    public Provider<CancelUploadUseCase> cancelUploadUseCaseProvider;

    public Provider<DeleteUploadUseCase> deleteUploadUseCaseProvider;

    public Provider<OpenUrlUseCase> openUrlUseCaseProvider;

    public Provider<DetailsViewModel> detailsViewModelProvider;

    public Provider<UpdateStitchUseCase> updateStitchUseCaseProvider;

    public Provider<SaveStitchUseCase> saveStitchUseCaseProvider;

    public Provider<RetryUploadUseCase> retryUploadUseCaseProvider;

    public Provider<StitchedScreenshotViewModel> stitchedScreenshotViewModelProvider;

    public Provider<LearningFileDataSource> learningFileDataSourceProvider;

    public Provider<LearningDao> learningDaoProvider;

    public Provider<LearningRepositoryImpl> learningRepositoryImplProvider;

    public Provider<LearningRepository> learningRepositoryProvider;

    public Provider<GetLearningUseCase> getLearningUseCaseProvider;

    public Provider<SaveLearningUseCase> saveLearningUseCaseProvider;

    public Provider<ExportRepository> exportRepositoryProvider;

    public Provider<ExportUseCase> exportUseCaseProvider;

    public Provider<ExportAllUseCase> exportAllUseCaseProvider;

    public Provider<GalleryViewModel> galleryViewModelProvider;

    public Provider<ExportImagesUseCase> exportImagesUseCaseProvider;

    public Provider<ExportViewModel> exportViewModelProvider;

    public Provider<MediaScanner> mediaScannerProvider;

    public Provider<GetDisplaySizeUseCase> getDisplaySizeUseCaseProvider;

    public Provider<WorkRepositoryImpl> workRepositoryImplProvider;

    public Provider<WorkRepository> workRepositoryProvider;

    public Provider<ScheduleWorkUseCase> scheduleWorkUseCaseProvider;

    public Provider<ScreenshotCreator> screenshotCreatorProvider;

    public Provider<ScreenshotSource> screenshotSourceProvider;

    public Provider<OverlapChecker> overlapCheckerProvider;

    public Provider<ScrollCapturer> scrollCapturerProvider;

    public Provider<ShareViewModel> shareViewModelProvider;

    public Provider<SupportedAppsViewModel> supportedAppsViewModelProvider;

    /**
     * Maps each view model class to the provider that builds it. The shared view model factory
     * looks classes up here, so a view model without an entry cannot be created through it.
     */
    public Provider<Map<Class<? extends s.p.n0>, Provider<s.p.n0>>> viewModelMapProvider;

    public Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * The modules and the application are the only outside inputs. The fcmServiceInjectorProvider
     * parameter is not read, because the injector providers are built from this component instead.
     */
    public AppComponent(AppModule appModule, DatabaseModule databaseModule, FirebaseModule firebaseModule,
                        ServicesModule servicesModule, CaptureModule captureModule, RepositoryModule repositoryModule,
                        PresentationModule presentationModule, Application application,
                        FcmServiceInjectorProvider fcmServiceInjectorProvider) {
        this.servicesModule = servicesModule;
        this.firebaseModule = firebaseModule;
        this.repositoryModule = repositoryModule;
        this.databaseModule = databaseModule;
        this.captureModule = captureModule;
        this.presentationModule = presentationModule;

        // These providers are built first and hold only this component. They resolve their
        // injectors on demand, so they do not depend on the assignment order of the fields further
        // down.
        fcmServiceInjector = new FcmServiceInjectorProvider(this);
        mainActivityInjector = new MainActivityInjectorProvider(this);
        quickSettingsActivityInjector = new QuickSettingsActivityInjectorProvider(this);
        captureServiceInjector = new CaptureServiceInjectorProvider(this);
        drawOnTopCheckServiceInjector = new DrawOnTopCheckServiceInjectorProvider(this);
        notificationServiceInjector = new NotificationServiceInjectorProvider(this);
        reuploadNotificationReceiverInjector = new ReuploadNotificationReceiverInjectorProvider(this);
        galleryFragmentInjector = new GalleryFragmentInjectorProvider(this);
        accountFragmentInjector = new AccountFragmentInjectorProvider(this);
        storeDialogFragmentInjector = new StoreDialogFragmentInjectorProvider(this);
        settingsFragmentInjector = new SettingsFragmentInjectorProvider(this);
        constantsFragmentInjector = new ConstantsFragmentInjectorProvider(this);
        dallaDexFragmentInjector = new DallaDexFragmentInjectorProvider(this);
        editSingleStitchFragmentInjector = new EditSingleStitchFragmentInjectorProvider(this);
        stitchedScreenshotFragmentInjector = new StitchedScreenshotFragmentInjectorProvider(this);
        detailsFragmentInjector = new DetailsFragmentInjectorProvider(this);
        shareDialogFragmentInjector = new ShareDialogFragmentInjectorProvider(this);
        errorDialogFragmentInjector = new ErrorDialogFragmentInjectorProvider(this);
        exportDialogFragmentInjector = new ExportDialogFragmentInjectorProvider(this);
        learningIntroductionDialogFragmentInjector = new LearningIntroductionDialogFragmentInjectorProvider(this);
        learningTrainingFragmentInjector = new LearningTrainingFragmentInjectorProvider(this);
        learningFinishedDialogFragmentInjector = new LearningFinishedDialogFragmentInjectorProvider(this);

        // A bare factory returns a new instance on every get(). DoubleCheck.provider wraps a
        // factory so it builds once per component and then returns the same object. Only the
        // wrapped entries below are shared.
        this.firebaseAuthProvider = new FirebaseAuthFactory(firebaseModule);
        this.firebaseClientProvider = new FirebaseClientFactory(firebaseModule);
        this.firebaseDatabaseProvider = new FirebaseDatabaseFactory(firebaseModule);
        this.accountRemoteDataSourceProvider = new AccountRemoteDataSourceFactory(firebaseAuthProvider, firebaseClientProvider, firebaseDatabaseProvider);
        this.accountWorkerFactoryProvider = new AccountWorkerFactoryProvider(accountRemoteDataSourceProvider);
        this.profileRemoteDataSourceProvider = new ProfileRemoteDataSourceFactory(firebaseDatabaseProvider, firebaseClientProvider);
        // InstanceFactory hands back the given application object unchanged on every get().
        this.applicationProvider = InstanceFactory.create(application);
        // The context is cached and feeds many factories below, so it must be assigned before the
        // first of them is built.
        this.contextProvider = DoubleCheck.provider(new AppContextFactory(appModule, applicationProvider));
        this.firebaseAnalyticsProvider = new FirebaseAnalyticsFactory(firebaseModule, contextProvider);
        this.analyticsTrackerProvider = new AnalyticsTrackerFactory(servicesModule, firebaseAnalyticsProvider);
        this.profileWorkerFactoryProvider = new ProfileWorkerFactoryProvider(accountRemoteDataSourceProvider, profileRemoteDataSourceProvider, analyticsTrackerProvider);
        this.purchaseRemoteDataSourceProvider = new PurchaseRemoteDataSourceFactory(firebaseDatabaseProvider);
        this.purchaseWorkerFactoryProvider = new PurchaseWorkerFactoryProvider(purchaseRemoteDataSourceProvider);
        this.uploadStorageProvider = new UploadStorageFactory(firebaseModule);
        this.uploadRemoteDataSourceProvider = new UploadRemoteDataSourceFactory(firebaseDatabaseProvider, uploadStorageProvider, accountRemoteDataSourceProvider);
        // The database is built once and reused. Every DAO provider below goes through this cached
        // instance, so all DAOs work against the same database.
        this.databaseProvider = DoubleCheck.provider(new DatabaseFactory(databaseModule, contextProvider));
        this.chunkDaoProvider = new ChunkDaoFactory(databaseModule, databaseProvider);
        this.notificationDaoProvider = new NotificationDaoFactory(databaseModule, databaseProvider);
        this.stitchDaoProvider = new StitchDaoFactory(databaseModule, databaseProvider);
        this.screenshotDaoProvider = new ScreenshotDaoFactory(databaseModule, databaseProvider);
        this.historyDaoProvider = new HistoryDaoFactory(databaseModule, databaseProvider);
        // The credit repository is a single shared instance. The use cases built from
        // creditRepositoryProvider, and CaptureServiceInjector, all reach this same object.
        this.creditRepositoryImplProvider = DoubleCheck.provider(new CreditRepositoryImplFactory(stitchDaoProvider, chunkDaoProvider, historyDaoProvider));
        // This adapts the shared implementation to the CreditRepository interface through the
        // module. Depending on the interface provider keeps consumers off the concrete class.
        this.creditRepositoryProvider = new CreditRepositoryFactory(repositoryModule, creditRepositoryImplProvider);
        this.deviceDataSourceProvider = new DeviceDataSourceFactory(contextProvider, analyticsTrackerProvider);
        this.remoteConfigProvider = new RemoteConfigFactory(firebaseModule);
        // Shared preferences are cached. SettingsRepositoryImpl instances built later read this
        // one object.
        this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesFactory(appModule, contextProvider));
        // This is not cached, so each get() goes back through the module with the shared context.
        this.workManagerProvider = new WorkManagerFactory(servicesModule, contextProvider);
        // The config repository is shared, and it must exist before the account repository that
        // depends on it.
        this.configRepositoryImplProvider = DoubleCheck.provider(new ConfigRepositoryImplFactory(remoteConfigProvider, sharedPreferencesProvider, workManagerProvider));
        this.configRepositoryProvider = new ConfigRepositoryFactory(repositoryModule, configRepositoryImplProvider);
        // The account repository depends on configRepositoryProvider, so that provider must be
        // assigned first.
        this.accountRepositoryImplProvider = DoubleCheck.provider(new AccountRepositoryImplFactory(accountRemoteDataSourceProvider, profileRemoteDataSourceProvider, deviceDataSourceProvider, configRepositoryProvider, workManagerProvider, analyticsTrackerProvider));
        this.accountRepositoryProvider = new AccountRepositoryFactory(repositoryModule, accountRepositoryImplProvider);
        // The purchase repository needs both the credit and account providers. It must come after
        // both of them.
        this.purchaseRepositoryImplProvider = DoubleCheck.provider(new PurchaseRepositoryImplFactory(purchaseRemoteDataSourceProvider, creditRepositoryProvider, accountRepositoryProvider, workManagerProvider, screenshotDaoProvider));
        this.purchaseRepositoryProvider = new PurchaseRepositoryFactory(repositoryModule, purchaseRepositoryImplProvider);
        // The upload repository needs purchaseRepositoryProvider, which ties it to the purchase
        // and account chain above.
        this.uploadRepositoryImplProvider = DoubleCheck.provider(new UploadRepositoryImplFactory(uploadRemoteDataSourceProvider, chunkDaoProvider, notificationDaoProvider, stitchDaoProvider, screenshotDaoProvider, purchaseRepositoryProvider, workManagerProvider));
        this.uploadRepositoryProvider = new UploadRepositoryFactory(repositoryModule, uploadRepositoryImplProvider);
        this.uploadWorkerFactoryProvider = new UploadWorkerFactoryProvider(uploadRepositoryProvider, screenshotDaoProvider, uploadRemoteDataSourceProvider);
        // The file helper is shared by the screenshot saver, image store, media repository,
        // exporter, comparator and chunk creator.
        this.fileHelperProvider = DoubleCheck.provider(new FileHelperFactory(contextProvider));
        // Not cached, so each get() yields a new saver around the shared context and file helper.
        this.screenshotSaverImplProvider = new ScreenshotSaverImplFactory(contextProvider, fileHelperProvider);
        this.screenshotSaverProvider = new ScreenshotSaverFactory(captureModule, screenshotSaverImplProvider);
        this.imageStoreImplProvider = new ImageStoreImplFactory(fileHelperProvider);
        this.imageStoreProvider = new ImageStoreFactory(captureModule, imageStoreImplProvider);
        this.mediaRepositoryImplProvider = new MediaRepositoryImplFactory(contextProvider, fileHelperProvider);
        this.mediaRepositoryProvider = new MediaRepositoryFactory(repositoryModule, mediaRepositoryImplProvider);
        this.authRepositoryImplProvider = new AuthRepositoryImplFactory(contextProvider, accountRemoteDataSourceProvider);
        this.authRepositoryProvider = new AuthRepositoryFactory(repositoryModule, authRepositoryImplProvider);
        // The processor is built fresh on each get() from four interface providers. All four must
        // be assigned before this line.
        this.screenshotProcessorProvider = new ScreenshotProcessorFactory(screenshotSaverProvider, imageStoreProvider, mediaRepositoryProvider, authRepositoryProvider);
        this.processWorkerFactoryProvider = new ProcessWorkerFactoryProvider(screenshotProcessorProvider);
        this.cleanupWorkerFactoryProvider = new CleanupWorkerFactoryProvider(accountRemoteDataSourceProvider, screenshotDaoProvider);
        this.learningStorageProvider = new LearningStorageFactory(firebaseModule);
        this.learningRemoteDataSourceProvider = new LearningRemoteDataSourceFactory(learningStorageProvider);
        this.learningUploadWorkerFactoryProvider = new LearningUploadWorkerFactoryProvider(learningRemoteDataSourceProvider);
        this.downloadWorkerFactoryProvider = new DownloadWorkerFactoryProvider(uploadRemoteDataSourceProvider, chunkDaoProvider, notificationDaoProvider, screenshotDaoProvider, creditRepositoryProvider);
        // Uses a static factory instance, so no component state goes into the cache worker.
        this.cacheWorkerFactoryProvider = new CacheWorkerFactoryProvider(CacheCleanerFactory.INSTANCE);
        // The sync use case combines five repositories. Four of them are cached singletons and the
        // settings repository is not involved.
        this.syncUseCaseProvider = new SyncUseCaseFactory(accountRepositoryProvider, uploadRepositoryProvider, purchaseRepositoryProvider, configRepositoryProvider, creditRepositoryProvider);
        this.fileExporterImplProvider = new FileExporterImplFactory(contextProvider, fileHelperProvider);
        this.fileExporterProvider = new FileExporterFactory(captureModule, fileExporterImplProvider);
        // The export repository implementation is cached here. Its interface provider is not
        // created until line 807, and it must exist before the export use cases read it.
        this.exportRepositoryImplProvider = DoubleCheck.provider(new ExportRepositoryImplFactory(historyDaoProvider, creditRepositoryProvider, fileExporterProvider));
        this.getStitchesUseCaseProvider = new GetStitchesUseCaseFactory(creditRepositoryProvider);
        this.installedAppsHelperProvider = new InstalledAppsHelperFactory(contextProvider);
        // The supported-app repository is shared. DrawOnTopCheckServiceInjector reads this same
        // cached implementation directly.
        this.supportedAppRepositoryImplProvider = DoubleCheck.provider(new SupportedAppRepositoryImplFactory(installedAppsHelperProvider));
        this.supportedAppRepositoryProvider = new SupportedAppRepositoryFactory(repositoryModule, supportedAppRepositoryImplProvider);
        this.getSupportedAppsUseCaseProvider = new GetSupportedAppsUseCaseFactory(supportedAppRepositoryProvider);
        // Not cached, so each get() wraps the shared preferences in a new repository object.
        this.settingsRepositoryImplProvider = new SettingsRepositoryImplFactory(sharedPreferencesProvider);
        this.settingsRepositoryProvider = new SettingsRepositoryFactory(repositoryModule, settingsRepositoryImplProvider);
        this.onboardingUseCaseProvider = new OnboardingUseCaseFactory(contextProvider, configRepositoryProvider, settingsRepositoryProvider, creditRepositoryProvider);
        this.ratingUseCaseProvider = new RatingUseCaseFactory(configRepositoryProvider, settingsRepositoryProvider, creditRepositoryProvider);
        // The session repository is cached and depends on authRepositoryProvider, which must be
        // assigned first.
        this.sessionRepositoryImplProvider = DoubleCheck.provider(new SessionRepositoryImplFactory(authRepositoryProvider));
        this.sessionRepositoryProvider = new SessionRepositoryFactory(repositoryModule, sessionRepositoryImplProvider);
        this.getSessionUseCaseProvider = new GetSessionUseCaseFactory(sessionRepositoryProvider);
        // Each get() builds a new HomeViewModel. View model reuse across configuration changes is
        // left to the view model store, not this provider.
        this.homeViewModelProvider = new HomeViewModelFactory(getStitchesUseCaseProvider, getSupportedAppsUseCaseProvider, onboardingUseCaseProvider, ratingUseCaseProvider, getSessionUseCaseProvider, settingsRepositoryProvider, analyticsTrackerProvider);
        // The account use case is cached, so every view model that takes it shares one instance.
        this.getAccountUseCaseProvider = DoubleCheck.provider(new GetAccountUseCaseFactory(accountRepositoryProvider));
        this.profileViewModelProvider = new ProfileViewModelFactory(getAccountUseCaseProvider);
        this.signInUseCaseProvider = new SignInUseCaseFactory(accountRepositoryProvider);
        this.signOutUseCaseProvider = new SignOutUseCaseFactory(accountRepositoryProvider);
        this.signInViewModelProvider = new SignInViewModelFactory(getAccountUseCaseProvider, signInUseCaseProvider, signOutUseCaseProvider);
        this.getPreferencesUseCaseProvider = new GetPreferencesUseCaseFactory(settingsRepositoryProvider);
        this.onboardingViewModelProvider = new OnboardingViewModelFactory(getPreferencesUseCaseProvider, getSessionUseCaseProvider, analyticsTrackerProvider);
        this.constantsViewModelProvider = new ConstantsViewModelFactory(configRepositoryProvider);
        this.scrollCalculatorImplProvider = new ScrollCalculatorImplFactory(contextProvider);
        this.scrollCalculatorProvider = new ScrollCalculatorFactory(captureModule, scrollCalculatorImplProvider);
        // The file store comes from a static factory and is cached. CaptureServiceInjector reads
        // the same instance through fileStoreImplProvider.
        this.fileStoreImplProvider = DoubleCheck.provider(FileStoreImplFactory.INSTANCE);
        this.fileStoreProvider = new FileStoreFactory(repositoryModule, fileStoreImplProvider);
        this.imageComparatorImplProvider = new ImageComparatorImplFactory(contextProvider, fileHelperProvider);
        this.imageComparatorProvider = new ImageComparatorFactory(captureModule, imageComparatorImplProvider);
        this.manualStitcherProvider = new ManualStitcherFactory(contextProvider, scrollCalculatorProvider, fileStoreProvider, imageComparatorProvider);
        this.captureTimerListenerProvider = new CaptureTimerListenerFactory(creditRepositoryProvider);
        this.chunkCreatorProvider = new ChunkCreatorFactory(contextProvider, fileHelperProvider);
        this.chunkProducerProvider = new ChunkProducerFactory(captureModule, chunkCreatorProvider);
        // The billing repository is cached. Like the credit repository, it is shared with
        // CaptureServiceInjector.
        this.billingRepositoryImplProvider = DoubleCheck.provider(new BillingRepositoryImplFactory(chunkDaoProvider));
        this.billingRepositoryProvider = new BillingRepositoryFactory(repositoryModule, billingRepositoryImplProvider);
        this.captureUseCaseProvider = new CaptureUseCaseFactory(chunkProducerProvider, billingRepositoryProvider, creditRepositoryProvider);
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
        // Delete-upload takes the cancel provider itself, not a built use case, so each delete
        // builds its own cancel use case.
        this.deleteUploadUseCaseProvider = new DeleteUploadUseCaseFactory(creditRepositoryProvider, uploadRepositoryProvider, cancelUploadUseCaseProvider);
        this.openUrlUseCaseProvider = new OpenUrlUseCaseFactory(contextProvider);
        this.detailsViewModelProvider = new DetailsViewModelFactory(getAccountUseCaseProvider, getUploadStatusUseCaseProvider, getCreditsUseCaseProvider, shareImageUseCaseProvider, copyImageUseCaseProvider, deleteStitchUseCaseProvider, uploadStitchUseCaseProvider, getStitchUseCaseProvider, getShareLinkUseCaseProvider, renameStitchUseCaseProvider, purchaseUseCaseProvider, deleteUploadUseCaseProvider, analyticsTrackerProvider, openUrlUseCaseProvider);
        this.updateStitchUseCaseProvider = new UpdateStitchUseCaseFactory(creditRepositoryProvider);
        this.saveStitchUseCaseProvider = new SaveStitchUseCaseFactory(creditRepositoryProvider);
        this.retryUploadUseCaseProvider = new RetryUploadUseCaseFactory(uploadRepositoryProvider);
        this.stitchedScreenshotViewModelProvider = new StitchedScreenshotViewModelFactory(updateStitchUseCaseProvider, saveStitchUseCaseProvider, getAccountUseCaseProvider, retryUploadUseCaseProvider, getUploadStatusUseCaseProvider, getCreditsUseCaseProvider, cancelUploadUseCaseProvider, shareImageUseCaseProvider, getStitchUseCaseProvider, getShareLinkUseCaseProvider, renameStitchUseCaseProvider, purchaseUseCaseProvider, deleteUploadUseCaseProvider, analyticsTrackerProvider, openUrlUseCaseProvider);
        // StorageDefaultsFactory.INSTANCE supplies a fixed default, not a component-built value.
        this.learningFileDataSourceProvider = new LearningFileDataSourceFactory(contextProvider, StorageDefaultsFactory.INSTANCE);
        this.learningDaoProvider = new LearningDaoFactory(databaseModule, databaseProvider);
        // The learning repository is cached. Its DAO provider above must be assigned before it.
        this.learningRepositoryImplProvider = DoubleCheck.provider(new LearningRepositoryImplFactory(learningFileDataSourceProvider, learningDaoProvider));
        this.learningRepositoryProvider = new LearningRepositoryFactory(repositoryModule, learningRepositoryImplProvider);
        this.getLearningUseCaseProvider = new GetLearningUseCaseFactory(learningRepositoryProvider);
        this.saveLearningUseCaseProvider = new SaveLearningUseCaseFactory(learningRepositoryProvider);
        // Assigned after exportRepositoryImplProvider (line 746), which it wraps. It must precede
        // the export use cases on the next lines.
        this.exportRepositoryProvider = new ExportRepositoryFactory(repositoryModule, exportRepositoryImplProvider);
        this.exportUseCaseProvider = new ExportUseCaseFactory(contextProvider, creditRepositoryProvider, purchaseRepositoryProvider, exportRepositoryProvider);
        this.exportAllUseCaseProvider = new ExportAllUseCaseFactory(contextProvider, creditRepositoryProvider, exportRepositoryProvider);
        this.galleryViewModelProvider = new GalleryViewModelFactory(getLearningUseCaseProvider, saveLearningUseCaseProvider, exportUseCaseProvider, settingsRepositoryProvider, exportAllUseCaseProvider, getAccountUseCaseProvider, configRepositoryProvider, getStitchUseCaseProvider, getShareLinkUseCaseProvider, renameStitchUseCaseProvider, purchaseUseCaseProvider, deleteUploadUseCaseProvider, analyticsTrackerProvider, openUrlUseCaseProvider);
        this.exportImagesUseCaseProvider = new ExportImagesUseCaseFactory(exportUseCaseProvider, mediaRepositoryProvider);
        this.exportViewModelProvider = new ExportViewModelFactory(exportImagesUseCaseProvider, settingsRepositoryProvider, exportAllUseCaseProvider, getAccountUseCaseProvider, configRepositoryProvider, getStitchUseCaseProvider, getShareLinkUseCaseProvider, renameStitchUseCaseProvider, purchaseUseCaseProvider, deleteUploadUseCaseProvider, analyticsTrackerProvider, openUrlUseCaseProvider);
        this.mediaScannerProvider = new MediaScannerFactory(contextProvider);
        this.getDisplaySizeUseCaseProvider = new GetDisplaySizeUseCaseFactory(contextProvider);
        this.workRepositoryImplProvider = new WorkRepositoryImplFactory(workManagerProvider);
        this.workRepositoryProvider = new WorkRepositoryFactory(repositoryModule, workRepositoryImplProvider);
        this.scheduleWorkUseCaseProvider = new ScheduleWorkUseCaseFactory(workRepositoryProvider);
        // Each screenshot creator gets the shared file store through fileStoreProvider.
        this.screenshotCreatorProvider = new ScreenshotCreatorFactory(contextProvider, fileStoreProvider);
        this.screenshotSourceProvider = new ScreenshotSourceFactory(captureModule, screenshotCreatorProvider);
        // The overlap detector comes from a static factory, so every checker is built from it
        // without component state.
        this.overlapCheckerProvider = new OverlapCheckerFactory(presentationModule, OverlapDetectorFactory.INSTANCE);
        // Every interface provider listed here must already be assigned when this line runs.
        // Moving this line above any of them would capture a null field.
        this.scrollCapturerProvider = new ScrollCapturerFactory(screenshotSourceProvider, screenshotSaverProvider, fileStoreProvider, imageStoreProvider, overlapCheckerProvider, mediaRepositoryProvider);
        this.shareViewModelProvider = new ShareViewModelFactory(mediaScannerProvider, getDisplaySizeUseCaseProvider, ExportOptionsFactory.INSTANCE, scheduleWorkUseCaseProvider, settingsRepositoryProvider, scrollCapturerProvider, analyticsTrackerProvider);
        this.supportedAppsViewModelProvider = new SupportedAppsViewModelFactory(getSupportedAppsUseCaseProvider);

        // view model class -> provider, consumed by the shared view model factory
        MapFactory.Builder viewModels = MapFactory.builder(15);
        // Main and settings view models have no dependencies, so static factory instances are used
        // in place of built providers.
        viewModels.put(MainViewModel.class, MainViewModelFactory.INSTANCE);
        viewModels.put(SettingsViewModel.class, SettingsViewModelFactory.INSTANCE);
        viewModels.put(HomeViewModel.class, homeViewModelProvider);
        viewModels.put(ProfileViewModel.class, profileViewModelProvider);
        viewModels.put(SignInViewModel.class, signInViewModelProvider);
        viewModels.put(OnboardingViewModel.class, onboardingViewModelProvider);
        viewModels.put(ConstantsViewModel.class, constantsViewModelProvider);
        viewModels.put(DallaDexViewModel.class, dallaDexViewModelProvider);
        viewModels.put(LearningViewModel.class, learningViewModelProvider);
        viewModels.put(DetailsViewModel.class, detailsViewModelProvider);
        viewModels.put(StitchedScreenshotViewModel.class, stitchedScreenshotViewModelProvider);
        viewModels.put(GalleryViewModel.class, galleryViewModelProvider);
        viewModels.put(ExportViewModel.class, exportViewModelProvider);
        viewModels.put(ShareViewModel.class, shareViewModelProvider);
        viewModels.put(SupportedAppsViewModel.class, supportedAppsViewModelProvider);
        // The map is fixed once built. Adding a view model means adding a put here and raising the
        // builder size, which currently matches the 15 entries.
        this.viewModelMapProvider = viewModels.build();
        // The view model factory is cached, so every screen injected below receives the same
        // factory instance.
        this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactoryProvider(viewModelMapProvider));
    }

    /**
     * Builds a fresh dispatching injector from the class-keyed map on each call. The empty map
     * means no injectors are registered by string key.
     */
    public static DispatchingAndroidInjector dispatchingInjector(AppComponent component) {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = component.injectorFactories();
        return DispatchingAndroidInjector_Factory.newInstance(factories, ImmutableMap.of());
    }

    /**
     * Builds a new tracker on each call. It goes through the module methods directly and does not
     * use analyticsTrackerProvider. Only the context is shared.
     */
    public final AnalyticsTracker analyticsTracker() {
        return AnalyticsTrackerFactory.provide(servicesModule, FirebaseAnalyticsFactory.provide(firebaseModule, contextProvider.get()));
    }

    /**
     * Builds a new immutable map on each call. The expected size of 22 matches the entries below,
     * and MainActivityInjector repeats the same list, so the two must stay in step.
     */
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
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
     * Every fragment and activity injector below follows one pattern. It fills the child injector,
     * the shared view model factory and a newly built analytics tracker.
     */
    public final class LearningFinishedDialogFragmentInjector implements AndroidInjector {
        /**
         * The injected instance arrives through inject(), not this constructor, so the argument is
         * not kept.
         */
        public LearningFinishedDialogFragmentInjector(LearningFinishedDialogFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            // The cast fails with ClassCastException if the dispatcher passes any other type. The
            // class keys of the map are what prevent that.
            LearningFinishedDialogFragment fragment = (LearningFinishedDialogFragment) instance;
            // Each injection gets its own dispatching injector. Child fragments of this one are
            // resolved from the same class map.
            fragment.injector = AppComponent.dispatchingInjector(AppComponent.this);
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    /**
     * The dispatcher calls create() with the instance being injected. The returned injector holds
     * no per-instance state.
     */
    public final class LearningFinishedDialogFragmentInjectorFactory implements AndroidInjector.Factory {
        public LearningFinishedDialogFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            LearningFinishedDialogFragment fragment = (LearningFinishedDialogFragment) instance;
            return new LearningFinishedDialogFragmentInjector(fragment);
        }
    }

    public final class LearningTrainingFragmentInjector implements AndroidInjector {
        public LearningTrainingFragmentInjector(LearningTrainingFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            LearningTrainingFragment fragment = (LearningTrainingFragment) instance;
            fragment.injector = AppComponent.dispatchingInjector(AppComponent.this);
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class LearningTrainingFragmentInjectorFactory implements AndroidInjector.Factory {
        public LearningTrainingFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            LearningTrainingFragment fragment = (LearningTrainingFragment) instance;
            return new LearningTrainingFragmentInjector(fragment);
        }
    }

    public final class LearningIntroductionDialogFragmentInjector implements AndroidInjector {
        public LearningIntroductionDialogFragmentInjector(LearningIntroductionDialogFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            LearningIntroductionDialogFragment fragment = (LearningIntroductionDialogFragment) instance;
            fragment.injector = AppComponent.dispatchingInjector(AppComponent.this);
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class LearningIntroductionDialogFragmentInjectorFactory implements AndroidInjector.Factory {
        public LearningIntroductionDialogFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            LearningIntroductionDialogFragment fragment = (LearningIntroductionDialogFragment) instance;
            return new LearningIntroductionDialogFragmentInjector(fragment);
        }
    }

    public final class ExportDialogFragmentInjector implements AndroidInjector {
        public ExportDialogFragmentInjector(ExportDialogFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            ExportDialogFragment fragment = (ExportDialogFragment) instance;
            fragment.injector = AppComponent.dispatchingInjector(AppComponent.this);
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class ExportDialogFragmentInjectorFactory implements AndroidInjector.Factory {
        public ExportDialogFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            ExportDialogFragment fragment = (ExportDialogFragment) instance;
            return new ExportDialogFragmentInjector(fragment);
        }
    }

    public final class ErrorDialogFragmentInjector implements AndroidInjector {
        public ErrorDialogFragmentInjector(ErrorDialogFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            ErrorDialogFragment fragment = (ErrorDialogFragment) instance;
            fragment.injector = AppComponent.dispatchingInjector(AppComponent.this);
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class ErrorDialogFragmentInjectorFactory implements AndroidInjector.Factory {
        public ErrorDialogFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            ErrorDialogFragment fragment = (ErrorDialogFragment) instance;
            return new ErrorDialogFragmentInjector(fragment);
        }
    }

    public final class ShareDialogFragmentInjector implements AndroidInjector {
        public ShareDialogFragmentInjector(ShareDialogFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            ShareDialogFragment fragment = (ShareDialogFragment) instance;
            fragment.injector = AppComponent.dispatchingInjector(AppComponent.this);
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class ShareDialogFragmentInjectorFactory implements AndroidInjector.Factory {
        public ShareDialogFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            ShareDialogFragment fragment = (ShareDialogFragment) instance;
            return new ShareDialogFragmentInjector(fragment);
        }
    }

    public final class DetailsFragmentInjector implements AndroidInjector {
        public DetailsFragmentInjector(DetailsFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            DetailsFragment fragment = (DetailsFragment) instance;
            fragment.injector = AppComponent.dispatchingInjector(AppComponent.this);
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class DetailsFragmentInjectorFactory implements AndroidInjector.Factory {
        public DetailsFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            DetailsFragment fragment = (DetailsFragment) instance;
            return new DetailsFragmentInjector(fragment);
        }
    }

    public final class StitchedScreenshotFragmentInjector implements AndroidInjector {
        public StitchedScreenshotFragmentInjector(StitchedScreenshotFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            StitchedScreenshotFragment fragment = (StitchedScreenshotFragment) instance;
            fragment.injector = AppComponent.dispatchingInjector(AppComponent.this);
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class StitchedScreenshotFragmentInjectorFactory implements AndroidInjector.Factory {
        public StitchedScreenshotFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            StitchedScreenshotFragment fragment = (StitchedScreenshotFragment) instance;
            return new StitchedScreenshotFragmentInjector(fragment);
        }
    }

    public final class EditSingleStitchFragmentInjector implements AndroidInjector {
        public EditSingleStitchFragmentInjector(EditSingleStitchFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            EditSingleStitchFragment fragment = (EditSingleStitchFragment) instance;
            fragment.injector = AppComponent.dispatchingInjector(AppComponent.this);
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class EditSingleStitchFragmentInjectorFactory implements AndroidInjector.Factory {
        public EditSingleStitchFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            EditSingleStitchFragment fragment = (EditSingleStitchFragment) instance;
            return new EditSingleStitchFragmentInjector(fragment);
        }
    }

    public final class DallaDexFragmentInjector implements AndroidInjector {
        public DallaDexFragmentInjector(DallaDexFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            DallaDexFragment fragment = (DallaDexFragment) instance;
            fragment.injector = AppComponent.dispatchingInjector(AppComponent.this);
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class DallaDexFragmentInjectorFactory implements AndroidInjector.Factory {
        public DallaDexFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            DallaDexFragment fragment = (DallaDexFragment) instance;
            return new DallaDexFragmentInjector(fragment);
        }
    }

    public final class ConstantsFragmentInjector implements AndroidInjector {
        public ConstantsFragmentInjector(ConstantsFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            // The fragment is assigned through the BasePreferenceFragment type, because the three
            // injected fields are declared on that base class.
            BasePreferenceFragment fragment = (ConstantsFragment) instance;
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
            // Same result as dispatchingInjector(). Here the map is built first and the injector
            // is assigned after the factory and the tracker.
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = AppComponent.this.injectorFactories();
            fragment.injector = DispatchingAndroidInjector_Factory.newInstance(factories, ImmutableMap.of());
        }
    }

    public final class ConstantsFragmentInjectorFactory implements AndroidInjector.Factory {
        public ConstantsFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            ConstantsFragment fragment = (ConstantsFragment) instance;
            return new ConstantsFragmentInjector(fragment);
        }
    }

    public final class SettingsFragmentInjector implements AndroidInjector {
        public SettingsFragmentInjector(SettingsFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            // Same base-class assignment as ConstantsFragmentInjector. The settings screen shares
            // the preference fragment fields.
            BasePreferenceFragment fragment = (SettingsFragment) instance;
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = AppComponent.this.injectorFactories();
            fragment.injector = DispatchingAndroidInjector_Factory.newInstance(factories, ImmutableMap.of());
        }
    }

    public final class SettingsFragmentInjectorFactory implements AndroidInjector.Factory {
        public SettingsFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            SettingsFragment fragment = (SettingsFragment) instance;
            return new SettingsFragmentInjector(fragment);
        }
    }

    public final class StoreDialogFragmentInjector implements AndroidInjector {
        public StoreDialogFragmentInjector(StoreDialogFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            StoreDialogFragment fragment = (StoreDialogFragment) instance;
            fragment.injector = AppComponent.dispatchingInjector(AppComponent.this);
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class StoreDialogFragmentInjectorFactory implements AndroidInjector.Factory {
        public StoreDialogFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            StoreDialogFragment fragment = (StoreDialogFragment) instance;
            return new StoreDialogFragmentInjector(fragment);
        }
    }

    public final class AccountFragmentInjector implements AndroidInjector {
        public AccountFragmentInjector(AccountFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            AccountFragment fragment = (AccountFragment) instance;
            fragment.injector = AppComponent.dispatchingInjector(AppComponent.this);
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class AccountFragmentInjectorFactory implements AndroidInjector.Factory {
        public AccountFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            AccountFragment fragment = (AccountFragment) instance;
            return new AccountFragmentInjector(fragment);
        }
    }

    public final class GalleryFragmentInjector implements AndroidInjector {
        public GalleryFragmentInjector(GalleryFragment fragment) {
        }

        @Override
        public void inject(Object instance) {
            GalleryFragment fragment = (GalleryFragment) instance;
            fragment.injector = AppComponent.dispatchingInjector(AppComponent.this);
            fragment.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            fragment.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class GalleryFragmentInjectorFactory implements AndroidInjector.Factory {
        public GalleryFragmentInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            GalleryFragment fragment = (GalleryFragment) instance;
            return new GalleryFragmentInjector(fragment);
        }
    }

    /**
     * Receivers get only the analytics tracker. There is no view model factory or child injector.
     */
    public final class ReuploadNotificationReceiverInjector implements AndroidInjector {
        public ReuploadNotificationReceiverInjector(ReuploadNotificationReceiver receiver) {
        }

        @Override
        public void inject(Object instance) {
            ((ReuploadNotificationReceiver) instance).analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class ReuploadNotificationReceiverInjectorFactory implements AndroidInjector.Factory {
        public ReuploadNotificationReceiverInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            ReuploadNotificationReceiver receiver = (ReuploadNotificationReceiver) instance;
            return new ReuploadNotificationReceiverInjector(receiver);
        }
    }

    public final class NotificationServiceInjector implements AndroidInjector {
        public NotificationServiceInjector(NotificationService service) {
        }

        @Override
        public void inject(Object instance) {
            NotificationService service = (NotificationService) instance;
            AppComponent component = AppComponent.this;
            RepositoryModule module = component.repositoryModule;
            // Each injection builds a new notification repository. The DAO still comes from the
            // shared database, and the work manager from the shared context.
            NotificationRepositoryImpl repository = new NotificationRepositoryImpl(NotificationDaoFactory.provide(component.databaseModule, component.databaseProvider.get()), WorkManagerFactory.provide(component.servicesModule, component.contextProvider.get()));
            // With a null repository module, injection ends with NullPointerException before the
            // service field is set.
            if (module == null) {
                throw null;
            }
            // Throws NullPointerException with this message if the built repository is null, so
            // the service never receives a null repository.
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
            service.notificationRepository = repository;
        }
    }

    public final class NotificationServiceInjectorFactory implements AndroidInjector.Factory {
        public NotificationServiceInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            NotificationService service = (NotificationService) instance;
            return new NotificationServiceInjector(service);
        }
    }

    public final class DrawOnTopCheckServiceInjector implements AndroidInjector {
        public DrawOnTopCheckServiceInjector(DrawOnTopCheckService service) {
        }

        @Override
        public void inject(Object instance) {
            DrawOnTopCheckService service = (DrawOnTopCheckService) instance;
            AppComponent component = AppComponent.this;
            // Reads the cached implementation directly, so the service shares state with the
            // supported-app use case.
            service.supportedAppRepository = SupportedAppRepositoryFactory.provide(component.repositoryModule, component.supportedAppRepositoryImplProvider.get());
            service.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class DrawOnTopCheckServiceInjectorFactory implements AndroidInjector.Factory {
        public DrawOnTopCheckServiceInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            DrawOnTopCheckService service = (DrawOnTopCheckService) instance;
            return new DrawOnTopCheckServiceInjector(service);
        }
    }

    /**
     * Builds a capture graph for the service by hand. The cached singletons (context, file store,
     * file helper, credit, billing, shared preferences) are shared with the rest of the app.
     * Everything else here is new on each injection.
     */
    public final class CaptureServiceInjector implements AndroidInjector {
        public CaptureServiceInjector(CaptureService service) {
        }

        @Override
        public void inject(Object instance) {
            CaptureService service = (CaptureService) instance;
            AppComponent component = AppComponent.this;
            // Two separate context reads resolve to the same cached application context.
            Context context = component.contextProvider.get();
            CaptureModule sourceModule = component.captureModule;
            Context sourceContext = component.contextProvider.get();
            FileStore sourceFileStore = FileStoreFactory.provide(component.repositoryModule, component.fileStoreImplProvider.get());
            // This mirrors screenshotSourceProvider but constructs the creator directly, so it is
            // not the provider's instance.
            ScreenshotSource screenshotSource = ScreenshotSourceFactory.provide(sourceModule, new ScreenshotCreator(sourceContext, sourceFileStore));
            CaptureModule holderModule = component.captureModule;
            Context holderContext = component.contextProvider.get();
            ContextHolder contextHolder = new ContextHolder(holderContext);
            // With a null capture module, injection stops with NullPointerException and the
            // service keeps no orchestrator holder.
            if (holderModule == null) {
                throw null;
            }
            // Guards against a null context holder before it is handed to the orchestrator.
            Preconditions.checkNotNull(contextHolder, "Cannot return null from a non-@Nullable @Provides method");
            CaptureModule scrollModule = component.captureModule;
            Context scrollContext = component.contextProvider.get();
            ScrollCalculator scrollCalculator = ScrollCalculatorFactory.provide(scrollModule, new ScrollCalculatorImpl(scrollContext));
            // The second file store lookup returns the same cached implementation as
            // sourceFileStore above.
            FileStore fileStore = FileStoreFactory.provide(component.repositoryModule, component.fileStoreImplProvider.get());
            CaptureModule imageModule = component.captureModule;
            FileHelper imageFileHelper = component.fileHelperProvider.get();
            ImageStore imageStore = ImageStoreFactory.provide(imageModule, new ImageStoreImpl(imageFileHelper));
            // A new detector per injection, unlike OverlapDetectorFactory.INSTANCE used for
            // overlapCheckerProvider.
            OverlapChecker overlapChecker = OverlapCheckerFactory.provide(component.presentationModule, new OverlapDetector());
            CaptureOrchestrator orchestrator = new CaptureOrchestrator(context, screenshotSource, contextHolder, scrollCalculator, fileStore, imageStore, overlapChecker);
            // Both credit repository lookups below reach the same cached implementation. The timer
            // listener and the capture use case therefore see one credit state.
            CreditRepository timerCreditRepository = CreditRepositoryFactory.provide(component.repositoryModule, component.creditRepositoryImplProvider.get());
            CaptureTimerListener timerListener = new CaptureTimerListener(timerCreditRepository);
            CaptureModule chunkModule = component.captureModule;
            Context chunkContext = component.contextProvider.get();
            FileHelper chunkFileHelper = component.fileHelperProvider.get();
            ChunkProducer chunkProducer = ChunkProducerFactory.provide(chunkModule, new ChunkCreator(chunkContext, chunkFileHelper));
            BillingRepository billingRepository = BillingRepositoryFactory.provide(component.repositoryModule, component.billingRepositoryImplProvider.get());
            CreditRepository creditRepository = CreditRepositoryFactory.provide(component.repositoryModule, component.creditRepositoryImplProvider.get());
            CaptureUseCase captureUseCase = new CaptureUseCase(chunkProducer, billingRepository, creditRepository);
            RepositoryModule settingsModule = component.repositoryModule;
            SharedPreferences preferences = component.sharedPreferencesProvider.get();
            // A new settings repository over the shared preferences. Its reads and writes go to
            // the same storage as the other settings repositories.
            SettingsRepository settingsRepository = SettingsRepositoryFactory.provide(settingsModule, new SettingsRepositoryImpl(preferences));
            AnalyticsTracker tracker = AppComponent.this.analyticsTracker();
            // The holder bundles everything the capture service uses. Replacing the service
            // instance rebuilds all of its non-singleton parts.
            service.captureOrchestratorHolder = new CaptureOrchestratorHolder(orchestrator, timerListener, captureUseCase, settingsRepository, tracker);
        }
    }

    public final class CaptureServiceInjectorFactory implements AndroidInjector.Factory {
        public CaptureServiceInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            CaptureService service = (CaptureService) instance;
            return new CaptureServiceInjector(service);
        }
    }

    public final class QuickSettingsActivityInjector implements AndroidInjector {
        public QuickSettingsActivityInjector(QuickSettingsActivity activity) {
        }

        @Override
        public void inject(Object instance) {
            QuickSettingsActivity activity = (QuickSettingsActivity) instance;
            activity.injector = AppComponent.dispatchingInjector(AppComponent.this);
            activity.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            activity.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class QuickSettingsActivityInjectorFactory implements AndroidInjector.Factory {
        public QuickSettingsActivityInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            QuickSettingsActivity activity = (QuickSettingsActivity) instance;
            return new QuickSettingsActivityInjector(activity);
        }
    }

    public final class MainActivityInjector implements AndroidInjector {
        public MainActivityInjector(MainActivity activity) {
        }

        @Override
        public void inject(Object instance) {
            MainActivity activity = (MainActivity) instance;
            // Duplicates injectorFactories() inline. An entry added there must be added here as
            // well, or fragments hosted by this activity cannot be injected.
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
            // The empty second map means no string-keyed injectors, the same as
            // dispatchingInjector().
            activity.injector = DispatchingAndroidInjector_Factory.newInstance(factories, ImmutableMap.of());
            activity.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            activity.analyticsTracker = AppComponent.this.analyticsTracker();
        }
    }

    public final class MainActivityInjectorFactory implements AndroidInjector.Factory {
        public MainActivityInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            MainActivity activity = (MainActivity) instance;
            return new MainActivityInjector(activity);
        }
    }

    public final class FcmServiceInjector implements AndroidInjector {
        public FcmServiceInjector(FcmService service) {
        }

        @Override
        public void inject(Object instance) {
            FcmService service = (FcmService) instance;
            AppComponent component = AppComponent.this;
            // The work manager is resolved through the module on each injection, using the cached
            // context.
            service.workManager = WorkManagerFactory.provide(component.servicesModule, component.contextProvider.get());
            // The DAO is new on each call but always backed by the single cached database.
            service.notificationDao = NotificationDaoFactory.provide(component.databaseModule, component.databaseProvider.get());
        }
    }

    public final class FcmServiceInjectorFactory implements AndroidInjector.Factory {
        public FcmServiceInjectorFactory(FcmServiceInjectorProvider provider) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            FcmService service = (FcmService) instance;
            return new FcmServiceInjector(service);
        }
    }
}
