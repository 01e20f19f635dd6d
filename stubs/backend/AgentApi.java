// Backend stand-in: a replacement for the app's real server, which can't be had here.
package backend;

// Area: agents, orders, membership, purchases detail.
final class AgentApi {
    static void register(Server s) { }
}
