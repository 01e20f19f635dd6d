// Backend stand-in: a replacement for the app's real server, which can't be had here.
package backend;

// Area: uploads, grain posts, purchase requests, grain-circle posts.
final class PublishApi {
    static void register(Server s) { }
}
