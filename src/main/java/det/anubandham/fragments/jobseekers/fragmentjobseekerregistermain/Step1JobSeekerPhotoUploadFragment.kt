/*
 * Lets a job seeker pick, crop and upload a profile photo and an identity document photo as the
 * first registration step, and shows any photo and document ids already held in the global
 * profile. Both buttons open the same ImagePicker flow under one result code. The isDocumentPhoto
 * flag, set by whichever button was tapped, is what onActivityResult reads to choose the upload
 * endpoint. A picked image is decoded to a bitmap, written as a PNG into the app's private Images
 * directory, re-encoded as JPEG for documents, and sent as a multipart upload. The id in each
 * server reply is written into a TextView, which is where this screen keeps the current photo and
 * document ids.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.github.dhaval2404.imagepicker.ImagePicker
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import det.anubandham.R
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

/**
 * Must be hosted as a child of RegisterJobseekerMain, because checkEditProfileDetails casts
 * parentFragment to it and that cast throws ClassCastException for any other parent.
 */
class Step1JobSeekerPhotoUploadFragment : Fragment(){


    private lateinit var filePath: Uri
    private val REQUEST_PERMISSION = 100 // Permission request code
    /**
     * Set by the button tapped last, before the picker opens, and read in onActivityResult: true
     * sends the result to uploadDocToServer, false to uploadPhotoToServer.
     */
    private var isDocumentPhoto = false


    private val REQUEST_IMAGE_CAPTURE = 1
    private val REQUEST_PICK_IMAGE = 2
    private val PICK_PDF_REQUEST = 3
    private val STORAGE_PERMISSION_CODE=123
    /**
     * Request code for the combined permission request made in checkAndRequestPermissions.
     */
    val REQUEST_ID_MULTIPLE_PERMISSIONS = 0x1

    companion object {
        /**
         * The only code passed by callCropImageView, so every ImagePicker result, whether for the
         * photo or the document, comes back under this value.
         */
        private const val PROFILE_IMAGE_REQ_CODE = 101
        private const val GALLERY_IMAGE_REQ_CODE = 102
        private const val CAMERA_IMAGE_REQ_CODE = 103
        private const val GITHUB_REPOSITORY = "https://github.com/Dhaval2404/ImagePicker"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_step1_job_seeker_photo_upload, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are wired before the prefill and the edit-mode check. All three use
        // requireView(), which is valid here because onCreateView has already returned the view.
        callEventForControls()
        preFilledDataFromServer()

        // Runs after the listeners are set, so in edit mode it disables buttons that already have
        // handlers; a disabled button delivers no clicks.
        checkEditProfileDetails()



    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the permission requests repeat each time the fragment comes
        // back to the foreground while a permission is still denied.
        checkCameraPermission()
    }

    private fun checkEditProfileDetails() {
        System.out.println((parentFragment as RegisterJobseekerMain).isCameFromEditProfile)
        // Both uploads are locked when the parent says it was opened from edit profile, leaving
        // the prefilled ids unchanged.
        if ((parentFragment as RegisterJobseekerMain).isCameFromEditProfile){
            requireView().findViewById<Button>(R.id.btn_Step1_profile_photo_upload).isEnabled = false
            requireView().findViewById<Button>(R.id.btn_JobSeeker_step1_uidDocClick).isEnabled = false
        }
    }


    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request goes through the target fragment's activity. When no target fragment is
            // set, or it has no activity, the let block is skipped and nothing is asked.
            targetFragment?.activity?.let {
                ActivityCompat.requestPermissions(
                    it,
                    arrayOf(android.Manifest.permission.CAMERA),
                    REQUEST_PERMISSION
                )
            }
        }

        // Storage is checked and requested on its own, with the same request code as the camera
        // request above.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            targetFragment?.activity?.let {
                ActivityCompat.requestPermissions(
                    it,
                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_PERMISSION
                )
            }
        }
    }

    private fun preFilledDataFromServer() {
        // Reads the shared global profile without changing it. When the profile or its
        // profilePhoto is null, the photo id and picture keep their layout defaults.
        if (ConstantString.globalUserFullProfileDetails?.profilePhoto != null) {
            requireView().findViewById<TextView>(R.id.tv_JobSeeker_profile_pic_id).text = ConstantString.globalUserFullProfileDetails?.profilePhoto?.id.toString()
            // The URL is converted with toString() before the emptiness test, and Picasso then
            // loads it asynchronously into the circular image view.
            if(ConstantString.globalUserFullProfileDetails?.profilePhoto?.mediaUrl.toString().isNotEmpty()) {
                Picasso.get()
                    .load(ConstantString.globalUserFullProfileDetails?.profilePhoto?.mediaUrl.toString())
                    .into(requireView().findViewById<CircleImageView>(R.id.img_JobSeeker_step1_profile_pic))
            }
        }
        if (ConstantString.globalUserFullProfileDetails?.uniqueTypePhotoId != null) {
            requireView().findViewById<TextView>(R.id.tv_JobSeeker_uid_document_id).text = ConstantString.globalUserFullProfileDetails?.uniqueTypePhotoId.toString()
        }


    }


    private fun callEventForControls() {
        // The flag is set before the permission check, so even a tap that only triggers a
        // permission request decides which endpoint the next picker result goes to.
        requireView().findViewById<Button>(R.id.btn_Step1_profile_photo_upload).setOnClickListener {
            isDocumentPhoto = false
            // When any permission is missing, checkAndRequestPermissions shows the system request
            // and returns false. No menu appears then, and the user has to tap again once the
            // permissions are granted.
            if (checkAndRequestPermissions()) {
                val popup =
                    PopupMenu(context, requireView().findViewById<Button>(R.id.btn_Step1_profile_photo_upload))
                //Inflating the Popup using xml file
                popup.menuInflater.inflate(R.menu.menuphoto, popup.menu)

                // Both menu items make the same call, so choosing camera or gallery here does not
                // change what callCropImageView receives.
                popup.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.menu_photo_camera -> {

                            callCropImageView()
                        }
                        R.id.menu_photo_gallery -> {

                            callCropImageView()
                        }
                    }
                    // Returning true marks the menu click as handled.
                    true
                }
                popup.show() //showing popup menu

            }
        }

        requireView().findViewById<Button>(R.id.btn_JobSeeker_step1_uidDocClick).setOnClickListener {
            // Marks the coming picker result as the identity document, so onActivityResult
            // recompresses it and sends it to the document endpoint.
            isDocumentPhoto = true
            if (checkAndRequestPermissions()) {
                val popup =
                    PopupMenu(context, requireView().findViewById<Button>(R.id.btn_JobSeeker_step1_uidDocClick))
                //Inflating the Popup using xml file
                popup.menuInflater.inflate(R.menu.menuphoto, popup.menu)

                popup.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.menu_photo_camera -> {
                            callCropImageView()
                        }

                        R.id.menu_photo_gallery -> {
                            callCropImageView()

                        }
                    }
                    true
                }
                popup.show() //showing popup menu

            }
        }
    }



    //Camera picker code
    private fun callCropImageView(){
            // Crops to a square and caps the result at 200 by 200 pixels. The picker returns
            // through onActivityResult with PROFILE_IMAGE_REQ_CODE, whichever button opened it.
            // The interceptor only logs the name of the image provider that was chosen.
            ImagePicker.with(this)
                .crop()
                .cropSquare()
              .setImageProviderInterceptor { imageProvider -> // Intercept ImageProvider
                Log.d("ImagePicker", "Selected ImageProvider: " + imageProvider.name)
               }
              .maxResultSize(200, 200)
              .start(PROFILE_IMAGE_REQ_CODE)

    }

    private fun capturePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        activity?.let {
            if (takePictureIntent.resolveActivity(it.packageManager) != null) {
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }

    private fun pickPhotoFromGallery() {
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        galleryIntent.type = "image/*"
        activity?.let {
            if (galleryIntent.resolveActivity(it.packageManager) != null) {
                startActivityForResult(galleryIntent, REQUEST_PICK_IMAGE)
            }
        }
    }
    private fun pickDocumentFromGallery() {
        val documentIntent = Intent(Intent.ACTION_GET_CONTENT)
        documentIntent.type = "image/*"
        activity?.let {
            if (documentIntent.resolveActivity(it.packageManager) != null) {
                startActivityForResult(documentIntent, REQUEST_PICK_IMAGE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            var file : File ?= null
            // With RESULT_OK the intent is expected to carry a Uri; a null intent or a null data
            // Uri makes the !! throw a NullPointerException.
            val fileUri = data?.data!!
            // Use Uri object instead of File to avoid storage permissions
          when(requestCode){

              // Whichever of the three codes matches, the returned image is shown in the profile
              // picture view, including when the document button started the pick.
              PROFILE_IMAGE_REQ_CODE ->{
                  requireView().findViewById<CircleImageView>(R.id.img_JobSeeker_step1_profile_pic).setImageURI(fileUri)

              }

              GALLERY_IMAGE_REQ_CODE ->{
                  requireView().findViewById<CircleImageView>(R.id.img_JobSeeker_step1_profile_pic).setImageURI(fileUri)

              }

              CAMERA_IMAGE_REQ_CODE ->{
                  requireView().findViewById<CircleImageView>(R.id.img_JobSeeker_step1_profile_pic).setImageURI(fileUri)

              }
            }
            // The Uri is decoded and rewritten as a PNG in app-private storage, so the upload
            // reads a file this app owns. If decoding gives null, file stays null and nothing is
            // uploaded.
            val bitmap = getBitmapFromUri(fileUri)
            if (bitmap != null) {
                file = bitmapToFile(bitmap)
            }
            if (file != null) {
                // upload the file to the server; documents are recompressed as JPEG first
                if(isDocumentPhoto){
                    try {
                        // Logs the size in KB and then in MB using integer division; for example,
                        // 307200 bytes prints 300 and then 0.
                        println(file!!.length() / 1024)
                        println(file!!.length() / 1024 / 1024)
                        // The PNG just written is decoded again and overwritten in place as a JPEG
                        // at quality 80. The file name keeps its .png ending.
                        val bitmap = BitmapFactory.decodeFile(file!!.path)
                        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }



                    } catch (t: Throwable) {
                        // A failure here is only logged. The upload below still runs with whatever
                        // the file holds at that point.
                        Log.e("ERROR", "Error compressing file." + t)
                        t.printStackTrace()
                    }
                    uploadDocToServer(file!!)
                }else{
                    uploadPhotoToServer(file!!)
                }


            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // RESULT_ERROR is ImagePicker's own result code for a failed pick, and getError reads
            // the message from the returned intent.
            Toast.makeText(requireContext(), ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
        } else {
            // Any other result code, including RESULT_CANCELED, is reported to the user as a
            // cancellation.
            Toast.makeText(requireContext(), "Task Cancelled", Toast.LENGTH_SHORT).show()
        }
    }




    private fun getFileFromUri(contentResolver: ContentResolver, uri: Uri, tempDir: File): File {

        val tempFile = File.createTempFile("UID", ".pdf", tempDir)
        FileOutputStream(tempFile).use { outputStream ->
            contentResolver.openInputStream(uri)?.copyTo(outputStream)
        }
        return tempFile
    }


    fun bitmapToFile(bitmap:Bitmap): File {
        // Get the context wrapper instance
        val wrapper = ContextWrapper(requireContext())

        // Initialize a new file instance to save bitmap object
        var file = wrapper.getDir("Images",0)
        // getDir creates the private Images directory when needed, and the random UUID name keeps
        // successive picks from overwriting each other.
        file = File(file,"${UUID.randomUUID()}.png")

        try{
            // Compress the bitmap and save in png format
            val stream:OutputStream = FileOutputStream(file)
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG,100,stream)
            stream.flush()
            stream.close()
        }catch (e:IOException){
            // On an IOException the error is only printed and the File is still returned, possibly
            // empty or partly written.
            e.printStackTrace()
        }

        // Return the saved bitmap file
        return file
    }


    // Function to get a Bitmap from a Uri
    private fun getBitmapFromUri(contentUri: Uri): Bitmap? {
        var bitmap: Bitmap? = null

        // With inJustDecodeBounds set, the first decode only fills options.outWidth and outHeight
        // and returns no pixels.
        val options = BitmapFactory.Options().apply {
            // Set this option to prevent memory allocation for the bitmap object
            inJustDecodeBounds = true
        }

        // The stream is opened twice because the bounds pass consumes the first one. No
        // inSampleSize is set between the passes, so the second decode is full size and the
        // measured bounds go unused.
        try {
            // Get the content resolver
            val resolver: ContentResolver? = this.activity?.contentResolver

            // Use the input stream to read the original image dimensions
            resolver?.openInputStream(contentUri) ?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }

            // Set the inJustDecodeBounds option to false to allow memory allocation for the bitmap object
            options.inJustDecodeBounds = false

            // Use the input stream again to decode the bitmap
            bitmap = resolver?.openInputStream(contentUri) ?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }
        } catch (e: FileNotFoundException) {
            // A missing file is printed and null is returned. Null also results when the fragment
            // has no activity or the resolver returns no stream.
            e.printStackTrace()
        }

        return bitmap
    }


    /**
     * Sends the file as the multipart part named file, with the bearer token from CommonFunction
     * and a DEVICE_NAME header. The progress listener prints the share sent as a whole percent;
     * for example, 51200 of 204800 bytes prints 25.
     */
    fun uploadPhotoToServer(file: File) {
        // sending a single file
        AndroidNetworking.upload(WebServiceFunction.URLUploadPhotoImg)
            .addMultipartFile("file", file)
            .addHeaders(
                "Authorization",
                CommonFunction().getBearerTokenToPostToServer(requireContext())
            )
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Content-Type", "image/png")
            .setPriority(Priority.HIGH)
            .build()
            .setUploadProgressListener { bytesUploaded, totalBytes ->
                println("Uploading Process : ${bytesUploaded * 100 / totalBytes} %")
            }
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {
                    // The reply can arrive after the fragment has left its activity or lost its
                    // view. Returning early keeps requireView and requireContext from throwing in
                    // that case.
                    if (!isAdded || view == null) return
                    println("File Upload Response: $response")
                    // Parsing happens before the try, so only the lookups and the cast below fall
                    // back to the error dialog.
                    val responseObj = JSONObject(response)
                    try {
                        // Expects a reply shaped like {"response":{"id":...}}. The id replaces the
                        // one prefilled from the profile.
                        requireView().findViewById<TextView>(R.id.tv_JobSeeker_profile_pic_id).text = (responseObj.get("response") as JSONObject).get("id").toString()
                        Toast.makeText(requireContext(), "Photo uploaded successfully",Toast.LENGTH_SHORT).show()

                    } catch (e: Exception) {
                        // If there is an exception parsing the response, output a generic error message
                        println("Error while processing your request")
                        CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full), getString(
                                                    R.string.msgRequestError)
                        )


                    }
                }

                override fun onError(error: ANError) {
                    // Skips the toast when the fragment is no longer attached, since
                    // requireContext would throw.
                    if (!isAdded) return
                    println("File Upload failed: ${error.message}")
                    Toast.makeText(requireContext(), error.message,Toast.LENGTH_SHORT).show()
                }
            })

    }




    /**
     * Makes the same request as uploadPhotoToServer, but to the document endpoint, with a
     * Content-Type header of application/pdf and no progress output.
     */
    fun uploadDocToServer(file: File) {
        // sending a single file
        AndroidNetworking.upload(WebServiceFunction.URLUploadUIDDocument)
            .addMultipartFile("file", file)
            .addHeaders(
                "Authorization",
                CommonFunction().getBearerTokenToPostToServer(requireContext())
            )
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Content-Type", "application/pdf")
            .setPriority(Priority.HIGH)
            .build()
            .setUploadProgressListener { bytesUploaded, totalBytes ->
            }
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {

                    val responseObj = JSONObject(response)
                    // opt returns Any, so this is an equality check against a boxed Int 200. A
                    // status sent as the string "200" does not match, and codes other than 200 and
                    // 400 show nothing.
                    if (responseObj.opt("statusCode") == 200) {
                        try {

                            // The response.id from a 200 reply becomes the document id shown for
                            // the identity document.
                            requireView().findViewById<TextView>(R.id.tv_JobSeeker_uid_document_id).text = (responseObj.get("response") as JSONObject).get("id").toString()

                            Toast.makeText(requireContext(), "Document uploaded successfully",Toast.LENGTH_SHORT).show()

                        } catch (e: Exception) {
                            // If there is an exception parsing the response, output a generic error message
                            println("Error while processing your request")
                            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full), getString(
                                                    R.string.msgRequestError)
                            )
                        }
                    } else if (responseObj.opt("statusCode") == 400){
                        // For a 400 reply, the messages are read from an array stored under the
                        // empty key inside response, and only the first message is shown.
                        val errorArray =  (responseObj.get("response") as JSONObject).get("") as JSONArray
                        Toast.makeText(requireContext(), errorArray.get(0).toString(),Toast.LENGTH_SHORT).show()


                    }
                }

                override fun onError(error: ANError) {
                    Toast.makeText(requireContext(), error.message,Toast.LENGTH_SHORT).show()
                }
            })



    }


    /**
     * Checks the camera, write-storage and read-storage permissions together and asks for every
     * missing one in a single system dialog. It returns true only when all three are already
     * granted. After making the request it returns false without waiting for the answer, so the
     * caller's action has to be repeated.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val camerapermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)

        val WExtstorePermission = ContextCompat.checkSelfPermission(requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val RExtstorePermission = ContextCompat.checkSelfPermission(requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE)

        val listPermissionsNeeded: MutableList<String> = ArrayList()

        if (camerapermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }

        if (WExtstorePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (RExtstorePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                requireContext() as Activity,
                listPermissionsNeeded.toTypedArray(),
                REQUEST_ID_MULTIPLE_PERMISSIONS
            )
            return false
        }
        return true
    }


    private fun showFileChooser() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "application/pdf"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.flags = intent.flags or Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivityForResult(intent, PICK_PDF_REQUEST)
    }

}
