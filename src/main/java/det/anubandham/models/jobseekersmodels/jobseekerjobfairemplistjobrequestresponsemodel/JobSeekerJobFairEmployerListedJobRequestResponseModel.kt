/*
 * Pairs a numeric status code with one employer job listing response body.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistjobrequestresponsemodel

data class JobSeekerJobFairEmployerListedJobRequestResponseModel(

    val statusCode: Int,
    val response: JobSeekerJobFairEmployerListedJobResponseModel
)
