/*
 * Gson type token whose captured type is Any, read from this subclass's generic supertype.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import com.google.gson.reflect.TypeToken

class ConvertTypeToken : TypeToken<Any>()
