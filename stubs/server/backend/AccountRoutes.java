/*
 * Part of the backend stand-in (see Backend.java): the paths of account jobs (login, register, passwords, logout).
 */
package backend;

class AccountRoutes {
    static void register(Backend b) {
    }
}
