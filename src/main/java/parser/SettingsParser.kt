package parser

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.Reader

/**
 * Reads settings JSON with Gson. Errors are thrown as [ParseFailure].
 */
class SettingsParser {
    private val gson = Gson()

    /** Null for an empty input. */
    inline fun <reified T> parse(reader: Reader): T? = parse(T::class.java, reader)

    fun <T> parse(type: Class<T>, reader: Reader): T? = try {
        // Gson's IO and syntax errors both extend JsonParseException, so both surface as
        // ParseFailure.
        gson.fromJson(reader, type)
    } catch (e: JsonParseException) {
        throw ParseFailure(e)
    }

    fun <T> parse(type: Class<T>, json: String): T = try {
        // Unlike the reader overload, an empty string fails instead of returning null.
        gson.fromJson(json, type) ?: throw JsonParseException("Empty settings")
    } catch (e: JsonParseException) {
        throw ParseFailure(e)
    }
}
