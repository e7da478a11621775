/*
 * Receives the bind callbacks for the PushService bind made by PushEnvironment.init. On connect it
 * wraps the binder through ServiceBinder.asInterface and publishes it in
 * PushEnvironment.pushService, and on disconnect it clears that field. The static initializer
 * fills a two-entry string table using the same position-keyed XOR loop as PushEnvironment, with
 * its own cycle of five key values.
 */
package cn.jpush.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import util.Logger;

final class PushServiceConnection implements ServiceConnection {
    /**
     * Entry 1 goes with the connect message and entry 0 with the disconnect message.
     */
    private static final String[] STRINGS;

    // Decodes the string table.
    static {
        // result refers to the same array as strings, so both names fill and publish one table.
        String[] strings = new String[2];
        String encoded = "";
        // step starts at -1, so the default case stores slot 0 and moves on to index 1; case 0
        // then stores slot 1 and publishes the table.
        int step = -1;
        String[] result = strings;
        int index = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int ready;
            if (length <= 1) {
                pos = 0;
                ready = 0;
            } else {
                pos = 0;
                ready = 1;
            }
            while (true) {
                if (ready == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // Keys cycle by character position mod 5, as in PushEnvironment, but with
                        // a different set of five values.
                        switch (keyPos % 5) {
                            case 0:
                                key = 92;
                                break;
                            case 1:
                                key = 127;
                                break;
                            case 2:
                                key = 65;
                                break;
                            case 3:
                                key = 69;
                                break;
                            default:
                                key = 3;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    ready = 1;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (step) {
                        case 0:
                            strings[index] = value;
                            // STRINGS is assigned only once both slots are filled.
                            STRINGS = result;
                            break outer;
                        default:
                            strings[index] = value;
                            encoded = "";
                            index = 1;
                            strings = result;
                            step = 0;
                            continue outer;
                    }
                }
                ready = 0;
            }
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        new StringBuilder(STRINGS[1]).append(name.toString());
        Logger.verbose();
        Logger.trace();

        // From here until a disconnect, PushEnvironment.pushService holds the wrapped binder
        // instead of null.
        PushEnvironment.pushService = ServiceBinder.asInterface(service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        new StringBuilder(STRINGS[0]).append(name.toString());
        Logger.verbose();

        // Android calls this when the service's process dies; the binding stays in place, so a
        // later reconnect calls onServiceConnected again and restores the field.
        PushEnvironment.pushService = null;
    }
}
