package det.anubandham.validation

import android.util.Patterns
import android.widget.EditText

class ValidationsClass {
    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email.toString()).matches()
    }

    /**
     * Anchors make containsMatchIn check the whole string: 9876543210 passes, while 5876543210
     * fails on its first digit.
     */
    fun isValidMobileNumber(mobileNo: String): Boolean {
        // Check that the mobile number is 10 digits long and starts with a valid prefix
        return Regex("^[6-9]\\d{9}\$").containsMatchIn(mobileNo)
    }

    fun isValidEmail(email: EditText): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email.text.toString()).matches()
    }

    fun isNullOrEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    fun isValidPinCode(pincode: String): Boolean {
        // Check that the pincode is exactly 6 digits long and consists only of digits
        val regex = "^\\d{6}\$"
        // Because of the anchors, 560001 passes but 5600012 fails.
        return regex.toRegex().containsMatchIn(pincode)
    }
}
