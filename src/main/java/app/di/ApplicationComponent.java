/*
 * Builds and hands out the app's dependency graph: this component owns six module objects and
 * lazily built singletons (a Room database, the TgtgApi client, LocationManager and several
 * repositories), and the nested builder and implementation pairs create the retained, activity,
 * fragment, view and view-model scopes, each keeping a reference back to this component.
 * Singletons come from a SwitchProvider whose integer id selects a switch case, wrapped in
 * DoubleCheck so each one is built on the first get and reused after that. Activities, fragments
 * and views receive dependencies through inject methods that copy those singletons and a few
 * global instances into their fields. View models are built fresh per request by a second
 * SwitchProvider, found through a key set and a provider map keyed by full class name. A worker
 * factory map hands each PaymentStatusPolling worker its repository and DAO.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import analytics.Analytics;
import app.api.ApiClientProvider;
import app.api.TgtgApi;
import app.contactus.ContactUsDataSource;
import app.contactus.ContactUsRepository;
import app.receipts.ContactUsReceiptRepository;
import data.ApiRepository;
import app.contactus.PickupRepository;
import app.contactus.StoreRepository;
import app.contactus.UserRepository;
import app.contactus.VoucherRepository;
import session.AppConfig;
import app.data.CartDao;
import session.LocationManager;
import app.data.UserDao;
import session.UserSession;
import tracker.AnalyticsTracker;
import app.device.ConnectivityChecker;
import app.di2.ProviderModule;
import app.dialog.DialogHost;
import app.listeners.PushSettings;
import app.locale.LocaleModule;
import app.main.MainNavigator;
import app.modules.AppModule;
import app.modules.DatabaseModule;
import app.onboarding.OnboardingFragment;
import app.payment.PaymentRepository;
import app.polling.PollingConfig;
import app.services.user.UserService;
import settings.AppSettings;
import utils.AppUtils;
import app.util.PaymentController;

import com.app.tgtg.MainApplication;
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel;
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel;
import com.app.tgtg.activities.checkout.workers.PaymentStatusPolling;
import com.app.tgtg.activities.helpdesk.viewmodel.AnswerViewModel;
import com.app.tgtg.activities.helpdesk.viewmodel.ChooseQuestionViewModel;
import com.app.tgtg.activities.helpdesk.viewmodel.ChooseTopicViewModel;
import com.app.tgtg.activities.itemview.ItemViewViewModel;
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel;
import com.app.tgtg.activities.login.LoginActivity;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel;
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel;
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;
import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel;
import com.app.tgtg.activities.recommendation.RecommendationViewModel;
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel;
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel;
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundViewModel;
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexViewModel;
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew;
import com.app.tgtg.gateway.local.LocalDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import pathshape.CheckoutHelper;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Root of the scope chain: every nested builder and component below is given this instance and
 * reads its providers, so all scopes created from one ApplicationComponent share one database, one
 * API object and one set of repositories.
 */
public final class ApplicationComponent extends ApplicationComponentBase  {
   /**
    * Only null-checked before a PaymentRepository is built, in the worker case and two view model
    * cases; no method of this module is called here.
    */
   public final AppModule appModule;

   /**
    * Null-checked in provideCartDao, provideUserDao and the database case; the DAOs themselves
    * come from the LocalDatabase, not from this module.
    */
   public final DatabaseModule databaseModule;

   /**
    * Source of the application Context, passed to provideContext for the database,
    * LocationManager, ConnectivityChecker, the notification manager, the env lookup and the
    * Application lookup.
    */
   public final ApplicationContextModule contextModule;

   /**
    * Passed to ProviderModule.provideUserSession wherever a UserSession is needed, and
    * null-checked before several injections and view model builds, so a null value makes those
    * calls throw.
    */
   public final CheckoutHelper networkModule;

   /**
    * Null-checked before the TgtgApi case runs and during MainActivity injection; the API object
    * itself comes from ApiClientProvider.
    */
   public final CheckoutHelper apiModule;

   /**
    * Null-checked during MainActivity injection and before the tracking consent view model is
    * built.
    */
   public final LocaleModule localeModule;

   /**
    * Field initializers run before the constructor body, so this reference is already set when the
    * constructor passes it to each SwitchProvider.
    */
   public final ApplicationComponent component = this;

   /**
    * Cached LocationManager from switch case 2; injected into LoginActivity, MainActivity,
    * OnboardingFragment and PushSettings, and passed to UserRepository, StoreRepository and
    * LocationPickerViewModel.
    */
   public Provider<LocationManager> settingsStore;

   /**
    * Cached TgtgApi from case 4; every repository case pulls it, so the first repository requested
    * anywhere also sets up the API.
    */
   public Provider<TgtgApi> apiService;

   /**
    * Cached ContactUsDataSource from case 3; its only reader here is the MainNavigator built
    * during MainActivity injection.
    */
   public Provider<ContactUsDataSource> orderRepository;

   /**
    * Cached UserRepository from case 5; StoreRepository depends on it, so requesting
    * StoreRepository first builds this too.
    */
   public Provider<UserRepository> itemRepository;

   /**
    * Cached VoucherRepository from case 6, shared by MainNavigator, AddVoucherViewModel,
    * PaymentDetailViewModel and VoucherDetailViewModel.
    */
   public Provider<VoucherRepository> voucherRepository;

   /**
    * Cached StoreRepository from case 7, shared by the description view and the browse, discover,
    * favorites, manufacturer, hidden-store, item and unlock view models.
    */
   public Provider<StoreRepository> storeRepository;

   /**
    * Cached ContactUsRepository from case 8, used by AutoRefundViewModel and ContactUsViewModel.
    */
   public Provider<ContactUsRepository> accountRepository;

   /**
    * Cached LocalDatabase from case 1; both DAO methods call get on it, so all DAOs handed out by
    * this component come from one Room database object.
    */
   public Provider<LocalDatabase> localDatabase;

   /**
    * Holds the WorkerAssistedFactory from case 0, typed as Object so it can sit in the worker map
    * passed to the factory.
    */
   public Provider<Object> pollingFactory;

   /**
    * Stores the six modules and wraps each SwitchProvider; no dependency is built here, because
    * DoubleCheck and SingleCheck only call the wrapped provider on the first get. Cases reach
    * other providers through the component at call time, so the assignment order below does not
    * matter as long as nothing calls get before the constructor returns.
    */
   public ApplicationComponent(ApplicationContextModule contextModuleParam,
       LocaleModule localeModuleParam, CheckoutHelper networkModuleParam,
       DatabaseModule databaseModuleParam, CheckoutHelper apiModuleParam, AppModule appModuleParam) {
     this.appModule = appModuleParam;
     this.databaseModule = databaseModuleParam;
     this.contextModule = contextModuleParam;
     this.networkModule = networkModuleParam;
     this.apiModule = apiModuleParam;
     this.localeModule = localeModuleParam;
     // DoubleCheck runs the wrapped get under a lock on the first call and returns that same
     // instance on every later call.
     this.localDatabase = DoubleCheck.provider(new SwitchProvider<LocalDatabase>(component, 1));
     Provider pollingProvider = new SwitchProvider<Object>(component, 0);
     // wrap in a single-check provider unless the provider already caches its value
     this.pollingFactory = SingleCheck.provider(pollingProvider);
     this.settingsStore = DoubleCheck.provider(new SwitchProvider<LocationManager>(component, 2));
     // Ids follow the switch cases rather than line order: the API is id 4 while the
     // ContactUsDataSource on the next line is id 3.
     this.apiService = DoubleCheck.provider(new SwitchProvider<TgtgApi>(component, 4));
     this.orderRepository = DoubleCheck.provider(new SwitchProvider<ContactUsDataSource>(component, 3));
     // Case 5 reads apiService and settingsStore at get time; both are assigned by then because no
     // get happens inside this constructor.
     this.itemRepository = DoubleCheck.provider(new SwitchProvider<UserRepository>(component, 5));
     this.voucherRepository = DoubleCheck.provider(new SwitchProvider<VoucherRepository>(component, 6));
     this.storeRepository = DoubleCheck.provider(new SwitchProvider<StoreRepository>(component, 7));
     this.accountRepository = DoubleCheck.provider(new SwitchProvider<ContactUsRepository>(component, 8));
   }

   /**
    * Installs the worker factory on the application. The map holds a single entry keyed by the
    * worker's full class name, which is what the factory matches against a requested worker class;
    * a worker whose name is not a key is not built through this map.
    */
   @Override
   public void injectApplication(MainApplication application) {
     // The provider is stored, not its value, so the WorkerAssistedFactory is only built when a
     // worker is actually requested.
     Map map = Collections.singletonMap("com.app.tgtg.activities.checkout.workers.PaymentStatusPolling", pollingFactory);
     application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map);
   }

   /**
    * Returns an empty set, so this component contributes no value to that Hilt flag.
    */
   @Override
   public Set<Boolean> getDisableFragmentGetContextFix() {
     return Collections.<Boolean>emptySet();
   }

   /**
    * Gets the cached LocalDatabase, so the first call from any path opens Room through case 1 and
    * later calls reuse it. The module is only null-checked, the database is null-checked by
    * parameter name, and a null DAO throws NullPointerException with the provider message.
    */
   public CartDao provideCartDao() {
     DatabaseModule module = databaseModule;
     LocalDatabase database = localDatabase.get();
     Objects.requireNonNull(module);
     Intrinsics.checkNotNullParameter(database, "localDatabase");
     CartDao cartDao = database.cartDao();
     Objects.requireNonNull(cartDao, "Cannot return null from a non-@Nullable @Provides method");
     return cartDao;
   }

   /**
    * Same path as provideCartDao but for UserDao; no field caches the DAO, so callers such as the
    * polling worker and PaymentDetailViewModel ask the database for it each time they build an
    * object.
    */
   public UserDao provideUserDao() {
     DatabaseModule module = databaseModule;
     LocalDatabase database = localDatabase.get();
     Objects.requireNonNull(module);
     Intrinsics.checkNotNullParameter(database, "localDatabase");
     UserDao userDao = database.userDao();
     Objects.requireNonNull(userDao, "Cannot return null from a non-@Nullable @Provides method");
     return userDao;
   }

   /**
    * Static and uncached: each call makes a new ConnectivityChecker around the application
    * Context, so MainNavigator, each UserRepository build and each ContactUsViewModel get their
    * own instance.
    */
   public static ConnectivityChecker provideConnectivityChecker(ApplicationComponent applicationComponent) {
     return new ConnectivityChecker(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.contextModule));
   }

   /**
    * Each call returns a new builder, and each build yields a separate ActivityRetainedComponent
    * with its own lifecycle object; all of them share this application component.
    */
   @Override
   public ActivityRetainedComponentBuilder retainedComponentBuilder() {
     return new ActivityRetainedCBuilder(component);
   }

   /**
    * One class serves all nine application-level bindings: the id fixed at construction picks the
    * switch case on each get. It caches nothing itself, so reuse comes only from the DoubleCheck
    * or SingleCheck wrapper; a bare instance would rebuild its value on every get.
    */
   public static final class SwitchProvider<T> implements Provider<T> {
     public final ApplicationComponent applicationComponent;

     /**
      * Takes the values 0 to 8 as assigned in the constructor; any other value reaches the
      * AssertionError.
      */
     public final int switchId;

     public SwitchProvider(ApplicationComponent applicationComponent, int switchId) {
       this.applicationComponent = applicationComponent;
       this.switchId = switchId;
     }

     @SuppressWarnings("unchecked")
     @Override
     public T get() {
       // Example: the first storeRepository.get() makes DoubleCheck call case 7, which calls
       // apiService.get() (case 4), then itemRepository.get() (case 5, which reuses that API and
       // first builds LocationManager via case 2), then settingsStore.get(), which now returns the
       // cached LocationManager. Each inner value is built once and reused.
       switch (switchId) {
         case 0: // com.app.tgtg.activities.checkout.workers.PaymentStatusPolling
         // Returns a factory rather than a worker: the worker factory calls create with the
         // context and parameters for a run, and each create call builds a fresh
         // PaymentStatusPolling.
         return (T) (new WorkerAssistedFactory<ListenableWorker>() {
           @Override
           public ListenableWorker create(Context appContext, WorkerParameters params) {
             ApplicationComponent component = applicationComponent;
             Objects.requireNonNull(component.appModule);
             PollingConfig config = PollingConfig.instance;
             // The worker gets the WorkManager-supplied context and parameters plus the global
             // PollingConfig instance through its constructor; its repository and DAO are assigned
             // to fields after construction.
             PaymentStatusPolling pollingInstance = new PaymentStatusPolling(appContext, params, config);
             AppModule module = component.appModule;
             CartDao cartDao = component.provideCartDao();
             UserDao userDao = component.provideUserDao();
             Objects.requireNonNull(module);
             // A new PaymentRepository per worker, built over DAOs from the shared database; it is
             // a separate object from the repositories held by the checkout view models.
             pollingInstance.paymentRepository = new PaymentRepository(cartDao, userDao);
             // provideUserDao is called a second time for this field; both calls go through the
             // same cached LocalDatabase.
             pollingInstance.userDao = component.provideUserDao();
             return pollingInstance;
           }
         });

         case 1: // com.app.tgtg.gateway.local.LocalDatabase
         {
           DatabaseModule module = applicationComponent.databaseModule;
           Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.contextModule);
           Objects.requireNonNull(module);
           // Uses the application Context and the database name given in the call; the DoubleCheck
           // wrapper keeps this to one Room instance per component, which every DAO call shares.
           RoomDatabase.Builder<LocalDatabase> builder = Room.databaseBuilder(context, LocalDatabase.class, "receiptdb");
           // Registers ten migrations; Room chains these to move an existing file from its stored
           // schema version to the current one.
           builder.addMigrations(LocalDatabase.firstMigration, LocalDatabase.secondMigration, LocalDatabase.thirdMigration,
               LocalDatabase.fourthMigration, LocalDatabase.fifthMigration, LocalDatabase.sixthMigration,
               LocalDatabase.seventhMigration, LocalDatabase.eighthMigration, LocalDatabase.ninthMigration,
               LocalDatabase.tenthMigration);
           // For a stored version from 1 to 6, if the registered migrations give no path to the
           // current version, Room drops and recreates the tables instead of throwing, so data in
           // such files is lost; any other version with no path still makes Room throw.
           builder.fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6);
           // Building does not open the file; Room opens it on the first database access, so a
           // failed migration surfaces at the first DAO query, not here.
           return (T) builder.build();
         }

         case 2: // app.data.LocationManager
         // Needs only the application Context; DoubleCheck makes this the single LocationManager
         // for the component.
         return (T) new LocationManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.contextModule));

         case 3: // app.contactus.ContactUsDataSource
         // Pulls the cached API, so the first ContactUsDataSource request also builds the API if
         // no earlier request did.
         return (T) new ContactUsDataSource(applicationComponent.apiService.get());

         case 4: // app.api.TgtgApi
         {
           // Reuses a process-wide ApiClientProvider if some code already installed one, otherwise
           // installs a new one constructed with true. Because of the DoubleCheck wrapper this
           // branch runs once per component, and later gets return the same TgtgApi.
           Objects.requireNonNull(applicationComponent.apiModule);
           if (ApiClientProvider.getInstance() == null) {
             ApiClientProvider.setInstance(new ApiClientProvider(true));
           }
           ApiClientProvider provider = ApiClientProvider.getInstance();
           // Kotlin-style check that throws if the provider is still null after the install step.
           Intrinsics.checkNotNull(provider);
           TgtgApi api = provider.getApi();
           // A null API throws NullPointerException with the provider message here instead of
           // reaching the repositories.
           Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
           return (T) api;
         }

         case 5: // app.contactus.UserRepository
         {
           // Builds from the cached API and LocationManager, a fresh ConnectivityChecker, the
           // UserSession from ProviderModule and the global AppConfig instance; a null
           // AppConfig.instance throws before the repository exists.
           TgtgApi api = applicationComponent.apiService.get();
           LocationManager locationManager = applicationComponent.settingsStore.get();
           ConnectivityChecker checker = provideConnectivityChecker(applicationComponent);
           UserSession session = ProviderModule.provideUserSession(applicationComponent.networkModule);
           Objects.requireNonNull(applicationComponent.networkModule);
           Objects.requireNonNull(AppConfig.Companion);
           AppConfig config = AppConfig.instance;
           Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
           return (T) new UserRepository(api, locationManager, checker, session, config);
         }

         case 6: // app.contactus.VoucherRepository
         {
           // Takes only the cached API and the UserSession from ProviderModule.
           TgtgApi api = applicationComponent.apiService.get();
           UserSession session = ProviderModule.provideUserSession(applicationComponent.networkModule);
           return (T) new VoucherRepository(api, session);
         }

         case 7: // app.contactus.StoreRepository
         {
           TgtgApi api = applicationComponent.apiService.get();
           // StoreRepository depends on the cached UserRepository, so both share one user
           // repository per component.
           UserRepository userRepository = applicationComponent.itemRepository.get();
           LocationManager locationManager = applicationComponent.settingsStore.get();
           UserSession session = ProviderModule.provideUserSession(applicationComponent.networkModule);
           Objects.requireNonNull(applicationComponent.networkModule);
           app.user.session.UserSession.Companion companion = app.user.session.UserSession.Companion;
           // Reads the global instance of app.user.session.UserSession, a different type from the
           // session.UserSession passed in just before; a null instance throws
           // NullPointerException with the provider message.
           app.user.session.UserSession settings = app.user.session.UserSession.instance;
           Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable @Provides method");
           return (T) new StoreRepository(api, userRepository, locationManager, session, settings);
         }

         case 8: // app.contactus.ContactUsRepository
         // Needs only the cached API.
         return (T) new ContactUsRepository(applicationComponent.apiService.get());

         // Reached only if a provider is created with an id outside 0 to 8; the constructor
         // assigns none.
         default: throw new AssertionError(switchId);
       }
     }
   }

   /**
    * Collects the View the builder contract requires; the built ViewCImpl receives only the
    * application component, so nothing injected at view scope can depend on the view itself.
    */
   public static final class ViewCBuilder implements ViewComponentBuilder {
     public View view;

     public final ApplicationComponent applicationComponent;

     public final ActivityRetainedComponent activityRetainedComponent;

     public final ActivityCImpl activityComponent;

     public ViewCBuilder(ApplicationComponent applicationComponent,
         ActivityRetainedComponent activityRetainedComponent, ActivityCImpl activityComponent) {
       this.applicationComponent = applicationComponent;
       this.activityRetainedComponent = activityRetainedComponent;
       this.activityComponent = activityComponent;
     }

     @Override
     public ViewCBuilder view(View view) {
       // Rejects null at once with NullPointerException, so a bad call fails here rather than in
       // build.
       this.view = Preconditions.checkNotNull(view);
       return this;
     }

     @Override
     public ViewCImpl build() {
       // Throws IllegalStateException if view was never set, even though the view is not passed on
       // below.
       Preconditions.checkBuilderRequirement(view, View.class);
       return new ViewCImpl(applicationComponent);
     }
   }

   /**
    * View-scope injector; it reads singletons from the application component only.
    */
   public static final class ViewCImpl extends ViewCBase {
     public final ApplicationComponent applicationComponent;

     public ViewCImpl(ApplicationComponent applicationComponent) {
       this.applicationComponent = applicationComponent;
     }

     @Override
     public void injectDescriptionModuleView(DescriptionModuleView view) {
       // Assigns the cached StoreRepository from case 7 to the view's field, so every injected
       // view shares one repository.
       view.itemRepository = applicationComponent.storeRepository.get();
     }
   }

   /**
    * Scope that spans the life of an activity across its re-creations; it owns one lifecycle
    * object and creates activity builders that carry both itself and the application component.
    */
   public static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
     public final ActivityRetainedComponent activityRetainedComponent = this;

     public final ApplicationComponent applicationComponent;

     /**
      * Wrapped in DoubleCheck, so getActivityRetainedLifecycle returns the same object on every
      * call for this retained component.
      */
     public Provider managerProvider;

     public ActivityRetainedComponent(ApplicationComponent applicationComponent) {
       this.applicationComponent = applicationComponent;
       this.managerProvider = DoubleCheck.provider(new ManagerProvider<>());
     }

     @Override
     public ActivityComponentBuilder activityComponentBuilder() {
       // New builder per call; every activity built from it shares this retained component, which
       // ActivityCImpl later hands to the view model builder.
       return new ActivityCBuilder(applicationComponent, activityRetainedComponent);
     }

     @Override
     public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
       // The first call creates the lifecycle object through the wrapped provider; later calls
       // return that same object.
       return (ActivityRetainedLifecycle) managerProvider.get();
     }

     /**
      * Creates a new lifecycle object on each get; reuse comes only from the DoubleCheck wrapper
      * above.
      */
     public static final class ManagerProvider<T> implements Provider<T> {
       @SuppressWarnings("unchecked")
       @Override
       public T get() {
         return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
       }
     }
   }

   /**
    * Same contract as ViewCBuilder: an activity must be set, non-null, before build, and build
    * throws IllegalStateException otherwise.
    */
   public static final class ActivityCBuilder implements ActivityComponentBuilder {
     public Activity activity;

     public final ApplicationComponent applicationComponent;

     public final ActivityRetainedComponent activityRetainedComponent;

     public ActivityCBuilder(ApplicationComponent applicationComponent,
         ActivityRetainedComponent activityRetainedComponent) {
       this.applicationComponent = applicationComponent;
       this.activityRetainedComponent = activityRetainedComponent;
     }

     @Override
     public ActivityCBuilder activity(Activity activity) {
       this.activity = Preconditions.checkNotNull(activity);
       return this;
     }

     @Override
     public ActivityCImpl build() {
       Preconditions.checkBuilderRequirement(activity, Activity.class);
       // The activity itself is not passed on; ActivityCImpl receives only the two parent
       // components.
       return new ActivityCImpl(applicationComponent, activityRetainedComponent);
     }
   }

   /**
    * Activity-scope injector: fills fields on three activity types, supplies the view model
    * factory, and creates fragment and view builders that carry this instance.
    */
   public static final class ActivityCImpl extends ActivityCBase {
     public final ActivityCImpl activityCImpl = this;

     public final ApplicationComponent applicationComponent;

     public final ActivityRetainedComponent activityRetainedComponent;

     public ActivityCImpl(ApplicationComponent applicationComponent,
         ActivityRetainedComponent activityRetainedComponent) {
       this.applicationComponent = applicationComponent;
       this.activityRetainedComponent = activityRetainedComponent;
     }

     /**
      * Sets analytics from the global Analytics instance as it is at this moment, after checking
      * only that networkModule is non-null.
      */
     @Override
     public void injectorManufacturerAboutActivity(ManufacturerAboutActivity activity) {
       Objects.requireNonNull(applicationComponent.networkModule);
       activity.analytics = Analytics.instance;
     }

     @Override
     public void injectorLoginActivity(LoginActivity activity) {
       // LocationManager is the shared one from case 2; analytics comes from the same global
       // instance as above.
       activity.locationManager = applicationComponent.settingsStore.get();
       Objects.requireNonNull(applicationComponent.networkModule);
       activity.analytics = Analytics.instance;
     }

     /**
      * Builds a new MainNavigator per injection from the cached ContactUsDataSource,
      * UserRepository, VoucherRepository and LocationManager, a fresh ConnectivityChecker and a
      * notification manager; a component built with a null apiModule, networkModule or
      * localeModule throws NullPointerException here before the navigator exists.
      */
     @Override
     public void injectorMainActivity(MainActivity activity) {
       ContactUsDataSource dataSource = applicationComponent.orderRepository.get();
       UserRepository userRepository = applicationComponent.itemRepository.get();
       VoucherRepository voucherRepository = applicationComponent.voucherRepository.get();
       LocationManager locationManager = applicationComponent.settingsStore.get();
       ConnectivityChecker checker = provideConnectivityChecker(applicationComponent);
       Objects.requireNonNull(applicationComponent.apiModule);
       AnalyticsTracker tracker = AnalyticsTracker.instance;
       Objects.requireNonNull(applicationComponent.networkModule);
       ApplicationComponent component = applicationComponent;
       LocaleModule localeModule = component.localeModule;
       Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
       Objects.requireNonNull(localeModule);
       // Built from the application Context rather than the activity.
       NotificationManagerCompat compat = NotificationManagerCompat.from(context);
       // Kotlin-style check that throws if from returned null.
       Intrinsics.checkNotNullExpressionValue(compat, "from(context)");
       activity.mainNavigator = new MainNavigator(dataSource, userRepository, voucherRepository, locationManager, checker, compat);
     }

     /**
      * Each call rebuilds the key set and a new ViewModelCBuilder; Hilt's factory uses the set to
      * decide which view model classes it creates and the builder to open a view model scope for
      * each one.
      */
     @Override
     public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
       Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.contextModule));
       // getApplication resolves the Application from the context; a null result throws with the
       // provider message.
       Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
       // The 29 names here must list the same classes as the 29 keys in ViewModelCImpl.getHiltViewModelMap() and the
       // 29 case labels in its SwitchProvider. Adding a view model means adding it in all three
       // places, spelled as the full class name.
       List<String> list = new ArrayList<>(29);
       list.add("com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherViewModel");
       list.add("com.app.tgtg.activities.helpdesk.viewmodel.AnswerViewModel");
       list.add("com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundViewModel");
       list.add("com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel");
       list.add("com.app.tgtg.activities.helpdesk.viewmodel.ChooseQuestionViewModel");
       list.add("com.app.tgtg.activities.helpdesk.viewmodel.ChooseTopicViewModel");
       list.add("com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel");
       list.add("com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel");
       list.add("com.app.tgtg.activities.tabdiscover.DiscoverViewModel");
       list.add("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel");
       list.add("com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel");
       list.add("com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel");
       list.add("com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel");
       list.add("com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel");
       list.add("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresViewModel");
       list.add("com.app.tgtg.activities.itemview.ItemViewViewModel");
       list.add("com.app.tgtg.activities.locationpicker.LocationPickerViewModel");
       list.add("com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexViewModel");
       list.add("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel");
       list.add("com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew");
       list.add("com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel");
       list.add("com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel");
       list.add("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionViewModel");
       list.add("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel");
       list.add("com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel");
       list.add("com.app.tgtg.activities.recommendation.RecommendationViewModel");
       list.add("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel");
       list.add("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreViewModel");
       list.add("com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel");
       // With the 29 names above the third branch runs and yields an unmodifiable HashSet copy;
       // the first two branches only apply if the list holds zero names or exactly one.
       Set<String> set = list.isEmpty() ? Collections.emptySet()
           : list.size() == 1 ? Collections.singleton(list.get(0))
           : Collections.unmodifiableSet(new HashSet<>(list));
       // The builder carries the activity-retained component, so view models created through it
       // are tied to that retained scope rather than to this activity instance.
       ViewModelCBuilder builder = new ViewModelCBuilder(applicationComponent, activityRetainedComponent);
       return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, set, builder);
     }

     @Override
     public FragmentComponentBuilder fragmentComponentBuilder() {
       // Passes this activity component so fragments built from it can reuse its view model
       // factory.
       return new FragmentCBuilder(applicationComponent, activityRetainedComponent, activityCImpl);
     }

     @Override
     public ViewComponentBuilder viewComponentBuilder() {
       // Views built from this builder still receive only the application component, as
       // ViewCBuilder.build shows.
       return new ViewCBuilder(applicationComponent, activityRetainedComponent, activityCImpl);
     }

     /**
      * This and the following overrides have empty bodies; calling any of them changes no field
      * and injects nothing.
      */
     @Override
     public void noopA() {   }

     @Override
     public void noopB() {   }

     @Override
     public void noopC() {   }

     @Override
     public void noopD() {   }

     @Override
     public void noopE() {   }

     @Override
     public void noopG() {   }

     @Override
     public void noopH() {   }

     @Override
     public void noopBb() {   }

     @Override
     public void noopCc() {   }

     @Override
     public void noopDd() {   }

     @Override
     public void noopEe() {   }

     @Override
     public void noopFf() {   }

     @Override
     public void noopGg() {   }

     @Override
     public void noopHh() {   }

     @Override
     public void noopI() {   }

     @Override
     public void noopJ() {   }

     @Override
     public void noopL() {   }

     @Override
     public void noopM() {   }

     @Override
     public void noopN() {   }

     @Override
     public void noopO() {   }

     @Override
     public void noopR() {   }

     @Override
     public void noopS() {   }

     @Override
     public void noopT() {   }

     @Override
     public void noopV() {   }

     @Override
     public void noopW() {   }

     @Override
     public void noopX() {   }

     @Override
     public void noopY() {   }

     @Override
     public void noopZ() {   }
   }

   /**
    * Builder that the view model factory fills with the SavedStateHandle of the view model being
    * created; build throws IllegalStateException if no handle was set.
    */
   public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
     public SavedStateHandle savedStateHandle;

     public final ApplicationComponent applicationComponent;

     public final ActivityRetainedComponent activityRetainedComponent;

     public ViewModelCBuilder(ApplicationComponent applicationComponent,
         ActivityRetainedComponent activityRetainedComponent) {
       this.applicationComponent = applicationComponent;
       this.activityRetainedComponent = activityRetainedComponent;
     }

     @Override
     public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
       // A null handle throws NullPointerException here, before build is reached.
       this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
       return this;
     }

     @Override
     public ViewModelCImpl build() {
       Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
       // Each build yields a new ViewModelCImpl, so a handle belongs to exactly one view model
       // request.
       return new ViewModelCImpl(applicationComponent, activityRetainedComponent, savedStateHandle);
     }
   }

   /**
    * Per-request view model scope: it keeps one SavedStateHandle and one provider per view model
    * class, each provider bound to this instance so it can read that handle.
    */
   public static final class ViewModelCImpl extends ViewModelCBase {
     public final ApplicationComponent applicationComponent;

     /**
      * Passed to every view model constructor that takes a handle, and only to view models created
      * from this scope.
      */
     public final SavedStateHandle savedStateHandle;

     /**
      * These provider fields have no caching wrapper, so each get builds a new view model;
      * retaining a view model across configuration changes is left to the caller that asked for
      * it.
      */
     public SwitchProvider addVoucherViewModelProvider;

     public SwitchProvider answerViewModelProvider;

     public SwitchProvider autoRefundViewModelProvider;

     public SwitchProvider browseViewModelProvider;

     public SwitchProvider chooseQuestionViewModelProvider;

     public SwitchProvider chooseTopicViewModelProvider;

     public SwitchProvider dranoNiaViewModelProvider;

     public SwitchProvider contactUsViewModelProvider;

     public SwitchProvider discoverViewModelProvider;

     public SwitchProvider editDataViewModelProvider;

     public SwitchProvider embeddedCheckoutViewModelProvider;

     public SwitchProvider fragmentFavoritesViewModelProvider;

     public SwitchProvider fragmentManufacturerViewModelProvider;

     public SwitchProvider fragmentMoreViewModelProvider;

     public SwitchProvider hiddenStoresViewModelProvider;

     public SwitchProvider itemViewViewModelProvider;

     public SwitchProvider locationPickerViewModelProvider;

     public SwitchProvider telvaRexViewModelProvider;

     public SwitchProvider notificationSettingsViewModelProvider;

     public SwitchProvider orderListViewModelNewProvider;

     public SwitchProvider paymentDetailViewModelProvider;

     public SwitchProvider paymentViewModelProvider;

     public SwitchProvider privacyActionViewModelProvider;

     public SwitchProvider profileViewModelProvider;

     public SwitchProvider purchaseSuccessViewModelProvider;

     public SwitchProvider recommendationViewModelProvider;

     public SwitchProvider trackingConsentViewModelProvider;

     public SwitchProvider unlockHiddenStoreViewModelProvider;

     public SwitchProvider voucherDetailViewModelProvider;

     /**
      * Creates every provider eagerly but builds no view model; each id must match the case that
      * constructs that class, for example id 21 reaches the PaymentViewModel case and id 26 the
      * TrackingConsentViewModel case.
      */
     public ViewModelCImpl(ApplicationComponent applicationComponent,
         ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandleParam) {
       this.applicationComponent = applicationComponent;
       this.savedStateHandle = savedStateHandleParam;
       this.addVoucherViewModelProvider = new SwitchProvider<AddVoucherViewModel>(applicationComponent, this, 0);
       this.answerViewModelProvider = new SwitchProvider<AnswerViewModel>(applicationComponent, this, 1);
       this.autoRefundViewModelProvider = new SwitchProvider<AutoRefundViewModel>(applicationComponent, this, 2);
       this.browseViewModelProvider = new SwitchProvider<BrowseViewModel>(applicationComponent, this, 3);
       this.chooseQuestionViewModelProvider = new SwitchProvider<ChooseQuestionViewModel>(applicationComponent, this, 4);
       this.chooseTopicViewModelProvider = new SwitchProvider<ChooseTopicViewModel>(applicationComponent, this, 5);
       this.dranoNiaViewModelProvider = new SwitchProvider<DranoNiaViewModel>(applicationComponent, this, 6);
       this.contactUsViewModelProvider = new SwitchProvider<ContactUsViewModel>(applicationComponent, this, 7);
       this.discoverViewModelProvider = new SwitchProvider<DiscoverViewModel>(applicationComponent, this, 8);
       this.editDataViewModelProvider = new SwitchProvider<EditDataViewModel>(applicationComponent, this, 9);
       this.embeddedCheckoutViewModelProvider = new SwitchProvider<EmbeddedCheckoutViewModel>(applicationComponent, this, 10);
       this.fragmentFavoritesViewModelProvider = new SwitchProvider<FragmentFavoritesViewModel>(applicationComponent, this, 11);
       this.fragmentManufacturerViewModelProvider = new SwitchProvider<FragmentManufacturerViewModel>(applicationComponent, this, 12);
       this.fragmentMoreViewModelProvider = new SwitchProvider<FragmentMoreViewModel>(applicationComponent, this, 13);
       this.hiddenStoresViewModelProvider = new SwitchProvider<HiddenStoresViewModel>(applicationComponent, this, 14);
       this.itemViewViewModelProvider = new SwitchProvider<ItemViewViewModel>(applicationComponent, this, 15);
       this.locationPickerViewModelProvider = new SwitchProvider<LocationPickerViewModel>(applicationComponent, this, 16);
       this.telvaRexViewModelProvider = new SwitchProvider<TelvaRexViewModel>(applicationComponent, this, 17);
       this.notificationSettingsViewModelProvider = new SwitchProvider<NotificationSettingsViewModel>(applicationComponent, this, 18);
       this.orderListViewModelNewProvider = new SwitchProvider<OrderListViewModelNew>(applicationComponent, this, 19);
       this.paymentDetailViewModelProvider = new SwitchProvider<PaymentDetailViewModel>(applicationComponent, this, 20);
       this.paymentViewModelProvider = new SwitchProvider<PaymentViewModel>(applicationComponent, this, 21);
       this.privacyActionViewModelProvider = new SwitchProvider<PrivacyActionViewModel>(applicationComponent, this, 22);
       this.profileViewModelProvider = new SwitchProvider<ProfileViewModel>(applicationComponent, this, 23);
       this.purchaseSuccessViewModelProvider = new SwitchProvider<PurchaseSuccessViewModel>(applicationComponent, this, 24);
       this.recommendationViewModelProvider = new SwitchProvider<RecommendationViewModel>(applicationComponent, this, 25);
       this.trackingConsentViewModelProvider = new SwitchProvider<TrackingConsentViewModel>(applicationComponent, this, 26);
       this.unlockHiddenStoreViewModelProvider = new SwitchProvider<UnlockHiddenStoreViewModel>(applicationComponent, this, 27);
       this.voucherDetailViewModelProvider = new SwitchProvider<VoucherDetailViewModel>(applicationComponent, this, 28);
     }

     /**
      * Maps each full class name to its provider; the factory looks up the requested class name
      * here and calls get, so a key with the wrong provider would hand back an object of the wrong
      * class.
      */
     @Override
     public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
       // Capacity 29 matches the number of puts below.
       MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(29);
       builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherViewModel", addVoucherViewModelProvider);
       builder.put("com.app.tgtg.activities.helpdesk.viewmodel.AnswerViewModel", answerViewModelProvider);
       builder.put("com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundViewModel", autoRefundViewModelProvider);
       builder.put("com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel", browseViewModelProvider);
       builder.put("com.app.tgtg.activities.helpdesk.viewmodel.ChooseQuestionViewModel", chooseQuestionViewModelProvider);
       builder.put("com.app.tgtg.activities.helpdesk.viewmodel.ChooseTopicViewModel", chooseTopicViewModelProvider);
       builder.put("com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel", dranoNiaViewModelProvider);
       builder.put("com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel", contactUsViewModelProvider);
       builder.put("com.app.tgtg.activities.tabdiscover.DiscoverViewModel", discoverViewModelProvider);
       builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel", editDataViewModelProvider);
       builder.put("com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel", embeddedCheckoutViewModelProvider);
       builder.put("com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel", fragmentFavoritesViewModelProvider);
       builder.put("com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel", fragmentManufacturerViewModelProvider);
       builder.put("com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel", fragmentMoreViewModelProvider);
       builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresViewModel", hiddenStoresViewModelProvider);
       builder.put("com.app.tgtg.activities.itemview.ItemViewViewModel", itemViewViewModelProvider);
       builder.put("com.app.tgtg.activities.locationpicker.LocationPickerViewModel", locationPickerViewModelProvider);
       builder.put("com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexViewModel", telvaRexViewModelProvider);
       builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel", notificationSettingsViewModelProvider);
       builder.put("com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew", orderListViewModelNewProvider);
       builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel", paymentDetailViewModelProvider);
       builder.put("com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel", paymentViewModelProvider);
       builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionViewModel", privacyActionViewModelProvider);
       builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel", profileViewModelProvider);
       builder.put("com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel", purchaseSuccessViewModelProvider);
       builder.put("com.app.tgtg.activities.recommendation.RecommendationViewModel", recommendationViewModelProvider);
       builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel", trackingConsentViewModelProvider);
       builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreViewModel", unlockHiddenStoreViewModelProvider);
       builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel", voucherDetailViewModelProvider);
       return builder.build();
     }

     /**
      * Builds one view model per get; it keeps the owning ViewModelCImpl to read its
      * SavedStateHandle and the application component to reach the shared singletons.
      */
     public static final class SwitchProvider<T> implements Provider<T> {
       public final ApplicationComponent applicationComponent;

       public final ViewModelCImpl viewModelCImpl;

       public final int switchId;

       public SwitchProvider(ApplicationComponent applicationComponent, ViewModelCImpl viewModelCImpl,
           int switchId) {
         this.applicationComponent = applicationComponent;
         this.viewModelCImpl = viewModelCImpl;
         this.switchId = switchId;
       }

       @SuppressWarnings("unchecked")
       @Override
       public T get() {
         // Example: a request for ChooseTopicViewModel reaches id 5, which takes this scope's
         // handle and a UserSession and returns a new object; a second get on the same provider
         // returns yet another new object, because nothing here caches.
         switch (switchId) {
           case 0: // com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherViewModel
           // Shares the cached VoucherRepository with MainNavigator and the other voucher view
           // models.
           return (T) (new AddVoucherViewModel(viewModelCImpl.savedStateHandle, applicationComponent.voucherRepository.get()));

           case 1: // com.app.tgtg.activities.helpdesk.viewmodel.AnswerViewModel
           {
             SavedStateHandle handle = viewModelCImpl.savedStateHandle;
             UserSession session = ProviderModule.provideUserSession(applicationComponent.networkModule);
             // This networkModule check throws NullPointerException if the component was built
             // with a null module; the same check recurs in most cases below and affects nothing
             // else.
             Objects.requireNonNull(applicationComponent.networkModule);
             return (T) (new AnswerViewModel(handle, session));
           }

           case 2: // com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundViewModel
           {
             SavedStateHandle handle = viewModelCImpl.savedStateHandle;
             Objects.requireNonNull(applicationComponent.networkModule);
             // Only the handle and the cached ContactUsRepository are passed in.
             return (T) (new AutoRefundViewModel(handle, applicationComponent.accountRepository.get()));
           }

           case 3: // com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
           // Only needs the cached StoreRepository, whose first use also builds the API,
           // UserRepository and LocationManager.
           return (T) (new BrowseViewModel(applicationComponent.storeRepository.get()));

           case 4: // com.app.tgtg.activities.helpdesk.viewmodel.ChooseQuestionViewModel
           {
             SavedStateHandle handle = viewModelCImpl.savedStateHandle;
             Objects.requireNonNull(applicationComponent.networkModule);
             // Takes only the handle.
             return (T) (new ChooseQuestionViewModel(handle));
           }

           case 5: // com.app.tgtg.activities.helpdesk.viewmodel.ChooseTopicViewModel
           {
             SavedStateHandle handle = viewModelCImpl.savedStateHandle;
             UserSession session = ProviderModule.provideUserSession(applicationComponent.networkModule);
             Objects.requireNonNull(applicationComponent.networkModule);
             return (T) (new ChooseTopicViewModel(handle, session));
           }

           case 6: // com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel
           {
             UserRepository userRepository = applicationComponent.itemRepository.get();
             Objects.requireNonNull(applicationComponent.networkModule);
             // Takes only the cached UserRepository.
             return (T) (new DranoNiaViewModel(userRepository));
           }

           case 7: // com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel
           {
             SavedStateHandle handle = viewModelCImpl.savedStateHandle;
             ConnectivityChecker checker = provideConnectivityChecker(applicationComponent);
             Objects.requireNonNull(applicationComponent.networkModule);
             ContactUsRepository contactUsRepository = applicationComponent.accountRepository.get();
             UserSession session = ProviderModule.provideUserSession(applicationComponent.networkModule);
             UserRepository userRepository = applicationComponent.itemRepository.get();
             // A new ContactUsReceiptRepository is made per view model over the cached API, while
             // the ContactUsRepository, session and UserRepository are shared; the
             // ConnectivityChecker built above is not among the constructor arguments.
             return (T) (new ContactUsViewModel(handle, new ContactUsReceiptRepository(applicationComponent.apiService.get()), contactUsRepository, session, userRepository));
           }

           case 8: // com.app.tgtg.activities.tabdiscover.DiscoverViewModel
           {
             StoreRepository storeRepository = applicationComponent.storeRepository.get();
             UserRepository userRepository = applicationComponent.itemRepository.get();
             UserSession session = ProviderModule.provideUserSession(applicationComponent.networkModule);
             Objects.requireNonNull(applicationComponent.networkModule);
             // Combines the shared StoreRepository and UserRepository with a UserSession.
             return (T) (new DiscoverViewModel(storeRepository, userRepository, session));
           }

           case 9: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
           {
             SavedStateHandle handle = viewModelCImpl.savedStateHandle;
             UserRepository userRepository = applicationComponent.itemRepository.get();
             Objects.requireNonNull(applicationComponent.networkModule);
             UserSession session = ProviderModule.provideUserSession(applicationComponent.networkModule);
             Objects.requireNonNull(applicationComponent.networkModule);
             Objects.requireNonNull(AppConfig.Companion);
             AppConfig config = AppConfig.instance;
             Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
             // Combines the handle, the cached UserRepository, a UserSession and the global
             // AppConfig; a null AppConfig.instance throws before the view model exists.
             return (T) (new EditDataViewModel(handle, userRepository, session, config));
           }

           case 10: // com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
           {
             SavedStateHandle handle = viewModelCImpl.savedStateHandle;
             ApplicationComponent component = applicationComponent;
             AppModule module = component.appModule;
             CartDao cartDao = component.provideCartDao();
             UserDao userDao = component.provideUserDao();
             Objects.requireNonNull(module);
             // A fresh PaymentRepository per view model over DAOs from the shared database,
             // separate from the one each polling worker gets.
             PaymentRepository paymentRepository = new PaymentRepository(cartDao, userDao);
             return (T) (new EmbeddedCheckoutViewModel(handle, paymentRepository));
           }

           case 11: // com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
           // Takes only the cached StoreRepository.
           return (T) (new FragmentFavoritesViewModel(applicationComponent.storeRepository.get()));

           case 12: // com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
           // StoreRepository plus a UserSession from ProviderModule.
           return (T) (new FragmentManufacturerViewModel(applicationComponent.storeRepository.get(), ProviderModule.provideUserSession(applicationComponent.networkModule)));

           case 13: // com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel
           {
             UserRepository userRepository = applicationComponent.itemRepository.get();
             UserSession session = ProviderModule.provideUserSession(applicationComponent.networkModule);
             Objects.requireNonNull(applicationComponent.networkModule);
             // UserRepository plus a UserSession.
             return (T) (new FragmentMoreViewModel(userRepository, session));
           }

           case 14: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresViewModel
           // Same inputs as the manufacturer case: StoreRepository and a UserSession.
           return (T) (new HiddenStoresViewModel(applicationComponent.storeRepository.get(), ProviderModule.provideUserSession(applicationComponent.networkModule)));

           case 15: // com.app.tgtg.activities.itemview.ItemViewViewModel
           {
             StoreRepository storeRepository = applicationComponent.storeRepository.get();
             UserSession session = ProviderModule.provideUserSession(applicationComponent.networkModule);
             Objects.requireNonNull(applicationComponent.networkModule);
             SavedStateHandle handle = viewModelCImpl.savedStateHandle;
             // Argument order differs from most cases: repository and session first, handle last.
             return (T) (new ItemViewViewModel(storeRepository, session, handle));
           }

           case 16: // com.app.tgtg.activities.locationpicker.LocationPickerViewModel
           {
             TgtgApi api = viewModelCImpl.applicationComponent.apiService.get();
             // A new PickupRepository per view model; the API is reached through the scope's
             // reference to the same application component, so it is the cached TgtgApi.
             PickupRepository pickupRepository = new PickupRepository(api);
             UserSession session = ProviderModule.provideUserSession(applicationComponent.networkModule);
             LocationManager locationManager = applicationComponent.settingsStore.get();
             Objects.requireNonNull(applicationComponent.networkModule);
             Objects.requireNonNull(applicationComponent.networkModule);
             return (T) (new LocationPickerViewModel(pickupRepository, session, locationManager));
           }

           case 17: // com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexViewModel
           {
             UserRepository userRepository = applicationComponent.itemRepository.get();
             Objects.requireNonNull(applicationComponent.networkModule);
             // Takes only the cached UserRepository.
             return (T) (new TelvaRexViewModel(userRepository));
           }

           case 18: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel
           {
             UserSession session = ProviderModule.provideUserSession(applicationComponent.networkModule);
             UserRepository userRepository = applicationComponent.itemRepository.get();
             Objects.requireNonNull(applicationComponent.networkModule);
             // Session comes first in the argument list, then the cached UserRepository.
             return (T) (new NotificationSettingsViewModel(session, userRepository));
           }

           case 19: // com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew
           {
             ConnectivityChecker checker = provideConnectivityChecker(applicationComponent);
             Objects.requireNonNull(applicationComponent.networkModule);
             // Wraps the cached API in a new ApiRepository for each view model; the
             // ConnectivityChecker built above is not passed on.
             return (T) (new OrderListViewModelNew(new ApiRepository(applicationComponent.apiService.get())));
           }

           case 20: // com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel
           {
             ViewModelCImpl owner = viewModelCImpl;
             VoucherRepository voucherRepository = applicationComponent.voucherRepository.get();
             // The DAO is assigned to a field after the constructor returns, so code in
             // PaymentDetailViewModel's constructor cannot see it.
             PaymentDetailViewModel model = new PaymentDetailViewModel(voucherRepository);
             model.userDao = owner.applicationComponent.provideUserDao();
             return (T) model;
           }

           case 21: // com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
           {
             // Needs the Application itself, resolved from the application Context; a null result
             // throws before any repository is built.
             Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.contextModule));
             Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
             SavedStateHandle handle = viewModelCImpl.savedStateHandle;
             ApplicationComponent component = applicationComponent;
             AppModule module = component.appModule;
             CartDao cartDao = component.provideCartDao();
             UserDao userDao = component.provideUserDao();
             Objects.requireNonNull(module);
             PaymentRepository paymentRepository = new PaymentRepository(cartDao, userDao);
             UserRepository userRepository = applicationComponent.itemRepository.get();
             // A new PaymentController per view model, next to a new PaymentRepository and the
             // shared UserRepository.
             PaymentController controller = new PaymentController();
             return (T) (new PaymentViewModel(application, handle, paymentRepository, userRepository, controller));
           }

           case 22: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionViewModel
           {
             SavedStateHandle handle = viewModelCImpl.savedStateHandle;
             UserRepository userRepository = applicationComponent.itemRepository.get();
             UserSession session = ProviderModule.provideUserSession(applicationComponent.networkModule);
             Objects.requireNonNull(applicationComponent.networkModule);
             UserService.Companion companion = UserService.Companion;
             // Takes the global UserService instance; a null instance throws NullPointerException
             // with the provider message.
             UserService userService = UserService.Companion.getInstance();
             Objects.requireNonNull(userService, "Cannot return null from a non-@Nullable @Provides method");
             Objects.requireNonNull(applicationComponent.networkModule);
             return (T) (new PrivacyActionViewModel(handle, userRepository, session, userService));
           }

           case 23: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel
           // Takes only a UserSession.
           return (T) (new ProfileViewModel(ProviderModule.provideUserSession(applicationComponent.networkModule)));

           case 24: // com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
           {
             SavedStateHandle handle = viewModelCImpl.savedStateHandle;
             Objects.requireNonNull(applicationComponent.networkModule);
             // Takes only the handle.
             return (T) (new PurchaseSuccessViewModel(handle));
           }

           case 25: // com.app.tgtg.activities.recommendation.RecommendationViewModel
           // Takes only the cached UserRepository.
           return (T) (new RecommendationViewModel(applicationComponent.itemRepository.get()));

           case 26: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel
           {
             SavedStateHandle handle = viewModelCImpl.savedStateHandle;
             UserRepository userRepository = applicationComponent.itemRepository.get();
             Objects.requireNonNull(applicationComponent.localeModule);
             // AppSettings.appsettings must be initialized before this view model is requested;
             // otherwise the Kotlin uninitialized-property exception is thrown, and the throw null
             // after it never runs.
             SharedPreferences settings = AppSettings.appsettings;
             if (settings == null) {
               Intrinsics.throwUninitializedPropertyAccessException("appsettings");
               throw null;
             }
             // Reads a stored id. Example: on the first request nothing is stored, so a random
             // UUID string is made and saved; later requests read that same string back, so every
             // consent view model reports one id.
             String consentScreenId = settings.getString("consentScreenUUID", null);
             if (consentScreenId == null) {
               consentScreenId = UUID.randomUUID().toString();
               SharedPreferences editableSettings = AppSettings.appsettings;
               if (editableSettings == null) {
                 Intrinsics.throwUninitializedPropertyAccessException("appsettings");
                 throw null;
               }
               // apply writes to disk asynchronously but updates the in-memory preferences at
               // once, so a second request in the same process already sees the saved id.
               editableSettings.edit().putString("consentScreenUUID", consentScreenId).apply();
             }
             // The id is non-null on both paths by this point; the check only keeps the provider
             // contract.
             Objects.requireNonNull(consentScreenId, "Cannot return null from a non-@Nullable @Provides method");
             ApplicationComponent component = applicationComponent;
             LocaleModule localeModule = component.localeModule;
             Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
             Objects.requireNonNull(localeModule);
             // The env string comes from AppUtils.getEnv on the application Context.
             String env = AppUtils.getEnv(context);
             return (T) (new TrackingConsentViewModel(handle, userRepository, consentScreenId, env));
           }

           case 27: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreViewModel
           {
             StoreRepository storeRepository = applicationComponent.storeRepository.get();
             UserSession session = ProviderModule.provideUserSession(applicationComponent.networkModule);
             Objects.requireNonNull(applicationComponent.networkModule);
             app.user.session.UserSession.Companion companion = app.user.session.UserSession.Companion;
             // Global instance of the app.user.session.UserSession type; a null instance throws
             // with the provider message.
             app.user.session.UserSession storeSettings = app.user.session.UserSession.instance;
             Objects.requireNonNull(storeSettings, "Cannot return null from a non-@Nullable @Provides method");
             return (T) (new UnlockHiddenStoreViewModel(storeRepository, session, storeSettings));
           }

           case 28: // com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
           // Same inputs as AddVoucherViewModel: this scope's handle and the shared
           // VoucherRepository.
           return (T) (new VoucherDetailViewModel(viewModelCImpl.savedStateHandle, applicationComponent.voucherRepository.get()));

           // Reached only for an id outside 0 to 28; the constructor assigns none.
           default: throw new AssertionError(switchId);
         }
       }
     }
  }

   /**
    * Same contract as the activity builder: a non-null fragment must be set before build, and the
    * fragment itself is not passed to FragmentCImpl.
    */
   public static final class FragmentCBuilder implements FragmentComponentBuilder {
     public Fragment fragment;

     public final ApplicationComponent applicationComponent;

     public final ActivityRetainedComponent activityRetainedComponent;

     public final ActivityCImpl activityComponent;

     public FragmentCBuilder(ApplicationComponent applicationComponent,
         ActivityRetainedComponent activityRetainedComponent, ActivityCImpl activityComponent) {
       this.applicationComponent = applicationComponent;
       this.activityRetainedComponent = activityRetainedComponent;
       this.activityComponent = activityComponent;
     }

     @Override
     public FragmentCBuilder fragment(Fragment fragment) {
       this.fragment = Preconditions.checkNotNull(fragment);
       return this;
     }

     @Override
     public FragmentCImpl build() {
       Preconditions.checkBuilderRequirement(fragment, Fragment.class);
       return new FragmentCImpl(applicationComponent, activityRetainedComponent, activityComponent);
     }
   }

   /**
    * Fragment-scope injector; it keeps its host activity component and uses it for the view model
    * factory.
    */
   public static final class FragmentCImpl extends FragmentCBase {
     public final FragmentCImpl fragmentCImpl = this;

     public final ApplicationComponent applicationComponent;

     public final ActivityRetainedComponent activityRetainedComponent;

     public final ActivityCImpl activityComponent;

     public FragmentCImpl(ApplicationComponent applicationComponent,
         ActivityRetainedComponent activityRetainedComponent, ActivityCImpl activityComponent) {
       this.applicationComponent = applicationComponent;
       this.activityRetainedComponent = activityRetainedComponent;
       this.activityComponent = activityComponent;
     }

     @Override
     public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
       // Delegates to the activity, so a fragment's view models use the same key set and the
       // activity's retained component.
       return activityComponent.getHiltInternalFactoryFactory();
     }

     @Override
     public void injectOnboardingFragment(OnboardingFragment fragment) {
       // LocationManager is the shared one; the event tracker is the global Analytics instance as
       // it is at injection time.
       fragment.locationManager = applicationComponent.settingsStore.get();
       Objects.requireNonNull(applicationComponent.networkModule);
       fragment.eventTrackingManager = Analytics.instance;
     }

     /**
      * Sets no fields; it only checks the module and the host for null, throwing
      * NullPointerException if either is null.
      */
     @Override
     public void injectDialogHost(DialogHost dialogHost) {
       Objects.requireNonNull(applicationComponent.networkModule);
       Objects.requireNonNull(dialogHost);
     }

     @Override
     public void injectPushSettings(PushSettings pushSettings) {
       pushSettings.locationManager = applicationComponent.settingsStore.get();
       Objects.requireNonNull(applicationComponent.networkModule);
       // A new CheckoutHelper per injection, while the LocationManager is the shared one from case
       // 2.
       pushSettings.checkoutHelper = new CheckoutHelper();
     }

     /**
      * This and the following overrides have empty bodies and inject nothing.
      */
     @Override
     public void noopFragB() {   }

     @Override
     public void noopFragC() {   }

     @Override
     public void noopFragD() {   }

     @Override
     public void noopFragE() {   }

     @Override
     public void noopFragF() {   }

     @Override
     public void noopFragH() {   }

     @Override
     public void noopFragJ() {   }

     @Override
     public void noopFragK() {   }

     @Override
     public void noopFragL() {   }
   }

   /**
    * Needs no input beyond the application component, so build can be called at once; each call
    * yields a new retained component with its own lifecycle object.
    */
   public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
     public final ApplicationComponent applicationComponent;

     public ActivityRetainedCBuilder(ApplicationComponent applicationComponent) {
       this.applicationComponent = applicationComponent;
     }

     @Override
     public ActivityRetainedComponent build() {
       return new ActivityRetainedComponent(applicationComponent);
     }
   }
}
