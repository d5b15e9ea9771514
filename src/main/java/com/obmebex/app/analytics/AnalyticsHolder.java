// A plain stand-in for the analytics service, which is not part of this data layer and is not
// rebuilt here: registering a user does nothing.
package com.obmebex.app.analytics;

public class AnalyticsHolder {
    public static void registerUser() {
    }
}
