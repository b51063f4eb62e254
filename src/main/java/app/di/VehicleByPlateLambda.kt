package app.di

import android.os.CancellationSignal
import app.components2.VehicleQueryTask
import com.belrimex.brireza.models.Vehicle

class VehicleByPlateLambda(private val repository: VehicleRepository, private val plate: String) {
    suspend operator fun invoke(): Vehicle? {
        val dao = repository.vehiclesDao
        // The plate is bound at position 1, never concatenated into the SQL text.
        val query = R2.z.l(1, "SELECT * FROM local_vehicles WHERE plate=?")
        query.p(1, plate)
        return app.zalrelor.ui2.Z5_2.a(dao.db, CancellationSignal(), VehicleQueryTask(dao, query, 3)) as Vehicle?
    }
}
