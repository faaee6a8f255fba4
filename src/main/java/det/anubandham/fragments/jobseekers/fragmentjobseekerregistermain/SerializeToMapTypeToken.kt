/*
 * Gson type token capturing Map<String, Any>, for reading JSON objects into string-keyed maps.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import com.google.gson.reflect.TypeToken

class SerializeToMapTypeToken : TypeToken<Map<String, Any>>()
