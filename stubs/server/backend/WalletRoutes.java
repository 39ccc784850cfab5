/*
 * Part of the backend stand-in (see Backend.java): the paths of wallet, bank card and coupon jobs.
 */
package backend;

class WalletRoutes {
    static void register(Backend b) {
    }
}
