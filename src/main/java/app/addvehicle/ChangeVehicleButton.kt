package app.addvehicle
