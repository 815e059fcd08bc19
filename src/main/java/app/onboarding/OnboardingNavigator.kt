package app.onboarding

import app.channel.ChannelAdapter
import com.elsator.android.views.onboarding.OnboardingActivityV5

class OnboardingNavigator(val activityV5: OnboardingActivityV5) :
    ChannelAdapter.ItemClickListener
