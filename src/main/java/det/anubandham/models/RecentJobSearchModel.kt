package det.anubandham.models

/**
 * One recent job search shown on the dashboard: its text, an id and its type ("skills" or
 * "location").
 */
data class RecentJobSearchModel(val menu_name: String, val id: Int, val type: String)
