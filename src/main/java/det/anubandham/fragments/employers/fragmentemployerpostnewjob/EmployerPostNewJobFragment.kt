package det.anubandham.fragments.employers.fragmentemployerpostnewjob

import androidx.fragment.app.Fragment

/**
 * Opened by the dashboard's "post a job" menu item. Declares no layout and no overrides, so it
 * shows no content.
 */
class EmployerPostNewJobFragment : Fragment()
