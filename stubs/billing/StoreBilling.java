/* Stand-in for the app stores' in-app billing (Google Play, ONE store), which can't run here: it answers unpaid. */
package billing;

public class StoreBilling {
	/** Only a test's own call sets it. */
	public static boolean paid;

	public static String purchase(String store, String productId, String payload) {
		return paid ? store + "-" + productId + "-" + payload : null;
	}
}
