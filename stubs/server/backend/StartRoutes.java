/*
 * Part of the backend stand-in (see Backend.java): the paths of the start and the home tab (banners, recommendations, notices, news lists).
 */
package backend;

class StartRoutes {
    static void register(Backend b) {
    }
}
