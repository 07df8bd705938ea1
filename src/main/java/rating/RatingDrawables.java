/*
 * Each value is a literal, so it matches its drawable only while the build gives that drawable the
 * same id.
 */
package rating;

/**
 * Drawable resource ids of the rating library.
 */
public final class RatingDrawables {
    public static final int amazon_store_icon = 0x7f070054;
    public static final int google_store_icon = 0x7f070076;
    public static final int kurio_store_icon = 0x7f07007e;
    public static final int yandex_store_icon = 0x7f07009f;

	public static final int ic_launcher = 0x7f07007c;
	public static final int rating_screenshot = 0x7f070090;
}
