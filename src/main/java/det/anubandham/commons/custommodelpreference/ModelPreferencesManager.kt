package det.anubandham.commons.custommodelpreference

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder

/**
 * This is a helper class, which saves and retrieves given object, into preferences.
 *
 *To initialise it, just use with(application)
 */
object ModelPreferencesManager {

    private const val PREFERENCES_FILE_NAME = "PREFERENCES_FILE_NAME"

    /**
     * Until with() runs, any access through put or get throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    /**
     * This must be called before [put] or [get] are used
     */
    fun with(application: Application){
        // Every call opens the same file name, so calling it again keeps earlier entries.
        preferences = application.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Saves model into preferences, against key
     *
     * @param obj :  Object which needs to be saved
     * @param key : Key against which model needs to be saved
     */
    fun <T> put(obj: T, key: String) {
        //Convert object to JSON String.
        val jsonString = GsonBuilder().create().toJson(obj)
        //Save that String in SharedPreferences
        preferences.edit().putString(key, jsonString).apply()
    }

    /**
     * Used to retrieve object from preferences
     *
     * @param key: Key against which object needs to be retrieved
     * @return Model which is saved in preferences, null if no object is saved
     */
    inline fun <reified T> get(key: String): T {
        //We read JSON String which was saved.
        val value = preferences.getString(key, null)
        //We convert this JSON String to model object.
        val gson = GsonBuilder().create()
        // A missing key gives a null string, which Gson turns into null. T::class.java carries no
        // type arguments, so for a generic T such as a List, Gson does not know the element type.
        return gson.fromJson(value, T::class.java)
    }

}
