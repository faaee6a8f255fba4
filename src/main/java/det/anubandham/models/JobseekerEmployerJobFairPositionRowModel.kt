/*
 * Describes one row of a list that mixes job-fair employers with their posted jobs. The type code
 * says which payload is meant, and isExpanded records each row's open or closed state. Each of the
 * first two constructors fills only its matching payload field and leaves the other null, while
 * the third fills neither.
 */
package det.anubandham.models

import androidx.annotation.IntDef
import det.anubandham.models.jobseekersmodels.jobseekerjobfairEmployerlistrisponsemodel.JobSeekerJobFairEmployerListItemModel
import det.anubandham.models.jobseekersmodels.jobseekerjobfairEmployerlistrisponsemodel.JobseekerJobFairPostedJobItemModel

import kotlin.annotation.AnnotationRetention

class JobseekerEmployerJobFairPositionRowModel {

    @RowType
    var type: Int = 0

    var jobseekerEmployerJobFairEmployer: JobSeekerJobFairEmployerListItemModel? = null

    var isExpanded:Boolean = false

    var jobSeekerEmployerJobfairPositionModel: JobseekerJobFairPostedJobItemModel? = null

    companion object {
        /**
         * In expression positions, such as the IntDef list, these names resolve to the Int codes 1
         * and 2; in type positions, such as the constructor parameters, they still mean the
         * imported classes.
         */
        const val JobSeekerJobFairEmployerListItemModel = 1
        const val JobseekerJobFairPostedJobItemModel = 2

        /**
         * With source retention, IntDef only lets lint flag values other than 1 or 2 assigned to
         * type; it has no effect at runtime.
         */
        @IntDef(JobSeekerJobFairEmployerListItemModel,JobseekerJobFairPostedJobItemModel)
        @Retention(AnnotationRetention.SOURCE)
        annotation class RowType
    }

    /**
     * The type argument is stored as given and is never checked against which payload constructor
     * was called.
     */
    constructor(type: Int, jobseekerEmployerJobFairEmployer:JobSeekerJobFairEmployerListItemModel,isExpanded:Boolean = false) {
        this.type = type
        this.jobseekerEmployerJobFairEmployer = jobseekerEmployerJobFairEmployer
        this.isExpanded = isExpanded
    }

    constructor(type: Int, jobSeekerEmployerJobfairPositionModel: JobseekerJobFairPostedJobItemModel,isExpanded:Boolean = false) {
        this.type = type
        this.jobSeekerEmployerJobfairPositionModel = jobSeekerEmployerJobfairPositionModel
        this.isExpanded = isExpanded
    }

    constructor(type: Int, isExpanded: Boolean = false) {
        this.type = type
        this.isExpanded = isExpanded
    }
}
