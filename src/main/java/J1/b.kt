package J1

import com.google.gson.annotations.SerializedName

/** Stands for Gson's SerializedName under its shrunk name. */
typealias b = SerializedName
