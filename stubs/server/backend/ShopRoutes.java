/*
 * Part of the backend stand-in (see Backend.java): the paths of goods, cart and order jobs.
 */
package backend;

class ShopRoutes {
    static void register(Backend b) {
    }
}
