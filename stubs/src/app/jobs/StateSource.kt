// Stand-in for a CameraX-internal observable state source (ActionRunnable, type 3 checks a holder's
// state is one).
package app.jobs

interface StateSource
