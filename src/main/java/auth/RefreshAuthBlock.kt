package auth

/** The device-session authenticator's coroutine, under the name the device holder runs it by. */
typealias RefreshAuthBlock = DeviceSessionAuth
