/*
 * Converts the update configuration to and from JSON, mapping six snake_case keys to its
 * properties. Scalar values are read straight from the stream. The integer list and the two nested
 * version-info objects go to adapters obtained from the Moshi instance when this adapter is
 * created. fromJson accepts keys in any order, ignores unknown keys and calls the plain
 * constructor, so a missing key leaves its property null. toJson writes all six keys in the
 * options order.
 */
package app.json.adapters

import com.elsator.android.data.model.LatestVersionInfo
import com.elsator.android.data.model.MinimumVersionInfo
import com.elsator.android.data.model.ElsatorUpdateConfig
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class ElsatorUpdateConfigJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ElsatorUpdateConfig>("KotshiJsonAdapter(ElsatorUpdateConfig)") {

  /**
   * The element type is the boxed Int class because a List type argument must be a class; Types
   * builds the parameterized List type Moshi needs for generic lookups.
   */
  val pushUpdatesToVersionsAdapter = AdapterLookup.typedAdapter<List<Int>>(moshi, Types.newParameterizedType(List::class.java, Int::class.javaObjectType), "pushUpdatesToVersions", "adapter(...)")

  val minimumVersionInfoAdapter = AdapterLookup.classAdapter<MinimumVersionInfo>(moshi, MinimumVersionInfo::class.java, "minimumVersionInfo", "adapter(...)")

  val latestVersionInfoAdapter = AdapterLookup.classAdapter<LatestVersionInfo>(moshi, LatestVersionInfo::class.java, "latestVersionInfo", "adapter(...)")

  /**
   * The indices of these names drive the when in fromJson, so reordering them requires reordering
   * the branches.
   */
  val options: JsonReader.Options = JsonReader.Options.of(
      "latest_version",
      "latest_version_code",
      "push_updates_to_versions",
      "min_version_code",
      "min_version_info",
      "latest_version_info")

  override fun fromJson(reader: JsonReader): ElsatorUpdateConfig? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    reader.beginObject()
    var latestVersion: String? = null
    var latestVersionCode: Int? = null
    var pushUpdatesToVersions: List<Int>? = null
    var minVersionCode: Int? = null
    var minimumVersionInfo: MinimumVersionInfo? = null
    var latestVersionInfo: LatestVersionInfo? = null
    // Keys may arrive in any order; if a key repeats, its later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else latestVersion = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else latestVersionCode = reader.nextInt()
        }
        2 -> {
          // Unlike the scalar branches, this branch makes no null check; how a JSON null is
          // handled rests with the delegated adapter.
          pushUpdatesToVersions = pushUpdatesToVersionsAdapter.fromJson(reader)
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else minVersionCode = reader.nextInt()
        }
        4 -> {
          minimumVersionInfo = minimumVersionInfoAdapter.fromJson(reader)
        }
        5 -> {
          latestVersionInfo = latestVersionInfoAdapter.fromJson(reader)
        }
        -1 -> {
          // An unknown key has its name and value consumed together, so the next hasNext sees the
          // following key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Nothing records which keys were present, so an absent key and a scalar JSON null both leave
    // the property null.
    return ElsatorUpdateConfig(
    latestVersion = latestVersion,
    latestVersionCode = latestVersionCode,
    pushUpdatesToVersions = pushUpdatesToVersions,
    minVersionCode = minVersionCode,
    minimumVersionInfo = minimumVersionInfo,
    latestVersionInfo = latestVersionInfo)  }

  /**
   * A null property is passed to the writer or the delegated adapter as null; scalar nulls are
   * emitted or dropped according to the writer's null serialization setting.
   */
  override fun toJson(writer: JsonWriter, value: ElsatorUpdateConfig?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("latest_version")
    writer.value(value.latestVersion)
    writer.name("latest_version_code")
    writer.value(value.latestVersionCode)
    writer.name("push_updates_to_versions")
    pushUpdatesToVersionsAdapter.toJson(writer, value.pushUpdatesToVersions)
    writer.name("min_version_code")
    writer.value(value.minVersionCode)
    writer.name("min_version_info")
    minimumVersionInfoAdapter.toJson(writer, value.minimumVersionInfo)
    writer.name("latest_version_info")
    latestVersionInfoAdapter.toJson(writer, value.latestVersionInfo)
    writer.endObject()
  }
}
