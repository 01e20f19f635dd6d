// Backend stand-in: a replacement for the app's real server, which can't be had here.
package backend;

// Area: start page, banners, recommendations, profile, certification, grain circle lists.
final class HomeApi {
    static void register(Server s) { }
}
