package com.yj.school.stubserver;

/**
 * Test access to what only the back office sets on an account the stand-in server holds: the verified
 * state (status 2) and a paid VIP membership, which no route of the server grants.
 */
public final class ServerAccounts {

    private ServerAccounts() {
    }

    public static void verify(StubServer server, String phone) {
        synchronized (server.store) {
            server.store.byMobile(phone).status = 2;
        }
    }

    public static void makeVip(StubServer server, String phone) {
        synchronized (server.store) {
            server.store.byMobile(phone).isVip = 1;
        }
    }
}
