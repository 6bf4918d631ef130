package com.yj.school.stubserver;

/** Test helper: what reached a phone by SMS, i.e. the last verification code the stand-in server sent to it. */
public final class SmsInbox {

    private SmsInbox() {
    }

    public static String lastCode(StubServer server, String phone) {
        synchronized (server.store) {
            return server.store.codes.get(phone);
        }
    }
}
