// Backend stand-in: a replacement for the app's real server, which can't be had here.
package backend;

// Area: login, register, passwords, phone, user info.
final class AccountApi {
    static void register(Server s) { }
}
