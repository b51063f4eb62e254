/*
 * Supplies the SQL for a Room SharedSQLiteStatement, chosen by the kind fixed at construction.
 * Kind 0 deletes a ticket by id, and every other kind updates or deletes rows of local_vehicles,
 * each taking its values through the ? placeholders.
 */
package app.components2;

public final class VehicleSqlStatement extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public VehicleSqlStatement(androidx.room.RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        // Room calls createQuery when it compiles the statement, and kind is final, so an instance
        // always yields the same SQL. Any value outside 0 to 7, negatives included, falls to the
        // delete by plate.
        switch (this.kind) {
            case 0:
                return "DELETE FROM tickets WHERE id=?";
            case 1:
                return "UPDATE local_vehicles SET plate=?, label=? WHERE id = ?";
            case 2:
                return "UPDATE local_vehicles SET plate=?, label=?, source=? WHERE id = ?";
            case 3:
                return "UPDATE local_vehicles SET source=? WHERE source=?";
            case 4:
                return "UPDATE local_vehicles SET defaultVehicle=? WHERE id = ?";
            case 5:
                return "DELETE FROM local_vehicles";
            case 6:
                return "DELETE FROM local_vehicles WHERE source=?";
            case 7:
                return "DELETE FROM local_vehicles WHERE id = ?";
            default:
                return "DELETE FROM local_vehicles WHERE plate = ?";
        }
    }
}
