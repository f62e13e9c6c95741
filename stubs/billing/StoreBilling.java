/* Stand-in for the app stores' in-app billing (Google Play, ONE store), which can't run here: it answers unpaid unless a test sets paid. */
package billing;

public class StoreBilling {
	public static boolean paid;

	public static String purchase(String store, String productId, String payload) {
		return paid ? store + "-" + productId + "-" + payload : null;
	}
}
