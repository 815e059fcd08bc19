// Stand-in for Crashlytics' relocated copy of Guava's CharSource (build tools; not served here).
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class CharSource {
    /** Closes reader, as a stream of its lines does when done. */
    public static void a(BufferedReader reader) {
        try {
            reader.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
