// Stand-in for com.github.dhaval2404:imagepicker (not served): asks the system picker for an image with the request
// code; the picked Uri comes back in the fragment's onActivityResult. It crops and resizes nothing.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

class ImagePicker {
    enum class ImageProvider { GALLERY }

    class Builder(private val fragment: Fragment) {
        private var imageProviderInterceptor: ((ImageProvider) -> Unit)? = null

        fun crop(): Builder = this

        fun cropSquare(): Builder = this

        fun maxResultSize(width: Int, height: Int): Builder = this

        fun setImageProviderInterceptor(interceptor: (ImageProvider) -> Unit): Builder {
            imageProviderInterceptor = interceptor
            return this
        }

        fun start(requestCode: Int) {
            imageProviderInterceptor?.invoke(ImageProvider.GALLERY)
            fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode)
        }
    }

    companion object {
        const val RESULT_ERROR = Activity.RESULT_FIRST_USER + 63
        private const val EXTRA_ERROR = "extra.error"

        fun with(fragment: Fragment): Builder = Builder(fragment)

        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error"
    }
}
