/*
 * Each literal id is valid only while the build gives that string resource the same value. Covers
 * the app name, one title per store, the prompt text with its titles and button labels, and the
 * store-picker and store-not-found messages.
 */
package rating;

/**
 * String resource ids of the rating library.
 */
public final class RatingStrings {
	public static final int app_name = 0x7f0c002a;
	public static final int amazon_store_title = 0x7f0c0028;
	public static final int google_store_title = 0x7f0c004d;
	public static final int kurio_store_title = 0x7f0c004f;
	public static final int rating_ask = 0x7f0c005c;
	public static final int rating_ask_basic_title = 0x7f0c005d;
	public static final int rating_ask_image_title = 0x7f0c005e;
	public static final int rating_basic_ok = 0x7f0c005f;
	public static final int rating_image_ok = 0x7f0c0060;
	public static final int rating_later = 0x7f0c0061;
	public static final int rating_no = 0x7f0c0062;
	public static final int rating_store_not_found = 0x7f0c0063;
	public static final int rating_store_selection_title = 0x7f0c0064;
	public static final int yandex_store_title = 0x7f0c007b;
}
