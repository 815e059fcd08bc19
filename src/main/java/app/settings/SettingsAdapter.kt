/*
 * Recycler adapter for the settings list. It copies the given entries and appends one trailing
 * marker. Each entry is then mapped to a view type: type 1 for a SettingItem, type 2 for a
 * SettingItem whose type is server_base_url, and type 0, the version footer, for anything else.
 * onCreateViewHolder inflates and checks the matching layout and wraps the resulting binding in a
 * BindingHolder. onBindViewHolder fills footer and setting rows from preferences and the item and
 * attaches their listeners; server URL rows are inflated but not bound here.
 */
package app.settings

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.ConstraintRootBinding
import app.databinding.SettingItemBinding
import app.databinding.VersionBinding
import app.model.Language2
import app.prefs.AppPrefs
import app.util.AppUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.views.settingsfragment.SettingItem

/**
 * The listener parameter is typed as LanguageSelectionHandler but is stored as the
 * SettingsListener interface that class implements.
 */
class SettingsAdapter(
    context: FragmentActivity,
    list: ArrayList<Any>,
    listener: LanguageSelectionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context
    val listener: SettingsListener = listener
    /**
     * The adapter's own list: a shallow copy of the caller's list plus the footer marker, so later
     * changes to the caller's list do not reach the adapter.
     */
    val items: ArrayList<Any> = ArrayList()

    init {
        // Even an empty list yields one row, the footer; with three SettingItems, items holds four
        // entries and position 3 is the footer.
        items.addAll(list)
        // trailing entry rendered as the version footer
        items.add(0)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Example: an item typed server_base_url gives 2, one typed night_mode gives 1, and the
     * trailing 0 gives 0.
     */
    override fun getItemViewType(i: Int): Int {
        val obj = items[i]
        return when {
            obj is SettingItem -> {
                // This match is case-sensitive, unlike the night_mode and type_debug_events checks
                // made during binding.
                if (obj.type == "server_base_url") 2 else 1
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        var f: Boolean
        var str: String?
        val bindingHolder = viewHolder as BindingHolder
        // Type 2 has no branch here, so server URL rows keep their layout as inflated.
        when (bindingHolder.itemViewType) {
            0 -> {
                val versionHolder: ViewBinding = bindingHolder.binding
                if (versionHolder is VersionBinding) {
                    val viewBinding: VersionBinding = versionHolder
                    // The version label is a fixed string written on every bind.
                    viewBinding.versionText.text = "v1.12.75"
                    val versionIcon: AppCompatImageView = viewBinding.icon
                    versionIcon.visibility = View.VISIBLE
                    versionIcon.setImageResource(app.R.drawable.ic_settings_17)
                }
            }
            1 -> {
                val obj: SettingItem = items[bindingHolder.adapterPosition] as SettingItem
                val holder: Any? = bindingHolder.binding
                if (holder is SettingItemBinding) {
                    val settingBinding: SettingItemBinding = holder
                    val title: String? = obj.title
                    // Both branches set visibility so that a recycled holder never keeps the title
                    // state of the row it showed before.
                    if (title == null || AppUtils.isBlank(title)) {
                        settingBinding.title.setVisibility(View.GONE)
                    } else {
                        settingBinding.title.setText(obj.title)
                        settingBinding.title.setVisibility(View.VISIBLE)
                    }
                    // Only the language row checks a radio button; a stored default of HINDI
                    // checks Hindi, while any other value, including null, checks English.
                    if (obj.type == "app_language") {
                        val defaultLanguage: Language2? = AppPrefs.getDefaultLanguage()
                        if (defaultLanguage == Language2.HINDI) {
                            settingBinding.hindiRadio.setChecked(true)
                        } else {
                            settingBinding.englishRadio.setChecked(true)
                        }
                        val langButtonGroup: RadioGroup? = settingBinding.languageGroup
                        if (langButtonGroup != null) {
                            // Changes of the checked button go to a LanguageCheckListener built
                            // with this adapter.
                            langButtonGroup.setOnCheckedChangeListener(LanguageCheckListener(this))
                        }
                    }
                    val subtitle2: String? = obj.subtitle
                    if (subtitle2 == null || AppUtils.isBlank(subtitle2)) {
                        settingBinding.subtitle.setVisibility(View.GONE)
                    } else {
                        settingBinding.subtitle.setText(subtitle2)
                        settingBinding.subtitle.setVisibility(View.VISIBLE)
                    }
                    // night_mode and type_debug_events are matched ignoring case; every other type
                    // shows the arrow and hides both the night-mode icon and the debug switch.
                    if (obj.type.equals("night_mode", ignoreCase = true)) {
                        settingBinding.nightModeView.setVisibility(View.VISIBLE)
                        settingBinding.defaultArrow.setVisibility(View.GONE)
                        settingBinding.debugSwitch.setVisibility(View.GONE)
                        f = AppPrefs.isNightMode()
                        // The icon's selected state mirrors the stored night-mode preference.
                        settingBinding.nightModeView.setSelected(f)
                    } else if (!obj.type.equals("type_debug_events", ignoreCase = true)) {
                        settingBinding.nightModeView.setVisibility(View.GONE)
                        settingBinding.defaultArrow.setVisibility(View.VISIBLE)
                        settingBinding.debugSwitch.setVisibility(View.GONE)
                    } else {
                        str = ""
                        try {
                            // The system property is read by reflection, because
                            // android.os.SystemProperties is not part of the public SDK; the value
                            // is only written to the debug log.
                            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
                            str = systemPropertiesClass.getMethod("get", String::class.java)
                                .invoke(systemPropertiesClass, "debug.firebase.analytics.app") as String?
                        } catch (e: IllegalArgumentException) {
                            // An IllegalArgumentException propagates out of the bind; any other
                            // failure leaves str at its initial value, and a null result from the
                            // call logs as "null".
                            throw e
                        } catch (e2: Exception) {
                            // property not readable; the empty value is logged
                        }
                        Log.d("DebugPro", "$str --------")
                        // The switch state comes from the debug_events preference and is off when
                        // that key is unset.
                        f = AppPrefs.prefs.getBoolean("debug_events", false)
                        settingBinding.nightModeView.setVisibility(View.GONE)
                        settingBinding.defaultArrow.setVisibility(View.GONE)
                        settingBinding.debugSwitch.setVisibility(View.VISIBLE)
                        settingBinding.debugSwitch.setChecked(f)
                    }
                    // The click and switch listeners are set on every setting row, including rows
                    // where the switch is hidden.
                    settingBinding.itemClickView.setOnClickListener(SettingClickListener(obj, settingBinding, this, bindingHolder))
                    settingBinding.debugSwitch.setOnCheckedChangeListener(com.google.android.material.chip.a_2(this, 1))
                }
            }
        }
    }

    /**
     * Any type other than 1 or 2, including 0, inflates the version footer.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(viewGroup.context)
        val view: ViewBinding = when (i) {
            1 -> inflateSettingItem(from, viewGroup)
            2 -> inflateServerUrlItem(from, viewGroup)
            else -> inflateVersion(from, viewGroup)
        }
        return BindingHolder(view)
    }

    /**
     * The required children are checked in turn, and missingId always holds the one being checked.
     * For example, if header_layout is absent, checking stops there and the exception names
     * header_layout.
     */
    private fun inflateVersion(inflater: LayoutInflater, parent: ViewGroup): VersionBinding {
        val root = inflater.inflate(R.layout.version, parent, false)
        var missingId = R.id.icon_2
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.icon_2)
        if (icon != null) {
            missingId = R.id.header_layout
            if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.header_layout) != null) {
                missingId = R.id.version_label
                if (ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.version_label) != null) {
                    missingId = R.id.version_text
                    val versionText = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.version_text)
                    if (versionText != null) {
                        // Only the root, icon and version text are kept; the header layout and the
                        // version label are only checked for presence.
                        return VersionBinding(root as ConstraintLayout, icon, versionText)
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        // A missing view fails with a NullPointerException instead of yielding a partly filled
        // binding.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * All four children must be present, yet the binding keeps only the root layout.
     */
    private fun inflateServerUrlItem(inflater: LayoutInflater, parent: ViewGroup): ConstraintRootBinding {
        val root = inflater.inflate(R.layout.settings_server_url_item, parent, false)
        var missingId = R.id.server_url_card
        if (ViewBindings.findChildViewById<MaterialCardView>(root, R.id.server_url_card) != null) {
            // The cast happens only after the card is found; a root that is not a ConstraintLayout
            // throws ClassCastException.
            val layout = root as ConstraintLayout
            missingId = R.id.server_url_label
            if (ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.server_url_label) != null) {
                missingId = R.id.server_url_button
                if (ViewBindings.findChildViewById<MaterialButton>(root, R.id.server_url_button) != null) {
                    missingId = R.id.title_text
                    if (ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.title_text) != null) {
                        return ConstraintRootBinding(layout)
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Eight children are checked in a fixed order, from default_arrow to title_text, and the
     * exception names the first one not found.
     */
    private fun inflateSettingItem(inflater: LayoutInflater, parent: ViewGroup): SettingItemBinding {
        val root = inflater.inflate(R.layout.setting_item, parent, false)
        var missingId = R.id.default_arrow
        val defaultArrow = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.default_arrow)
        if (defaultArrow != null) {
            val layout = root as ConstraintLayout
            missingId = R.id.night_mode_view
            val nightModeView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.night_mode_view)
            if (nightModeView != null) {
                missingId = R.id.english_radio
                val englishRadio = ViewBindings.findChildViewById<RadioButton>(root, R.id.english_radio)
                if (englishRadio != null) {
                    missingId = R.id.hindi_radio
                    val hindiRadio = ViewBindings.findChildViewById<RadioButton>(root, R.id.hindi_radio)
                    if (hindiRadio != null) {
                        missingId = R.id.language_group
                        val languageGroup = ViewBindings.findChildViewById<RadioGroup>(root, R.id.language_group)
                        if (languageGroup != null) {
                            missingId = R.id.subtitle_2
                            val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.subtitle_2)
                            if (subtitle != null) {
                                missingId = R.id.debug_switch
                                val debugSwitch = ViewBindings.findChildViewById<SwitchCompat>(root, R.id.debug_switch)
                                if (debugSwitch != null) {
                                    missingId = R.id.title_text
                                    val title = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.title_text)
                                    if (title != null) {
                                        // The root layout is passed in two positions of the
                                        // binding.
                                        return SettingItemBinding(
                                            layout, defaultArrow, layout, nightModeView, englishRadio,
                                            hindiRadio, languageGroup, subtitle, debugSwitch, title
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * One holder class serves every row type; its item view is the binding's root.
     */
    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Interface with no members; LanguageSelectionHandler implements it so that it can be held as
     * the adapter's listener.
     */
    interface SettingsListener
}
