// Stand-in for Firebase Crashlytics' app-quality sessions subscriber
// (com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber), which
// Firebase Sessions tells of each new session. The app's copy of the sessions SDK
// (sessions/Dependency.kt) only holds a reference to one and calls none of its members.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsAppQualitySessionsSubscriber {
}
