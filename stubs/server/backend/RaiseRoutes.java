/*
 * Part of the backend stand-in (see Backend.java): the paths of adoption jobs (catalogue, detail, order and pay, addresses, farm, contracts, calendar).
 */
package backend;

class RaiseRoutes {
    static void register(Backend b) {
    }
}
