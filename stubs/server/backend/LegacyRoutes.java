/*
 * Part of the backend stand-in (see Backend.java): the paths of the older form-POST screens.
 */
package backend;

class LegacyRoutes {
    static void register(Backend b) {
    }
}
