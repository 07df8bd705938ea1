package com.google.firebase.analytics.a;

/**
 * Stand-in for Firebase's AnalyticsConnector interface, under its compiled name.
 */
public interface a_2 {
}
