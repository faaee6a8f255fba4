/*
 * Builds and shows a modal loading dialog from the progress_bar layout, with an optional title, a
 * tinted spinner and white message text. Each show call creates a new Dialog, stores it in dialog
 * and returns it, so the caller can dismiss it later.
 */
package det.anubandham.activities.progressbar

import android.app.Dialog
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import det.anubandham.R

class CustomProgressBar {
    /**
     * Reading this before the first show call throws UninitializedPropertyAccessException. Each
     * later show call replaces the stored reference with the new dialog.
     */
    lateinit var dialog: Dialog

    fun show(context: Context): Dialog {
        return show(context, null)
    }

    /**
     * A null context fails at the !! with a NullPointerException. A null title keeps whatever text
     * the layout gives cp_title.
     */
    fun show(context: Context?, title: CharSequence?): Dialog {
        // inflate progress_bar view
        val inflater: LayoutInflater = context!!
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.progress_bar, null)

        // init ProgressBar message text view
        if (title != null) (view.findViewById<View>(R.id.cp_title) as TextView).text = title

        // Leave background transparent
        (view.findViewById<View>(R.id.cp_bg_view) as ConstraintLayout).setBackgroundColor(Color.parseColor("#60000000"))

        // Card backgroud color with transparent
        (view.findViewById<View>(R.id.cp_cardview)as CardView).setCardBackgroundColor(Color.parseColor("#70000000"))


        // set color of progress bar
        val mProgress = view.findViewById<ProgressBar>(R.id.cp_pbar)
        // The !! throws if the ProgressBar has no indeterminate drawable.
        val drawableProgress: Drawable? = mProgress.getIndeterminateDrawable()
        setColorFilter(drawableProgress!!, ResourcesCompat.getColor(context.getResources(), R.color.custom_red, null))

        // set text color of progress bar message
        (view.findViewById<View>(R.id.cp_title)as TextView).setTextColor(Color.WHITE)

        // init the ProgressBar dialog
        dialog = Dialog(context, R.style.CustomProgressBarTheme)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * From API 29 (Q) the tint uses BlendModeColorFilter. Older devices use the PorterDuff
     * overload. Both apply the colour with SRC_ATOP.
     */
    fun setColorFilter(drawable: Drawable, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }
}
// End Customprogress bar
