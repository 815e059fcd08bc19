/*
 * Represents a country as a locale plus its numeric dial code. It can be sorted by display name
 * and passed between components through a Parcel. Ordering and display both dereference the locale
 * with !!, while equals and hashCode also accept a null locale.
 */
package com.elsator.android.utils.phone

import android.os.Parcel
import android.os.Parcelable
import java.text.Collator
import java.util.Locale

internal class CountryInfo : Comparable<CountryInfo>, Parcelable {
    val locale: Locale?
    val dialCode: Int

    /**
     * The collator is built for the default locale when the object is created. PRIMARY strength
     * makes compareTo ignore case and accent differences, so names that differ only by an accent
     * sort as equal.
     */
    private val collator = Collator.getInstance(Locale.getDefault())

    init {
        collator.strength = Collator.PRIMARY
    }

    constructor(parcel: Parcel) {
        // Reads fields in the same order writeToParcel writes them: the serialized Locale first,
        // then the dial code.
        locale = parcel.readSerializable() as Locale
        dialCode = parcel.readInt()
    }

    override fun compareTo(info: CountryInfo): Int {
        return collator.compare(locale!!.displayCountry, info.locale!!.displayCountry)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as CountryInfo
        return dialCode == that.dialCode && locale == that.locale
    }

    override fun hashCode(): Int {
        var result = locale.hashCode()
        result = 31 * result + dialCode
        return result
    }

    override fun toString(): String {
        val countryCode = locale!!.country
        // Maps the two country code letters to regional indicator symbols, which render as the flag
        val first = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6
        // Example: for "FR", 'F' (0x46) becomes 0x1F1EB and 'R' (0x52) becomes 0x1F1F7. The
        // localized country name and "+" with the dial code are then appended.
        val second = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6
        return String(Character.toChars(first)) + String(Character.toChars(second)) + " " + locale.displayCountry + " +" + dialCode
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(locale)
        dest.writeInt(dialCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryInfo?> = object : Parcelable.Creator<CountryInfo?> {
            override fun createFromParcel(source: Parcel): CountryInfo? {
                return CountryInfo(source)
            }

            override fun newArray(size: Int): Array<CountryInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
