/*
 * Enumerates two dialog kinds, a basic one and an image one.
 */
package app.config;

public enum DialogType {
    BASIC_DIALOG,
    IMAGE_DIALOG,
}
