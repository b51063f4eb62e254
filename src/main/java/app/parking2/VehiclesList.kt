package app.parking2

data class VehiclesList(val vehicles: List<VehicleItem>) : ParamsBase() {
    /**
     * Log text uses the short "Vehicles" prefix instead of the class name.
     */
    override fun toString(): String = "Vehicles(vehicles=$vehicles)"
}
