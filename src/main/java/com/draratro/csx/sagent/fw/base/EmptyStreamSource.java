/*
 * Stream source with no input: every openStream call throws IOException instead of returning a
 * stream.
 */
package com.draratro.csx.sagent.fw.base;

import java.io.IOException;
import java.io.InputStream;

final class EmptyStreamSource extends StreamSource {

    EmptyStreamSource() {
    }

    @Override
    public final InputStream openStream() throws IOException {
        throw new IOException("input is not found");
    }

}
