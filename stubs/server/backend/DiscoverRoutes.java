/*
 * Part of the backend stand-in (see Backend.java): the paths of discover, settings, share, update and push jobs.
 */
package backend;

class DiscoverRoutes {
    static void register(Backend b) {
        // The newest version of the app (the seed's "version"); the update check compares versioncode.
        b.route("GET", "version", r -> b.seed.getAsJsonObject("version"));

        // The package the version's downloadurl names: a small stand-in file body.
        b.route("GET", "download/app.apk", r -> "update package " + b.seed.getAsJsonObject("version").get("versionname").getAsString() + "\n");
    }
}
