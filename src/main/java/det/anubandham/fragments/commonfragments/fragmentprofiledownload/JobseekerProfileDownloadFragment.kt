/*
 * Shows a jobseeker's profile page in a WebView and lets the user save that page as a PDF. Once
 * the view exists, the dashboard toolbar is hidden, the back image is wired, and loadControl
 * configures the WebView and loads a page built from userProfileId. A progress bar stays up until
 * the first page finishes loading. The download button prints the WebView's current content
 * through PdfView into a timestamped file under the public Downloads folder, then offers to open
 * it through a file provider.
 */
package det.anubandham.fragments.commonfragments.fragmentprofiledownload

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.webviewtopdf.PdfView

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.globalapplicationclass.MyAppGlobal

import java.io.File

class JobseekerProfileDownloadFragment : Fragment() {
    /**
     * Shown at the start of loadControl and dismissed in onPageFinished.
     */
    var progressbar:CustomProgressBar = CustomProgressBar()
    var mApp:MyAppGlobal = MyAppGlobal()
    var gson = Gson()
    /**
     * Read only once, when loadControl builds the page address, so it has to be assigned before
     * the view is created to change which profile loads.
     */
    var userProfileId: String = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_jobseeker_profile_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
    }

    /**
     * Casts the host to DashboardActivity, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.img_profile_my_profile_download_back).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
        loadControl()
    }

    private fun loadControl() {
        progressbar.show(requireContext(), "Please wait")
        val userProfileDetails = ConstantString.globalUserFullProfileDetails
        val userId = userProfileDetails?.applicationUserId
        println(userId)
        // The id is inserted into the query string as is, with no encoding.
        val profileUrl = "https://portal.example/account/mobile-job-seeker-profile?candicateid=$userProfileId"
        val webSetting = requireView().findViewById<WebView>(R.id.webView_load_profile).settings
        webSetting.javaScriptEnabled = true
        webSetting.domStorageEnabled = true
        webSetting.builtInZoomControls = false
        // A scale of 1 together with overview mode and wide viewport lays the page out at its full
        // width and zooms it out to fit the screen.
        requireView().findViewById<WebView>(R.id.webView_load_profile).setInitialScale(1)
        requireView().findViewById<WebView>(R.id.webView_load_profile).getSettings().setLoadWithOverviewMode(true)
        requireView().findViewById<WebView>(R.id.webView_load_profile).getSettings().setUseWideViewPort(true)
        requireView().findViewById<WebView>(R.id.webView_load_profile).webViewClient = WebViewClient()
        // This client replaces the plain WebViewClient set on the line above, so only these
        // callbacks run.
        requireView().findViewById<WebView>(R.id.webView_load_profile).setWebViewClient(object :WebViewClient(){

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                println(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                println(url)
                // onPageFinished can fire more than once, for example after a redirect, and each
                // call dismisses the same dialog.
                progressbar.dialog.dismiss()
            }
        })
        requireView().findViewById<WebView>(R.id.webView_load_profile).loadUrl(profileUrl)
        // Prints the loaded profile page into a PDF under Downloads/Anubandham
        requireView().findViewById<Button>(R.id.download_my_profile).setOnClickListener {
            val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val myDir = File(root, "Anubandham")
            // If mkdirs fails, it is logged, the user is told, and no print job runs.
            if (!myDir.exists()) {
                if (!myDir.mkdirs()) {
                    Log.i("ATG", "Can't create directory to save the image")
                    Toast.makeText(requireContext(), "Unable to save the PDF", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
            }
            // With currentTimeMillis at 12345 the name is myprofile-12345.pdf, so taps in
            // different milliseconds write separate files.
            val name = "myprofile-" + System.currentTimeMillis() + ".pdf"
            val file = File(myDir, name)
            // This absolute path is both the print target and the path shown in the open prompt.
            val stringPath = myDir.toString() +"/" + name
            val path =  "File path get on : $stringPath"
            println(path)
            val progress = ProgressDialog(requireContext())
            progress.setMessage("Please wait")
            progress.show()
            // The progress dialog stays up until the print job reports success or failure through
            // the callback.
            PdfView.createWebPrintJob(
                requireActivity(),
                requireView().findViewById<WebView>(R.id.webView_load_profile),
                stringPath,
                object : PdfView.Callback {
                    override fun success(path: String) {
                        progress.dismiss()
                        // The final argument is passed as the FileProvider authority used to share
                        // the file, so it has to match the provider the app declares.
                        PdfView.openPdfFile(
                            requireActivity(),
                            getString(R.string.app_name),
                            "Do you want to open the pdf file?$stringPath",
                            path,
                            "det.anubandham.fileprovider"
                        )
                    }

                    // A failed print closes the dialog and tells the user.
                    override fun failure(errorCode: Int) {
                        progress.dismiss()
                        // context is null once the fragment is detached, so the toast is skipped
                        // if the print ends after the user has left the screen.
                        context?.let {
                            Toast.makeText(it, "Unable to save the PDF", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            )
        }
    }
}
