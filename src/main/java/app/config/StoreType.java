/*
 * Enumerates four app store identifiers as plain enum constants.
 */
package app.config;

public enum StoreType {
    GOOGLE_PLAYSTORE,
    AMAZON_STORE,
    YANDEX_STORE,
    KURIO_STORE
}
