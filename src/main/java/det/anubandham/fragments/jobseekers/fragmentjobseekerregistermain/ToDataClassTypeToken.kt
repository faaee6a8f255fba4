/*
 * Gson type token capturing Any, the same type ConvertTypeToken captures.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import com.google.gson.reflect.TypeToken

class ToDataClassTypeToken : TypeToken<Any>()
