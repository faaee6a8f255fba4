/*
 * Scans QR codes with a ZBar camera view and passes the decoded text to SearchUserFragment. When
 * the view is created, the dashboard toolbar is hidden, the back image is wired, and the scanner
 * view is built in code, added to containerScanner and given a flash toggle. The camera runs
 * between onResume and onPause. Each decode arrives in handleResult. Empty text only shows a
 * toast. Any other text replaces this screen with SearchUserFragment, flagged as coming from a
 * scan. The flash button's selected state is the only record of whether the torch is on.
 */
package det.anubandham.fragments.districthoro.fragmentscanqrcode

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.floatingactionbutton.FloatingActionButton

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.fragments.districthoro.fragmentsearchuser.SearchUserFragment

import me.dm7.barcodescanner.zbar.Result
import me.dm7.barcodescanner.zbar.ZBarScannerView

class ScanQrCodeFragment : Fragment() , ZBarScannerView.ResultHandler {

    /**
     * Created in initializeQRCamera during onViewCreated, which runs before onResume, so the
     * lifecycle and flash methods find it initialised.
     */
    lateinit var scannerView: ZBarScannerView
    private val MY_CAMERA_REQUEST_CODE = 100
    /**
     * Request code sent with the permission request in checkAndRequestPermissions.
     */
    val REQUEST_ID_MULTIPLE_PERMISSIONS = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_scan_qr_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
    }

    private fun prerequisites(){
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.img_districthoro_scanqrcode_back).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
        initViews()
        controlEvents()
    }

    private fun controlEvents() {
        requireView().findViewById<FloatingActionButton>(R.id.float_action_flash_on_off).setOnClickListener {
              // Selected means the flash is on, so a tap on a selected button turns it off and a
              // tap on an unselected one turns it on.
              if(requireView().findViewById<FloatingActionButton>(R.id.float_action_flash_on_off).isSelected){
                  offFlashLight()
              }else{
                  onFlashLight()
              }
        }
    }

    /**
     * Changes the button state, its icon and the scanner flash together so the three stay in step.
     */
    private fun onFlashLight() {
        requireView().findViewById<FloatingActionButton>(R.id.float_action_flash_on_off).isSelected = true
        requireView().findViewById<FloatingActionButton>(R.id.float_action_flash_on_off).setImageResource(R.drawable.ic_flash_on)
        scannerView.flash = true
    }

    private fun offFlashLight() {
        requireView().findViewById<FloatingActionButton>(R.id.float_action_flash_on_off).isSelected = false
        requireView().findViewById<FloatingActionButton>(R.id.float_action_flash_on_off).setImageResource(R.drawable.ic_flash_off)
        scannerView.flash = false
    }

    private fun initViews() {
        initializeQRCamera()
    }

    /**
     * Collects only the permissions still denied among camera, write storage and read storage. If
     * camera is granted and both storage permissions are denied, the request asks for those two
     * and the method returns false. It returns true without prompting only when all three are
     * granted.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val permissionCAMERA = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
        val permissionWriteExternalStorage = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permissionReadExternalStorage = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
        val listPermissionsNeeded: MutableList<String> = ArrayList()

        if (permissionCAMERA != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        if (permissionWriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (permissionReadExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(requireContext() as Activity, listPermissionsNeeded.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        }
        return true
    }

    private fun initializeQRCamera() {
        scannerView = ZBarScannerView(context)
        scannerView.setResultHandler(this)
        scannerView.setBackgroundColor(
            context?.let { ContextCompat.getColor(it, R.color.colorTranslucent) }!!
        )
        scannerView.setBorderColor(ContextCompat.getColor(requireContext(), R.color.custom_new_blue_color))
        scannerView.setLaserColor(ContextCompat.getColor(requireContext(), R.color.custom_new_blue_color))
        // The viewfinder border is 10 pixels wide, drawn in the same blue as the laser.
        scannerView.setBorderStrokeWidth(10)
        scannerView.setSquareViewFinder(true)
        scannerView.setupScanner()
        scannerView.setAutoFocus(true)
        // Asks for any missing permissions. onResume starts the camera.
        checkAndRequestPermissions()
        // The scanner is created in code, so this container is where it joins the layout.
        requireView().findViewById<FrameLayout>(R.id.containerScanner).addView(scannerView)
    }

    /**
     * ZBar calls this for each decode. A null result becomes null contents, which is treated like
     * empty text.
     */
    override fun handleResult(rawResult: Result?) {
        onQrResult(rawResult?.contents)
    }

    /**
     * Null or empty text only shows a toast, and the fragment stays on screen.
     */
    private fun onQrResult(result: String?) {
        if (result.isNullOrEmpty())
            showToast("Empty Qr Result")
        else
            sendResultToVerifyUser(result)
    }

    private fun showToast(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun startQRCamera() {
        if (checkAndRequestPermissions()) {
            scannerView.startCamera()
        }
    }

    private fun resetPreview() {
        scannerView.stopCamera()
        scannerView.startCamera()
        scannerView.stopCameraPreview()
        scannerView.resumeCameraPreview(this)
    }

    /**
     * Re-registers this fragment as the handler and opens the camera on every resume. This pairs
     * with stopCamera in onPause.
     */
    override fun onResume() {
        super.onResume()
        scannerView.setResultHandler(this)
        scannerView.startCamera()
    }

    /**
     * Releases the camera whenever the fragment pauses, including when SearchUserFragment replaces
     * it.
     */
    override fun onPause() {
        super.onPause()
        scannerView.stopCamera()
    }

    /**
     * onQrResult only calls this with non-empty text, so the !! below does not throw on that path.
     */
    private fun sendResultToVerifyUser(result: String?) {
        val searchUserFragment = SearchUserFragment()
        searchUserFragment.isCameFromScanQrCodeFragment = true
        searchUserFragment.scanValue = result!!
        // The transaction is added to the back stack, so Back returns to a fresh scanner view,
        // which builds and starts its camera again.
        fragmentManager?.beginTransaction()?.replace(R.id.main, searchUserFragment)?.addToBackStack("SearchUserFragment")?.commit()
    }
}
