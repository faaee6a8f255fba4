package det.anubandham.models.jobseekersmodels.jobseekerappliedjobfair

/**
 * The user who created a job fair, as the server nests it in JobFair.userCreatedBy. The app reads
 * none of its fields.
 */
class UserCreatedBy
