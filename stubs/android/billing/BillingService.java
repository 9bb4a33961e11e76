/*
 * Stand-in for the outside billing service, which is not rebuilt here: it takes an order and
 * always answers unpaid.
 */
package billing;

import java.util.Map;

public class BillingService {
    /**
     * The last order that reached the service.
     */
    public static Map<String, String> lastOrder;

    /**
     * Takes the order; true would mean paid.
     */
    public static boolean pay(Map<String, String> order) {
        lastOrder = order;
        return false;
    }
}
