package org.ow2.orchestra.util;

import java.io.Closeable;
import java.io.IOException;

public class Misc {

    /* closes the given stream; does nothing when it is null */
    public static void close(Closeable closeable) throws IOException {
        if (closeable != null) {
            closeable.close();
        }
    }
}
