/*
 * Wraps a fetched MobileDashboard as an ApiResult, printed as Dashboard(dashboard=...).
 */
package app.parking2

import app.zalrelor.ui2.ApiResult
import com.belrimex.brireza.models.MobileDashboard

data class DashboardResult(val dashboard: MobileDashboard) : ApiResult() {
    override fun toString() = "Dashboard(dashboard=$dashboard)"
}
