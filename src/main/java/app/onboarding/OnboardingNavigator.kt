/*
 * Holds an onboarding activity and serves as ChannelAdapter's item click listener.
 */
package app.onboarding

import app.channel.ChannelAdapter
import com.elsator.android.views.onboarding.OnboardingActivityV5

class OnboardingNavigator(val activity: OnboardingActivityV5) :
    ChannelAdapter.ItemClickListener
