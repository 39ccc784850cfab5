/*
 * Part of the backend stand-in (see Backend.java): the paths of discover, settings, share, update and push jobs.
 */
package backend;

class DiscoverRoutes {
    static void register(Backend b) {
    }
}
