package offstreet

import barrier.CarParkListSheet

/**
 * The Q-Park car parks near the user, whose barriers recognise an opted-in vehicle by its plate;
 * changing the vehicle fetches the car parks again (StateHandlerFunction branches 9 to 11).
 */
class OffStreetBriraLioSheet : CarParkListSheet("QPark", 9, 10, 11)
