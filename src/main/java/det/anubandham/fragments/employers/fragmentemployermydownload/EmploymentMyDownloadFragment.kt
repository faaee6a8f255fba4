/*
 * Declares an employer downloads fragment with no members of its own beyond those of Fragment.
 */
package det.anubandham.fragments.employers.fragmentemployermydownload

import androidx.fragment.app.Fragment

class EmploymentMyDownloadFragment : Fragment()
