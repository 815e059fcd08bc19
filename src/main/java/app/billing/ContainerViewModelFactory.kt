/*
 * Builds the view models and presenters that fragments request through ViewModelProvider, handing
 * each one the ContentFragment given to the factory. create walks a fixed list of isAssignableFrom
 * checks and returns the first match, cast unchecked to T. A class that matches no check throws
 * IllegalArgumentException. Some entries are built without the fragment, and several cast it to a
 * listener interface, so the owning fragment must implement the interfaces its requested models
 * need.
 */
package app.billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.categories.CategoriesViewModel
import app.bravovo.ExploreViewModel
import app.comment.CommentReplyPresenter
import app.creators.CreatorsViewModel
import app.explore.ExploreViewModel as ExplorePageViewModel
import app.follow.ui.FollowViewModel
import app.panel.PanelModule
import app.panel.PanelViewModel
import app.section.SectionModule
import app.section.SectionViewModel
import app.widget.WidgetListModule
import app.widget.WidgetListViewModel
import app.widget.WidgetModule
import app.widget.WidgetViewModel
import library.LibraryViewModel
import app.notifications.NotificationCentrePresenter
import app.category.ui.CategoryViewModel
import app.channel.ChannelBase
import app.channel.ChannelListItem
import app.dialogs.ChoiceSheet
import app.dialogs.ChoiceSheetImpl
import app.premium.onboarding.OnboardingHost
import app.profile.ProfileViewForwarder
import app.renewal.RenewalController
import app.renewal.RenewalListenerAdapter
import app.search.SearchRepository
import app.search.SearchResultItem
import app.series.SeriesDelegate
import app.series.actions.SeriesPresenter
import app.settings.SettingsViewModel
import app.show.ShowPresenter
import app.player.SeriesPresenter as PlayerSeriesPresenter
import app.prebook.PaywallViewModel
import com.elsator.android.views.pickVideos.VideoPickerContract
import com.elsator.android.views.pickVideos.VideoPickerViewModel
import com.elsator.android.views.mivaVik.MivaVikViewModel
import com.elsator.android.views.homeFragment.HomeViewDelegate
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailPresenter2
import home.tabs.HomeTabsViewModel

/**
 * One factory serves one fragment and passes that same fragment to every constructor that takes
 * one.
 */
class ContainerViewModelFactory(private val fragment: ContentFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes,
        // so requesting a shared supertype returns the earliest listed entry. The order of the
        // branches therefore decides the result.
        return when {
            modelClass.isAssignableFrom(HomeTabsViewModel::class.java) -> {
                HomeTabsViewModel(fragment) as T
            }
            modelClass.isAssignableFrom(HomeViewDelegate::class.java) -> {
                HomeViewDelegate(fragment) as T
            }
            modelClass.isAssignableFrom(PanelViewModel::class.java) -> {
                // The cast throws ClassCastException unless the fragment implements
                // PanelModule.Listener. SectionViewModel, RenewalController, WidgetViewModel and
                // WidgetListViewModel have the same requirement with their own interfaces.
                PanelViewModel(fragment as PanelModule.Listener) as T
            }
            modelClass.isAssignableFrom(CategoryViewModel::class.java) -> {
                CategoryViewModel(fragment) as T
            }
            modelClass.isAssignableFrom(ProfileViewForwarder::class.java) -> {
                ProfileViewForwarder(fragment) as T
            }
            modelClass.isAssignableFrom(CategoriesViewModel::class.java) -> {
                CategoriesViewModel(fragment) as T
            }
            modelClass.isAssignableFrom(FollowViewModel::class.java) -> {
                FollowViewModel(fragment) as T
            }
            modelClass.isAssignableFrom(CreatorsViewModel::class.java) -> {
                CreatorsViewModel(fragment) as T
            }
            modelClass.isAssignableFrom(SectionViewModel::class.java) -> {
                SectionViewModel(fragment as SectionModule.Listener) as T
            }
            modelClass.isAssignableFrom(SearchResultItem::class.java) -> {
                // Built without the fragment, like VideoPickerViewModel, ChoiceSheetImpl,
                // ChannelListItem and the app.bravovo ExploreViewModel.
                SearchResultItem() as T
            }
            modelClass.isAssignableFrom(SeriesPresenter::class.java) -> {
                SeriesPresenter(fragment) as T
            }
            modelClass.isAssignableFrom(CommentReplyPresenter::class.java) -> {
                CommentReplyPresenter(fragment) as T
            }
            modelClass.isAssignableFrom(PaywallViewModel::class.java) -> {
                PaywallViewModel(fragment) as T
            }
            modelClass.isAssignableFrom(NotificationCentrePresenter::class.java) -> {
                NotificationCentrePresenter(fragment) as T
            }
            modelClass.isAssignableFrom(VideoPickerViewModel::class.java) -> {
                VideoPickerViewModel() as T
            }
            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> {
                SettingsViewModel(fragment) as T
            }
            modelClass.isAssignableFrom(MivaVikViewModel::class.java) -> {
                MivaVikViewModel(fragment) as T
            }
            modelClass.isAssignableFrom(ChoiceSheetImpl::class.java) -> {
                ChoiceSheetImpl() as T
            }
            modelClass.isAssignableFrom(LibraryViewModel::class.java) -> {
                LibraryViewModel(fragment) as T
            }
            modelClass.isAssignableFrom(RenewalController::class.java) -> {
                RenewalController(fragment as RenewalListenerAdapter.RenewalListener) as T
            }
            modelClass.isAssignableFrom(SubscriptionDetailPresenter2::class.java) -> {
                SubscriptionDetailPresenter2(fragment) as T
            }
            modelClass.isAssignableFrom(ChannelListItem::class.java) -> {
                ChannelListItem() as T
            }
            modelClass.isAssignableFrom(WidgetViewModel::class.java) -> {
                WidgetViewModel(fragment as WidgetModule.Listener) as T
            }
            modelClass.isAssignableFrom(WidgetListViewModel::class.java) -> {
                WidgetListViewModel(fragment as WidgetListModule.Listener) as T
            }
            // This is the alias for app.explore's model, which takes the fragment. The unaliased
            // ExploreViewModel further down comes from app.bravovo.
            modelClass.isAssignableFrom(ExplorePageViewModel::class.java) -> {
                // Requires the fragment to be a BaseFragment; otherwise the cast throws
                // ClassCastException.
                ExplorePageViewModel(fragment as BaseFragment) as T
            }
            modelClass.isAssignableFrom(PlayerSeriesPresenter::class.java) -> {
                PlayerSeriesPresenter(fragment) as T
            }
            modelClass.isAssignableFrom(SeriesDelegate::class.java) -> {
                SeriesDelegate(fragment) as T
            }
            modelClass.isAssignableFrom(ShowPresenter::class.java) -> {
                ShowPresenter(fragment) as T
            }
            modelClass.isAssignableFrom(OnboardingHost::class.java) -> {
                OnboardingHost(fragment) as T
            }
            modelClass.isAssignableFrom(ExploreViewModel::class.java) -> {
                // The app.bravovo model, reached only when every earlier check has failed,
                // including the aliased app.explore check.
                ExploreViewModel() as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
