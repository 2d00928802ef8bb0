package com.syrino.android.presenters.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrino.android.app.navigation.data.StickyNavigationDestination
import com.syrino.android.features.content.shared.data.DraftMiveRo
import timber.log.Timber

object JsonConverter
{
    private val gson = Gson()

    // Entries whose key is not a number or whose value is not a non-null string are dropped; text
    // that is not a JSON object gives an empty map.
    @JvmStatic
    fun deserializeAndSanitizeStringMap(json: String?): Map<Long, String>
    {
        if (json.isNullOrBlank()) return emptyMap()
        val obj = try
        {
            JsonParser.parseString(json) as? JsonObject
        }
        catch (e: RuntimeException)
        {
            Timber.w(e, "Could not read a string map")
            null
        } ?: return emptyMap()

        val map = mutableMapOf<Long, String>()
        for ((key, value) in obj.entrySet())
        {
            val id = key.toLongOrNull() ?: continue
            if (value.isJsonPrimitive && value.asJsonPrimitive.isString) map[id] = value.asString
        }
        return map
    }

    @JvmStatic
    fun serializeDraftMiveRo(draft: DraftMiveRo): String = gson.toJson(draft)

    @JvmStatic
    fun serializeStringMap(map: Map<Long, String>): String = gson.toJson(map.mapKeys { it.key.toString() })

    @JvmStatic
    fun serializeStickyNavigationDestination(destination: StickyNavigationDestination): String = gson.toJson(destination)

    // Null for text that is not such a destination, or whose type is not one of Type's.
    @JvmStatic
    fun deserializeStickyNavigationDestination(json: String?): StickyNavigationDestination?
    {
        if (json.isNullOrBlank()) return null
        return try
        {
            val obj = JsonParser.parseString(json) as? JsonObject ?: return null
            val type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            if (StickyNavigationDestination.Type.values().none { it.name == type }) return null
            gson.fromJson(obj, StickyNavigationDestination::class.java)
        }
        catch (e: RuntimeException)
        {
            Timber.w(e, "Could not read a sticky navigation destination")
            null
        }
    }

    // The calendar's choice of an event instance; empty when it names none.
    fun deserializeRtaCalendarData(json: String?): RtaCalendarData =
        runCatching { gson.fromJson(json, RtaCalendarData::class.java) }.getOrNull() ?: RtaCalendarData()
}
