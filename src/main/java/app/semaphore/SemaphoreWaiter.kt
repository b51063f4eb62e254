package app.semaphore

/** A coroutine waiting for a SemaphoreImpl lock on behalf of [value], the owner it takes the lock as. */
class SemaphoreWaiter(val value: Any?)
